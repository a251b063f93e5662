package co.belrario.play.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import co.belrario.play.domesticflight.activity.SplashActivity;
import co.belrario.play.global.firebase.MessagingServices;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.testing.AppRun;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.StandInServer;

/**
 * Each kind of push message Firebase hands to MessagingServices becomes its
 * notification on the "Amid" channel; the in-app ones open the splash with the extras the homepage
 * reads; a new token of a signed-in user reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private StandInServer server;
    /**
     * The server's JSON record of the signed-in user; the test polls it for deviceToken, so it has
     * to be the record the server updates.
     */
    private JsonObject user;

    @Before
    public void signIn() throws Exception {
        server = AppRun.startServer();
        // The app config is stored before the service is built, so the messages are handled with
        // the server's configs in place.
        AppPreferences.setAppConfig(server.store.configs().toString());
        user = AppRun.signIn(server, "sara.ahmadi@example.com");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eachKindBecomesItsNotificationAndANewTokenIsRegistered() {
        ServiceController<MessagingServices> service = Robolectric.buildService(MessagingServices.class).create();
        // The NotificationId values 7 to 10 are the ids read back later. The DeepLink and
        // OrderFinalized messages carry none, so their notifications are found by scanning the tap
        // intents in the loop below.
        deliver(service, "Kind", "BusinessPromotion", "NotificationId", "7", "Title", "Bus sale", "PromotionKind", "InApp",
                "BusinessType", "DomesticBus", "DeepLink", "alibabair://in-app/product/bus");
        deliver(service, "Kind", "Promotion", "NotificationId", "8", "Title", "Sale", "PromotionKind", "InApp");
        deliver(service, "Kind", "Update", "NotificationId", "9", "Title", "New version");
        deliver(service, "Kind", "Campaign", "NotificationId", "10", "NotificationKey", "spring", "Title", "Spring",
                "Description", "Trains", "PromotionKind", "InApp", "PromotionAction", "ActionChangeBusinessTab", "BusinessType", "DomesticTrain");
        deliver(service, "Kind", "DeepLink", "Title", "Your trip", "DeepLink", "alibabair://in-app/trip/bus");
        deliver(service, "Kind", "OrderFinalized", "BusinessType", "DomesticFlight", "OrderId", "5001", "OrderDescription", "Ticket issued");

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting can finish after deliver returns, so the count is polled rather than read once;
        // a count of six means no message replaced another.
        assertTrue(AppRun.idleUntil(() -> shadowOf(nm).size() == 6));
        assertNotNull(nm.getNotificationChannel("Amid"));
        Intent order = null;
        Intent deepLink = null;
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            assertEquals("Amid", n.getChannelId());
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            if (tap.hasExtra("orderId")) order = tap;
            // The deep-link tap is recognised as a VIEW intent whose data uses the alibabair
            // scheme; it is later resolved through the package manager to check that the splash
            // handles it.
            if (Intent.ACTION_VIEW.equals(tap.getAction()) && tap.getDataString().startsWith("alibabair:")) deepLink = tap;
        }
        Intent promotion = shadowOf(shadowOf(nm).getNotification(7).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("BusinessPromotion", promotion.getStringExtra("__kind"));
        assertEquals("DomesticBus", promotion.getStringExtra("__businessType"));
        assertEquals("alibabair://in-app/product/bus", promotion.getStringExtra("deep_link_key"));
        Intent campaign = shadowOf(shadowOf(nm).getNotification(10).contentIntent).getSavedIntent();
        assertEquals("DomesticTrain", campaign.getStringExtra("__businessType"));
        // The update message's tap opens this store page URI instead of an app screen.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=ir.alibaba"),
                shadowOf(shadowOf(nm).getNotification(9).contentIntent).getSavedIntent().getData());
        assertEquals("5001", order.getStringExtra("orderId"));
        assertEquals(SplashActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(deepLink, 0).activityInfo.name);

        // The token callback is called directly, standing in for messaging issuing a new token; it
        // is expected to send the token for the signed-in user.
        service.get().onNewToken("fcm-token-1");
        assertTrue(AppRun.idleUntil(() -> user.has("deviceToken")));
        assertEquals("fcm-token-1", user.get("deviceToken").getAsString());
    }

    private static void deliver(ServiceController<MessagingServices> service, String... data) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // The data array is read as key, value pairs; for example ("Kind", "Update") puts
        // Kind=Update. An odd count makes data[i + 1] run past the end on the last key.
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        // Drives the service's onStartCommand with the MESSAGING_EVENT intent, the path a push
        // takes into the service; the same flags and start id are used for every call.
        service.withIntent(message).startCommand(0, 1);
    }
}
