/*
 * Shows the results of an international flight search and lets the user sort, filter, change the
 * day and pick a proposal. initData reads the search request from the launching intent, fills the
 * header and calls loadSearchData, which sends a proposal request; the returned search id starts a
 * poll of available flights that repeats every four seconds until the server marks the result
 * completed or ninety seconds have passed since the request. Each poll appends its proposals to
 * proposals and allProposals and rebuilds the adapter; on completion the list is sorted, best
 * flights are moved to the top and the price-alert icon is checked. Filtering runs in a fragment
 * handed the proposals list, and applyFilterResults later shows filteredProposals and the
 * isFiltered flag, both reachable through public members and setFilterApplied.
 * setLoadingState(false) dims and disables the header controls while requests run, and
 * setLoadingState(true) enables them again.
 */
package co.belrario.play.internationalflight.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b_2;
import c.r;

import co.belrario.play.R;
import co.belrario.play.analytics.AnalyticsScreen;
import co.belrario.play.analytics.AnalyticsTracker;
import co.belrario.play.design.WindowStyler;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.callback.ResponseCallback;
import co.belrario.play.global.config.AppConfigHolder;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.global.enums.RouteType;
import co.belrario.play.global.observer.CallbackObserver;
import co.belrario.play.global.utils.JustifyTextView;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.LoginSession;
import co.belrario.play.helper.retrofit.RetrofitCallback;
import co.belrario.play.helper.retrofit.RetrofitClient;
import co.belrario.play.helper.retrofit.api.InternationalFlightApi;
import co.belrario.play.helper.retrofit.model.internationalflight.AvailableFlightsResponse;
import co.belrario.play.helper.retrofit.model.internationalflight.ProposalRequest;
import co.belrario.play.helper.retrofit.response.internationalflight.BestFlightsResponse;
import co.belrario.play.helper.retrofit.response.internationalflight.ProposalResponse;
import co.belrario.play.helper.retrofit.response.internationalflight.proposal.detail.FlightDetail;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertCheckResponse;
import co.belrario.play.internationalflight.adapter.InternationalFlightAdapter;
import co.belrario.play.internationalflight.enums.PaxType;
import co.belrario.play.internationalflight.enums.SortType;
import co.belrario.play.internationalflight.fragment.InternationalFlightFilterFragment;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.ProposalViewObject;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.pricealert.model.PriceAlertRequest;
import co.belrario.play.pricealert.repository.PriceAlertRepository;
import co.belrario.play.utils.DateFormatter;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.FlightProposals;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.utils.JalaliDateFormatter;
import co.belrario.play.utils.NumberFormatter;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.analytics.AnalyticsManager;
import co.belrario.play.utils.analytics.EventAttributes;
import co.belrario.play.utils.analytics.ScreenTracker;
import co.belrario.play.utils.analytics.enums.AnalyticsEvent;
import co.belrario.play.utils.analytics.enums.AnalyticsProvider;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One onClick handles every header control registered in setClickListeners, switching on the view
 * id.
 */
