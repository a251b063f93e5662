package co.belrario.play.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.i;
import com.google.android.gms.location.j;
import com.google.android.gms.location.l;

/**
 * Uses two requests. The high-accuracy one in startLocationUpdates only builds the settings check.
 * Updates themselves use the low-power request from the constructor.
 */
public class LocationHelper implements com.google.android.gms.common.api.f.b_2,
        com.google.android.gms.common.api.f.c_2,
        com.google.android.gms.location.h {
    public static final String TAG = LocationHelper.class.getSimpleName();
    private final com.google.android.gms.common.api.f apiClient;
    private final LocationRequest locationRequest;
    private final LocationCallback callback;
    private final Context context;
    private final Activity activity;

    /**
     * callback may be called both with a cached location and with later updates.
     */
    public LocationHelper(Context context, Activity activity, final LocationCallback callback) {
        apiClient = new com.google.android.gms.common.api.f.a_2(context)
                .a((com.google.android.gms.common.api.f.b_2) this)
                .a((com.google.android.gms.common.api.f.c_2) this)
                .a(i.a)
                .b();
        this.callback = callback;
        // Low power priority (104)
        locationRequest = LocationRequest.a()
                .a(104)
                .a(0L)
                .b(0L);
        this.context = context;
        this.activity = activity;
    }

    public void startLocationUpdates() {
        apiClient.b();
        // Create the location request to start receiving updates
        LocationRequest mLocationRequest = LocationRequest.a();
        // High accuracy priority (100)
        mLocationRequest.a(100);
        mLocationRequest.a(30000L);
        mLocationRequest.b(5000L);

        // Create LocationSettingsRequest object using location request
        j.a_2 builder = new j.a_2();
        builder.a(mLocationRequest);
        builder.a(true);
        j locationSettingsRequest = builder.a();

        // Check whether location settings are satisfied
        i.d.a(this.apiClient, locationSettingsRequest).a(new n<l>() {
            // Status codes other than 0 and 6 are ignored.
            @Override
            public void a(l locationSettingsResult) {
                final Status status = locationSettingsResult.a();
                locationSettingsResult.b();
                // For code 6, the dialog result is delivered to the activity passed to the
                // constructor under request code 1000.
                switch (status.e()) {
                    case 0:
                        // All location settings are satisfied.
                        break;
                    case 6:
                        // Location settings are not satisfied.
                        // But could be fixed by showing the user a dialog.
                        try {
                            // Show the dialog and check the result in onActivityResult().
                            // Ask to turn on GPS automatically
                            status.a(activity,
                                    1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    /**
     * Guarded by apiClient.d(). When it is false, neither call below runs.
     */
    public void stopLocationUpdates() {
        if (apiClient.d()) {
            i.b.a(apiClient, this);
            apiClient.c();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "Location services connected.");
        // With neither fine nor coarse permission granted, this returns silently. No location is
        // delivered and no updates are requested.
        if (androidx.core.app.a_2.b(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && androidx.core.app.a_2.b(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = i.b.a(apiClient);

        // A cached location is delivered once with no updates requested. Updates are only
        // requested when there is no cached location.
        if (location == null) {
            i.b.a(apiClient, locationRequest, this);
        } else {
            callback.onLocationReceived(location);
        }
    }

    /**
     * Nothing is re-requested here after a suspension.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Resolution is attempted only when the constructor's context is an Activity, under
        // request code 9000. Otherwise the error code is just logged.
        if (connectionResult.a() && context instanceof Activity) {
            try {
                connectionResult.a((Activity) context, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Location services connection failed with code "
                    + connectionResult.c());
        }
    }

    /**
     * Forwards each update to the same callback used for the cached location.
     */
    @Override
    public void a(Location location) {
        callback.onLocationReceived(location);
    }

    public interface LocationCallback {
        void onLocationReceived(Location location);
    }
}
