package co.belrario.play.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import co.belrario.play.domesticflight.activity.SplashActivity;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.global.firebase.MessagingServices;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.testing.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The tap on a push: a business-promotion push opens the splash, which hands the push's extras on
 * to the homepage, whose landing page opens the promoted product.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {

    @Test
    public void theTapReachesTheHomepageWithThePushExtras() throws Exception {
        StandInServer server = AppRun.startServer();
        try {
            Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("Kind", "BusinessPromotion")
                    .putExtra("NotificationId", "7").putExtra("Title", "Bus sale").putExtra("PromotionKind", "InApp")
                    .putExtra("BusinessType", "DomesticBus").putExtra("DeepLink", "alibabair://in-app/product/bus");
            Robolectric.buildService(MessagingServices.class).create().withIntent(message).startCommand(0, 1);
            NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting can finish after startCommand returns, so the test polls until notification
            // 7 exists before reading its tap intent.
            assertTrue(AppRun.idleUntil(() -> shadowOf(nm).getNotification(7) != null));
            Intent tap = shadowOf(shadowOf(nm).getNotification(7).contentIntent).getSavedIntent();

            // The intent the splash starts is taken through AppRun.nextStarted and checked, rather
            // than the activity it would open.
            Intent homepage = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class, tap).setup().get());
            assertEquals(HomepageActivity.class.getName(), homepage.getComponent().getClassName());
            assertEquals("BusinessPromotion", homepage.getStringExtra("__kind"));
            assertEquals("DomesticBus", homepage.getStringExtra("__businessType"));
            assertEquals("alibabair://in-app/product/bus", homepage.getStringExtra("deep_link_key"));

            // Launching the homepage with that intent lets its landing page read deep_link_key and
            // start the product host.
            Activity home = Robolectric.buildActivity(HomepageActivity.class, homepage).setup().get();
            Intent product = AppRun.nextStarted(home);
            assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
            assertEquals("alibabair://in-app/product/bus", product.getStringExtra("action"));
        } finally {
            server.stop();
        }
    }
}
