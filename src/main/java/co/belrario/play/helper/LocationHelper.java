/*
 * Gets the device location through a GoogleApiClient with location services and passes it to a
 * LocationCallback. startLocationUpdates connects the client and checks the location settings,
 * asking the activity to show the enable-location dialog when that can resolve them. Once
 * connected, onConnected delivers the last known location, or registers this object for updates
 * when there is none, and each update goes to the callback. stopLocationUpdates removes those
 * updates and disconnects.
 */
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
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    public static final String TAG = LocationHelper.class.getSimpleName();
    private final GoogleApiClient apiClient;
    /**
     * Request used for the real updates in onConnected; intervals of 0 ms ask for locations as
     * often as they arrive, until stopLocationUpdates removes them.
     */
    private final LocationRequest locationRequest;
    /**
     * Receives the last known location once, or every later update while registered; it is not
     * called when neither location permission is granted.
     */
    private final LocationCallback callback;
    private final Context context;
    /**
     * Used for the settings dialog, whose result returns to this activity with request code 1000;
     * connection failures use context instead, and only when it is an Activity.
     */
    private final Activity activity;

    public LocationHelper(Context context, Activity activity, final LocationCallback callback) {
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(LocationServices.API)
                .build();
        this.callback = callback;
        // Low power priority (104)
        locationRequest = LocationRequest.create()
                .setPriority(104)
                .setInterval(0L)
                .setFastestInterval(0L);
        this.context = context;
        this.activity = activity;
    }

    public void startLocationUpdates() {
        // connect returns at once; onConnected or onConnectionFailed follows later.
        apiClient.connect();
        // Create the location request to start receiving updates
        LocationRequest mLocationRequest = LocationRequest.create();
        // High accuracy priority (100)
        mLocationRequest.setPriority(100);
        // This high-accuracy request, with 30 s and 5 s intervals, only feeds the settings check;
        // the updates actually requested in onConnected use locationRequest.
        mLocationRequest.setInterval(30000L);
        mLocationRequest.setFastestInterval(5000L);

        // Create LocationSettingsRequest object using location request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        // Check whether location settings are satisfied
        LocationServices.SettingsApi.checkLocationSettings(this.apiClient, locationSettingsRequest).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                locationSettingsResult.getLocationSettingsStates();
                // Status codes other than the two handled fall through the switch with no action.
                switch (status.getStatusCode()) {
                    case 0:
                        // All location settings are satisfied.
                        break;
                    case 6:
                        // Location settings are not satisfied.
                        // But could be fixed by showing the user a dialog.
                        try {
                            // Show the dialog and check the result in onActivityResult().
                            // Ask to turn on GPS automatically
                            status.startResolutionForResult(activity,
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
     * Updates are removed only when apiClient.isConnected(); the client is disconnected either way,
     * so a connection still in progress never reaches onConnected.
     */
    public void stopLocationUpdates() {
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        apiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "Location services connected.");
        if (androidx.core.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && androidx.core.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Permission was checked just above; when no last location is available, updates are
        // requested instead.
        Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);

        if (location == null) {
            // Registers this object as the listener, so stopLocationUpdates must pass the same
            // object to remove it.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        } else {
            callback.onLocationReceived(location);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Resolution is attempted only when the constructor's context is an Activity, using
        // request code 9000; otherwise only the error code is logged.
        if (connectionResult.hasResolution() && context instanceof Activity) {
            try {
                connectionResult.startResolutionForResult((Activity) context, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Location services connection failed with code "
                    + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Called for each fused update after requestLocationUpdates, so the callback may fire many
        // times.
        callback.onLocationReceived(location);
    }

    public interface LocationCallback {
        void onLocationReceived(Location location);
    }
}
