/*
 * Schedules a one-shot broadcast to NotificationPublisher at a wall-clock time, filling the
 * intent's extras by notification type.
 */
package co.belrario.play.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import co.belrario.play.global.service.NotificationPublisher;

public class NotificationScheduler {

    /**
     * delay is passed straight to AlarmManager.set with RTC_WAKEUP, so it is an absolute
     * epoch-millisecond time that wakes the device, not an offset. "Navigation" adds airport
     * extras, including the id. "Vote" adds airline extras. Any other type sends no extras.
     */
    public static void scheduleNotification(Context context, long delay, int notificationId, String iataCode, String cityName, String type, String airlineNameEn, String airlineNameFa, String encryptedBrId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationPublisher.class);
        if (type.equals("Navigation")) {
            intent.putExtra("NavigationAction", "NavigateToAirport");
            intent.putExtra("IATACODE", iataCode);
            intent.putExtra("ToCity", cityName);
            intent.putExtra("NotificationId", notificationId);
        }
        else if (type.equals("Vote")){
            intent.putExtra("VoteAction", "NationalFlightVote");
            intent.putExtra("AirlineNameEn", airlineNameEn);
            intent.putExtra("AirlineNameFa", airlineNameFa);
            intent.putExtra("EncryptedBrId", encryptedBrId);
        }
        // notificationId doubles as the request code. Scheduling again with the same id reuses
        // this PendingIntent with its extras updated, and set then replaces the earlier alarm for
        // it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, delay, pendingIntent);
    }
}