public class InternationalFlightListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initData and cleared of pending callbacks in onDestroy; the polling in
     * handleFlightResponse uses its own thread and runOnUiThread instead.
     */
    protected Handler handler;
    /**
     * Static, so it is shared by every instance of this activity; showCharterAlert replaces it
     * each time and onProposalSelected dismisses whatever it holds.
     */
    public static AlertDialog charterAlertDialog;

    /**
     * Null until the first poll response reaches showFlightResults, which builds a new adapter on
     * every call, so the sort and selection code checks it for null.
     */
    public InternationalFlightAdapter adapter;
    /**
     * One request object reused across searches; loadSearchData overwrites every field before each
     * requestProposals call.
     */
    private ProposalRequest proposalRequest;
    private JalaliDateFormatter dateFormatter;
    private TextView filterView;
    public ImageView blueDotFilter;
    private TextView sortView;
    private TextView fromView;
    private TextView toView;
    private TextView dateView;
    private TextView nextDayView;
    private TextView previousDayView;
    /**
     * Measured width in pixels of the arrival-time view, 0 until the layout listener in onCreate
     * has run.
     */
    private int arrivalWidth;
    private ImageView backButton;
    private ImageView arrowIcon;
    private View anchorView;
    private View overlayView;
    private ImageView dashLineView;
    private TextView arrivalTimeView;
    /**
     * Filled in initData and used to turn dp into pixels as dp times density plus 0.5, truncated
     * to int.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * False until changeSearchDate has seeded calendar from a date string; later calls step from
     * calendar and ignore their argument.
     */
    boolean dateInitialized = false;
    public SearchInternationalFlightRequest flightRequest;
    private LocalBroadcastManager broadcastManager;
    private Context context;
    private Gson gson = new Gson();
    /**
     * Holds the departure date that the previous and next day buttons step through.
     */
    private Calendar calendar = new GregorianCalendar();
    /**
     * Jalali departure date split on "/", read as year, month and day at indexes 0, 1 and 2;
     * changeSearchDate rewrites the three entries in place.
     */
    public String[] departureParts;
    /**
     * Jalali return date split the same way; set only for two-way searches, so one-way code must
     * not read it.
     */
    public String[] returnParts;
    private String departureDate;
    /**
     * The list the adapter is built on; showFlightResults appends to it, applyBestFlights reorders
     * it, and the filter fragment receives it.
     */
    public ArrayList<ProposalViewObject> proposals = new ArrayList<>();
    /**
     * Holds the same objects as proposals in arrival order, with best flights first after
     * applyBestFlights; the Default sort restores this order and getLowestAdultPrice reads it.
     */
    private ArrayList<ProposalViewObject> allProposals = new ArrayList<>();
    /**
     * The list applyFilterResults hands to the adapter; it starts empty and this class never adds
     * to it itself.
     */
    public ArrayList<ProposalViewObject> filteredProposals = new ArrayList<>();
    private ListPopupWindow lpw;
    private ImageView ivPriceAlert;
    /**
     * Set from a successful proposal response and used by loadBestFlights once polling completes.
     */
    private String searchId;
    /**
     * Maps airline code to airline name for the filter screen; built by buildFilterMap and emptied
     * by loadSearchData.
     */
    private Map<String, String> filterMap;
    /**
     * Hour ranges 0 to 23 are the unfiltered defaults that resetFilters restores.
     */
    public int leaveMinHour = 0, leaveMaxHour = 23, returnMinHour = 0, returnMaxHour = 23;
    /**
     * Eight entries that start as null, because new Boolean[8] holds nulls; initData and
     * resetFilters fill them with false.
     */
    public List<Boolean> filterFlags = new ArrayList<>(Arrays.asList(new Boolean[8]));
    public int arriveMinHour = 0, arriveMaxHour = 23;
    public int priceMinFilter = 0, priceMaxFilter = 23;

    /**
     * Cleared by resetFilters when the search date changes.
     */
    public ArrayList<String> selectedFilters = new ArrayList<>();

    /**
     * Rows for the sort popup, each a map with "title" and "icon" keys; the selected row carries
     * the check icon and the others the invisible one.
     */
    private final List<HashMap<String, Object>> sortList = new ArrayList<>();
    /**
     * Index of the sortList row that currently carries the check icon; starts at 0, matching the
     * first row added in setupSortOptions.
     */
    private int sortLastPos = 0;
    /**
     * The last available-flights response that reached showFlightResults with a non-null value.
     */
    public AvailableFlightsResponse lastResponse;
    public JSONObject filterJson = null;
    /**
     * Replaced in initData by the configured value, used as an index into SortType.values(); an
     * index outside that array throws.
     */
    private SortType sortType = SortType.Default;
    /**
     * True after setLoadingState(true), when the progress bar is hidden and the controls enabled,
     * and false while a request is running.
     */
    private boolean loading = false;
    private RecyclerView flightsRecyclerView;
    private RelativeLayout errorLayout;
    private ImageView errorImage;
    private TextView errorMsg;
    private ContentLoadingProgressBar horizontalProgressBarRV;
    /**
     * Placeholder of 100 until layout; then the dash line's width minus the arrival-time width
     * minus 16dp, and passed to each new adapter.
     */
    private int dashLineWidth = 100;
    private boolean isFiltered = false;
    /**
     * Milliseconds the polling thread sleeps between two available-flights requests.
     */
    private final int LOADING_HORIZONTAL_PROGRESS_TIMEOUT = 4000;
    /**
     * 60 times 1.5 times 1000 gives 90000 ms, the window after requestTime in which another poll
     * may start.
     */
    private final int LOADING_REQUEST_TIMEOUT = (int) (60 * 1.5 * 1000);
    /**
     * Set when requestProposals starts; handleFlightResponse measures the polling window from it.
     */
    private long requestTime;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.track(ScreenTracker.Screen.INTERNATIONAL_FLIGHT_AVAILABLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_flight_list);

        // Styling is applied right after the layout is set and before any view is looked up.
        WindowStyler.apply(getWindow(), getWindow().getDecorView().getRootView());
        //Links
        bindViews();
        // bindViews must run first because the listener setup and initData dereference the view
        // fields it assigns.
        setClickListeners();
        // initData also starts the first network search, so results can arrive before the layout
        // listener below has measured the views.
        initData();
        // Measures the dash line, then the arrival time, once each, because widths are only known
        // after layout; the adapter gets whatever values these fields hold when results arrive.
        dashLineView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dashLineWidth = dashLineView.getWidth();
                // Removing the listener inside its own callback keeps the measurement to a single
                // pass.
                dashLineView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                arrivalTimeView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                arrivalWidth = arrivalTimeView.getWidth();
                                arrivalTimeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                dashLineWidth = dashLineWidth - arrivalWidth - (int) (16 * displayMetrics.density + 0.5);
                            }
                        });
            }
        });
        GlobalApplication.logScreen("InternationalFlightAvailable");
        AnalyticsTracker.sendScreen(AnalyticsScreen.INTERNATIONAL_FLIGHT_AVAILABLE);
    }

    /**
     * Called once polling completes; both events carry the origin and destination codes, and any
     * exception is logged so analytics cannot stop the results from showing.
     */
    private void sendSearchAnalytics(){
        try {
            EventTracker.logEvent("view_search_results",
                    EventTracker.searchParams(BusinessType.InternationalFlight,
                            flightRequest.getOriginCityModel().getCode(),
                            flightRequest.getDestinationCityModel().getCode()));

            EventTracker.logEvent("search_result_international_flight",
                    EventTracker.searchParams(BusinessType.InternationalFlight,
                            flightRequest.getOriginCityModel().getCode(),
                            flightRequest.getDestinationCityModel().getCode()));
        } catch (Exception e){
            ErrorLogger.log(e);
        }
    }

    /**
     * Every view field used later is assigned here; a missing id in the layout would leave its
     * field null.
     */
    private void bindViews() {
        backButton = findViewById(R.id.touch_back);
        filterView = findViewById(R.id.filter);
        sortView = findViewById(R.id.sort);
        fromView = findViewById(R.id.from);
        toView = findViewById(R.id.to);
        dateView = findViewById(R.id.date);
        nextDayView = findViewById(R.id.next_day);
        previousDayView = findViewById(R.id.previous_day);
        flightsRecyclerView = findViewById(R.id.flights_recycler_view);
        blueDotFilter = findViewById(R.id.blue_dot_filter);
        arrowIcon = findViewById(R.id.ic_arrow);
        overlayView = findViewById(R.id.fake_view);
        anchorView = findViewById(R.id.anchor);
        dashLineView = findViewById(R.id.dash_line_departure);
        arrivalTimeView = findViewById(R.id.arrival_time);
        errorLayout = findViewById(R.id.error_layout);
        errorImage = findViewById(R.id.error_background_image);
        errorMsg = findViewById(R.id.error_message_top);
        horizontalProgressBarRV = findViewById(R.id.horizontal_progressbar_rv);
        ivPriceAlert = findViewById(R.id.price_alert);
    }

    /**
     * All seven views route to this activity's onClick.
     */
    private void setClickListeners() {
        filterView.setOnClickListener(this);
        sortView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextDayView.setOnClickListener(this);
        previousDayView.setOnClickListener(this);
        overlayView.setOnClickListener(this);
        ivPriceAlert.setOnClickListener(this);
    }

    private void initData() {
        // The configured sort is only stored here; it is applied by setSortType when polling
        // completes.
        sortType = SortType.values()[AppConfigHolder.getInstance().getConfig().getInternationalFlightSort()];

        handler = new Handler();
        context = this;

        //load the display metrics
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Replaces the null entries created by new Boolean[8] with false.
        Collections.fill(filterFlags, false);

        dateFormatter = new JalaliDateFormatter();

        proposalRequest = new ProposalRequest();
        //receive data from search screen in SearchInternationalFlightRequest class

        flightRequest = getIntent().getParcelableExtra(IntentKeys.SEARCH_REQUEST);
        //set route date(departure-arrival-today)on flightListActivity top
        if (flightRequest.isTwoWays()) {
            // flightRequest comes from the intent and must be present, since every following line
            // dereferences it; two-way searches hide the day buttons, so only one-way searches can
            // change the date here.
            departureParts = ViewUtils.toJalaliDate(flightRequest.getDepartureDate()).split("/");
            returnParts = ViewUtils.toJalaliDate(flightRequest.getReturnDate()).split("/");
            updateTravelerText(flightRequest.isTwoWays());
            arrowIcon.setImageResource(R.drawable.ic_two_way);
            nextDayView.setVisibility(View.GONE);
            previousDayView.setVisibility(View.GONE);
        } else {
            departureParts = ViewUtils.toJalaliDate(flightRequest.getDepartureDate()).split("/");
            updateTravelerText(flightRequest.isTwoWays());
        }
        //set Top bar
        String departureStr;
        String arrivalStr;
        // Picks the display name: the first name if its language is "fa-IR", otherwise the second
        // name when there is one, otherwise the first.
        if (flightRequest.getOriginCityModel().getLocation().getNames().get(0).getLanguage().equals("fa-IR")) {
            departureStr = flightRequest.getOriginCityModel().getLocation().getNames().get(0).getValue();
        } else {
            if (flightRequest.getOriginCityModel().getLocation().getNames().size() > 1)
                departureStr = flightRequest.getOriginCityModel().getLocation().getNames().get(1).getValue();
            else
                departureStr = flightRequest.getOriginCityModel().getLocation().getNames().get(0).getValue();
        }

        // Same choice for the destination name.
        if (flightRequest.getDestinationCityModel().getLocation().getNames().get(0).getLanguage().equals("fa-IR")) {
            arrivalStr = flightRequest.getDestinationCityModel().getLocation().getNames().get(0).getValue();
        } else {
            if (flightRequest.getDestinationCityModel().getLocation().getNames().size() > 1)
                arrivalStr = flightRequest.getDestinationCityModel().getLocation().getNames().get(1).getValue();
            else
                arrivalStr = flightRequest.getDestinationCityModel().getLocation().getNames().get(0).getValue();
        }
        // An empty chosen name falls back to the location's getName().
        fromView.setText(departureStr.isEmpty() ? flightRequest.getOriginCityModel().getLocation().getName() : departureStr);
        toView.setText(arrivalStr.isEmpty() ? flightRequest.getDestinationCityModel().getLocation().getName() : arrivalStr);
        departureDate = flightRequest.getDepartureDate();
        // Starts the proposal request; the header text above is already set.
        loadSearchData(departureDate);
        // Runs after flightRequest is known, because the return-time sort row is added only for
        // two-way searches.
        setupSortOptions();

        arrowIcon.setImageResource(flightRequest.isTwoWays() ? R.drawable.ic_two_way : R.drawable.ic_chevron_left_black_24dp);
    }

    /**
     * Writes the header line: the date text, a separator, then the sum of adult, child and infant
     * counts in Persian digits, e.g. "2", "1" and "0" give 3; a non-numeric count throws
     * NumberFormatException.
     */
    private void updateTravelerText(boolean twoWays) {
        String tmpDate;

        if (!twoWays)
            dateView.setText(buildDateText(flightRequest.isTwoWays()) + "، " + NumberFormatter.toPersianDigits(String.valueOf(Integer.valueOf(flightRequest.getAdult()) + Integer.valueOf(flightRequest.getChild()) + Integer.valueOf(flightRequest.getInfant()))) + " مسافر");
        else {
            tmpDate = buildDateText(flightRequest.isTwoWays());
            dateView.setText(tmpDate + "، " + NumberFormatter.toPersianDigits(String.valueOf(Integer.valueOf(flightRequest.getAdult()) + Integer.valueOf(flightRequest.getChild()) + Integer.valueOf(flightRequest.getInfant()))) + " مسافر");
        }
    }

    /**
     * One-way gives day name, day and month name of departure; two-way adds the same three parts
     * for the return date after a dash.
     */
    private String buildDateText(boolean twoWays) {
        if (!twoWays) {
            String departureDay = departureParts[2];
            return getDayName(ViewUtils.toJalaliDate(flightRequest.getDepartureDate()))
                    + "  "
                    + NumberFormatter.toPersianDigits(departureDay + " " + ViewUtils.getMonthName(this, departureParts[1]));
        } else {
            String departureDay = departureParts[2];
            String arrivalDay = returnParts[2];
            // In the two-way form a day starting with the character toPersianDigits returns for
            // "0" has that character removed; the one-way form keeps the day as split.
            departureDay = departureDay.startsWith(NumberFormatter.toPersianDigits("0")) ? departureDay.replace(NumberFormatter.toPersianDigits("0"), "") : departureDay;
            arrivalDay = arrivalDay.startsWith(NumberFormatter.toPersianDigits("0")) ? arrivalDay.replace(NumberFormatter.toPersianDigits("0"), "") : arrivalDay;
            return getDayName(ViewUtils.toJalaliDate(flightRequest.getDepartureDate()))
                    + "  "
                    + NumberFormatter.toPersianDigits(departureDay + " " + ViewUtils.getMonthName(this, departureParts[1]))
                    + "  -  " +
                    getDayName(ViewUtils.toJalaliDate(flightRequest.getReturnDate()))
                    + "  "
                    + NumberFormatter.toPersianDigits(arrivalDay + " " + ViewUtils.getMonthName(this, returnParts[1]));
        }
    }

    /**
     * Resets everything a new search depends on, then sends the request.
     */
    private void loadSearchData(String strDepartureDate) {
        ViewUtils.hideErrorLayout(errorLayout);
        // Dims and disables the controls until the search finishes or fails.
        setLoadingState(false);
        departureDate = strDepartureDate;
        if (proposals != null)
            proposals.clear();
        if (allProposals != null)
            allProposals.clear();
        // Emptying filterMap makes the next buildFilterMap call rebuild it from the new results.
        if (filterMap != null)
            filterMap.clear();

        //Fill PostRequest Data from SearchActivity(SearchInternationalFlightRequest)
        proposalRequest.setOrigin(flightRequest.getOriginCityModel().getCode());
        proposalRequest.setDestination(flightRequest.getDestinationCityModel().getCode());
        // The request uses "/" as the date separator, so a date held as year-month-day with "-" is
        // converted.
        proposalRequest.setDepartureDate(departureDate.replace("-", "/"));
        proposalRequest.setAdultCount(Integer.valueOf(flightRequest.getAdult()));
        proposalRequest.setChildCount(Integer.valueOf(flightRequest.getChild()));
        proposalRequest.setInfantCount(Integer.valueOf(flightRequest.getInfant()));
        // The class type is sent as its string form.
        proposalRequest.setFlightClass(flightRequest.getClassType() + "");
        // One-way searches send an empty return date.
        if (flightRequest.isTwoWays())
            proposalRequest.setReturnDate(flightRequest.getReturnDate().replace("-", "/"));
        else
            proposalRequest.setReturnDate("");

        requestProposals();
    }


    /*
        This function handles flight proposal requests.
    */
    public void requestProposals() {
        // Records the start of the ninety-second polling window and hides the price-alert icon
        // until the new results are checked.
        setLoadingState(false);
        requestTime = System.currentTimeMillis();
        setPriceAlertVisible(false);
        RetrofitClient.getInstance().create(InternationalFlightApi.class).requestProposal(proposalRequest).a(new RetrofitCallback<ProposalResponse>(false) {
            @Override
            public void onResponse(b_2<ProposalResponse> call, r<ProposalResponse> response, String message) {
                // With no usable response.e(), showFlightResults gets a null response, which shows
                // the error only when no proposals are displayed.
                if (response.e() == null) {
                    showFlightResults(null, message);
                } else {
                    ProposalResponse proposalsResponse = response.e();
                    // Polling starts only when the response succeeds and carries a result with a
                    // search id.
                    if (proposalsResponse.isSuccess() && proposalsResponse.getResult() != null && proposalsResponse.getResult().getSearchId() != null) {
                        searchId = proposalsResponse.getResult().getSearchId();
                        loadAvailableFlights(proposalsResponse.getResult().getSearchId());
                    } else {
                        setLoadingState(true);
                        // Uses the server's error message when present, otherwise the
                        // false_service string.
                        ViewUtils.showErrorLayout(errorLayout, errorImage, errorMsg, IntentKeys.ERROR_SERVICE, proposalsResponse.getError()!=null && proposalsResponse.getError().getMessage()!=null? proposalsResponse.getError().getMessage():getString(R.string.false_service));
                    }
                }
            }

            @Override
            public void onFailure(b_2<ProposalResponse> call, Throwable t, String message) {
                // A failed request re-enables the controls and shows the error layout with the
                // given message.
                setLoadingState(true);
                ViewUtils.showErrorLayout(errorLayout, errorImage, errorMsg, IntentKeys.ERROR_SERVICE, message);
            }
        });
    }

    /**
     * Sends one poll; handleFlightResponse decides whether another follows. On failure polling
     * stops, the controls are enabled and a snackbar shows the message.
     */
    public void loadAvailableFlights(final String searchId) {
        RetrofitClient.getInstance().create(InternationalFlightApi.class).getAvailableInternationalFlights(searchId).a(new RetrofitCallback<AvailableFlightsResponse>(false) {
            @Override
            public void onResponse(b_2<AvailableFlightsResponse> call, r<AvailableFlightsResponse> response, String message) {
                handleFlightResponse(response.e(),message);
            }

            @Override
            public void onFailure(b_2<AvailableFlightsResponse> call, Throwable t, String message) {
                setLoadingState(true);
                ErrorLogger.log(t);
                ViewUtils.showSnackbar(findViewById(R.id.root), message);
            }
        });
    }

    /**
     * Every non-null response is shown first, so proposals from partial results appear while
     * polling continues.
     */
    private void handleFlightResponse(final AvailableFlightsResponse response, String errorMessage){
        if (response == null) {
            showFlightResults(null, errorMessage);
        } else {
            showFlightResults(response, "");
            // An incomplete result schedules the next poll on a background thread; a completed one
            // just enables the controls.
            if (!response.getResult().isCompleted())
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // The window is checked before sleeping: a response 88000 ms after
                            // requestTime passes, sleeps 4000 ms and polls at about 92000 ms; a
                            // response at 93000 ms fails the check and ends polling.
                            if ((System.currentTimeMillis() - requestTime) <= LOADING_REQUEST_TIMEOUT) {
                                Thread.sleep(LOADING_HORIZONTAL_PROGRESS_TIMEOUT);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Later polls use the request id from the last response
                                        // instead of the search id.
                                        loadAvailableFlights(response.getResult().getRequestId());
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Past the window, showFlightResults gets null, so the
                                        // failure message appears only when no proposals were
                                        // received.
                                        showFlightResults(null, getString(R.string.failed_get_flight_list));
                                    }
                                });
                            }
                        } catch (Exception e){
                            ErrorLogger.log(e);
                        }
                    }
                }).start();
            else
                setLoadingState(true);
        }
    }

    /**
     * Builds the price-alert request from the current search; the price is the lowest adult price,
     * and the departure date follows any change made by changeSearchDate.
     */
    private PriceAlertRequest buildPriceAlertRequest() {
        PriceAlertRequest request = new PriceAlertRequest();
        request.setOrigin(flightRequest.getOriginCityModel().getCode());
        request.setDestination(flightRequest.getDestinationCityModel().getCode());
        request.setOriginName(flightRequest.getOriginCityModel().getCityName());
        request.setDestinationName(flightRequest.getDestinationCityModel().getCityName());
        request.setDepartureDate(flightRequest.getDepartureDate());
        request.setPrice(Long.parseLong(String.valueOf(getLowestAdultPrice())));
        request.setReturnDate(flightRequest.isTwoWays() ? flightRequest.getReturnDate() : "");
        request.setRouteType((flightRequest.isTwoWays() ? RouteType.TWO_WAY : RouteType.ONE_WAY).getValue());
        request.setBusinessType(BusinessType.InternationalFlight);
        return request;
    }

    /**
     * For each proposal takes the amount of the first price whose pax type is Adult, then returns
     * the minimum, e.g. 500, 300 and 700 give 300; returns -1 when there are no proposals or none
     * has an adult price.
     */
    private long getLowestAdultPrice() {
        if (allProposals.size() == 0) {
            return -1;
        }
        ArrayList<Long> adultList = new ArrayList<>();
        for (int i = 0; i < allProposals.size(); i++) {
            for (int j = 0; j < allProposals.get(i).getPrices().size(); j++) {
                if (allProposals.get(i).getPrices().get(j).getPaxType() == PaxType.Adult.getValue()) {
                    adultList.add(allProposals.get(i).getPrices().get(j).getAmount());
                    break;
                }
            }
        }

        if (adultList.size() == 0)
            return -1;
        else if (adultList.size() == 1)
            return adultList.get(0);
        else
            return Collections.min(adultList);
    }

    private void checkPriceAlert() {
        // The icon is considered only when a positive adult price exists; the repository gets
        // whether "InternationalFlightPriceAlert" is among the disabled features.
        boolean available = getLowestAdultPrice() > 0 &&
                PriceAlertRepository.Companion.getInstance()
                        .isAvailable(AppConfigHolder.getInstance().getConfig().getDisabledFeatures()
                                .contains("InternationalFlightPriceAlert"));
        if (available) observePriceAlert();
    }

    /**
     * The status for this origin, destination and business type is observed with this activity as
     * owner; a null, unsuccessful or failed answer hides the icon.
     */
    private void observePriceAlert() {
        PriceAlertRepository.Companion
                .getInstance()
                .getPriceAlertStatus(
                        flightRequest.getOriginCityModel().getCode(),
                        flightRequest.getDestinationCityModel().getCode(),
                        BusinessType.InternationalFlight
                ).observe(this, new CallbackObserver<>(new ResponseCallback<PriceAlertCheckResponse>() {
            @Override
            public void onSuccess(PriceAlertCheckResponse response) {
                if (response == null)
                    hidePriceAlert();
                else {
                    if (response.isSuccess())
                        showPriceAlert(response);
                    else
                        hidePriceAlert();
                }
            }

            @Override
            public void onError(Exception e, String message) {
                hidePriceAlert();
            }

        }));

    }

    private void hidePriceAlert() {
        setPriceAlertVisible(false);
    }

    /**
     * The icon appears only when the result exists and reports an alert as available, and only
     * then is the showcase hint pointed at it.
     */
    private void showPriceAlert(PriceAlertCheckResponse response) {
        if (response.getResult() == null || !response.getResult().isAlertAvailable()) {
            setPriceAlertVisible(false);
            return;
        } else {
            setPriceAlertVisible(true);
        }
        ViewUtils.showCase(this, ivPriceAlert,
                getString(R.string.price_alert_show_case),
                getString(R.string.headline_price_alert_show_case),
                getString(R.string.sub_headline_price_alert_show_case));
    }

    private void setPriceAlertVisible(boolean bool) {
        ivPriceAlert.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter: {
                // The airline map is built before the fragment opens so the fragment can read it.
                buildFilterMap();
                InternationalFlightFilterFragment filterFragment = new InternationalFlightFilterFragment();
                // The fragment gets the same list object the adapter shows.
                filterFragment.setProposals(proposals);
                replaceFragment(filterFragment, R.id.first_fragment, "international_flight_filter_fragment");
                if (broadcastManager == null)
                    broadcastManager = LocalBroadcastManager.getInstance(context);
                // The receiver is registered each time the filter opens; applyFilterResults
                // unregisters it.
                broadcastManager.registerReceiver(filterReceiver, new IntentFilter("__international_filter_bc_action"));
                break;
            }
            case R.id.previous_day: {
                // Both day buttons pass the current departureDate field, which loadSearchData
                // updates after each accepted change.
                changeSearchDate(false, departureDate);
                break;
            }
            case R.id.next_day: {
                changeSearchDate(true, departureDate);
                break;
            }
            case R.id.fake_view: {
                // The overlay sits behind the sort popup, so a tap outside the popup lands here
                // and closes both.
                if (overlayView.getVisibility() == View.VISIBLE) {
                    overlayView.setVisibility(View.GONE);
                    if (lpw != null)
                        lpw.dismiss();
                }
                break;
            }
            case R.id.sort: {
                // Shown before the popup so it can catch taps outside it.
                overlayView.setVisibility(View.VISIBLE);
                showSortPopup(anchorView);
                break;
            }
            case R.id.touch_back: {
                onBackPressed();
                break;
            }
            case R.id.price_alert: {
                // The request is built at tap time, so it carries the current lowest adult price
                // and departure date.
                PriceAlertRepository.Companion
                        .getInstance()
                        .showPriceAlertDialog(getSupportFragmentManager(), buildPriceAlertRequest());
                EventTracker.logEvent("price_alert_click", EventTracker.priceAlertParams(flightRequest.getOriginCityModel().getCode(),flightRequest.getDestinationCityModel().getCode(), BusinessType.InternationalFlight.name()));
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open sort popup closes first, then a fragment on the back stack is
        // popped, and only then does the activity handle back.
        if (lpw != null && lpw.isShowing()) {
            lpw.dismiss();
            overlayView.setVisibility(View.GONE);
        } else if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            if (getSupportFragmentManager().findFragmentByTag("international_flight_filter_fragment") != null) {
                // Closing the filter with back applies its results the same way the broadcast
                // does.
                applyFilterResults();
            }
            getSupportFragmentManager().popBackStackImmediate();
        } else
            super.onBackPressed();
    }

    /**
     * Puts every filter field back to its default; changeSearchDate calls it because a new day
     * brings a new result set.
     */
    public void resetFilters() {
        filterJson = null;
        selectedFilters.clear();
        Collections.fill(filterFlags, false);
        leaveMinHour = 0;
        leaveMaxHour = 23;
        returnMinHour = 0;
        returnMaxHour = 23;
        arriveMinHour = 0;
        arriveMaxHour = 23;
        priceMinFilter = 0;
        priceMaxFilter = 23;
    }

    /**
     * Accepts the date with "/" or "-" separators and moves one day forward when isAdd is true,
     * otherwise one day back.
     */
    public void changeSearchDate(boolean isAdd, String departureDate) {
        if (departureDate.contains("/")) {
            departureDate = departureDate.replace("/", "-");
        }
        String[] dateTime = departureDate.split("-");
        if (!dateInitialized) {
            // Calendar months are 0-based, hence the -1. The calendar is seeded from the string
            // only on the first call; later calls step from its current value and ignore the
            // argument. set(year, month, day) keeps the time of day from when the calendar was
            // created, and isFutureTime compares it against the start of today.
            calendar.set(Integer.valueOf(dateTime[0]), Integer.valueOf(dateTime[1]) - 1, Integer.valueOf(dateTime[2]));
            dateInitialized = true;
        }
        if (isAdd)
            calendar.add(Calendar.DATE, 1);
        else
            calendar.add(Calendar.DATE, -1);
        // A date before today is refused: isFutureTime shows a message and the step is undone
        // below, so calendar stays on the last accepted day.
        if (isFutureTime(calendar)) {
            resetFilters();
            blueDotFilter.setVisibility(View.GONE);
            // Clearing the recycled view pool keeps rows built for the old results from being
            // reused.
            flightsRecyclerView.getRecycledViewPool().clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();

            // The request stores year/month/day without padding, e.g. month 3 and day 5 as "3" and
            // "5", while loadSearchData below gets zero-padded "03" and "05" joined by "-".
            flightRequest.setDepartureDate(calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE));
            String changedDepartureDate = ViewUtils.toJalaliDate(flightRequest.getDepartureDate());
            // The changed request is saved as JSON as the last search.
            LoginSession.setLastSearch(gson.toJson(flightRequest));
            //Update departureParts
            departureParts[0] = changedDepartureDate.split("/")[0];
            // departureParts is rewritten in place so buildDateText shows the new Jalali date.
            departureParts[1] = changedDepartureDate.split("/")[1];
            departureParts[2] = changedDepartureDate.split("/")[2];
            updateTravelerText(flightRequest.isTwoWays());

            loadSearchData(calendar.get(Calendar.YEAR) + "-" + ViewUtils.padWithZero(String.valueOf(calendar.get(Calendar.MONTH) + 1)) + "-" + ViewUtils.padWithZero(String.valueOf(calendar.get(Calendar.DATE))));

            AnalyticsManager.logEvent(
                    AnalyticsProvider.WEB_ENGAGE,
                    BusinessType.InternationalFlight,
                    AnalyticsEvent.SEARCHED,
                    buildAnalyticsParams()
            );
        } else {
            // Reverses the step made above, e.g. previous from today goes to yesterday, is
            // refused, and returns to today.
            if (isAdd)
                calendar.add(Calendar.DATE, -1);
            else
                calendar.add(Calendar.DATE, 1);
        }
    }

    /**
     * Holds one entry, "Departure Date", parsed from the request's date after "/" is replaced by
     * "-".
     */
    private Map<String, Object> buildAnalyticsParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("Departure Date", DateFormatter.parseDate(flightRequest.getDepartureDate().replace("/", "-")));
        return params;
    }

    public boolean isFutureTime(Calendar date) {
        // Compares against the start of today, so today's date passes whatever time of day the
        // calendar holds.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (date.getTimeInMillis() >= today.getTimeInMillis()) {
            return true;
        } else {
            // A refused date also shows the time-limit message as a snackbar.
            showMessage(getString(R.string.time_limitaion_international_flight));
            return false;
        }
    }

    public void showMessage(String message) {
        ViewUtils.showSnackbar(findViewById(R.id.root), message);
    }

    /**
     * Takes a Jalali date as year/month/day, sets dateFormatter with the month made zero-based,
     * and passes the first three characters of the resulting Date's toString, an English day
     * abbreviation such as Sat, to getPersianDayName.
     */
    private String getDayName(String day) {
        dateFormatter.set(Integer.valueOf(day.split("/")[0]), Integer.valueOf(day.split("/")[1]) - 1, Integer.valueOf(day.split("/")[2]));
        return ViewUtils.getPersianDayName(dateFormatter.getTime().toString().substring(0, 3));
    }

    public void replaceFragment(Fragment fragment, int frameId, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.start, R.anim.constant, R.anim.constant, R.anim.end);
        transaction.replace(frameId, fragment, tag);
        // Adding to the back stack lets onBackPressed pop the filter fragment and lets it find the
        // fragment by its tag.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Row order must match the positions in showSortPopup's switch, 0 to 5; the sixth row exists
     * only for two-way searches, so position 5 can only be picked then.
     */
    private void setupSortOptions() {
        // Only the first row starts with the check icon, matching sortLastPos 0.
        addSortOption("پیش فرض", R.drawable.ic_done_green_24dp);
        addSortOption("کمترین مدت زمان سفر", R.drawable.ic_invisible);
        addSortOption("کمترین قیمت", R.drawable.ic_invisible);
        addSortOption("بیشترین قیمت", R.drawable.ic_invisible);
        addSortOption("زمان پرواز رفت", R.drawable.ic_invisible);
        if (flightRequest.isTwoWays())
            addSortOption("زمان پرواز برگشت", R.drawable.ic_invisible);
    }

    private void addSortOption(String title, int drawableId) {
        HashMap<String, Object> sort = new HashMap<>();
        // The "title" and "icon" keys must match the from array in showSortPopup.
        sort.put("title", title);
        sort.put("icon", drawableId);
        sortList.add(sort);
    }

    private void showSortPopup(View anchor) {
        // A new popup and adapter are built on each open from sortList, so the check mark reflects
        // the last selection.
        lpw = new ListPopupWindow(context);
        String[] from = {"title", "icon"};
        int[] to = {R.id.tv, R.id.icon};
        SimpleAdapter sortAdapter = new SimpleAdapter(this, sortList, R.layout.custom_popup_window_sort, from, to);
        lpw.setAnchorView(anchor);
        lpw.setAdapter(sortAdapter);
        // 228dp in pixels, e.g. density 2 gives 456.5, truncated to 456.
        lpw.setWidth((int) (228 * displayMetrics.density + 0.5));
        lpw.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Position 1 sorts by duration, 2 by DescendPrice, 3 by AscendPrice, 4 by
                // departure time, 5 by return time and 0 restores the default order.
                switch (position) {
                    case 5: {
                        updateSortSelection(position);
                        setSortType(SortType.DescendReturnTime);
                        break;
                    }
                    case 4: {
                        updateSortSelection(position);
                        setSortType(SortType.DescendDepartureTime);
                        break;
                    }
                    case 3: {
                        updateSortSelection(position);
                        setSortType(SortType.AscendPrice);
                        break;
                    }
                    case 2: {
                        updateSortSelection(position);
                        sortLastPos = position;
                        setSortType(SortType.DescendPrice);
                        break;
                    }
                    case 1: {
                        updateSortSelection(position);
                        setSortType(SortType.DescendDurationTime);
                        break;
                    }
                    case 0: {
                        updateSortSelection(position);
                        sortLastPos = position;
                        setSortType(SortType.Default);
                    }
                }
                // Any selection closes the popup and its overlay.
                lpw.dismiss();
                overlayView.setVisibility(View.GONE);
            }
        });
        lpw.show();
    }

    /**
     * Moves the check icon from the old row to the new one; picking the row already checked does
     * nothing. sortList.get returns the stored map, so the icon change is made on that map.
     */
    private void updateSortSelection(int position) {
        if (position != sortLastPos) {
            HashMap<String, Object> update = new HashMap<>();
            update = sortList.get(position);
            update.put("icon", R.drawable.ic_done_green_24dp);
            sortList.set(position, update);

            update = new HashMap<>();
            update = sortList.get(sortLastPos);
            update.put("icon", R.drawable.ic_invisible);
            sortList.set(sortLastPos, update);

            sortLastPos = position;
        } else return;
    }

    /**
     * Sorting happens only once an adapter exists; a non-default type also re-enables the
     * controls.
     */
    private void setSortType(SortType type) {
        sortType = type;
        if (adapter != null) {
            sortProposals(sortType);
            adapter.notifyDataSetChanged();
        }
        if (SortType.Default != type) {
            setLoadingState(true);
        }
        sortView.setEnabled(true);
    }

    /**
     * Every case except Default sorts the adapter's list in place. Default puts that list back in
     * the order of allProposals, keeping only the proposals it shows, so a filter stays. The adapter
     * is set again afterwards so the list is rebound.
     */
    private void sortProposals(SortType type) {
        switch (type) {
            case AscendPrice: {
                // Compares the first price entry's amount with the result negated, so the larger
                // amount comes first; that entry is not necessarily the adult price used
                // elsewhere.
                Collections.sort(adapter.getProposals(), new Comparator<Proposal>() {
                    @Override
                    public int compare(Proposal proposal1, Proposal proposal2) {
                        return proposal1.getPrices().get(0).getAmount().compareTo(proposal2.getPrices().get(0).getAmount()) * -1;
                    }
                });
                break;
            }
            case DescendPrice: {
                // Compares the first price entry's amount directly, so the smaller amount comes
                // first.
                Collections.sort(adapter.getProposals(), new Comparator<Proposal>() {
                    @Override
                    public int compare(Proposal proposal1, Proposal proposal2) {
                        return proposal1.getPrices().get(0).getAmount().compareTo(proposal2.getPrices().get(0).getAmount());
                    }
                });
                break;
            }
            case DescendDepartureTime: {
                // Earlier leaving departures come first; when either date fails to parse the pair
                // counts as equal.
                java.util.Collections.sort(adapter.getProposals(), new Comparator<Proposal>() {
                    @Override
                    public int compare(Proposal lhs, Proposal rhs) {
                        Date r, l;
                        r = DateFormatter.parseDateTime(rhs.getLeavingFlightGroup().getDepartureDateTime());
                        l = DateFormatter.parseDateTime(lhs.getLeavingFlightGroup().getDepartureDateTime());
                        if (l != null && r != null)
                            return l.compareTo(r);
                        return 0;
                    }
                });
                break;
            }
            case DescendReturnTime: {
                // Same ordering on the returning group's departure, which needs a returning group
                // on every proposal; the row is offered only for two-way searches.
                java.util.Collections.sort(adapter.getProposals(), new Comparator<Proposal>() {
                    @Override
                    public int compare(Proposal lhs, Proposal rhs) {
                        Date r, l;
                        r = DateFormatter.parseDateTime(rhs.getReturningFlightGroup().getDepartureDateTime());
                        l = DateFormatter.parseDateTime(lhs.getReturningFlightGroup().getDepartureDateTime());
                        if (l != null && r != null)
                            return l.compareTo(r);
                        return 0;
                    }
                });
                break;
            }
            case DescendDurationTime: {
                // With return groups on both sides the total of both durations is compared, e.g.
                // 300 + 280 = 580 against 320 + 250 = 570 gives 10, so the right proposal comes
                // first; otherwise only leaving durations are compared.
                Collections.sort(adapter.getProposals(), new Comparator<Proposal>() {
                    @Override
                    public int compare(Proposal lhs, Proposal rhs) {
                        if (lhs.getReturningFlightGroup() != null && rhs.getReturningFlightGroup() != null)
                            return (lhs.getLeavingFlightGroup().getDurationMin() + lhs.getReturningFlightGroup().getDurationMin()) -
                                    (rhs.getLeavingFlightGroup().getDurationMin() + rhs.getReturningFlightGroup().getDurationMin());
                        return (lhs.getLeavingFlightGroup().getDurationMin() - rhs.getLeavingFlightGroup().getDurationMin());
                    }
                });
                break;
            }
            case Default:
                // A copy is needed because the adapter's list is cleared next; contains uses
                // equals to find which allProposals entries were shown.
                ArrayList<Object> shownProposals = new ArrayList<>(adapter.getProposals());
                adapter.getProposals().clear();
                for (ProposalViewObject proposal : allProposals) {
                    if (shownProposals.contains(proposal)) {
                        adapter.getProposals().add(proposal);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Setting the adapter again rebinds the list after the in-place sort.
        flightsRecyclerView.setAdapter(adapter);
    }

    /**
     * Non-cancelable dialog: accept calls onProposalSelected for the given adapter position, which
     * dismisses it, and cancel only dismisses it.
     */
    public void showCharterAlert(final int pos) {
        AlertDialog.Builder adBuilder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.international_charter_alert, null);
        adBuilder.setView(view);
        adBuilder.setCancelable(false);
        charterAlertDialog = adBuilder.create();
        charterAlertDialog.show();
        TextView accept = view.findViewById(R.id.accept);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView title = view.findViewById(R.id.title);
        JustifyTextView description = view.findViewById(R.id.description);
        title.setText(R.string.for_charter_flight_buyers);
        // The description uses a custom view, so font, alpha, 13sp size and 6dp line spacing are
        // set in code.
        description.setTypeFace(ResourcesCompat.getFont(GlobalApplication.getAppContext(), R.font.iran_sans_regular));
        description.setAlpha(0.54F);
        description.applyTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        description.setLineSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));

        description.setText(R.string.charter_flight_dialog_msg);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProposalSelected(pos);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                charterAlertDialog.dismiss();
            }
        });
    }

    /**
     * The selected proposal is stored in FlightProposals before analytics run, because
     * sendSelectAnalytics reads it back from there.
     */
    public void onProposalSelected(int position) {
        if (charterAlertDialog != null)
            charterAlertDialog.dismiss();
        FlightProposals.setSearchRequest(flightRequest);
        // The proposal is stored only when the position is inside the adapter's list.
        if (adapter != null && adapter.getProposals().size() > position)
            FlightProposals.setSelectedProposal(adapter.getProposals().get(position));

        // Create Analytics event select_content
        try {
            // Analytics failures are caught and logged so the details screen still opens.
            sendSelectAnalytics();
            EventTracker.logEvent(
                    "select_content",
                    EventTracker.selectParams(
                            position,
                            flightRequest.getOriginCityModel().getCode(),
                            flightRequest.getDestinationCityModel().getCode()
                    ));
            EventTracker.logEvent(
                    "select_product_international_flight",
                    EventTracker.selectParams(
                            position,
                            flightRequest.getOriginCityModel().getCode(),
                            flightRequest.getDestinationCityModel().getCode()
                    ));
        } catch (Exception ignored){
            ErrorLogger.log(ignored);
        }

        Intent intent = new Intent(InternationalFlightListActivity.this, InternationalFlightInfoActivity.class);
        intent.putExtra(IntentKeys.SEARCH_REQUEST, flightRequest);
        // The details screen gets the search request and the proposal id at that position, and is
        // started for a result with the isMoreInfoCalled code.
        intent.putExtra("internationalFlightProposalId", adapter.getProposals().get(position).getProposalId());
        startActivityForResult(intent, RequestCode.isMoreInfoCalled.getValue());
    }

    private void sendSelectAnalytics(){
        AnalyticsManager.logEvent(
                AnalyticsProvider.WEB_ENGAGE,
                BusinessType.InternationalFlight,
                AnalyticsEvent.SELECTED,
                EventAttributes.build(
                        null,
                        FlightProposals.getSelectedProposal(),
                        flightRequest.isTwoWays()
                ));
    }

    /**
     * Runs for every poll response; a null response shows the message only when no proposals are
     * on screen yet.
     */
    private void showFlightResults(AvailableFlightsResponse response, String message) {
        if (response == null) {
            if (this.proposals.size() == 0)
                ViewUtils.showErrorLayout(errorLayout, errorImage, errorMsg, IntentKeys.ERROR_NO_RESULT, message);
            setLoadingState(true);
            return;
        }

        // A completed result with no proposals ever received shows the no-path error and stops.
        if (response.getResult().isCompleted() && this.proposals.size() == 0 && response.getResult().getProposals().size() == 0) {
            ViewUtils.showErrorLayout(errorLayout, errorImage, errorMsg, IntentKeys.ERROR_NO_RESULT, getString(R.string.no_path_found));
            setLoadingState(true);
            return;
        }

        // Each new proposal is wrapped once and the same object goes into both proposals and
        // allProposals.
        if (response.getResult().getProposals().size() > 0) {
            for (int i = 0; i < response.getResult().getProposals().size(); i++) {
                Proposal p = response.getResult().getProposals().get(i);
                ProposalViewObject proposalViewObject = new ProposalViewObject(p);
                this.proposals.add(proposalViewObject);
                this.allProposals.add(proposalViewObject);
            }
        }

        flightsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lastResponse = response;
        // A fresh adapter is built on the whole proposals list each time; its last argument is the
        // arrival width plus 16dp in pixels.
        adapter = new InternationalFlightAdapter(this, flightRequest.isTwoWays(), this.proposals, flightsRecyclerView, dashLineWidth, arrivalWidth + (int) (16 * displayMetrics.density + 0.5));
        flightsRecyclerView.setAdapter(adapter);
        flightsRecyclerView.setVisibility(View.VISIBLE);
        // Sorting, best flights, analytics, enabling the controls and the price-alert check wait
        // for the completed result.
        if (response.getResult().isCompleted()) {
            setSortType(sortType);
            // Uses the searchId field saved from the proposal response.
            loadBestFlights(searchId);
            sendSearchAnalytics();
            setLoadingState(true);
            checkPriceAlert();
        }
    }

    /**
     * A null response.e() or a failure only re-enables the controls, leaving the list as it is.
     */
    private void loadBestFlights(String searchId) {
        RetrofitClient.getInstance().create(InternationalFlightApi.class).getInternationalBestFlights(searchId).a(new RetrofitCallback<BestFlightsResponse>(false) {
            @Override
            public void onResponse(b_2<BestFlightsResponse> call, r<BestFlightsResponse> response, String message) {
                BestFlightsResponse bestFlightsResponse = response.e();
                if (bestFlightsResponse == null) {
                    setLoadingState(true);
                } else {
                    applyBestFlights(bestFlightsResponse);
                }
            }

            @Override
            public void onFailure(b_2<BestFlightsResponse> call, Throwable t, String message) {
                ErrorLogger.log(t);
                setLoadingState(true);
            }
        });
    }

    /**
     * Moves proposals whose ids are in the best list to the front in their existing order and
     * marks them best, e.g. [A, B, C, D] with best ids [C, A] becomes [A, C, B, D].
     */
    private void applyBestFlights(BestFlightsResponse bestFlights) {
        List<ProposalViewObject> temp = new ArrayList<>();
        if (bestFlights != null && bestFlights.isSuccess()
                && bestFlights.getResult() != null
                && bestFlights.getResult().getProposalIds() != null
                && bestFlights.getResult().getProposalIds().size() != 0) {
            for (int i = 0; i < proposals.size(); i++) {
                for (int j = 0; j < bestFlights.getResult().getProposalIds().size(); j++) {
                    if (proposals.get(i).getProposalId().equals(bestFlights.getResult().getProposalIds().get(j))) {
                        temp.add(proposals.get(i));
                        temp.get(temp.size() - 1).setBestFlight(true);
                        proposals.remove(i);
                        // the next proposal moved into index i
                        i--;
                        break;
                    }
                }
            }
            List<ProposalViewObject> finalList = new ArrayList<>();
            finalList.addAll(temp);
            finalList.addAll(proposals);
            proposals.clear();
            // allProposals gets the same order, so a later Default sort keeps best flights first.
            allProposals.clear();
            proposals.addAll(finalList);
            allProposals.addAll(finalList);
            adapter.notifyDataSetChanged();
        }
        // Controls are enabled whether or not any best flights matched.
        setLoadingState(true);
    }

    @Override
    protected void onResume() {
        // Clears LoginSession's resume flag before the base class resumes.
        LoginSession.setResumeFlag(false);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops anything still queued on the handler.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // broadcastManager is created only when the filter was opened, so it is fetched here if
        // still null before unregistering.
        if (broadcastManager == null)
            broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.unregisterReceiver(filterReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the filter action triggers the update.
            if (intent.getAction().equals("__international_filter_bc_action")) {
                applyFilterResults();
            }
        }
    };

    private void applyFilterResults() {
        // Unregistering first means a later broadcast does nothing until the filter is opened
        // again.
        if (broadcastManager != null)
            broadcastManager.unregisterReceiver(filterReceiver);

        // The blue dot shows whether a filter is active.
        if (isFiltered)
            blueDotFilter.setVisibility(View.VISIBLE);
        else
            blueDotFilter.setVisibility(View.GONE);

        if (filteredProposals != null) {
            // An active filter with no matches shows the no-result error but still hands the empty
            // list to the adapter below.
            if (filteredProposals.size() == 0 && isFiltered) {
                ViewUtils.showErrorLayout(errorLayout, errorImage, errorMsg, IntentKeys.ERROR_NO_RESULT, getString(R.string.no_flight_found_with_this_filter));
            } else if (filteredProposals.size() == 0 && !isFiltered) {
                // No matches and no active filter leaves the adapter's list unchanged.
                errorLayout.setVisibility(View.GONE);
                return;
            }

            if (!isFiltered || filteredProposals.size() > 0)
                errorLayout.setVisibility(View.GONE);

            // The adapter now shows filteredProposals, so later sorts reorder that list.
            this.adapter.setProposals(filteredProposals);
            adapter.notifyDataSetChanged();
            // A non-default sort is applied again to the filtered list. Default is skipped.
            if (sortType != SortType.Default)
                setSortType(sortType);
        }
    }

    /**
     * Called before the filter fragment opens and from getFilterMap.
     */
    private void buildFilterMap() {
        // Built once per search and reused while non-empty; loadSearchData empties it, so a new
        // search rebuilds it. Keys are airline codes, so an airline on several proposals appears once, with
        // the last name seen.
        if (filterMap == null)
            filterMap = new HashMap<>();
        else if (filterMap != null && filterMap.size() > 0)
            return;
        filterMap.clear();
        // Only the leaving flight group's details are read, so airlines that appear only on return
        // legs are not added.
        for (Proposal proposal : proposals) {
            for (FlightDetail flightDetail : proposal.getLeavingFlightGroup().getFlightDetails()) {
                filterMap.put(flightDetail.getAirlineCode(), flightDetail.getAirlineName());
            }
        }
    }

    /**
     * Builds the map on first use, so callers never get null.
     */
    public Map<String, String> getFilterMap() {
        buildFilterMap();
        return filterMap;
    }

    /**
     * Read by applyFilterResults to choose the blue dot and the error message.
     */
    public void setFilterApplied(boolean bool) {
        isFiltered = bool;
    }

    /**
     * true hides the progress bar and enables filter, sort and the two day buttons at full alpha;
     * false shows the bar, dims them to 0.3 and disables them.
     */
    private void setLoadingState(boolean loadingState) {
        loading = loadingState;
        if (loading) {
            horizontalProgressBarRV.setVisibility(View.GONE);
            filterView.setAlpha(1);
            sortView.setAlpha(1);
            nextDayView.setAlpha(1);
            previousDayView.setAlpha(1);
            filterView.setEnabled(true);
            sortView.setEnabled(true);
            nextDayView.setEnabled(true);
            previousDayView.setEnabled(true);
        } else {
            horizontalProgressBarRV.setVisibility(View.VISIBLE);
            filterView.setAlpha(0.3F);
            sortView.setAlpha(0.3F);
            nextDayView.setAlpha(0.3F);
            previousDayView.setAlpha(0.3F);
            filterView.setEnabled(false);
            sortView.setEnabled(false);
            nextDayView.setEnabled(false);
            previousDayView.setEnabled(false);
        }
    }
}
