/*
 * Shows a map screen that routes the user by car from their first location fix to a destination
 * passed in the launching intent, then lets them step through the turn-by-turn instructions.
 * onCreate binds the views, builds the animators and asks for the map asynchronously. Location
 * fixes from LocationHelper are parked in pendingLocation until setupMap has the map. The first
 * usable fix places markers, frames both points and starts DirectionsFetchTask, which hands the
 * downloaded JSON to DirectionsParseTask; that task fills the shared steps list, distance and
 * duration, and drawRoutes then draws the line and sets routeDrawn. Only after routeDrawn does the
 * navigate button animate into step mode, where next and previous move stepIndex through steps and
 * back animates out again.
 */
package co.belrario.play.domesticflight.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import co.belrario.play.R;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.NavigationType;
import co.belrario.play.helper.DirectionsParser;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.LocationHelper;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs as an activity through BaseActivity and registers itself as the click listener for five
 * views (previous, next, back icon, navigate, current location) and as the location callback
 * handed to LocationHelper.
 */
public class MapFragment
        extends BaseActivity
        implements View.OnClickListener, LocationHelper.LocationCallback {
    /**
     * Holds one map per step of the first leg, with the keys address, start, end, stepdistance,
     * stepduration and maneuver. DirectionsParseTask fills it on a background thread, and onClick
     * reads it by stepIndex.
     */
    private final ArrayList<HashMap<String, Object>> steps;
    /**
     * True while the step panel is shown. The end of the navigate animation sets it and
     * onBackPressed clears it; onBackPressed uses it to choose between leaving step mode and
     * closing the screen.
     */
    private boolean navigating;
    /**
     * Index into steps of the step on screen. The next and previous guards keep it within 0 to
     * steps.size() - 1, and it is not reset when step mode is left, so re-entering shows the same
     * step.
     */
    private int stepIndex;
    private LatLng destination;
    private final Point screenSize;
    /**
     * Whole-leg distance and duration as the text the Directions response gives. The parse task
     * writes them, and drawRoutes and onBackPressed show them.
     */
    private String distance;
    private String duration;
    private float rotation;
    /**
     * Set only from the first fix handled after the map is ready. Once it is non-null, later fixes
     * no longer add markers, move the camera or request a route; the current-location button reads
     * it.
     */
    private LatLng currentLocation;
    /**
     * A fix that arrived before the map was ready; setupMap hands it back to onLocationReceived.
     */
    private Location pendingLocation;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private FloatingActionButton navigateButton;
    private FloatingActionButton fakeMapButton;
    private FloatingActionButton currentLocationButton;
    /**
     * Marker at the "end" point of the shown step. It is replaced rather than moved each time the
     * step changes.
     */
    private Marker stepMarker;
    private CardView mapCard, toolbarCard;
    private ImageView nextButton;
    private ImageView prevButton;
    private ImageView backIcon, moreIcon;
    private Button backButton;
    private TextView durationText;
    private TextView distanceText;
    private ImageView maneuverIcon;
    private WebView directionWebView;
    /**
     * The parsed Directions response, kept from the last parse.
     */
    private JSONObject directionsJson;
    private ProgressBar progressBar;
    private LocationHelper locationHelper;
    /**
     * Guards against a second directions request for this screen.
     */
    private boolean routeRequested;
    private AnimatorSet expandSet, fadeInSet, navigateSet;
    private ObjectAnimator expandFabXAnim, expandFabYAnim, showLocationButtonAnim;
    private ObjectAnimator showNextButtonAnim, showPrevButtonAnim, navButtonXAnim, navButtonYAnim, locationButtonYAnim;
    private ObjectAnimator shrinkFabXAnim, shrinkFabYAnim, hideNextButtonAnim, hidePrevButtonAnim;
    private ObjectAnimator showNavButtonXAnim, showNavButtonYAnim, showCardAnim, hideToolbarAnim;
    private ObjectAnimator hideCardAnim, showToolbarAnim;
    private DisplayMetrics displayMetrics;
    private RelativeLayout infoContainer;
    private TextView titleText;
    /**
     * markerAdded records whether stepMarker has been created yet. routeDrawn gates the navigate
     * button and only becomes true after a polyline is added.
     */
    private boolean markerAdded, routeDrawn;
    /**
     * language is sent as the Directions "language" parameter. htmlBody is the last page built for
     * the instruction WebView.
     */
    private String language, htmlBody;
    private String htmlHead;
    private String htmlTail;

    /**
     * Fixes the starting state before onCreate runs: an empty step list, step 0, nothing requested
     * or drawn, and Persian ("fa") as the directions language.
     */
    public MapFragment() {
        super();
        this.steps = new ArrayList<HashMap<String, Object>>();
        this.navigating = false;
        this.stepIndex = 0;
        this.screenSize = new Point();
        this.routeRequested = false;
        this.markerAdded = false;
        this.routeDrawn = false;
        this.rotation = 0.0f;
        this.language = "fa";
        // Wrapped around each step's html_instructions. It declares a font from a file URL and
        // right-aligns the text; htmlTail closes the page.
        this.htmlHead =
                "<html><head>"
                        + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///res/font/iran_sans_regular.ttf\")}"
                        + "body {color: #000; font-family: MyFont ;text-align: right;}"
                        + "</style></head>"
                        + "<body>";
        this.htmlTail = "</body></html>";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Order matters here: views must exist before the intent values are shown, and display
        // metrics must exist before initAnimators turns dp into pixels.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_map);
        initViews();
        // getExtras() must be non-null. The destination must be present, because
        // onLocationReceived builds markers and bounds from it.
        this.destination = this.getIntent().getExtras().getParcelable("location_key");
        final String title = this.getIntent().getStringExtra("name_key");
        final String type = this.getIntent().getStringExtra("nav_type_key");
        // The title reads as the navigate_to string, a space, and the name extra, for example
        // "<navigate_to> Some Hotel".
        this.titleText.setText(
                String.format(
                        Locale.ENGLISH,
                        "%s %s",
                        this.getString(R.string.navigate_to),
                        title
                )
        );
        // The icon is picked from the navigation type. Both flight types share the flight icon,
        // and the hotel icon also has its rotation reset to 0.
        try {
            NavigationType navigationType = NavigationType.Companion.getEnumByName(type);
            switch (navigationType) {
                case DOMESTIC_FLIGHT:
                case INTERNATIONAL_FLIGHT:
                    maneuverIcon.setImageResource(R.drawable.ic_flight);
                    break;
                case HOTEL:
                    maneuverIcon.setImageResource(R.drawable.ic_hotel_orange);
                    maneuverIcon.setRotation(0);
                    break;
                // Any other type returns from onCreate here, before the animators, click
                // listeners, map request and LocationHelper are set up.
                default:
                    return;
            }
        } catch (Exception ex) {
            maneuverIcon.setImageResource(R.drawable.ic_flight);
            CommonUtils.logException(ex);
        }
        this.getWindowManager().getDefaultDisplay().getSize(screenSize);
        displayMetrics = new DisplayMetrics();
        // initAnimators depends on displayMetrics.density, so this must come first.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        initAnimators();
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.backIcon.setOnClickListener(this);
        this.navigateButton.setOnClickListener(this);
        this.currentLocationButton.setOnClickListener(this);
        // setupMap runs later, once the map is ready. Until then googleMap is null, which
        // onLocationReceived checks.
        this.mapFragment.getMapAsync(this::setupMap);
        // Fixes arrive through onLocationReceived. onResume and onPause start and stop the
        // updates.
        locationHelper = new LocationHelper(this, this, this);
        ViewHelper.setupWindow(getWindow(), getWindow().getDecorView().getRootView());
    }

    /**
     * Configures the map once it is ready and replays any fix that arrived earlier, so the first
     * fix is not lost.
     */
    private void setupMap(final GoogleMap gMap) {
        this.googleMap = gMap;
        this.googleMap.setTrafficEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Reserves 120dp at the top for the toolbar card, converted to pixels and rounded. At
        // density 3.0, 120 × 3 + 0.5 = 360.5, which casts to 360 px.
        this.googleMap.setPadding(0, (int) (120.0f * displayMetrics.density + 0.5f), 0, 0);
        this.googleMap.setMyLocationEnabled(true);
        if (pendingLocation != null) {
            onLocationReceived(pendingLocation);
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // Fixes may come before getMapAsync's callback; the latest is kept and used as the first
        // once the map is ready.
        if (this.googleMap == null) {
            pendingLocation = location;
            return;
        }
        // Only the first fix after the map is ready does the work below. Later fixes pass through
        // without changing the map.
        if (currentLocation == null) {
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            final MarkerOptions originMarker = new MarkerOptions()
                    .position(currentLocation)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                    .draggable(false)
                    .title(getString(R.string.you_are_here));
            this.googleMap.addMarker(originMarker);
            final MarkerOptions destinationMarker = new MarkerOptions()
                    .position(destination)
                    .title(getString(R.string.destination));
            this.googleMap.addMarker(destinationMarker);
            // Bounds spanning the user and the destination, so the camera shows both.
            final LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
            final LatLngBounds bounds = boundBuilder
                    .include(new LatLng(currentLocation.latitude, currentLocation.longitude))
                    .include(new LatLng(destination.latitude, destination.longitude))
                    .build();
            Point size = new Point();
            this.getWindowManager().getDefaultDisplay().getSize(size);
            // Fits the bounds into a box as wide as the screen and 250 px tall, with 30 px
            // padding, all in pixels.
            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, size.x, 250, 30);
            this.googleMap.moveCamera(cu);
            // Makes the request once. If there is no active network, the dialog is shown and
            // routeRequested stays false.
            if (!routeRequested) {
                if (isNetworkAvailable()) {
                    final String url = buildDirectionsUrl(currentLocation, destination);
                    new DirectionsFetchTask().execute(url);
                    routeRequested = true;
                    // Makes the navigate button tappable. Its click still does nothing until
                    // drawRoutes sets routeDrawn.
                    navigateButton.setClickable(true);
                } else {
                    showGpsSettingsDialog();
                }
            }
        }
    }

    /**
     * Builds a two-button dialog. The positive button opens the system location-source settings
     * and the negative one cancels it. It is shown when no network is active and when a download
     * fails.
     */
    public void showGpsSettingsDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("GPS is settings");
        alertDialogBuilder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialogBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Builds the Directions request from the coordinates, language, driving mode and the key read
     * from string resources. Doubles are concatenated with Double.toString, which always uses a
     * dot, for example origin=35.7,51.4&destination=35.69,51.31&language=fa&mode=driving&key=….
     */
    private String buildDirectionsUrl(final LatLng origin, final LatLng dest) {
        final String originStr = "origin=" + origin.latitude + "," + origin.longitude;
        final String destStr = "destination=" + dest.latitude + "," + dest.longitude;
        final String langStr = "language=" + language;
        final String modeStr = "mode=driving";
        final String parameters = originStr + "&" + destStr + "&" + langStr + "&" + modeStr + "&key=" + GlobalApplication.getContext().getString(R.string.GOOGLE_API_KEY);
        final String requestUrl = "https://maps.googleapis.com/maps/api/directions/json?" + parameters;
        return requestUrl;
    }

    /**
     * Runs on the fetch task's background thread and returns the whole response body as one
     * string. readLine drops the line breaks, which the JSON parser does not need.
     */
    private String downloadUrl(final String urlString) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            final URL url = new URL(urlString);
            // The connection is wrapped by Firebase Performance instrumentation before use, so the
            // request is recorded by that SDK.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            final BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            final StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception ex) {
            runOnUiThread(this::showGpsSettingsDialog);
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * Expects each point as a map with "lat" and "lng" strings. A null or empty list stops the
     * progress bar and says so without touching the map, so routeDrawn stays false.
     */
    public void drawRoutes(final List<List<HashMap<String, String>>> directionPoints) {
        if (directionPoints == null || directionPoints.size() == 0) {
            progressBar.setVisibility(View.INVISIBLE);
            AppUtils.showLongToast(getString(R.string.retry_service_error));
            return;
        }
        ArrayList<LatLng> points = null;
        PolylineOptions lineOptions = null;
        // lineOptions is replaced on every pass, so only the last path in directionPoints is
        // drawn. Each path turns its "lat"/"lng" strings into LatLng points.
        for (int i = 0; i < directionPoints.size(); ++i) {
            points = new ArrayList<LatLng>();
            lineOptions = new PolylineOptions();
            final List<HashMap<String, String>> path = directionPoints.get(i);
            for (int j = 0; j < path.size(); ++j) {
                final HashMap<String, String> point = path.get(j);
                final double lat = Double.parseDouble(point.get("lat"));
                final double lng = Double.parseDouble(point.get("lng"));
                final LatLng position = new LatLng(lat, lng);
                points.add(position);
            }
            lineOptions.addAll(points);
            lineOptions.width(30.0f);
            // The line is 30 px wide and drawn in a fixed blue.
            lineOptions.color(Color.parseColor("#4597FF"));
        }
        // It is non-null whenever the list had at least one path, even an empty one. Only then are
        // the totals shown and routeDrawn set.
        if (lineOptions != null) {
            this.googleMap.addPolyline(lineOptions);
            // Only the duration goes through Persian-digit conversion; the distance text is shown
            // as received.
            durationText.setText(NumberFormatUtils.toPersianDigits(duration));
            distanceText.setText(distance);
            progressBar.setVisibility(View.INVISIBLE);
            routeDrawn = true;
        }
    }

    /**
     * Returns true only when there is an active network that is connected or connecting. With no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Takes Object because the points come straight from the step maps, and both must be LatLng or
     * the cast throws. It centres on end at zoom 17 with a 45° tilt, faces the bearing from
     * computeBearing(start, end) and animates over 2000 ms.
     */
    public void animateCameraToStep(final Object end, final Object start) {
        final LatLng endPos = (LatLng) end;
        final LatLng startPos = (LatLng) start;
        float bearing = this.computeBearing(startPos, endPos);
        final CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(endPos)
                .zoom(17.0f)
                .bearing(bearing)
                .tilt(45.0f)
                .build();
        this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
    }

    /**
     * Only the "notmaneuver" placeholder set by the parse task clears the icon background. Any
     * named maneuver leaves the icon as it is.
     */
    public void updateManeuverIcon(final String maneuver) {
        if (maneuver.equals("notmaneuver")) {
            maneuverIcon.setBackgroundResource(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each menu id switches the map type and consumes the event. Unknown ids go to the
        // superclass.
        final int id = item.getItemId();
        if (id == R.id.mapview) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }
        if (id == R.id.satellite) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            return true;
        }
        if (id == R.id.hybrid) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;
        }
        if (id == R.id.terrain) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            return true;
        }
        if (id == R.id.noun) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In step mode, back reverses the navigate animation instead of closing. It shrinks the map
     * button, fades out next and previous, and slides the card up. When the shrink ends, it brings
     * back the toolbar, the navigate button and the location button.
     */
    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(this);
        if (navigating) {
            final AnimatorSet shrinkSet = new AnimatorSet();
            shrinkSet.playTogether(
                    shrinkFabXAnim,
                    shrinkFabYAnim,
                    hideNextButtonAnim,
                    hidePrevButtonAnim
            );
            shrinkSet.setDuration(500L);
            shrinkSet.start();
            hideCardAnim.start();
            final AnimatorSet navigationSet = new AnimatorSet();
            navigationSet.playTogether(
                    showNavButtonXAnim,
                    showNavButtonYAnim,
                    showLocationButtonAnim
            );
            // AnimatorSet.setDuration applies to every child, so showLocationButtonAnim runs for
            // 500 ms here, not its own 300 ms.
            navigationSet.setDuration(500L);
            // Replaces the per-step figures with the whole-leg totals again.
            durationText.setText(NumberFormatUtils.toPersianDigits(duration));
            distanceText.setText(distance);
            // The listener is added after start() but before the set ends, so onAnimationEnd still
            // fires for this run.
            shrinkSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mapCard.setVisibility(View.INVISIBLE);
                    showToolbarAnim.start();
                    navigateButton.setVisibility(View.VISIBLE);
                    navigationSet.start();
                    infoContainer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // navigating is cleared right away, before the animations finish, so a second back
            // press during them closes the screen.
            navigating = false;
        } else {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // locationHelper stays null when onCreate returned early from the navigation-type switch.
        // The checks here and in onPause cover that case.
        if (locationHelper != null) {
            locationHelper.startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }
    }

    // Camera bearing chosen by the quadrant of end relative to start; -1 if none matches
    private float computeBearing(final LatLng start, final LatLng end) {
        float bearing = -1.0f;
        // dx is the latitude gap and dy the longitude gap, both absolute. The branches below
        // supply the direction.
        final double dx = Math.abs(start.latitude - end.latitude);
        final double dy = Math.abs(start.longitude - end.longitude);
        if (start.latitude < end.latitude && start.longitude < end.longitude) {
            final double angle = Math.atan(dy / dx);
            final double degrees = Math.toDegrees(angle);
            bearing = (float) (degrees + 180.0);
        } else if (start.latitude >= end.latitude && start.longitude < end.longitude) {
            final double angle = Math.atan(dy / dx);
            final double degrees = Math.toDegrees(angle);
            bearing = (float) (90.0 - degrees + 90.0 + 180.0);
        } else if (start.latitude >= end.latitude && start.longitude >= end.longitude) {
            final double angle = Math.atan(dy / dx);
            final double degrees = Math.toDegrees(angle);
            bearing = (float) (degrees + 180.0 + 180.0);
        } else if (start.latitude < end.latitude && start.longitude >= end.longitude) {
            final double angle = Math.atan(dy / dx);
            final double degrees = Math.toDegrees(angle);
            bearing = (float) (90.0 - degrees + 270.0 + 180.0);
        }
        return bearing;
    }

    @Override
    public void onClick(final View src) {
        // The previous and next cases share one sequence: load the step's HTML into the WebView,
        // move the camera, update the icon, show the step's duration (Persian digits) and
        // distance, and put the marker at the step's "end".
        switch (src.getId()) {
            case R.id.preb: {
                // Below index 1 there is no earlier step, so the press does nothing.
                if (stepIndex >= 1) {
                    --stepIndex;
                    htmlBody = htmlHead + steps.get(stepIndex).get("address").toString() + htmlTail;
                    directionWebView.loadDataWithBaseURL(null, htmlBody, "text/html", "UTF-8", "");
                    this.animateCameraToStep(steps.get(stepIndex).get("end"), steps.get(stepIndex).get("start"));
                    this.updateManeuverIcon(steps.get(stepIndex).get("maneuver").toString());
                    durationText.setText(NumberFormatUtils.toPersianDigits(steps.get(stepIndex).get("stepduration").toString()));
                    distanceText.setText(steps.get(stepIndex).get("stepdistance").toString());
                    // stepMarker exists here, because stepIndex can only reach 1 or more through
                    // the next case, which creates the marker.
                    stepMarker.remove();
                    stepMarker = this.googleMap.addMarker(new MarkerOptions().position((LatLng) steps.get(stepIndex).get("end")));
                    break;
                }
                break;
            }
            case R.id.nextb: {
                // This stops at the last step. With an empty list, steps.size() - 1 is -1, so
                // nothing moves.
                if (stepIndex < steps.size() - 1) {
                    ++stepIndex;
                    htmlBody = htmlHead + steps.get(stepIndex).get("address").toString() + htmlTail;
                    directionWebView.loadDataWithBaseURL(null, htmlBody, "text/html", "UTF-8", "");
                    this.animateCameraToStep(steps.get(stepIndex).get("end"), steps.get(stepIndex).get("start"));
                    this.updateManeuverIcon(steps.get(stepIndex).get("maneuver").toString());
                    durationText.setText(NumberFormatUtils.toPersianDigits(steps.get(stepIndex).get("stepduration").toString()));
                    distanceText.setText(steps.get(stepIndex).get("stepdistance").toString());
                    // The first next press creates the marker. After that, the old marker is
                    // removed before a new one is added, so only one step marker is shown.
                    if (!markerAdded) {
                        stepMarker = this.googleMap.addMarker(new MarkerOptions().position((LatLng) steps.get(stepIndex).get("end")));
                        markerAdded = true;
                    } else {
                        stepMarker.remove();
                        stepMarker = this.googleMap.addMarker(new MarkerOptions().position((LatLng) steps.get(stepIndex).get("end")));
                    }
                    break;
                }
                break;
            }
            case R.id.touch_back: {
                this.finish();
                break;
            }
            // This does nothing until the first fix has set currentLocation. Otherwise it animates
            // to that fix at zoom 16.
            case R.id.setcurrentlocation: {
                if (currentLocation != null) {
                    final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentLocation, 16f);
                    googleMap.animateCamera(update);
                }
                break;
            }
            case R.id.navigate: {
                // This is ignored until drawRoutes has added a polyline. It then slides the
                // navigate and location buttons and hides the toolbar.
                if (routeDrawn) {
                    navigateSet.start();
                    hideToolbarAnim.start();
                    navigateSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            navigating = true;
                            expandSet.start();
                            infoContainer.setVisibility(View.VISIBLE);
                            navigateButton.setVisibility(View.INVISIBLE);
                            nextButton.setVisibility(View.VISIBLE);
                            prevButton.setVisibility(View.VISIBLE);
                            fadeInSet.start();
                            showCardAnim.start();
                            mapCard.setVisibility(View.VISIBLE);
                            expandSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    htmlBody = htmlHead + steps.get(stepIndex).get("address").toString() + htmlTail;
                                    directionWebView.loadDataWithBaseURL(null, htmlBody, "text/html", "UTF-8", "");
                                    animateCameraToStep(
                                            steps.get(stepIndex).get("end"),
                                            steps.get(stepIndex).get("start")
                                    );
                                    updateManeuverIcon(steps.get(stepIndex).get("maneuver").toString());
                                    durationText.setText(NumberFormatUtils.toPersianDigits(steps.get(stepIndex).get("stepduration").toString()));
                                    distanceText.setText(steps.get(stepIndex).get("stepdistance").toString());
                                    prevButton.setVisibility(View.VISIBLE);
                                    nextButton.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Must run after setContentView. It binds every view field by id, and the map fragment comes
     * from the fragment manager, not findViewById.
     */
    private void initViews() {
        progressBar = findViewById(R.id.marker_progress);
        fakeMapButton = findViewById(R.id.fakemap);
        navigateButton = findViewById(R.id.navigate);
        currentLocationButton = findViewById(R.id.setcurrentlocation);
        mapCard = findViewById(R.id.card_view_map);
        nextButton = findViewById(R.id.nextb);
        prevButton = findViewById(R.id.preb);
        backButton = findViewById(R.id.backb);
        toolbarCard = findViewById(R.id.toolbar_map);
        durationText = findViewById(R.id.time_path);
        distanceText = findViewById(R.id.distance_path);
        maneuverIcon = findViewById(R.id.nav_icon);
        backIcon = findViewById(R.id.touch_back);
        moreIcon = findViewById(R.id.more);
        titleText = findViewById(R.id.title);
        directionWebView = findViewById(R.id.directiontxt);
        // JavaScript is turned off; the WebView only shows the static instruction HTML built from
        // htmlHead and htmlTail.
        directionWebView.getSettings().setJavaScriptEnabled(false);
        mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map);
        infoContainer = findViewById(R.id.bgitem);
    }

    /**
     * Builds mirrored pairs of animators: each hide or shrink runs one show or grow in reverse.
     * Offsets are dp turned into whole pixels with (int)(dp × density + 0.5). At density 1.5, 16dp
     * becomes 24 px and 124dp becomes 186 px.
     */
    private void initAnimators() {
        float restingOffset = 0.0f;
        expandFabXAnim = ObjectAnimator
                .ofFloat(fakeMapButton, "scaleX", 1f, 3f);
        expandFabYAnim = ObjectAnimator
                .ofFloat(fakeMapButton, "scaleY", 1f, 3f);
        showNextButtonAnim = ObjectAnimator
                .ofFloat(nextButton, "alpha", 0f, 1f);
        showPrevButtonAnim = ObjectAnimator
                .ofFloat(prevButton, "alpha", 0f, 1f);
        navButtonXAnim = ObjectAnimator
                .ofFloat(navigateButton, "translationX", restingOffset, -(int) (16 * displayMetrics.density + 0.5f));
        navButtonYAnim = ObjectAnimator
                .ofFloat(navigateButton, "translationY", restingOffset, (int) (28 * displayMetrics.density + 0.5f));
        locationButtonYAnim = ObjectAnimator
                .ofFloat(currentLocationButton, "translationY", restingOffset, (int) (40 * displayMetrics.density + 0.5f));
        shrinkFabXAnim = ObjectAnimator
                .ofFloat(fakeMapButton, "scaleX", 3f, 1f);
        shrinkFabYAnim = ObjectAnimator
                .ofFloat(fakeMapButton, "scaleY", 3f, 1f);
        hideNextButtonAnim = ObjectAnimator
                .ofFloat(nextButton, "alpha", 1f, 0f);
        hidePrevButtonAnim = ObjectAnimator
                .ofFloat(prevButton, "alpha", 1f, 0f);
        showNavButtonXAnim = ObjectAnimator
                .ofFloat(navigateButton, "translationX", -(int) (16 * displayMetrics.density + 0.5f), restingOffset);
        showNavButtonYAnim = ObjectAnimator
                .ofFloat(navigateButton, "translationY", (int) (28 * displayMetrics.density + 0.5f), restingOffset);
        showLocationButtonAnim = ObjectAnimator
                .ofFloat(currentLocationButton, "translationY", (int) (40 * displayMetrics.density + 0.5f), restingOffset);
        showCardAnim = ObjectAnimator
                .ofFloat(mapCard, "translationY", -(int) (124 * displayMetrics.density + 0.5f), restingOffset);
        hideToolbarAnim = ObjectAnimator
                .ofFloat(toolbarCard, "translationY", restingOffset, -(int) (72 * displayMetrics.density + 0.5f));
        // Single-animator durations only hold when an animator is started alone. The sets below
        // override their children with their own durations (500, 1000 and 300 ms).
        showCardAnim.setDuration(300L);
        showLocationButtonAnim.setDuration(300L);
        hideCardAnim = ObjectAnimator
                .ofFloat(mapCard, "translationY", restingOffset, -(int) (124 * displayMetrics.density + 0.5f));
        showToolbarAnim = ObjectAnimator
                .ofFloat(toolbarCard, "translationY", -(int) (72 * displayMetrics.density + 0.5f), restingOffset);
        hideCardAnim.setDuration(300L);
        showToolbarAnim.setDuration(300L);
        expandSet = new AnimatorSet();
        expandSet.playTogether(expandFabXAnim, expandFabYAnim);
        expandSet.setDuration(500L);
        fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(showNextButtonAnim, showPrevButtonAnim);
        fadeInSet.setDuration(1000L);
        navigateSet = new AnimatorSet();
        navigateSet.playTogether(navButtonXAnim, navButtonYAnim, locationButtonYAnim);
        navigateSet.setDuration(300L);
    }

    /**
     * Hides any soft keyboard each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AppUtils.hideKeyboard(this);
    }

    /**
     * First stage of the route chain. Its background step downloads the response, with any
     * exception swallowed so the result is "" on failure. Its main-thread completion starts the
     * parse stage with whatever it got.
     */
    private class DirectionsFetchTask extends AsyncTask<String, Object, String> {

        @Override
        protected String doInBackground(final String... urls) {
            String data = "";
            try {
                data = downloadUrl(urls[0]);
            } catch (Exception ex) {
            }
            return data;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            new DirectionsParseTask().execute(result);
        }
    }

    /**
     * Second stage of the route chain, running on a background thread. It turns the response into
     * route point lists for drawRoutes and fills steps, distance and duration from the first
     * route's first leg.
     */
    private class DirectionsParseTask extends AsyncTask<String, Object, List<List<HashMap<String, String>>>> {
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(final String... jsonData) {
            List<List<HashMap<String, String>>> routes = null;
            try {
                // An empty or malformed body throws here, is caught below, and leaves routes null,
                // which drawRoutes reports with a toast.
                directionsJson = new JSONObject(jsonData[0]);
                final DirectionsParser parser = new DirectionsParser();
                // routes is assigned before the leg fields are read. If a later step fails, the
                // routes already parsed are still returned, and steps may be partly filled.
                routes = parser.parseRoutes(directionsJson);
                // Only the first route and its first leg are used, so a response with no routes
                // throws here.
                final JSONObject jRoutes = new JSONObject(jsonData[0]).getJSONArray("routes").getJSONObject(0);
                final JSONArray jLegs = jRoutes.getJSONArray("legs");
                final JSONObject jLeg = jLegs.getJSONObject(0);
                final JSONObject jDistance = jLeg.getJSONObject("distance");
                distance = jDistance.getString("text");
                final JSONObject jDuration = jLeg.getJSONObject("duration");
                duration = jDuration.getString("text");
                final JSONArray jSteps = new JSONObject(jsonData[0])
                        .getJSONArray("routes").getJSONObject(0)
                        .getJSONArray("legs").getJSONObject(0)
                        .getJSONArray("steps");
                for (int i = 0; i < jSteps.length(); ++i) {
                    final HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("address", jSteps.getJSONObject(i).getString("html_instructions"));
                    // "start" takes the step's end_location and "end" its start_location. As a
                    // result, animateCameraToStep centres on the step's start_location and
                    // measures the bearing from its end_location.
                    map.put("start", new LatLng(Double.parseDouble(jSteps.getJSONObject(i).getJSONObject("end_location").getString("lat")), Double.parseDouble(jSteps.getJSONObject(i).getJSONObject("end_location").getString("lng"))));
                    map.put("end", new LatLng(Double.parseDouble(jSteps.getJSONObject(i).getJSONObject("start_location").getString("lat")), Double.parseDouble(jSteps.getJSONObject(i).getJSONObject("start_location").getString("lng"))));
                    map.put("stepdistance", jSteps.getJSONObject(i).getJSONObject("distance").getString("text"));
                    map.put("stepduration", jSteps.getJSONObject(i).getJSONObject("duration").getString("text"));
                    // Steps without a maneuver get the placeholder that updateManeuverIcon checks
                    // for.
                    if (jSteps.getJSONObject(i).has("maneuver")) {
                        map.put("maneuver", jSteps.getJSONObject(i).getString("maneuver"));
                    } else {
                        map.put("maneuver", "notmaneuver");
                    }
                    // Entries are appended to the shared list. routeRequested limits each screen
                    // to one request, so steps holds a single leg's steps.
                    steps.add(map);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(final List<List<HashMap<String, String>>> routes) {
            // Runs on the main thread, so drawRoutes can touch the map and views directly.
            drawRoutes(routes);
        }
    }
}
