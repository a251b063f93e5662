/*
 * Shows a hotel's location on an embedded MapView with the address detail above it, and starts
 * navigation when the map is tapped. The host must call showLocation after onCreateView, because
 * that method writes into the binding. The fragment forwards its own lifecycle events to the
 * MapView and exposes itself to the layout through setMapFragment. With no network, the map is
 * hidden and a service layout is shown instead.
 */
package co.belrario.play.internationalhotel.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.belrario.play.R;
import co.belrario.play.databinding.HotelMapBinding;
import co.belrario.play.format.MapNavigationKt;
import co.belrario.play.global.enums.NavigationType;
import co.belrario.play.global.enums.PermissionId;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.PermissionHelper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public class AddressInfoFragment extends androidx.fragment.app.Fragment {

    private com.google.android.gms.maps.GoogleMap map;
    /**
     * Starts at 0,0 so launchNavigation always has a value; showLocation replaces it.
     */
    private LatLng location = new LatLng(0, 0);
    private String address;
    private String addressDetail;

    private HotelMapBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_international_hotel_address_info, container, false);
        binding.setMapFragment(this);
        // A MapView needs the host's lifecycle calls; this line and the overrides below forward
        // onCreate, onResume, onPause and onDestroy.
        binding.map.onCreate(savedInstanceState);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before super, the reverse of the order used in onResume.
        binding.map.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.map.onDestroy();
        super.onDestroyView();
    }

    /**
     * Keeps the location and address for later navigation, strips HTML from the detail for the
     * header, and loads the map asynchronously only when a network is connected.
     */
    public void showLocation(final LatLng location, final String address, final String addressDetail) {
        this.location = location;
        this.address = address;
        this.addressDetail = FormatUtils.stripHtml(addressDetail);

        // A null or empty stripped detail shows as an empty header.
        String addressInfo = TextUtils.isEmpty(this.addressDetail) ? "" : this.addressDetail;
        binding.headerText.setText(addressInfo);
        binding.map.onResume();

        try {
            // An initialization failure is only printed, so the map setup below still runs.
            com.google.android.gms.maps.MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppUtils.isNetworkConnected(getActivity())) {
            binding.map.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
                @Override
                public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
                    // The callback captures the final parameters rather than the fields, so the
                    // marker uses the values passed to this call.
                    map = googleMap;
                    map.getUiSettings().setMapToolbarEnabled(false);
                    map.getUiSettings().setZoomControlsEnabled(false);

                    map.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(location).title(address));
                    // The camera is centred on the marker at a fixed zoom of 16.
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(location)
                            .zoom(16)
                            .build();

                    map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
                    // A tap anywhere on the map, not only on the marker, goes through the
                    // permission check to navigation.
                    map.setOnMapClickListener(new com.google.android.gms.maps.GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            openMapsWithPermission();
                        }
                    });
                }
            });

            binding.serviceLayout.setVisibility(View.GONE);
            binding.map.setVisibility(View.VISIBLE);
        } else {
            binding.serviceLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the map's space in the layout.
            binding.map.setVisibility(View.INVISIBLE);
        }
    }


    private void launchNavigation() {
        String type = NavigationType.HOTEL.getValue();
        // requireNonNull throws if the fragment is no longer attached to an activity.
        MapNavigationKt.openNavigateToHotel((Context) Objects.requireNonNull(getActivity()), address, location, Objects.requireNonNull(type));
    }

    public void openMapsWithPermission() {
        // Only coarse location is checked. Without it, a rationale is shown and the
        // AppConstants.locationPermissions set is requested under PermissionId.LOCATION, and
        // navigation does not start on that path.
        if (PermissionHelper.hasPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            launchNavigation();
        } else
            PermissionHelper.showRationaleAndRequest((androidx.appcompat.app.AppCompatActivity) getActivity(), PermissionId.LOCATION.getValue(), AppConstants.locationPermissions, getString(R.string.permission_reason_nearby_hotel));
    }

    public void openMapServicesInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms&hl=en_GB"));

        try {
            // If no app can handle the store listing, the exception is logged and nothing else
            // happens.
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            CommonUtils.logException(exception);
        }
    }
}
