/*
 * Turns a "NavigateToAirport" broadcast into a notification that offers navigation to the airport
 * named by the broadcast's IATA code. onReceive picks the screen to open and fills it with the
 * airport's code, name, location and the domestic-flight navigation type. It wraps that intent in
 * one PendingIntent, which serves both as the tap target and as the only action button. The
 * broadcast's "NotificationId" is used as both the PendingIntent request code and the notification
 * id. createIconBitmap turns a drawable into the bitmap used as the large icon.
 */
package co.belrario.play.global.service;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import co.belrario.play.R;
import co.belrario.play.domesticflight.fragment.MapFragment;
import co.belrario.play.global.activity.LocationPermissionActivity;
import co.belrario.play.global.enums.NavigationType;
import co.belrario.play.global.firebase.MessagingServices;
import co.belrario.play.utils.AppUtils;

public class NotificationPublisher extends BroadcastReceiver {

    /**
     * Holds the last intent built by onReceive. It is static and public, so it outlives the
     * receiver instance, and each matching broadcast replaces it.
     */
    public static Intent navigationIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
        // Any other broadcast is ignored, including one with no NavigationAction extra. The null
        // check comes first, so equals is never called on null.
        if(intent.getStringExtra("NavigationAction") != null && intent.getStringExtra("NavigationAction").equals("NavigateToAirport")) {
            // Runtime permissions exist only from Android M on. On older versions the permission
            // is granted at install, so the map screen is opened directly.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the location permission the user is sent to ask for it first
                if (isPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION, context)) {
                    navigationIntent = new Intent(context, LocationPermissionActivity.class);
                } else {
                    navigationIntent = new Intent(context, MapFragment.class);
                }
            } else {
                navigationIntent = new Intent(context, MapFragment.class);
            }

            navigationIntent.putExtra("IATACODE", intent.getStringExtra("IATACODE"));
            // The map screen reads its title, destination and type from these, as
            // LocationPermissionActivity's navigateToAirport passes them.
            navigationIntent.putExtra("name_key", AppUtils.getAirportName(intent.getStringExtra("IATACODE")))
                    .putExtra("location_key", AppUtils.getAirportLocation(intent.getStringExtra("IATACODE")))
                    .putExtra("nav_type_key", NavigationType.DOMESTIC_FLIGHT.getValue());
            // FLAG_CANCEL_CURRENT cancels any pending intent with the same request code, so a
            // newer broadcast with the same NotificationId brings its own extras. A missing
            // NotificationId falls back to 0 here and in notify, so all such broadcasts share one
            // slot.
            PendingIntent result = PendingIntent.getActivity(context,
                    intent.getIntExtra("NotificationId",0),
                    navigationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            // The title puts the broadcast's ToCity into fixed text, and the body does the same
            // with the airport name. Auto-cancel removes the notification once it is tapped.
            NotificationCompat.Builder notification =
                    new NotificationCompat.Builder(context, MessagingServices.channelId)
                            .setContentTitle((CharSequence) (
                                    "\u067e\u0631\u0648\u0627\u0632 \u0628\u0647 \u0633\u0648\u06cc " +
                                            intent.getStringExtra("ToCity") + " \u0646\u0632\u062f\u06cc\u06a9 \u0627\u0633\u062a"))
                            .setContentText("\u0645\u0633\u06cc\u0631\u06cc\u0627\u0628\u06cc \u0628\u0647 \u0633\u0645\u062a " +
                                    AppUtils.getAirportName(intent.getStringExtra("IATACODE")))
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_notification_inbox)
                            .setLargeIcon(createIconBitmap(context,R.drawable.blue_navigation))
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .addAction(R.drawable.blue_navigation,"\u0645\u0633\u06cc\u0631\u06cc\u0627\u0628\u06cc",result)
                            .setContentIntent(result);

            // the channel MessagingServices posts on, made by it (again is harmless)
            MessagingServices.createNotificationChannel();
            // The notification id matches the request code, so the notification and its pending
            // intent stay paired. A later broadcast with this id replaces both.
            nm.notify(intent.getIntExtra("NotificationId", 0), notification.build());
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap. The resource must have
     * a positive intrinsic width and height, since createBitmap rejects anything else.
     */
    private static Bitmap createIconBitmap(Context context, int res){
        Drawable drawable =
                AppCompatDrawableManager.get()
                        .getDrawable(context, res);

        Drawable mDrawable;
        // Before Lollipop the drawable is wrapped and mutated, so changes to this instance do not
        // spread to other users of the same resource. On later versions it is drawn as loaded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mDrawable = DrawableCompat.wrap(drawable).mutate();
        } else {
            mDrawable = drawable;
        }

        Bitmap mBitmap =
                Bitmap
                        .createBitmap(
                                mDrawable.getIntrinsicWidth(),
                                mDrawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888
                        );

        Canvas canvas = new Canvas(mBitmap);
        // Bounds matching the canvas make the drawable fill the whole bitmap. A freshly loaded
        // drawable may have empty bounds and then draws nothing.
        mDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        mDrawable.draw(canvas);

        return mBitmap;
    }

    /**
     * Any result other than PERMISSION_GRANTED counts as denied.
     */
    private static boolean isPermissionDenied(String permission, Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
