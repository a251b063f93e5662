/*
 * Launches the app from SplashActivity in Robolectric against a local server that a test starts
 * and adjusts through its store before launch. Each test checks one outcome of the splash's config
 * request: reaching HomepageActivity and signing the device, a force-update dialog, a blocked-user
 * message, or an error layout whose retry button reaches the homepage once a server answers.
 * stopServer stops any server a test started.
 */
package co.belrario.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.belrario.play.domesticflight.activity.SplashActivity;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.testing.AppRun;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.CommonUtils;

import com.google.android.material.button.MaterialButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The start: SplashActivity fetches the remote config from the server and opens the homepage, or stops. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Null until a test starts a server, so stopServer skips it.
     */
    private StandInServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void splashReachesHomepageWithTheServersConfig() throws Exception {
        server = AppRun.startServer();
        Activity homepage = AppRun.launchToHomepage();
        assertTrue(homepage instanceof HomepageActivity);
        // The config names the server's own address, which becomes the API base.
        assertEquals(server.baseUrl(), AppConstants.getBaseUrl());
        // The first start signs the device with that server: it holds the device, the app knows it is signed.
        assertTrue("the device is signed", AppRun.idleUntil(() -> AppPreferences.isSigned()));
        assertTrue(server.store.devices.containsKey(CommonUtils.getDeviceId()));
    }

    @Test
    public void splashReachesHomepageOnADeviceWithAPersianModelName() throws Exception {
        // A device model name in Persian script is set before the start; the splash must still
        // reach the homepage with it.
        ShadowBuild.setModel("گلکسی A10");
        server = AppRun.startServer();
        assertTrue(AppRun.launchToHomepage() instanceof HomepageActivity);
    }

    @Test
    public void forceUpdateShowsTheDialogAndStops() throws Exception {
        server = AppRun.startServer();
        // A 426 answer to the config request makes the splash show a dialog whose description is
        // the server's config message.
        server.store.configStatus = 426;
        SplashActivity splash = AppRun.launchSplash().get();
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(server.store.configMessage, ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        // settle runs any remaining work, so a late navigation would be seen before the test
        // asserts that none started.
        AppRun.settle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void blockedUserSeesTheMessageAndStops() throws Exception {
        server = AppRun.startServer();
        // With 423 the message appears in the dialog's android.R.id.message view instead.
        server.store.configStatus = 423;
        SplashActivity splash = AppRun.launchSplash().get();
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(server.store.configMessage, message.getText().toString());
        AppRun.settle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverDownShowsTheErrorAndRetryReachesHomepageOnceItIsBack() throws Exception {
        StandInServer down = StandInServer.start();
        String url = down.baseUrl();
        int port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1, url.length() - 1));
        down.stop();
        // The app is pointed at the dead address so that its config request fails.
        AppRun.pointAt(url);
        SplashActivity splash = AppRun.launchSplash().get();
        View errorLayout = splash.findViewById(R.id.error_layout);
        assertTrue(AppRun.idleUntil(() -> errorLayout.getVisibility() == View.VISIBLE));
        AppRun.settle();
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A new server on the same port makes that URL answer for the retry.
        server = StandInServer.start(port);
        retryButton(splash.getWindow().getDecorView()).performClick();
        Intent next = AppRun.nextStarted(splash);
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Depth-first search of the window for the first MaterialButton; it returns null when there is
     * none.
     */
    private static View retryButton(View view) {
        if (view instanceof MaterialButton) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = retryButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
