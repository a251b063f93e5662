/*
 * Shows hotel search results as a paged list stacked over a Google map. Scrolling the list up
 * covers the map, and scrolling it back to the top reveals the map with price markers. onCreate
 * binds views, builds the sort menu and reads the search parameters from the intent. It then
 * observes three view-model streams: results, a finish message, and availability info. The
 * initial, sorted and filtered lists all pass through displayHotels and then showMapForResults,
 * which adds the markers. scrollOffset drives the map parallax and the FAB and filter-bar
 * animations, and a session timer started from the availability info gates opening a hotel's
 * details.
 */
package co.belrario.play.internationalhotel.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.tracker.firebaseevent.HotelFirebaseTracker;
import co.belrario.play.analytics2.HotelSearchAnalytics;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.CurrencyCode;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelAvailableParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse;
import co.belrario.play.internationalhotel.adapter.HotelListAdapter;
import co.belrario.play.internationalhotel.adapter.ItemDiffCallback;
import co.belrario.play.internationalhotel.enums.SortOrder;
import co.belrario.play.internationalhotel.fragment.HotelFilterFragment;
import co.belrario.play.internationalhotel.listener.OnFilterSelectedListener;
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams;
import co.belrario.play.internationalhotel.model.SelectedFilterModel;
import co.belrario.play.internationalhotel.viewmodel.HotelSearchViewModel2;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.pricealert.model.PriceAlertRequest;
import co.belrario.play.pricealert.repository.PriceAlertRepository;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.maps.android.ui.IconGenerator;
import com.wooplr.spotlight.SpotlightView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for every registered view, the filter fragment's result callback, the
 * map's marker-click listener and the map-ready callback, so all of these calls land on this one
 * instance.
 */
public class InternationalHotelListActivity extends BaseActivity implements View.OnClickListener, OnFilterSelectedListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {
    public HotelListAdapter hotelAdapter;
    public SpotlightView spotlightView;
    private HotelSearchViewModel2 viewModel;
    private View anchorView, mapCardElevation, filterElevation, fakeView;
    private RecyclerView recyclerView;
    private ImageView backButton, hotelImage, noAvailableImage, priceAlertIcon;
    public ImageView blueDotFilter;
    private TextView sortButton, filterButton;
    private TextView hotelName, descNoAvailable, titleNoAvailable, hotelPrice, topText, bottomText;
    private TextView currencyText, priceNightText;
    private TextView previousDayText, nextDayText;
    private ImageView oneStarImage, twoStarImage, threeStarImage, fourStarImage, fiveStarImage;
    private GoogleMap googleMap;
    /**
     * Index in hotelList where the last marker pass began; resetResults puts it back to 0.
     */
    private int markerStartIndex;
    /**
     * Zero means the minimum price has not been computed yet. getMinPrice fills it only when the
     * list holds more than one hotel.
     */
    private long cachedMinPrice;
    /**
     * Position of the most recently placed marker; addHotelMarkers points the camera here when a
     * pass places no markers.
     */
    private LatLng lastLatLng;
    private RelativeLayout noAvailableLayout, mapLayout, hotelMapCard, filterLayout;
    /**
     * Scratch lists rebuilt on every marker pass from markerLatLngs and sorted in descending order
     * to pick the camera target.
     */
    private ArrayList<Double> markerLatitudes = new ArrayList<>();
    private ArrayList<Double> markerLongitudes = new ArrayList<>();
    /**
     * Built in setupAnimators. fabHideAnimator and filterShowAnimator move switchFab vertically,
     * mapCardSlideAnimator moves the card horizontally, and filterHideAnimator and
     * filterSlideDownAnimator move filterLayout.
     */
    private ObjectAnimator fabHideAnimator, filterHideAnimator, mapCardSlideAnimator, filterShowAnimator, filterSlideDownAnimator;
    private FloatingActionButton switchFab;
    private DisplayMetrics displayMetrics;
    private ObjectAnimator fabScaleXInAnimator,fabScaleYInAnimator,fabScaleXOutAnimator,fabScaleYOutAnimator;
    /**
     * Scale sets filled in setupFabAnimations, which runs only when the network is connected at
     * load time.
     */
    private AnimatorSet fabHideSet=new AnimatorSet();
    private AnimatorSet fabShowSet = new AnimatorSet();

    private HotelSearchParam searchParams;
    private HotelExtraSearchParams extraSearchParams;
    /**
     * Start of the session countdown in SystemClock.elapsedRealtime milliseconds; 0 before the
     * timer starts and after it expires.
     */
    private long timerStartTime;
    /**
     * Session length in milliseconds; 0 means no timer is running, and startSessionTimer uses that
     * to start only once.
     */
    private long sessionTimeoutMillis;
    private Handler handler;
    /**
     * Both are kept as fields so they can be removed from and posted again to the handler with the
     * same Runnable instance.
     */
    private Runnable sessionExpiredTask, hideProgressTask;
    private ProgressBar progressBar;
    private IconGenerator iconGenerator;

    private String nightCountText;
    /**
     * The list currently shown, replaced by every search, sort or filter result; null until the
     * first result arrives.
     */
    public PagedList<HotelSearchResponse.HotelItem> hotelList;
    /**
     * When true, the end of the FAB show animation also shows a spotlight hint on the FAB.
     */
    public boolean isMapMode = false;
    /**
     * Sort sent with the next sort request; it starts as MAX_SCORE to match the first sort option
     * being checked.
     */
    private SortOrder currentSort= SortOrder.MAX_SCORE;
    private HotelFilterFragment filterFragment;
    public Marker selectedMarker;
    /**
     * hotelList index of selectedMarker, used to repaint that marker unselected when another one
     * is clicked.
     */
    private int selectedMarkerIndex;
    /**
     * hotelList index read from the last clicked marker's tag; the map card's click handler opens
     * this hotel.
     */
    private Integer selectedIndex;
    private com.google.android.gms.maps.MapFragment mapFragment;
    /**
     * Sum of all vertical scroll deltas of the list; 0 means the list is at its top and the map is
     * fully visible.
     */
    public int scrollOffset = 0;
    /**
     * Scroll distance, in pixels, at which the list is treated as covering the map; computed once
     * in onCreate.
     */
    private int scrollThreshold;

