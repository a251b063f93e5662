package co.belrario.play.global.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import co.belrario.play.format.MapNavigationKt;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;

/**
 * Asks for the location permission that the airport navigation of the "your flight is near"
 * notification needs, then opens the map screen towards the airport of "IATACODE".
 */
public class LocationPermissionActivity extends BaseActivity {

    private static final int REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, AppConstants.locationPermissions, REQUEST_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String iata = getIntent().getStringExtra("IATACODE");
            MapNavigationKt.navigateToAirport(this, iata, AppUtils.getAirportName(iata), AppUtils.getAirportLocation(iata), null);
        }
        finish();
    }
}
