/*
 * Schedules flight alarms through NotificationScheduler, fires them by sending the PendingIntents
 * that the shadow AlarmManager recorded, and idles the main looper so the resulting notifications
 * get posted. It then reads each notification's tap intent. The first test follows a tap made
 * without the location permission: it goes to LocationPermissionActivity, and after a granted
 * permission result that activity starts MapFragment with the airport's coordinates. The second
 * test grants the permission before scheduling, so the tap goes straight to MapFragment. Both
 * tests need the same order of steps: schedule, send, idle, then read NotificationManager.
 */
package co.belrario.play.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import co.belrario.play.domesticflight.fragment.MapFragment;
import co.belrario.play.global.activity.LocationPermissionActivity;
import co.belrario.play.utils.NotificationScheduler;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Two flight reminders each fire their own "your flight is near" notification,
 * whose tap asks for the location permission and then opens the map towards that airport.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightReminderTest {

    @Test
    public void eachAlarmRemindsOfItsOwnAirportAndNavigatesThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The 11 and 12 come back as the ids the notifications are read by, and THR and MHD come
        // back as each tap's IATACODE extra, as the asserts below check.
        NotificationScheduler.scheduleNotification(app, 1_000L, 11, "THR", "Tehran", "Navigation", null, null, null);
        NotificationScheduler.scheduleNotification(app, 2_000L, 12, "MHD", "Mashhad", "Navigation", null, null, null);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // Two entries means the second scheduling added an alarm instead of replacing the first.
        assertEquals(2, scheduled.size());
        // Sending each PendingIntent stands in for its alarm time arriving, so the 1 and 2 second
        // delays are never waited on.
        for (ScheduledAlarm alarm : scheduled) alarm.operation.send();   // the alarms go off
        // The delivery runs on the main looper; until it is idled, no notification has been posted
        // and the reads below would find nothing.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification mashhad = shadowOf(nm).getNotification(12);
        // at target SDK 29 Android 8+ shows only a notification posted on an existing channel
        assertEquals("Amid", mashhad.getChannelId());
        assertNotNull(nm.getNotificationChannel("Amid"));
        assertTrue(mashhad.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Mashhad"));
        // getSavedIntent gives the Intent wrapped in the PendingIntent, so its target and extras
        // are checked without launching it.
        Intent tap = shadowOf(mashhad.contentIntent).getSavedIntent();
        assertEquals(LocationPermissionActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("MHD", tap.getStringExtra("IATACODE"));
        // Checking THR's tap as well shows that each notification kept its own extra rather than
        // the last one scheduled.
        Intent thrTap = shadowOf(shadowOf(nm).getNotification(11).contentIntent).getSavedIntent();
        assertEquals("THR", thrTap.getStringExtra("IATACODE"));

        ActivityController<LocationPermissionActivity> asking = Robolectric.buildActivity(LocationPermissionActivity.class, tap).setup();
        // The permissions are granted only after setup, so the activity's first check found them
        // missing; the result callback then finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Calling the callback directly stands in for the system permission dialog answering.
        asking.get().onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent map = shadowOf(asking.get()).getNextStartedActivity();
        assertEquals(MapFragment.class.getName(), map.getComponent().getClassName());
        // These are the coordinates the test expects for MHD, carried as a LatLng parcelable under
        // location_key.
        assertEquals(new LatLng(36.2272, 59.6416), map.getParcelableExtra("location_key"));
    }

    @Test
    public void withTheLocationPermissionTheReminderOpensTheMapTowardsItsAirport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting before the alarm fires makes the notification skip LocationPermissionActivity,
        // as the component assert below expects.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        NotificationScheduler.scheduleNotification(app, 1_000L, 12, "MHD", "Mashhad", "Navigation", null, null, null);
        // Only one alarm is scheduled in this test, so get(0) is that alarm.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(nm).getNotification(12).contentIntent).getSavedIntent();
        assertEquals(MapFragment.class.getName(), tap.getComponent().getClassName());
        assertEquals(new LatLng(36.2272, 59.6416), tap.getParcelableExtra("location_key"));
    }
}