    /**
     * Availability info from the view model; it is handed to the filter fragment and supplies the
     * session expiry.
     */
    private HotelSearchResponse.HotelSearchInfo sortResponse;
    private SelectedFilterModel selectedFilter;
    /**
     * True from a filter request until its result arrives; a back press at offset 0 during this
     * window leaves the screen.
     */
    private boolean isFiltering;
    /**
     * While true, the scroll listeners neither update scrollOffset nor move the map.
     */
    private boolean isScrollBlocked=false;
    /**
     * Index in sortOptions of the checked option; 0 matches the MAX_SCORE default.
     */
    private int selectedSortIndex = 0;
    private ListPopupWindow sortPopup;
    /**
     * Rows for the sort popup, each with a "title" and an "icon" key that SimpleAdapter maps onto
     * the row's text and image views.
     */
    private final List<HashMap<String, Object>> sortOptions = new ArrayList<>();
    /**
     * Positions of the markers now on the map. Its size is where the next marker pass starts in
     * hotelList, so clearing it makes the next pass place every hotel again.
     */
    private ArrayList<LatLng> markerLatLngs = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the detail screen records this screen again.
        ScreenTracker.trackScreen(ScreenTracker.AvailableScreen.INTERNATIONAL_HOTEL_AVAILABLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_hotel_list);
        ViewHelper.setupWindow(getWindow(),getWindow().getDecorView().getRootView());

        iconGenerator = new IconGenerator(this);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // With a 1080 by 1920 pixel screen at density 3, the threshold below is 1920 - 719 + 24 =
        // 1225 pixels, since 1080 * 0.6666 truncates to 719 and 8 * 3 + 0.5 truncates to 24.
        double screenWidth = displayMetrics.widthPixels;
        // Scroll distance at which the list fully covers the map header
        scrollThreshold = screenHeight - (int) (screenWidth * 0.6666) + (int) (displayMetrics.density * 8.0F + 0.5);

        // bindViews also builds the animators, which read displayMetrics, so the metrics must be
        // filled in before this call.
        bindViews();
        setClickListeners();
        setupSortOptions();
        // Must run before observeViewModel, which passes searchParams to the search. It also
        // creates the handler that scheduleProgressHide posts to.
        loadSearchParams();
        initViewModel();
        observeViewModel();
        // Records this screen as the user's last status in preferences.
        UserPreferences.saveLastUserStatus(ScreenNames.internationalHotelAvailableScreen);

    }

    /**
     * Sends two Firebase events with no parameters. displayHotels calls this for every list shown,
     * so a sort or a filter sends them again.
     */
    private void trackSearchResults() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel,
                "view_search_results",null);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel,
                "search_result_hotel",null);
    }

    /**
     * Reads the search inputs from the intent, prepares the online-only scroll behaviour, and
     * writes the destination and date header.
     */
    private void loadSearchParams() {
        // The filter button stays disabled until displayHotels shows a non-empty list.
        filterButton.setClickable(false);
        // These are the same extra keys onHotelSelected uses to pass the search on to the detail
        // screen.
        searchParams = getIntent().getParcelableExtra("international_hotel_search_params_key");
        extraSearchParams = getIntent().getParcelableExtra("hotel_extra_params");
        // Only with a network connection are the FAB animations and scroll listeners installed and
        // the global isSyncing flag set. Offline, the map layout is hidden and the list is used
        // alone.
        if (AppUtils.isNetworkConnected(this)) {
            setupFabAnimations();
            setupScrollListeners();
            AppConstants.isSyncing = true;
        }else{
            mapLayout.setVisibility(View.GONE);
        }
        // Nights are the day difference between check-in and check-out, written with Persian
        // digits for the header and the map card.
        nightCountText = NumberFormatUtils.toPersianDigits(String.valueOf(AppUtils.getDaysDifference(searchParams.getCheckIn(), searchParams.getCheckOut())));
        topText.setText(extraSearchParams.getDestinationShowName());
        String persianCheckIn = AppUtils.toPersianDate(searchParams.getCheckIn());
        String persianCheckOut = AppUtils.toPersianDate(searchParams.getCheckOut());

        // Each Persian date is split on "/" with index 2 as the day and index 1 as the month
        // number. The day loses its leading zero and is shown in Persian digits, and the month
        // number is turned into a month name. The night count and the word for nights follow in
        // parentheses.
        bottomText.setText(NumberFormatUtils.toPersianDigits(AppUtils.removeLeadingZero(persianCheckIn).split("/")[2]) + " " + AppUtils.getPersianMonthName(Integer.valueOf(persianCheckIn.split("/")[1])) + " - " +
                NumberFormatUtils.toPersianDigits(AppUtils.removeLeadingZero(persianCheckOut).split("/")[2]) + " " + AppUtils.getPersianMonthName(Integer.valueOf(persianCheckOut.split("/")[1])) + " " + "(" + nightCountText + " شب" + ")");

        // startSessionTimer and onResume create a handler only if this one is still null.
        handler = new Handler();
        hideProgressTask = this::hideProgressBar;
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The view model is scoped to this activity, so the same instance, with its cached key, is
     * reused across configuration changes.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(HotelSearchViewModel2.class);
    }

    /**
     * The three options are added in this order, and only the first gets the check icon, which
     * agrees with currentSort and selectedSortIndex 0. Sorting is disabled until a list is
     * displayed.
     */
    private void setupSortOptions() {
        sortButton.setClickable(false);
        addSortOption(SortOrder.MAX_SCORE.nameFa, R.drawable.ic_done_green_24dp);
        addSortOption(SortOrder.MIN_PRICE.nameFa, R.drawable.ic_invisible);
        addSortOption(SortOrder.MAX_PRICE.nameFa, R.drawable.ic_invisible);
    }

    /**
     * Adds two listeners. One follows scroll distance to move the map and to detect a drag back to
     * the top. The other acts when scrolling settles or stops, snapping short scrolls back to the
     * map.
     */
    private void setupScrollListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int deltaY) {
                super.onScrolled(rv, dx, deltaY);
                if (!isScrollBlocked){
                    scrollOffset +=deltaY;
                    // RecyclerView also reports onScrolled with zero deltas after a layout pass,
                    // not only after a drag; those are not treated as a return to map mode. A drag
                    // back to the top is: the list is hidden, the map is reset, the FAB is shown,
                    // and the filter bar slides down if it is in place.
                    if (deltaY != 0 && scrollOffset == 0) {
                        filterElevation.setVisibility(View.GONE);
                        animateFab(true);
                        recyclerView.setVisibility(View.GONE);
                        mapLayout.setTranslationY(0f);
                        // A translation of 0 means the filter bar is in its raised place; only
                        // then is it slid down, so the animation does not replay when the bar is
                        // already down.
                        if (filterLayout.getTranslationY() == 0f) {
                            filterSlideDownAnimator.start();
                        }
                    }else {
                        // Parallax: the map moves up a third of the list's scroll distance, with
                        // integer division, so an offset of 300 or 301 shifts the map 100 pixels
                        // up.
                        mapLayout.setTranslationY(-scrollOffset /3);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // State 0 is SCROLL_STATE_IDLE and state 2 is SCROLL_STATE_SETTLING. Settling
                // counts only while the list is short of the threshold and scrolling is not
                // blocked.
                if (newState == 0 || (newState == 2 && scrollOffset < scrollThreshold && !isScrollBlocked)) {
                    if (scrollOffset == 0) {
                        recyclerView.setVisibility(View.GONE);
                        animateFab(true);
                        if (filterLayout.getTranslationY() == 0f) {
                            filterSlideDownAnimator.start();
                            filterElevation.setVisibility(View.GONE);
                        }
                    } else if ((double) scrollOffset < scrollThreshold / 2.5 && scrollOffset > 0) {
                        // The thread only posts scrollBackToTop to the UI thread, where the view
                        // calls run.
                        new Thread(this::postScrollBack).start();
                    } else if ((double) scrollOffset > scrollThreshold / 2.5 && scrollOffset != scrollThreshold && scrollThreshold != 0) {
                    }
                }
            }

            private void postScrollBack() {
                runOnUiThread(this::scrollBackToTop);
            }

            private void scrollBackToTop() {
                // Scrolling by minus the current offset returns the list exactly to offset 0. The
                // resulting onScrolled calls bring scrollOffset to 0 with a nonzero delta, which
                // triggers the return-to-map branch of the first listener.
                recyclerView.smoothScrollBy(0, -scrollOffset , new AccelerateDecelerateInterpolator());
                filterSlideDownAnimator.start();
                filterElevation.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Observes three streams: the paged search results, a message that only hides the progress
     * bar, and the availability info that starts the session timer and feeds the filter screen.
     */
    private void observeViewModel() {
        viewModel.searchHotels(searchParams).observe(this, this::onHotelsLoaded);
        viewModel.getMessage().observe(this, this::onLoadingFinished);
        viewModel.getAvailability().observe(this, this::onFilterDataLoaded);
    }

    /**
     * Called for the initial search; fromSort false makes the marker pass end by scrolling the
     * list over the map and showing the map hint.
     */
    private void onHotelsLoaded(PagedList<HotelSearchResponse.HotelItem> hotels) {
        displayHotels(hotels);
        showMapForResults(false);
        scheduleProgressHide(hotels.size(), getString(R.string.show_x_result), true);
    }

    private void onLoadingFinished(String s) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * getExpire is taken as seconds and becomes the session countdown, which takes effect only on
     * the first arrival.
     */
    private void onFilterDataLoaded(HotelSearchResponse.HotelSearchInfo data) {
        sortResponse = data;
        startSessionTimer(data.getExpire());
    }

    /**
     * The observer receives the re-sorted list in onHotelsSorted.
     */
    private void sortHotels(HotelAvailableParam.Sort sortParam) {
        showProgressBar(getString(R.string.sorting_hotels));
        viewModel.sortHotels(sortParam).observe(this, this::onHotelsSorted);
    }

    /**
     * fromSort true makes the marker pass end by hiding the map card after a one-second delay
     * instead of showing the hint.
     */
    private void onHotelsSorted(PagedList<HotelSearchResponse.HotelItem> list) {
        displayHotels(list);
        showMapForResults(true);
        scheduleProgressHide(list.size(), getString(R.string.sort_completed), true);
    }

    /**
     * isFiltering stays true until onHotelsFiltered runs.
     */
    private void filterHotels(List<HotelAvailableParam.Filter> filters) {
        isFiltering=true;
        showProgressBar(getString(R.string.filtering_hotels));
        viewModel.filterHotels(filters).observe(this, this::onHotelsFiltered);
    }

    /**
     * The filter button is enabled here even for an empty result. displayHotels enables it only
     * for a non-empty list, and resetResults had disabled it.
     */
    private void onHotelsFiltered(PagedList<HotelSearchResponse.HotelItem> list) {
        displayHotels(list);
        showMapForResults(true);
        filterButton.setClickable(true);
        isFiltering=false;
        // The no-results panel is shown only when the filtered list is empty and is hidden
        // otherwise.
        showNoResults(getString(R.string.no_filtered_result), "", (list.size() == 0), false);
        if (list.size()>0){
            scheduleProgressHide(list.size(), getString(R.string.filtering_completed), true);
        }else {
            scheduleProgressHide(list.size(), getString(R.string.no_filtered_result), false);
        }
    }

    /**
     * Hides the bar at once, then removes any pending hide and posts one again 7000 ms later, so
     * only one delayed hide is queued at a time.
     */
    private void scheduleProgressHide(int resultCount, String message, boolean success) {
        progressBar.setVisibility(View.GONE);
        handler.removeCallbacks(hideProgressTask);
        handler.postDelayed(hideProgressTask, 7000L);
    }

    private void showProgressBar(String message) {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * hotelList is stored first because the map code, the marker clicks, the price alert and
     * onBackPressed all read it. An empty list shows the no-results panel instead of an adapter.
     */
    private void displayHotels(PagedList<HotelSearchResponse.HotelItem> hotels) {
        this.hotelList = hotels;
        trackSearchResults();
        if (hotels.size() != 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            if (AppUtils.isNetworkConnected(this)) {
                // The adapter gets a pixel size: screen height minus 96 dp when online, or a fixed
                // 180 dp offline. At density 3 on a 1920 pixel screen that is 1920 - 288 = 1632
                // online and 540 offline.
                hotelAdapter = new HotelListAdapter(new ItemDiffCallback(), displayMetrics.heightPixels -((int) ((96 * displayMetrics.density)+0.5)) ,nightCountText,this, CommonUtils.isDomestic(extraSearchParams.getHotelBusinessType()));
            }else {
                hotelAdapter = new HotelListAdapter(new ItemDiffCallback(),((int) ((180  * displayMetrics.density)+0.5)),nightCountText,this,CommonUtils.isDomestic(extraSearchParams.getHotelBusinessType()));
            }
            // Each result gets a new adapter and layout manager, so nothing from the previous
            // list's adapter carries over.
            hotelAdapter.submitList(hotels);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setAdapter(hotelAdapter);
            // Sorting and filtering become possible only once a non-empty list is on screen.
            filterButton.setClickable(true);
            sortButton.setClickable(true);
            fakeView.setVisibility(View.GONE);
            placeholder();
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            showNoResults(getString(R.string.no_hotel_founded_with_this_search),getString(R.string.no_found_hotel_description),true,false);
        }
    }

    private void placeholder() {
    }

    /**
     * Does nothing for an empty list. The first time, the map is fetched asynchronously and
     * onMapReady then loads markers with false, whatever fromSort was. Later calls add markers at
     * once.
     */
    private void showMapForResults(boolean fromSort) {
        if (hotelList.size() != 0) {
            if (googleMap == null) {
                mapFragment.getMapAsync(this);
            } else {
                loadMarkers(fromSort);
            }
            fakeView.setVisibility(View.GONE);
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Starts the search session countdown; only the first call takes effect
    private void startSessionTimer(long timeoutSeconds) {
        // onSessionExpired sets sessionTimeoutMillis back to 0, so after an expiry a new
        // availability result can start the timer again.
        if (sessionTimeoutMillis > 0) return;
        // For example, an expiry of 600 seconds becomes 600000 ms.
        sessionTimeoutMillis = timeoutSeconds * 1000;
        // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes, so the
        // countdown stays monotonic.
        timerStartTime = SystemClock.elapsedRealtime();
        if (handler == null) {
            handler = new Handler();
        }
        // The Runnable is kept in a field so onResume and onBackPressed can post it again with the
        // remaining time.
        sessionExpiredTask = this::onSessionExpired;
        handler.postDelayed(sessionExpiredTask, sessionTimeoutMillis);
    }

    /**
     * Shows the expiry dialog. Its button pops the support back stack up to and including the
     * first entry, since flag 1 is POP_BACK_STACK_INCLUSIVE, then calls the base back behaviour
     * directly. That skips this class's onBackPressed, which could otherwise turn the press into a
     * return to the list.
     */
    private void onSessionExpired() {
        try {
            CommonUtils.showAlertDialog(
                    getString(R.string.international_hotel_session_expired),
                    getString(R.string.search_again),
                    this,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FragmentManager fm = getSupportFragmentManager();
                            if (fm.getBackStackEntryCount() > 0) {
                                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), 1);
                            }
                            InternationalHotelListActivity.super.onBackPressed();
                        }
                    }
            );
            // Zeroing both fields makes isSessionActive false from here on and stops onResume from
            // posting the expiry again.
            sessionTimeoutMillis = 0;
            timerStartTime = 0;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Before the timer starts, both fields are 0, so elapsed equals the uptime and exceeds 0;
     * selection is therefore refused until availability info arrives. With a 600000 ms session, an
     * elapsed time of 599000 is active and 601000 is not.
     */
    private boolean isSessionActive() {
        long elapsed = SystemClock.elapsedRealtime() - timerStartTime;
        return elapsed <= sessionTimeoutMillis;
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.hotel_rv);
        backButton = findViewById(R.id.touch_back);
        sortButton = findViewById(R.id.sort);
        hotelMapCard = findViewById(R.id.hotel_map_card);
        filterLayout = findViewById(R.id.filter_layout);
        filterButton = findViewById(R.id.filter);
        anchorView = findViewById(R.id.anchor);
        topText = findViewById(R.id.top_txt);
        bottomText = findViewById(R.id.bottom_txt);
        blueDotFilter = findViewById(R.id.blue_dot_filter);
        titleNoAvailable = findViewById(R.id.title_no_available);
        descNoAvailable = findViewById(R.id.des_no_available);
        noAvailableLayout = findViewById(R.id.no_available_layout);
        noAvailableImage = findViewById(R.id.no_available);
        // The map is a platform fragment, com.google.android.gms.maps.MapFragment, so it is looked
        // up through the framework fragment manager rather than the support one.
        mapFragment = (com.google.android.gms.maps.MapFragment) getFragmentManager().findFragmentById(R.id.map);
        switchFab = findViewById(R.id.switch_fab);
        hotelName = findViewById(R.id.hotel_name);
        hotelPrice = findViewById(R.id.hotel_price);
        oneStarImage = findViewById(R.id.one_star);
        twoStarImage = findViewById(R.id.two_star);
        threeStarImage = findViewById(R.id.three_star);
        fourStarImage = findViewById(R.id.four_star);
        fiveStarImage = findViewById(R.id.five_star);
        hotelImage = findViewById(R.id.hotel_image);
        mapCardElevation = findViewById(R.id.map_card_elevation);
        filterElevation = findViewById(R.id.filter_elevation);
        mapLayout = findViewById(R.id.map_layout);
        fakeView = findViewById(R.id.fake_view);
        progressBar = findViewById(R.id.horizontal_progressbar);
        currencyText = findViewById(R.id.currency);
        priceNightText = findViewById(R.id.price_night_description);
        nextDayText = findViewById(R.id.next_day);
        previousDayText = findViewById(R.id.previous_day);
        // The animators target switchFab, hotelMapCard and filterLayout, so this call must come
        // after those views are bound.
        setupAnimators();
        // The previous- and next-day controls are always hidden on this screen.
        nextDayText.setVisibility(View.GONE);
        previousDayText.setVisibility(View.GONE);
        priceAlertIcon = findViewById(R.id.price_alert);
    }

    /**
     * Every listener is this activity, so each tap is dispatched by view id in onClick.
     */
    private void setClickListeners() {
        sortButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        switchFab.setOnClickListener(this);
        hotelMapCard.setOnClickListener(this);
        fakeView.setOnClickListener(this);
        recyclerView.setOnClickListener(this);
        priceAlertIcon.setOnClickListener(this);
    }


    /**
     * A new popup is built on every open from the same sortOptions maps, so the check icon moved
     * by selectSortOption shows up the next time. The width of 228 dp is 684 pixels at density 3.
     */
    private void showSortPopup(View sortAnchor) {
        sortPopup = new ListPopupWindow(this);
        SimpleAdapter adapter = new SimpleAdapter(this, sortOptions,
                R.layout.custom_popup_window_sort,
                new String[]{"title", "icon"},
                new int[]{R.id.tv, R.id.icon});
        sortPopup.setAnchorView(sortAnchor);
        sortPopup.setAdapter(adapter);
        sortPopup.setContentWidth(((int)((228 * displayMetrics.density)+0.5)));
        sortPopup.setOnItemClickListener((adapterView, view, i, l) -> {onSortItemSelected(adapterView, view, i, l);});
        sortPopup.show();
    }
    /**
     * Picking the option that is already checked only closes the popup; any other choice clears
     * the current results and requests the new order.
     */
    private void onSortItemSelected(AdapterView adapterView, View view, int index, long id) {
        if (selectedSortIndex != index) {
            selectSortOption(index);
            resetResults();
            requestSortedHotels();
        }
        sortPopup.dismiss();
        // fakeView was made visible when the popup opened, to catch taps outside it.
        fakeView.setVisibility(View.GONE);
    }
    /**
     * Clears everything tied to the shown list before a sort or filter request. Clearing
     * markerLatLngs and markerStartIndex makes the next marker pass start from the first hotel,
     * and dropping selectedMarker avoids repainting a marker that the map has removed.
     */
    private void resetResults() {
        scrollOffset = 0;
        recyclerView.setAdapter(null);
        filterButton.setClickable(false);
        sortButton.setClickable(false);
        if (googleMap != null) {
            googleMap.clear();
        }
        recyclerView.setVisibility(View.GONE);
        markerStartIndex = 0;
        markerLatLngs.clear();
        selectedMarker = null;
    }


    /**
     * Checks the new row, then unchecks the old one. Callers pass an index different from
     * selectedSortIndex; with the same index, the second step would clear the mark the first step
     * set. currentSort is found from the row's Persian title.
     */
    private void selectSortOption(int newIndex) {
        HashMap<String, Object> map = sortOptions.get(newIndex);
        map.put("icon", R.drawable.ic_done_green_24dp);
        sortOptions.set(newIndex, map);
        currentSort=SortOrder.findByNameFa((String) map.get("title"));

        map = sortOptions.get(selectedSortIndex);
        map.put("icon", R.drawable.ic_invisible);
        sortOptions.set((selectedSortIndex), map);
        selectedSortIndex = newIndex;
    }

    /**
     * The field and direction come from currentSort. The map's translation is reset because
     * resetResults has already put scrollOffset back to 0.
     */
    private void requestSortedHotels() {
        HotelAvailableParam.Sort sortModel = new HotelAvailableParam.Sort();
        sortModel.setField(currentSort.nameEn);
        sortModel.setOrder(currentSort.order);
        mapLayout.setTranslationY(0f);
        sortHotels(sortModel);
    }

    private void addSortOption(String title, int iconRes) {
        HashMap<String, Object> item = new HashMap<>();
        item.put("title", title);
        item.put("icon", iconRes);
        sortOptions.add(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler == null) {
            handler = new Handler();
        }
        long remainingTime = sessionTimeoutMillis - (SystemClock.elapsedRealtime() - timerStartTime);
        if (remainingTime > 0) {
            handler.removeCallbacks(sessionExpiredTask);
            handler.postDelayed(sessionExpiredTask, remainingTime);
        }
    }

    /**
     * Offline, or with an empty list, no markers are drawn and the screen goes straight to the
     * list view.
     */
    private void loadMarkers(final boolean isFiltered) {
        if (AppUtils.isNetworkConnected(this) && hotelList.size() != 0) {
            addHotelMarkers(false, isFiltered);
        } else {
            runOnUiThread(this::showListAfterMap);
        }
    }

    /**
     * Scrolls the list up over the map and shows the FAB used to switch back.
     */
    private void showListAfterMap() {
        scrollToOffset(scrollThreshold);
        switchFab.setVisibility(View.VISIBLE);
        fakeView.setVisibility(View.GONE);
        scrollToOffset(scrollThreshold);
    }

    /**
     * Fills the map card for one hotel. The price is its minimum price with thousands grouping and
     * Persian digits, and the card's text also states how many nights that price is for.
     */
    private void showHotelCard(int hotelIndex) {
        if (hotelList.get(hotelIndex) != null) {
            hotelName.setText(hotelList.get(hotelIndex).getName().getDisplayText());
            hotelPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(hotelList.get(hotelIndex).getMinPrice()))));
            currencyText.setText(FormatUtils.getCurrencyUnit());
            priceNightText.setText(String.format(getString(R.string.price_for_nights),nightCountText));
            AppUtils.setStarRating(hotelList.get(hotelIndex).getStar(),fiveStarImage,fourStarImage,threeStarImage,twoStarImage,oneStarImage);
            AppUtils.loadBitmapImage(hotelList.get(hotelIndex).getImage(), hotelImage);
        }
    }

    /**
     * The alert covers the current destination and dates, and its price is the lowest per-night
     * price in the loaded list.
     */
    private PriceAlertRequest buildPriceAlertRequest(){
        final PriceAlertRequest priceAlertModel=new PriceAlertRequest();
        priceAlertModel.setBusinessType(BusinessType.Hotel);
        priceAlertModel.setDestination(searchParams.getDestination().getId());
        priceAlertModel.setDepartureDate(searchParams.getCheckIn());
        priceAlertModel.setReturnDate(searchParams.getCheckOut());
        priceAlertModel.setDestinationName(extraSearchParams.getDestinationShowName());
        priceAlertModel.setPrice(getMinPrice());
        return priceAlertModel;
    }
    /**
     * Returns the cached value when it is nonzero, and -1 for an empty list. A single hotel's
     * price is returned without caching. With per-night prices 500000, 420000 and 610000, the
     * result is 420000 and it is cached for later calls.
     */
    private Long getMinPrice() {
        if (cachedMinPrice != 0) {
            return cachedMinPrice;
        }
        if (hotelList.size() != 0){
            ArrayList<Long> priceList = new ArrayList<>();
            for (int i = 0; i < hotelList.size(); i++) {
                priceList.add(hotelList.get(i).getPricePerNight());
            }
            if (priceList.size() != 0) {
                if (priceList.size() == 1) {
                    return priceList.get(0);
                } else {
                    cachedMinPrice = Collections.min(priceList);
                    return cachedMinPrice;
                }
            } else {
                return -1L;
            }
        }else {
            return -1L;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.touch_back:
                onBackPressed();
                break;
            // fakeView is shown beneath the popup so a tap outside it reaches the fake_view case
            // below and closes the popup.
            case R.id.sort:
                fakeView.setVisibility(View.VISIBLE);
                showSortPopup(anchorView);
                break;
            // A new filter fragment gets the last availability info and the last chosen filters;
            // its result returns through onFilterSelected.
            case R.id.filter:
                filterFragment = new HotelFilterFragment();
                filterFragment.setFilterData(sortResponse);
                filterFragment.applyFilterModel(selectedFilter);
                showFragment(filterFragment, R.id.first_fragment);
                break;
            // Every call to scrollToOffset in this class passes scrollThreshold, which is the list
            // view.
            case R.id.switch_fab:
                scrollToOffset(scrollThreshold);
                break;
            // selectedIndex comes from the marker click that made this card visible.
            case R.id.hotel_map_card:
                cacheHotelJson(hotelList.get(selectedIndex));
                onHotelSelected(hotelList.get(selectedIndex).getHotelId(),hotelList.get(selectedIndex));
                break;
            // Runs the view-model observation again and hides the no-results panel.
            case R.id.no_available_layout:
                observeViewModel();
                showNoResults(" ", " ",false, false);
                break;
            case R.id.fake_view:
                if (sortPopup != null) {
                    sortPopup.dismiss();
                    fakeView.setVisibility(View.GONE);
                }
                break;
            case R.id.price_alert:
                PriceAlertRepository.Companion.getInstance().showPriceAlertDialog(getSupportFragmentManager(), buildPriceAlertRequest());
                break;
        }
    }
    /**
     * Stores the hotel as Gson JSON in app preferences before the detail screen opens.
     */
    public void cacheHotelJson(HotelSearchResponse.HotelItem hotelItem){
        String hotelSelected= new Gson().toJson(hotelItem);
        AppPreferences.setIntHotelSelected(hotelSelected);
    }

    /**
     * Does nothing once the session has expired or before it has started. Removing all handler
     * callbacks stops both the pending expiry and the progress-bar hide while the detail screen is
     * open; onResume posts the expiry again on return.
     */
    public void onHotelSelected(String hotelId, HotelSearchResponse.HotelItem hotelItem) {
        if (isSessionActive()) {
            trackHotelSelectedFirebase(hotelItem);
            trackHotelSelected(hotelItem);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            progressBar.setVisibility(View.GONE);
            Intent hotelDetailIntent = new Intent(this, InternationalHotelDetailActivity.class);
            // The detail screen gets the view model's cached key as the session id, the hotel id,
            // and the search inputs under the same keys this activity read them from.
            hotelDetailIntent
                    .putExtra("sessionId", viewModel.getCachedKey())
                    .putExtra("hotelId", hotelId)
                    .putExtra("international_hotel_search_params_key", searchParams)
                    .putExtra("hotel_extra_params", extraSearchParams);
            startActivity(hotelDetailIntent);
        }
    }
    /**
     * Sends one engagement event carrying the hotel's list parameters and whether the search is
     * domestic.
     */
    private void trackHotelSelected(HotelSearchResponse.HotelItem hotelItem){
        Map<String, Object> bundleMap = HotelSearchAnalytics.hotelListParams(hotelItem,CommonUtils.isDomestic(extraSearchParams.getHotelBusinessType()));
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.Hotel,
                "Selected - International Hotel",bundleMap);
    }
    /**
     * Sends two Firebase events that share the same parameter map.
     */
    private void trackHotelSelectedFirebase(HotelSearchResponse.HotelItem hotelItem){
        Map<String, Object> bundleMap = HotelFirebaseTracker.INSTANCE.getSelectedHotelParams(hotelItem,CommonUtils.isDomestic(extraSearchParams.getHotelBusinessType()));
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel,
                "select_content",bundleMap);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel,
                "select_product_hotel",bundleMap);
    }

    /**
     * smoothScrollBy is relative, so the list moves by offset pixels from where it is, and
     * RecyclerView stops at the end of its content. At the threshold the list is shown, the FAB
     * shrinks away and the filter bar slides into place. Any other offset slides the bar down. An
     * offset of 0 also hides the list and brings the FAB back, and a positive offset shows the
     * filter elevation.
     */
    public void scrollToOffset(int offset) {
        recyclerView.smoothScrollBy(0, offset, new AccelerateDecelerateInterpolator());

        if (offset == scrollThreshold) {
            recyclerView.setVisibility(View.VISIBLE);
            animateFab(false);
            filterHideAnimator.start();
        } else if (offset < 0) {
            filterSlideDownAnimator.start();
            filterElevation.setVisibility(View.GONE);
        } else {
            filterSlideDownAnimator.start();
            filterElevation.setVisibility(View.GONE);
        }

        if (offset == 0) {
            recyclerView.setVisibility(View.GONE);
            animateFab(true);
        } else if (offset >= 0) {
            filterElevation.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds paired scale-in and scale-out animations played together. The FAB becomes visible as
     * it starts to grow and gone once it has shrunk.
     */
    private void setupFabAnimations() {
        fabScaleXInAnimator = ObjectAnimator.ofFloat(switchFab, "scaleX", 0f, 1f);
        fabScaleYInAnimator = ObjectAnimator.ofFloat(switchFab, "scaleY", 0f, 1f);

        fabScaleXOutAnimator = ObjectAnimator.ofFloat(switchFab, "scaleX", 1f, 0f);
        fabScaleYOutAnimator = ObjectAnimator.ofFloat(switchFab, "scaleY", 1f, 0f);

        fabHideSet.playTogether(fabScaleXOutAnimator, fabScaleYOutAnimator);
        fabShowSet.playTogether(fabScaleXInAnimator, fabScaleYInAnimator);
        fabHideSet.setInterpolator(new AccelerateDecelerateInterpolator());
        fabShowSet.setInterpolator(new AccelerateDecelerateInterpolator());
        fabHideSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                switchFab.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        fabShowSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                switchFab.setVisibility(View.VISIBLE);
            }
            // When the FAB has grown back over a non-empty list in map mode, a spotlight keyed
            // "HotelFab23" explains in Persian that this button returns to the list.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hotelList.size() != 0) {
                    if (isMapMode) {
                        AppUtils.showSpotlight(InternationalHotelListActivity.this, switchFab,"HotelFab23",
                                "بازگشت به لیست","با کلیک بر روی این دکمه به حالت لیست هتل ها باز می گردید");
                    }
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
    /**
     * With a fragment on the back stack, such as the filter screen, the FAB is left as it is.
     */
    private void animateFab(boolean shouldShow) {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (!shouldShow) {
                fabHideSet.start();
            } else {
                fabShowSet.start();
            }
        }
    }
    private void showFragment(androidx.fragment.app.Fragment fragmentDialog, int containerId) {
        AppUtils.showFragment(this, fragmentDialog, containerId);
    }

    /**
     * showHotelCard is unrelated; this toggles the no-results panel. Every call in this class
     * passes showHotelIcon false, so the no-hotel image is the one shown.
     */
    private void showNoResults(String titleText, String descriptionText, boolean show, boolean showHotelIcon) {
        if (show) {
            noAvailableLayout.setVisibility(View.VISIBLE);
            titleNoAvailable.setText(titleText);
            descNoAvailable.setText(descriptionText);
            if (showHotelIcon) {
                noAvailableImage.setImageResource(R.drawable.ic_hotel_black_24dp);
            } else {
                noAvailableImage.setImageResource(R.drawable.ic_no_hotel);
            }
        } else {
            noAvailableLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            fakeView.setVisibility(View.GONE);
            return;
        }
        if (handler != null) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        if (spotlightView != null && spotlightView.getVisibility() == View.VISIBLE) {
            AppUtils.sendTouchEvent(spotlightView);
        }
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            if (filterFragment != null) {
                filterFragment.applyFilters();
                getSupportFragmentManager().popBackStack();
            }
        }else if (AppConstants.isSyncing) {
            if (scrollOffset == 0) {
                if (hotelList != null && hotelList.size() != 0) {
                    if (!isFiltering) {
                        hideMapCard();
                        // The expiry task was just removed with all other callbacks, so it is
                        // posted again with the time left, because the screen stays open.
                        long remainingTime = sessionTimeoutMillis - (SystemClock.elapsedRealtime() - timerStartTime);
                        if (handler != null && remainingTime > 0) {
                            handler.postDelayed(sessionExpiredTask, remainingTime);
                        }
                    }else{
                        super.onBackPressed();
                    }
                }else{
                    super.onBackPressed();
                }
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Switches back to list mode. It scrolls the list over the map, moves switchFab back down with
     * filterShowAnimator, which leaves the FAB gone when it ends, and hides the map card with its
     * shadow.
     */
    private void hideMapCard() {
        scrollToOffset(scrollThreshold);
        filterShowAnimator.start();
        hotelMapCard.setVisibility(View.GONE);
        mapCardElevation.setVisibility(View.GONE);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedIndex = (Integer) marker.getTag();
        if (selectedIndex != null) {
            showHotelCard(selectedIndex);
            updateMarkerIcon(true, selectedIndex, marker);
            if (selectedMarker != null) {
                updateMarkerIcon(false, selectedMarkerIndex, selectedMarker);
            }
            selectedMarker = marker;
            selectedMarkerIndex = selectedIndex;
            if (hotelMapCard.getVisibility() == View.GONE) {
                // Listeners are cleared before each slide-in so that repeated marker clicks do not
                // stack up elevation listeners.
                mapCardSlideAnimator.removeAllListeners();
                fabHideAnimator.start();
                mapCardSlideAnimator.start();
                hotelMapCard.setVisibility(View.VISIBLE);
                mapCardSlideAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mapCardElevation.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }
                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
        }
        // Returning false lets the map run its default marker behaviour as well, which centres the
        // camera on the marker.
        return false;
    }


    /**
     * All five animations last 400 ms with acceleration and deceleration. At density 3 the FAB
     * moves 360 pixels and the filter bar 144 pixels, and the map card slides in from one screen
     * width to the right.
     */
    private void setupAnimators() {
        fabHideAnimator = ObjectAnimator.ofFloat(switchFab, "translationY", 0, -((int) ((120 * displayMetrics.density) + 0.5))).setDuration(400);
        fabHideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        filterShowAnimator = ObjectAnimator.ofFloat(switchFab, "translationY", -((int) ((120 * displayMetrics.density) + 0.5)), 0).setDuration(400);
        filterShowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mapCardSlideAnimator = ObjectAnimator.ofFloat(hotelMapCard, "translationX", displayMetrics.widthPixels, 0).setDuration(400);
        mapCardSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        filterHideAnimator = ObjectAnimator.ofFloat(filterLayout, "translationY", (int) (48 * displayMetrics.density + 0.5), 0).setDuration(400);
        filterHideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        filterSlideDownAnimator = ObjectAnimator.ofFloat(filterLayout, "translationY", 0, (int) (48 * displayMetrics.density + 0.5)).setDuration(400);
        filterSlideDownAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The FAB is made visible as it starts moving up, so it is on screen even if it was gone
        // before.
        fabHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                switchFab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Once switchFab has moved back down, it is hidden.
        filterShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                switchFab.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMapInstance) {
        googleMap = googleMapInstance;
        loadMarkers(false);
    }

    /**
     * A single inflated marker view is reused. For each hotel, its stars and price are set and
     * IconGenerator turns it into a bitmap. The pass starts at the count of markers already placed
     * and stops at the first null item, which a PagedList returns for an item not yet loaded.
     * Hotels without coordinates are skipped, and the loop carries on.
     */
    private void addHotelMarkers(boolean isNeverSet, boolean fromSort) {
        View customMarker = getLayoutInflater().inflate(R.layout.int_hotel_map_custom_marker, null);
        ImageView oneStarMapImage = customMarker.findViewById(R.id.one_star);
        ImageView twoStarMapImage = customMarker.findViewById(R.id.two_star);
        ImageView threeStarMapImage = customMarker.findViewById(R.id.three_star);
        ImageView fourStarMapImage = customMarker.findViewById(R.id.four_star);
        ImageView fiveStarMapImage = customMarker.findViewById(R.id.five_star);
        TextView mapMarkerPrice = customMarker.findViewById(R.id.price);
        // IconGenerator is shared with updateMarkerIcon, which may have left it in the accent
        // colour, so it is reset to white before drawing.
        iconGenerator.setColor(Color.parseColor("#FFFFFF"));
        iconGenerator.setTextAppearance(R.style.iconGenText);
        markerLatitudes.clear();
        markerLongitudes.clear();
        // Only hotels not yet placed on the map get a marker
        markerStartIndex = markerLatLngs.size();

        for (int i = markerStartIndex; i < hotelList.size(); i++) {
            if (hotelList.get(i) == null) {
                break;
            }
            String formattedPrice = formatPrice(hotelList.get(i).getMinPrice(), hotelList.get(i).getCurrency());
            AppUtils.setStarRating(hotelList.get(i).getStar(), fiveStarMapImage, fourStarMapImage, threeStarMapImage, twoStarMapImage, oneStarMapImage);
            if (!String.valueOf(hotelList.get(i).getMinPrice()).isEmpty()) {
                mapMarkerPrice.setText(formattedPrice);
            }
            iconGenerator.setContentView(customMarker);
            if (hotelList.get(i).getLocation() == null || hotelList.get(i).getLocation().getCoordinates() == null) {
                continue;
            }
            // Index 1 of the coordinate array is taken as latitude and index 0 as longitude.
            lastLatLng = new LatLng(hotelList.get(i).getLocation().getCoordinates()[1], hotelList.get(i).getLocation().getCoordinates()[0]);
            // The tag is the hotelList index that onMarkerClick reads back. The anchor puts the
            // icon's bottom centre on the hotel's position.
            googleMap.addMarker(new MarkerOptions().position(lastLatLng).icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(formattedPrice))).anchor(0.5f, 1)).setTag(i);
            markerLatLngs.add(lastLatLng);
        }

        // Latitudes and longitudes are sorted separately in descending order, and the middle of
        // each is used as the camera target. For latitudes 35.8, 35.7 and 35.6, index 3 / 2 = 1
        // gives 35.7. If that middle latitude is exactly 0, the first entries, which are the
        // largest values, are used instead. The zoom is always 13.
        if (!(markerLatLngs.size() == 0)) {
            for (int j = 0; j < markerLatLngs.size(); j++) {
                markerLatitudes.add(markerLatLngs.get(j).latitude);
                markerLongitudes.add(markerLatLngs.get(j).longitude);
            }
            Collections.sort(markerLatitudes, Collections.reverseOrder());
            Collections.sort(markerLongitudes, Collections.reverseOrder());

            if (!(markerLatitudes.get((int) Math.floor(markerLatLngs.size() / 2)) == 0)) {
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(new LatLng(markerLatitudes.get((int) Math.floor(markerLatLngs.size() / 2))
                                , markerLongitudes.get((int) Math.floor(markerLatLngs.size() / 2))))
                        .zoom(13).build()));
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(new LatLng(markerLatitudes.get(0)
                                , markerLongitudes.get(0)))
                        .zoom(13).build()));
            }
        } else if (lastLatLng != null) {
            // With no markers placed, the camera targets lastLatLng left over from an earlier
            // pass, if there is one.
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(lastLatLng)
                    .zoom(13).build()));
        }
        // The click listener is set on every pass.
        googleMap.setOnMarkerClickListener(this);
        runOnUiThread(() -> onMapModeChanged(fromSort));
    }

    /**
     * After a sort, the list scroll is reset and the map card is hidden after one second, posted
     * to the UI thread from a Timer thread. Otherwise the list is scrolled over the map, the FAB
     * is shown, and online a spotlight keyed "HeaderMap" explains in Persian that tapping the map
     * opens map mode.
     */
    private void onMapModeChanged(boolean fromSort) {
        if (fromSort) {
            recyclerView.setScrollY(0);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(InternationalHotelListActivity.this::hideMapCard);
                }
            }, 1000);
        } else {
            scrollToOffset(scrollThreshold);
            switchFab.setVisibility(View.VISIBLE);
            fakeView.setVisibility(View.GONE);
            if (hotelList.size() != 0) {
                if (AppConstants.isSyncing) {
                    AppUtils.showSpotlight(this, findViewById(R.id.anchor_header),"HeaderMap",
                            "رفتن به حالت نقشه","با کلیک بر روی نقشه می توانید در نقشه گوگل به جستجوی هتل دلخواهتان ادامه دهید");
                }
            }
        }
    }

    /**
     * The price in toman (IRR / 10, IRT as it is) is shown in thousands below 1,000,000 toman and
     * in millions (one decimal) from there; 25,000,000 IRR gives 2.5 with one_milion_toman and
     * 850,000 IRT gives 850 with one_thousand_toman. Any other currency yields an empty string.
     */
    private String formatPrice(long price, CurrencyCode currency) {
        String formattedPrice = "";
        if (!String.valueOf(price).isEmpty()) {
            if (currency == CurrencyCode.IRR || currency == CurrencyCode.IRT) {
                // IRR amounts are divided by 10 to get toman, and IRT amounts are used as they
                // are.
                long toman = currency == CurrencyCode.IRR ? price / 10 : price;
                formattedPrice = toman < 1000000 ? getString(R.string.one_thousand_toman) : getString(R.string.one_milion_toman);
                // Thousands use integer division, so 850999 toman shows 850. Millions use
                // DecimalFormat with English symbols so the digits are ASCII before Persian
                // conversion. Its default half-even rounding makes 1250000 toman show 1.2.
                String amount = toman < 1000000 ? String.valueOf(toman / 1000) : new java.text.DecimalFormat("#,##0.#", java.text.DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(toman / 1000000.0);
                return String.format(Locale.ENGLISH, "%s %s", NumberFormatUtils.toPersianDigits(amount), formattedPrice);
            }
        }
        return formattedPrice;
    }

    /**
     * Inflates a fresh marker view each time and repaints the marker in the accent colour when
     * selected or white otherwise. The price label is rebuilt the same way as in addHotelMarkers.
     */
    private void updateMarkerIcon(boolean isSelected, int hotelIndex, Marker marker) {
        View customMarker = getLayoutInflater().inflate(R.layout.int_hotel_map_custom_marker, null);
        TextView markerPriceText = customMarker.findViewById(R.id.price);
        RelativeLayout markerRoot = customMarker.findViewById(R.id.root);
        ImageView oneStarMapImage = customMarker.findViewById(R.id.one_star);
        ImageView twoStarMapImage = customMarker.findViewById(R.id.two_star);
        ImageView threeStarMapImage = customMarker.findViewById(R.id.three_star);
        ImageView fourStarMapImage = customMarker.findViewById(R.id.four_star);
        ImageView fiveStarMapImage = customMarker.findViewById(R.id.five_star);
        AppUtils.setStarRating(hotelList.get(hotelIndex).getStar(), fiveStarMapImage, fourStarMapImage, threeStarMapImage, twoStarMapImage, oneStarMapImage);
        if (isSelected) {
            iconGenerator.setColor(getResources().getColor(R.color.accent));
            markerRoot.setBackgroundColor(getResources().getColor(R.color.accent));
            iconGenerator.setTextAppearance(R.style.iconGenText);
        } else {
            iconGenerator.setColor(getResources().getColor(R.color.white));
            markerRoot.setBackgroundColor(getResources().getColor(R.color.white));
            iconGenerator.setTextAppearance(R.style.iconGenText);
        }

        if (hotelList.get(hotelIndex) != null) {
            String price = formatPrice(hotelList.get(hotelIndex).getMinPrice(), hotelList.get(hotelIndex).getCurrency());
            markerPriceText.setText(price);
            iconGenerator.setContentView(customMarker);
            // Any failure while setting the icon is ignored, so the marker keeps its previous
            // look.
            try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(price)));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onFilterSelected(SelectedFilterModel filterModel) {
        selectedFilter = filterModel;
        if (filterModel.getFilterList() == null) {
            blueDotFilter.setVisibility(View.GONE);
        } else {
            blueDotFilter.setVisibility(View.VISIBLE);
        }
        applySelectedFilter();
        showNoResults(getString(R.string.no_filtered_result),"",false,false);
    }

    /**
     * The map translation is reset because resetResults put scrollOffset back to 0. The filter
     * list is passed on as it is, so it may be null.
     */
    public void applySelectedFilter() {
        resetResults();
        mapLayout.setTranslationY(0f);
        filterHotels(selectedFilter.getFilterList());
    }
}
