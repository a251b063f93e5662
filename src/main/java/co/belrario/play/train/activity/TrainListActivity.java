/*
 * Shows the domestic trains available for the search passed in the launching Intent. The user can
 * sort, filter, move the date one day at a time and pick a train, and a bar offers flight and bus
 * prices for the same route. A search takes two requests: searchTrains posts the search body to
 * get a request id, then fetchAvailableTrains polls with that id, retrying through scheduleRetry
 * until the server reports the search complete or the retry limit is reached. Completed results
 * are stored in FlightProposals, and checkResults and populateList read them back into the trains
 * list and a new BusAdapter. The visibility of the blue filter dot is the shared flag that decides
 * whether sorting, the adapter and item taps use filteredTrains or trains. Every request path ends
 * with setLoading(true), because setLoading(false) disables the filter, sort and day buttons.
 */
package co.belrario.play.train.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.Call;
import c.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.AnalyticsScreen;
import co.belrario.play.analytics.AnalyticsTracker;
import co.belrario.play.display.WindowStyler;
import co.belrario.play.domesticbus.model.BusSuggestion;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.adapter.BusAdapter;
import co.belrario.play.global.config.AppConfigHolder;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.utils.CityUtils;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.LoginSession;
import co.belrario.play.helper.data.train.response.available.DomesticTrainItem;
import co.belrario.play.helper.data.train.response.available.TrainSearchResult;
import co.belrario.play.helper.data.train.response.requestid.TrainAvailabilityResult;
import co.belrario.play.helper.retrofit.RetrofitCallback;
import co.belrario.play.helper.retrofit.RetrofitClient;
import co.belrario.play.helper.retrofit.api.TrainApi;
import co.belrario.play.nationalflight.model.ResponseCity;
import co.belrario.play.train.enums.SortType;
import co.belrario.play.train.fragment.TrainFilterFragment;
import co.belrario.play.train.listener.TrainFilterListener;
import co.belrario.play.train.model.DomesticTrainSearchRequestBody;
import co.belrario.play.train.model.FilterParamsDomesticTrainModel;
import co.belrario.play.train.model.SearchTrainRequest;
import co.belrario.play.utils.CurrencyUtils;
import co.belrario.play.utils.DateFormatter;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.FlightProposals;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.utils.NumberFormatter;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.tracking.AnalyticsManager;
import co.belrario.play.utils.tracking.ScreenTracker;
import co.belrario.play.utils.tracking.TrainEventParams;
import co.belrario.play.utils.tracking.enums.AnalyticsEvent;
import co.belrario.play.utils.tracking.enums.AnalyticsProvider;
import co.belrario.play.widget.OnFilterChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.util.Locale.ENGLISH;

/**
 * Acts as the click listener for its own views, the item listener for every adapter it builds, and
 * the listener for the filter fragment's callbacks.
 */
public class TrainListActivity extends BaseActivity implements View.OnClickListener, TrainFilterListener, OnFilterChangeListener {
    private BusAdapter adapter;

    private SearchTrainRequest searchRequest;
    /**
     * Read from Intent extras. Either flag forces the DescendPrice sort in initData and hides the
     * suggestion bar in checkSuggestions.
     */
    private boolean isComeFromFlight = false, isComeFromBus = false;
    /**
     * Set by onFilterCleared so that the next onResultsFiltered applies its result and then hides
     * the filter dot; cleared again there.
     */
    private boolean filterReset = false;
    /**
     * Read from LoginSession in initData. When set, the screen lists returning trains for the
     * return date with the endpoints shown swapped.
     */
    private boolean isDomesticFlow = false;

    private ImageView iconSortTime, iconSortDefault, iconLowPrice, iconHighPrice;
    private TextView defaultTitle;
    private TextView trainTicketTitle;
    private TextView departureTrainInfo, departureCurrency, departurePrice;
    private RelativeLayout departureLayout, errorLayout, sortLayout;
    private ImageView errorBackgroundImage;
    private TextView errorMessage;
    private TextView dateText, fromText, toText, nextDayButton, previousDayButton, sortLowPrice, sortHighPrice, sortTime, sortButton, filterButton;
    private ImageView touchBack,blueDotFilter;
    private String currentDate;
    /**
     * calendarInitialized makes shiftDate seed calendar from currentDate only once.
     * returnDateChanged tells the next completed poll to replace only the returning trains in the
     * cached result.
     */
    private boolean calendarInitialized = false, returnDateChanged = false;
    // true once loading has finished and the toolbar actions are enabled again
    private boolean loadingFinished = false;

    /**
     * Unfiltered list shown when no filter is active. populateList and applyDefaultSort refill it
     * from FlightProposals, and the sort methods reorder it in place.
     */
    private ArrayList<DomesticTrainItem> trains = new ArrayList<>();
    /**
     * Result handed over by the filter fragment. It is used in place of trains for sorting,
     * display and taps while the filter dot is visible.
     */
    private ArrayList<DomesticTrainItem> filteredTrains = new ArrayList<>();
    /**
     * Appended by collectAvailable and cleared by fetchAvailableTrains before each request, so it
     * holds at most one result set.
     */
    private List<DomesticTrainItem> allTrains = new ArrayList<>();
    private RecyclerView recyclerView;
    private ContentLoadingProgressBar horizontalProgressBar;

    /**
     * Last applied sort. populateList and onResultsFiltered apply it again so new or filtered
     * lists keep the user's order.
     */
    private SortType sortType = SortType.Default;
    private TrainFilterFragment filterFragment;

    private BusinessType businessType = BusinessType.DomesticTrain;
    private FilterParamsDomesticTrainModel filterParams = new FilterParamsDomesticTrainModel();

    /**
     * Fires on every start, including each return from the train details screen, while the two
     * screen views in onCreate fire once per creation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.track(ScreenTracker.ScreenName.TRAIN_AVAILABLE);
    }

    /**
     * bindViews must run before setListeners and initData, which use the bound views. initData
     * must run before checkSuggestions because it sets searchRequest and fills displayMetrics,
     * which the suggestion layout uses for dp conversion.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_list);
        WindowStyler.style(getWindow(), getWindow().getDecorView().getRootView());
        bindViews();
        setListeners();
        initData();
        checkSuggestions(searchRequest.getDepartureDate());
        GlobalApplication.sendScreenView("DomesticTrainAvailable");
        AnalyticsTracker.trackScreen(AnalyticsScreen.TRAIN_LIST);
    }

    /**
     * Logs two events with the same origin and destination taken from the Intent. Any exception is
     * caught and logged, so tracking cannot interrupt the result handling that calls it.
     */
    private void trackSearchResults() {
        try {
            EventTracker.logEvent("view_search_results",
                    EventTracker.buildSearchParams(BusinessType.DomesticTrain,
                            getIntent().getStringExtra(IntentKeys.TRACKING_ORIGIN),
                            getIntent().getStringExtra(IntentKeys.TRACKING_DESTINATION)));
            EventTracker.logEvent("search_result_domestic_train",
                    EventTracker.buildSearchParams(BusinessType.DomesticTrain,
                            getIntent().getStringExtra(IntentKeys.TRACKING_ORIGIN),
                            getIntent().getStringExtra(IntentKeys.TRACKING_DESTINATION)));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Feature switches set by checkSuggestions from remote config. A feature counts as enabled
     * unless its key is in the disabled-features list.
     */
    private boolean flightSuggestionEnabled = true, busSuggestionEnabled = true;
    private View suggestionElevation, suggestionDivider;
    private ConstraintLayout suggestionLayout;
    private ImageView firstSuggestionIcon, secondSuggestionIcon, arrowIcon;
    private TextView firstSuggestionPrice, secondSuggestionPrice, firstSuggestion, secondSuggestion, firstSuggestionCurrency, secondSuggestionCurrency;
    private ProgressBar firstSuggestionLoading, secondSuggestionLoading;
    /**
     * True only while a slot shows a price. onClick opens a search from a slot only when its flag
     * is set.
     */
    private boolean firstSuggestionVisible = false, secondSuggestionVisible = false;
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Hides the bar for the isDomesticFlow pass, for arrivals from a flight or bus screen, for
     * round trips, or when both features are disabled. Otherwise it refreshes the bar for
     * trainDate. shiftDate calls it again on one-way searches so the prices follow the new date.
     */
    private void checkSuggestions(String trainDate) {
        flightSuggestionEnabled = !AppConfigHolder.getInstance().getConfig().getDisabledFeatures().contains("FlightSugInTrain");
        busSuggestionEnabled = !AppConfigHolder.getInstance().getConfig().getDisabledFeatures().contains("BusSugInTrain");
        if (isDomesticFlow || isComeFromFlight || isComeFromBus || searchRequest.isReturn() || (!busSuggestionEnabled && !flightSuggestionEnabled)){
            suggestionElevation.setVisibility(View.GONE);
            suggestionLayout.setVisibility(View.GONE);
        } else {
            showSuggestions(trainDate);
        }
    }

    private void showSuggestions(String trainDate) {
        // Puts the slots back into a loading state and clears their visible flags, so a price or
        // tap from the previous date does not carry over.
        firstSuggestionLoading.setVisibility(View.VISIBLE);
        firstSuggestionPrice.setText("");
        secondSuggestionPrice.setText("");
        firstSuggestionVisible = false;
        secondSuggestionVisible = false;

        // With only one feature enabled, the first slot stretches to full width and shows that
        // mode, and the whole second slot and the divider are hidden.
        if (!flightSuggestionEnabled || !busSuggestionEnabled){
            firstSuggestion.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The loader gets a 40 dp wide box with a 16 dp left margin, converted to pixels with
            // the metrics filled in initData.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewUtils.dpToPx(displayMetrics, 40), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = ViewUtils.dpToPx(displayMetrics, 16);
            firstSuggestionLoading.setLayoutParams(layoutParams);

            secondSuggestion.setVisibility(View.GONE);
            secondSuggestionIcon.setVisibility(View.GONE);
            secondSuggestionLoading.setVisibility(View.GONE);
            secondSuggestionCurrency.setVisibility(View.GONE);
            secondSuggestionPrice.setVisibility(View.GONE);
            suggestionDivider.setVisibility(View.GONE);

            if (!flightSuggestionEnabled){
                //just show bus
                firstSuggestionIcon.setImageResource(R.drawable.ic_directions_bus_black_24dp);
                firstSuggestion.setText(getString(R.string.bus));
            } else {
                //just show flight
                firstSuggestionIcon.setImageResource(R.drawable.ic_flight_white_24dp);
                firstSuggestionIcon.setRotation(-45);
                firstSuggestion.setText(getString(R.string.flight));
            }
        } else {
            //show both
            firstSuggestionIcon.setImageResource(R.drawable.ic_flight_white_24dp);
            firstSuggestionIcon.setRotation(-45);
            firstSuggestion.setText(getString(R.string.flight));
            secondSuggestionIcon.setImageResource(R.drawable.ic_directions_bus_black_24dp);
            secondSuggestion.setText(getString(R.string.bus));
            secondSuggestionLoading.setVisibility(View.VISIBLE);
        }

        requestSuggestions(flightSuggestionEnabled, busSuggestionEnabled, trainDate);
    }

    /**
     * The parameters shadow the fields of the same name and take their values. The flight branch
     * looks up cities from the display names and stores them in fromCity and toCity for
     * openFlightSuggestion. Those fields stay null when flight suggestions are off, and in that
     * case the first slot opens the bus search instead.
     */
    private void requestSuggestions(boolean flightSuggestionEnabled, boolean busSuggestionEnabled, String trainDate) {
        if (flightSuggestionEnabled){
            fromCity = CityUtils.findCity(searchRequest.getFromShowName());
            toCity = CityUtils.findCity(searchRequest.getToShowName());
            observeFlightPrice(trainDate, fromCity.getDomainCode(), toCity.getDomainCode());
        }

        if (busSuggestionEnabled){
            // The bus lookup uses the search's origin and destination codes directly, not the city
            // lookup used for flights.
            observeBusSuggestion(trainDate, searchRequest.getOrigin(), searchRequest.getDestination());
        }
    }

    private void observeFlightPrice(String trainDate, String fromSourceCode, String toSourceCode) {
        // Observed with this activity as the lifecycle owner. A null or empty price shows the
        // fallback text in the first slot, which is the flight slot whenever flight suggestions
        // are enabled.
        CityUtils.getFlightSuggestionPrice(fromSourceCode, toSourceCode, trainDate).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String str) {
                handleSuggestion(str);
            }

            private void handleSuggestion(String str) {
                if (TextUtils.isEmpty(str)) {
                    showSuggestionFallback(true);
                } else {
                    showSuggestionPrice(str, true);
                }
            }
        });
    }

    private BusSuggestion busSuggestion;
    /**
     * Observed with this activity as the lifecycle owner, the same way as the flight price.
     */
    private void observeBusSuggestion(String trainDate,String fromSourceCode,String toSourceCode) {
        CityUtils.getBusSuggestion(fromSourceCode,toSourceCode,trainDate).observe(this, new Observer<BusSuggestion>() {
            @Override
            public void onChanged(@Nullable BusSuggestion busSuggestion) {
                handleBusSuggestion(busSuggestion);
            }

            private void handleBusSuggestion(BusSuggestion busSuggestion) {
                // The bus result goes to the first slot when only one feature is enabled and to
                // the second slot when both are. The same expression picks the slot for the
                // fallback and for the price.
                if (busSuggestion == null) {
                    showSuggestionFallback(!flightSuggestionEnabled || !busSuggestionEnabled);
                } else {
                    // Stored only when non-null. openBusSuggestion reads its origin and
                    // destination codes, and it is reached only after the slot's visible flag was
                    // set by this branch.
                    TrainListActivity.this.busSuggestion = busSuggestion;
                    showSuggestionPrice(busSuggestion.getPrice(), !flightSuggestionEnabled || !busSuggestionEnabled);
                }
            }
        });
    }

    /**
     * Formats the content with NumberFormatter, localizes its digits, adds the currency name at 14
     * sp in Azure, and marks the slot as tappable.
     */
    private void showSuggestionPrice(String content, boolean isFirstSuggestion) {
        if (isFirstSuggestion){
            firstSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            firstSuggestionPrice.setText(ViewUtils.localizeNumber(NumberFormatter.format(content)));
            firstSuggestionCurrency.setText(CurrencyUtils.getCurrencyName());
            firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            firstSuggestionLoading.setVisibility(View.GONE);
            firstSuggestionVisible = true;
        } else {
            secondSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            secondSuggestionPrice.setText(ViewUtils.localizeNumber(NumberFormatter.format(content)));
            secondSuggestionCurrency.setText(CurrencyUtils.getCurrencyName());
            secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            secondSuggestionLoading.setVisibility(View.GONE);
            secondSuggestionVisible = true;
        }
    }
    
    /**
     * Shows grey 12 sp no-suggestion text with an empty currency. Clearing the visible flag makes
     * taps on this slot do nothing.
     */
    private void showSuggestionFallback(boolean isFirstSuggestion) {
        if (isFirstSuggestion){
            firstSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            firstSuggestionPrice.setText(getString(R.string.no_suggestion));
            firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            firstSuggestionCurrency.setText("");
            firstSuggestionLoading.setVisibility(View.GONE);
            firstSuggestionVisible = false;
        } else {
            secondSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            secondSuggestionPrice.setText(getString(R.string.no_suggestion));
            secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            secondSuggestionCurrency.setText("");
            secondSuggestionLoading.setVisibility(View.GONE);
            secondSuggestionVisible = false;
        }
    }

    /**
     * Binds every view used later. It has to run before anything else touches these fields.
     */
    private void bindViews() {
        sortLowPrice = findViewById(R.id.sort_low_price);
        sortHighPrice = findViewById(R.id.sort_high_price);
        sortTime = findViewById(R.id.sort_time);
        touchBack = findViewById(R.id.touch_back);
        recyclerView = findViewById(R.id.train_recycler_view);

        dateText = findViewById(R.id.date);
        fromText = findViewById(R.id.from);
        toText = findViewById(R.id.to);

        nextDayButton = findViewById(R.id.next_day);
        previousDayButton = findViewById(R.id.previous_day);

        iconSortTime = findViewById(R.id.icon_sort_time);
        iconLowPrice = findViewById(R.id.icon_low_price);
        iconHighPrice = findViewById(R.id.icon_high_price);

        sortLayout = findViewById(R.id.main_layout_sort);
        sortButton = findViewById(R.id.sort);
        filterButton = findViewById(R.id.filter);
        blueDotFilter = findViewById(R.id.blue_dot_filter);

        errorMessage = findViewById(R.id.error_message_top);
        errorLayout = findViewById(R.id.error_layout);
        errorBackgroundImage = findViewById(R.id.error_background_image);

        departureLayout = findViewById(R.id.departure_layout);
        departureTrainInfo = findViewById(R.id.departure_train_info);
        departureCurrency = findViewById(R.id.departure_currency);
        departurePrice = findViewById(R.id.departure_price);

        iconSortDefault = findViewById(R.id.icon_sort_default);
        defaultTitle = findViewById(R.id.default_title);

        suggestionLayout = findViewById(R.id.transportation_suggestion);
        suggestionElevation = findViewById(R.id.suggestion_elevation);
        arrowIcon = findViewById(R.id.ic_arrow);
        horizontalProgressBar = findViewById(R.id.horizontal_progressbar_rv);
        trainTicketTitle = findViewById(R.id.train_ticket_title);
        
        firstSuggestionPrice = findViewById(R.id.first_suggestion_price);
        secondSuggestionPrice = findViewById(R.id.second_suggestion_price);
        firstSuggestion = findViewById(R.id.first_suggestion);
        secondSuggestion = findViewById(R.id.second_suggestion);
        firstSuggestionCurrency = findViewById(R.id.first_suggestion_currency);
        secondSuggestionCurrency = findViewById(R.id.second_suggestion_currency);
        firstSuggestionIcon = findViewById(R.id.first_suggestion_icon);
        secondSuggestionIcon = findViewById(R.id.second_suggestion_icon);
        firstSuggestionLoading = findViewById(R.id.first_suggestion_loading);
        secondSuggestionLoading = findViewById(R.id.second_suggestion_loading);
        suggestionDivider = findViewById(R.id.suggestion_vertical_divider);
    }

    /**
     * A single onClick handles all of these views and dispatches by view id.
     */
    private void setListeners() {
        filterButton.setOnClickListener(this);
        touchBack.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        previousDayButton.setOnClickListener(this);
        sortLowPrice.setOnClickListener(this);
        sortHighPrice.setOnClickListener(this);
        sortTime.setOnClickListener(this);
        defaultTitle.setOnClickListener(this);
        suggestionLayout.setOnClickListener(this);
        firstSuggestion.setOnClickListener(this);
        secondSuggestion.setOnClickListener(this);
    }

    /**
     * Only changes the label; callers keep currentDate in step with it themselves.
     */
    public void showDate(String dateGreg) {
        dateText.setText(DateFormatter.formatDisplayDate(dateGreg));
    }

    private void initData() {
        // Filled here because showSuggestions converts dp to pixels with these metrics later in
        // onCreate.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        isDomesticFlow = LoginSession.isDomesticFlow();
        calendar = Calendar.getInstance();
        searchRequest = getIntent().getParcelableExtra(IntentKeys.SEARCH_REQUEST);
        // The config value is used as an index into SortType.values(), so it must be a valid
        // ordinal or this line throws.
        sortType = SortType.values()[AppConfigHolder.getInstance().getConfig().getDomesticTrainSort()];
        if (getIntent().getExtras() != null) {
            isComeFromFlight = getIntent().getExtras().getBoolean("isComeFromFlight", false);
            isComeFromBus = getIntent().getExtras().getBoolean("isComeFromBus", false);
        }

        // Arriving from a flight or bus search forces DescendPrice, which applySort turns into a
        // cheapest-first order.
        if (isComeFromBus || isComeFromFlight)
            sortType = SortType.DescendPrice;

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Round trip in the isDomesticFlow pass: no request is sent. The list comes from the
        // cached FlightProposals result, the chosen outbound train is summarised, and the route
        // and date are shown for the journey back.
        if (searchRequest.isReturn() && isDomesticFlow) {
            // Nothing is fetched in this branch, so the controls are enabled straight away.
            setLoading(true);

            departureLayout.setVisibility(View.VISIBLE);
            checkResults();

            showDate(searchRequest.getReturnDate());
            currentDate = searchRequest.getReturnDate();

            // The endpoints are shown swapped because this pass lists trains for the return
            // journey.
            fromText.setText(searchRequest.getToShowName());
            toText.setText(searchRequest.getFromShowName());

            // Summary of the outbound train already stored in FlightProposals: its name and
            // departure time, then its price formatted and localized.
            departureTrainInfo.setText(String.format(ENGLISH, "%s - %s", FlightProposals.getDepartingTrain().getTrainName(), (DateFormatter.extractTime(FlightProposals.getDepartingTrain().getDepartureDateTime()))));
            departureCurrency.setText(CurrencyUtils.getCurrencyName());
            departurePrice.setText(String.format(ENGLISH, "%s ", ViewUtils.localizeNumber(NumberFormatter.format(String.valueOf(FlightProposals.getDepartingTrain().getPrice())))));

            trackSearchResults();
        } else if (searchRequest.isReturn() && !isDomesticFlow) {
            // Disables the controls until a search result or error calls setLoading(true).
            setLoading(false);

            departureLayout.setVisibility(View.GONE);
            searchTrains(searchRequest.getDepartureDate(), searchRequest.getReturnDate(), false);

            showDate(searchRequest.getDepartureDate());
            currentDate = searchRequest.getDepartureDate();

            fromText.setText(searchRequest.getFromShowName());
            toText.setText(searchRequest.getToShowName());
        } else {
            // One-way search: the search is sent with the request's own dates, and the suggestions
            // are loaded afterwards by onCreate.
            setLoading(false);

            searchTrains(searchRequest.getDepartureDate(), searchRequest.getReturnDate(), false);

            showDate(searchRequest.getDepartureDate());
            currentDate = searchRequest.getDepartureDate();

            fromText.setText(searchRequest.getFromShowName());
            toText.setText(searchRequest.getToShowName());
        }

        // Shows the default icon for now; the sort icons are replaced once populateList applies
        // the stored sort type.
        iconSortDefault.setVisibility(View.VISIBLE);
    }

    /**
     * A missing cached result, or a null or empty list for the current pass, shows the same
     * no-train error. The isDomesticFlow pass checks the returning list and other passes check the
     * departing list.
     */
    private void checkResults() {
        if (FlightProposals.getTrainSearchResult() == null || FlightProposals.getTrainSearchResult().getResult() == null) {
            ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE, getString(R.string.no_exist_train));
        } else {
            if (isDomesticFlow) {
                if (FlightProposals.getTrainSearchResult().getResult().getReturningTrains() == null || (FlightProposals.getTrainSearchResult().getResult().getReturningTrains().size() == 0)) {
                    ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE, getString(R.string.no_exist_train));
                } else {
                    populateList();
                }
            } else {
                if (FlightProposals.getTrainSearchResult().getResult().getDepartingTrains() == null || (FlightProposals.getTrainSearchResult().getResult().getDepartingTrains().size() == 0)) {
                    ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE, getString(R.string.no_exist_train));
                } else {
                    populateList();
                }
            }
        }
    }

    private void showRecycler() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces trains with the cached list for the current pass, then applySort sorts it in place
     * and builds the final adapter. The filter and sort buttons are made clickable only when at
     * least one train exists.
     */
    private void populateList() {
        collectAvailable();
        showRecycler();
        trains.clear();
        if (isDomesticFlow)
            trains.addAll(FlightProposals.getTrainSearchResult().getResult().getReturningTrains());
        else
            trains.addAll(FlightProposals.getTrainSearchResult().getResult().getDepartingTrains());

        setAdapter(trains);
        applySort(sortType);

        if (trains.size() != 0) {
            filterButton.setClickable(true);
            sortButton.setClickable(true);
        }
    }

    /**
     * Builds a new adapter on every call. shiftDate passes null so the old rows disappear while
     * the new search runs.
     */
    private void setAdapter(ArrayList<DomesticTrainItem> trains) {
        adapter = new BusAdapter(businessType, false, trains,false);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends without clearing. fetchAvailableTrains clears allTrains before each request, so only
     * one result set accumulates here.
     */
    private void collectAvailable() {
        if (isDomesticFlow) {
            allTrains.addAll(FlightProposals.getTrainSearchResult().getResult().getReturningTrains());
        } else {
            allTrains.addAll(FlightProposals.getTrainSearchResult().getResult().getDepartingTrains());
        }
    }

    /**
     * When isSearchReverse is set in the isDomesticFlow pass, the endpoints swap and the return
     * date is empty, so a day change on the return leg becomes a one-way search back. For example,
     * origin A, destination B and new date D give origin B, destination A, departure D and return
     * date "". In every other case the original route is kept and retDate is sent as given.
     */
    private DomesticTrainSearchRequestBody buildSearchBody(String newDateToSearch, String retDate, boolean isSearchReverse) {
        DomesticTrainSearchRequestBody body = new DomesticTrainSearchRequestBody();
        body.setTicketType(searchRequest.getTicketType().name());
        if (isSearchReverse) {
            body.setOrigin(isDomesticFlow ? searchRequest.getDestination() : searchRequest.getOrigin());
            body.setDestination(isDomesticFlow ? searchRequest.getOrigin() : searchRequest.getDestination());
            body.setDepartureDate(newDateToSearch);
            body.setReturnDate(isDomesticFlow ? "" : retDate);
        } else {
            body.setOrigin(searchRequest.getOrigin());
            body.setDestination(searchRequest.getDestination());
            body.setDepartureDate(newDateToSearch);
            body.setReturnDate(retDate);
        }
        body.setIsExclusiveCompartment(searchRequest.isExclusiveCompartment());
        body.setAdult(searchRequest.getAdult());
        body.setChild(searchRequest.getChild());
        body.setInfant(searchRequest.getInfant());
        // The total comes from getPassengers, while adult, child and infant counts are also sent
        // separately.
        body.setPassengerCount(searchRequest.getPassengers());
        return body;
    }

    private Call<TrainAvailabilityResult> availabilityCall;
    private RetrofitCallback<TrainAvailabilityResult> availabilityCallback;
    /**
     * First step of a search. cancel() is called on the previous callback and, when c() on the
     * previous call returns false, b() is called on it. Only then do new objects replace them, so
     * these fields track just the newest request. A reply with a request id hands over to
     * fetchAvailableTrains for polling.
     */
    public void searchTrains(final String newDateToSearch, String retDate, final boolean isSearchReverse) {
        if (null != availabilityCallback) {
            availabilityCallback.cancel();
        }

        if (null != availabilityCall && !availabilityCall.c()) {
            availabilityCall.b();
        }

        // A new search restarts the retry count so its polling gets the full allowance from
        // scheduleRetry.
        retryCount = 0;
        setLoading(false);
        availabilityCallback = new RetrofitCallback<TrainAvailabilityResult>(false) {
            @Override
            public void onResponse(Call<TrainAvailabilityResult> call, Response<TrainAvailabilityResult> response, String code) {
                TrainAvailabilityResult result = response.e();
                // Three outcomes end loading with an error: no body (the code is shown), an
                // unsuccessful body, or a successful body without a request id. The last two show
                // the server's message, or false_service when there is none.
                if (result == null) {
                    setLoading(true);
                    ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE, code);
                } else if (!result.isSuccess()) {
                    setLoading(true);
                    ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE,
                            result.getError().getMessage() != null ? result.getError().getMessage() : getString(R.string.false_service));
                } else if (result.getRequestId() == null) {
                    setLoading(true);
                    ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE,
                            result.getError().getMessage() != null ? result.getError().getMessage() : getString(R.string.false_service));
                } else {
                    // Only a request id moves the search on to polling.
                    fetchAvailableTrains(result.getRequestId());
                }
            }

            @Override
            public void onFailure(Call<TrainAvailabilityResult> call, Throwable t, String code) {
                // A transport failure ends loading and shows the code as the error text.
                setLoading(true);
                ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE, code);
            }
        };

        // Sent asynchronously; the reply arrives through availabilityCallback, which was assigned
        // just above.
        availabilityCall = RetrofitClient.getInstance().create(TrainApi.class).availableTrainInfoIdRequest(buildSearchBody(newDateToSearch, retDate, isSearchReverse));
        availabilityCall.enqueue(availabilityCallback);
    }

    /**
     * Created in initData, seeded from currentDate on the first shiftDate, and then moved one day
     * at a time.
     */
    private Calendar calendar;

    /**
     * Formats calendar's current date, not necessarily today's, as year-month-day, then stores and
     * shows it. Example: month index 2 and day 9 give the year, then "-" plus padZero("3"), then
     * "-" plus padZero("9").
     */
    private String resetToToday() {
        String today = calendar.get(Calendar.YEAR) + "-" +
                (ViewUtils.padZero(String.valueOf(calendar.get(Calendar.MONTH) + 1))) + "-" +
                (ViewUtils.padZero(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))));
        currentDate = today;
        showDate(currentDate);
        return today;
    }

    /**
     * Outside the isDomesticFlow pass this moves the departure date and searches with the existing
     * return date. In that pass it moves the return date, searches one-way, and sets
     * returnDateChanged so the completed poll replaces only the returning trains and keeps the
     * outbound data.
     */
    private void changeDate(String newDateToSearch) {
        trains.clear();
        if (!isDomesticFlow) {
            searchRequest.setDepartureDate(newDateToSearch);
            searchTrains(newDateToSearch, searchRequest.getReturnDate(), true);
        } else {
            searchRequest.setReturnDate(newDateToSearch);
            searchTrains(newDateToSearch, "", true);
            returnDateChanged = true;
        }
    }

    /**
     * Sorts the list that isFilterApplied selects, in place. When either train has no seats,
     * capacity decides in reverse, so 5 seats against 0 gives -1 and the full train moves later.
     * Otherwise departure times are compared as strings with the colons removed, so "0930" comes
     * before "1405".
     */
    public void sortByDeparture() {
        Collections.sort(isFilterApplied() ? filteredTrains : trains, new Comparator<DomesticTrainItem>() {
            @Override
            public int compare(DomesticTrainItem r1, DomesticTrainItem r2) {
                if (r1.getCapacity() == 0 || r2.getCapacity() == 0 || r1.getCapacity() == 0 || r2.getCapacity() == 0) {
                    return r1.getCapacity().compareTo(r2.getCapacity()) * -1;
                } else {
                    return DateFormatter.extractTime(r1.getDepartureDateTime()).replace(":", "").compareTo(DateFormatter.extractTime(r2.getDepartureDateTime()).replace(":", ""));
                }
            }

        });
    }

    /**
     * sortYpe 1 puts the cheapest first and -1 the most expensive first by flipping the sign of
     * compareTo. Prices 300 against 500 give -1 with 1 and +1 with -1. Full trains move behind
     * trains with seats, as in sortByDeparture.
     */
    public void sortByPrice(final int sortYpe) {
        Collections.sort(isFilterApplied() ? filteredTrains : trains, new Comparator<DomesticTrainItem>() {
            @Override
            public int compare(DomesticTrainItem r1, DomesticTrainItem r2) {
                if (r1.getCapacity() == 0 || r2.getCapacity() == 0 || r1.getCapacity() == 0 || r2.getCapacity() == 0) {
                    return r1.getCapacity().compareTo(r2.getCapacity()) * -1;
                } else {
                    Long r1Price = r1.getPrice();
                    Long r2Price = r2.getPrice();
                    return sortYpe * r1Price.compareTo(r2Price);
                }
            }

        });
    }

    /**
     * Moves the date one day forward or back. ViewUtils.isDateValid must accept the new date,
     * otherwise the step is undone so calendar stays on the shown date. An accepted date empties
     * the list, hides the filter dot (which turns filtering off), starts a search through
     * changeDate and logs a searched event.
     */
    private void shiftDate(boolean isPlus) {
        ViewUtils.hideError(errorLayout);
        if (!calendarInitialized) {
            // currentDate is split on "-" into year, month and day. One is subtracted from the
            // month because Calendar months start at zero, so a month part of 3 becomes index 2.
            calendar.set(Integer.valueOf(currentDate.split("-")[0]), Integer.valueOf(currentDate.split("-")[1]) - 1, Integer.valueOf(currentDate.split("-")[2]));
            calendarInitialized = true;
        }

        calendar.add(Calendar.DAY_OF_MONTH, isPlus ? 1 : -1);

        // Round trips skip checkSuggestions because the bar is always hidden for them.
        if (searchRequest.isReturn()) {
            if (ViewUtils.isDateValid(calendar, findViewById(R.id.root), searchRequest.getDepartureDate(), searchRequest.getReturnDate(), isDomesticFlow, searchRequest.isReturn())) {
                setAdapter(null);
                clearLists();
                changeDate(resetToToday());
                blueDotFilter.setVisibility(View.GONE);
                trackSearched();
            } else
                calendar.add(Calendar.DAY_OF_MONTH, isPlus ? -1 : 1);
        } else {
            if (ViewUtils.isDateValid(calendar, findViewById(R.id.root), searchRequest.getDepartureDate(), searchRequest.getReturnDate(), isDomesticFlow, searchRequest.isReturn())) {
                // resetToToday stores the new date in currentDate before checkSuggestions reads
                // it, so the suggestions match the new day.
                String today = resetToToday();
                checkSuggestions(currentDate);
                setAdapter(null);
                clearLists();
                changeDate(today);
                blueDotFilter.setVisibility(View.GONE);
                trackSearched();
            } else
                calendar.add(Calendar.DAY_OF_MONTH, isPlus ? -1 : 1);
        }
    }

    private void trackSearched(){
        AnalyticsManager.track(AnalyticsProvider.WEB_ENGAGE,
                BusinessType.DomesticTrain,
                AnalyticsEvent.SEARCHED, buildTrackingParams());
    }

    /**
     * Always holds the departure date; the return date is added only for round trips. Both are
     * converted by toAnalyticsDate.
     */
    private Map<String, Object> buildTrackingParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("Departure Date", DateFormatter.toAnalyticsDate(searchRequest.getDepartureDate()));
        if (searchRequest.isReturn()){
            params.put("Return Date", DateFormatter.toAnalyticsDate(searchRequest.getReturnDate()));
        }
        return params;
    }

    /**
     * Empties both lists without touching the filter dot; callers hide the dot themselves.
     */
    private void clearLists() {
        filteredTrains.clear();
        trains.clear();
    }

    /**
     * Created on the first retry and holds pending retryFetch posts; onDestroy removes them.
     */
    private Handler retryHandler;
    /**
     * Counts the polls for the current search. searchTrains and the give-up branch reset it.
     */
    private int retryCount = 0;

    // polls again until the search is complete; after 7 tries shows what was received
    private void scheduleRetry(String searchDate, TrainSearchResult result) {
        if (retryHandler == null)
            retryHandler = new Handler();

        retryCount++;

        // The eighth call stops polling and shows whatever result was last received. Below that,
        // retries wait 2 s, 3 s, then 4 s each, so seven retries take up to 2 + 3 + 5 × 4 = 25 s.
        // The counter is set back to zero here and when a new search starts.
        if (retryCount > 7) {
            // On giving up, the last result is stored as it is and checkResults chooses between
            // the list and the no-train error. A null result, which onFailure can pass, leads to
            // that error.
            FlightProposals.setTrainSearchResult(result);
            setLoading(true);
            checkResults();
            retryCount = 0;
        } else {
            int timeRetry = retryDelay(retryCount);
            retryHandler.postDelayed(() -> retryFetch(searchDate), timeRetry);
        }
    }

    /**
     * Polls again with the same request id. Like every poll, it clears trains and the filter state
     * again before sending.
     */
    private void retryFetch(String searchDate) {
        fetchAvailableTrains(searchDate);
    }

    private Call<TrainSearchResult> infoCall;
    private RetrofitCallback<TrainSearchResult> infoCallback;

    /**
     * Second step of a search: searchDate carries the request id from searchTrains. onResponse
     * either ends with an error, schedules another poll, or stores a completed result and builds
     * the list.
     */
    private void fetchAvailableTrains(String searchDate) {
        if (null != infoCallback) {
            infoCallback.cancel();
        }

        if (null != infoCall && !infoCall.c()) {
            infoCall.b();
        }

        infoCallback = new RetrofitCallback<TrainSearchResult>(false) {
            @Override
            public void onResponse(Call<TrainSearchResult> call, Response<TrainSearchResult> response, String code) {
                // Kept in a field so onFailure can pass the last received result to scheduleRetry.
                availabilityResult = response.e();

                // No body: the error appears only when trains is empty, using the code or
                // false_service when the code is empty.
                if (availabilityResult == null) {
                    if (trains.size() == 0)
                        ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE, TextUtils.isEmpty(code) ? getString(R.string.false_service) : code);
                    setLoading(true);
                } else {
                    // An unsuccessful reply shows the error only when trains is empty; otherwise
                    // another poll is scheduled.
                    if (!availabilityResult.isSuccess()) {
                        if (trains.size() == 0) {
                            setLoading(true);
                            ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE, availabilityResult.getError().getMessage() != null ? availabilityResult.getError().getMessage() : getString(R.string.false_service));
                        } else {
                            scheduleRetry(searchDate, availabilityResult);
                        }
                    } else {
                        // The search is still running on the server, so poll again; scheduleRetry
                        // stops after its limit.
                        if (!availabilityResult.getResult().isCompleted()) {
                            scheduleRetry(searchDate, availabilityResult);
                        } else {
                            // Every departing train receives the total passenger count and the
                            // exclusive-compartment choice; for example 2 adults, 1 child and 0
                            // infants gives 3.
                            for (int i = 0; i < availabilityResult.getResult().getDepartingTrains().size(); i++) {
                                availabilityResult.getResult().getDepartingTrains().get(i).setPassengerCount(searchRequest.getAdult() + searchRequest.getChild() + searchRequest.getInfant());
                                availabilityResult.getResult().getDepartingTrains().get(i).setExclusiveCompartment(searchRequest.isExclusiveCompartment());
                            }
                            // The returning list is checked for null and emptiness before it gets
                            // the same update.
                            if (availabilityResult.getResult().getReturningTrains() != null && !availabilityResult.getResult().getReturningTrains().isEmpty())
                                for (int i = 0; i < availabilityResult.getResult().getReturningTrains().size(); i++) {
                                    availabilityResult.getResult().getReturningTrains().get(i).setPassengerCount(searchRequest.getAdult() + searchRequest.getChild() + searchRequest.getInfant());
                                    availabilityResult.getResult().getReturningTrains().get(i).setExclusiveCompartment(searchRequest.isExclusiveCompartment());
                                }

                            setLoading(true);

                            // After a return-leg date change the search was one-way, so its
                            // departing trains are the new returning trains. They replace only
                            // that list in the cached result, and the flag is cleared.
                            if (returnDateChanged){
                                FlightProposals.getTrainSearchResult().getResult().setReturningTrains(availabilityResult.getResult().getDepartingTrains());
                                returnDateChanged = false;
                            } else {
                                FlightProposals.setTrainSearchResult(availabilityResult);
                            }
                            // checkResults reads the result back from FlightProposals and builds
                            // the list from it.
                            checkResults();
                            trackSearchResults();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TrainSearchResult> call, Throwable t, String code) {
                // On failure the error appears only when trains is empty; otherwise another poll
                // is scheduled with the last result. Loading ends in both cases.
                if (trains.size() == 0)
                    ViewUtils.showError(errorLayout, errorBackgroundImage, errorMessage, IntentKeys.DEFAULT_ERROR_TYPE, code);
                else {
                    scheduleRetry(searchDate, availabilityResult);
                }
                setLoading(true);
            }
        };

        // These resets run each time a poll is sent, not when its reply arrives.
        filterParams = new FilterParamsDomesticTrainModel();
        allTrains.clear();
        trains.clear();

        blueDotFilter.setVisibility(View.GONE);

        infoCall = RetrofitClient.getInstance().create(TrainApi.class).getAvailableTrainInfo(searchDate);
        infoCall.enqueue(infoCallback);
    }

    /**
     * Only receives counts 1 to 7, because scheduleRetry increments the counter first and stops
     * once it passes 7.
     */
    private int retryDelay(int retryCount) {
        if (retryCount == 1)
            return 2000;
        if (retryCount == 2)
            return 3000;
        else
            return 4000;
    }

    /**
     * Last body received by the polling callback, shared between onResponse and onFailure.
     */
    private TrainSearchResult availabilityResult;

    /**
     * Filter state is read from the dot's visibility. Anything that hides the dot (a new poll, a
     * date change, onFilterCleared) therefore also switches sorting, the adapter and item taps
     * back to trains.
     */
    public boolean isFilterApplied() {
        return blueDotFilter.getVisibility() == View.VISIBLE;
    }

    /**
     * Logs the route, then opens the bus search with the codes from the stored busSuggestion and
     * the date currently shown.
     */
    private void openBusSuggestion() {
        GlobalApplication.sendEvent("Feature", "BusSuggestion",
                String.format(ENGLISH, "%s - %s", searchRequest.getOrigin(), searchRequest.getDestination()), 0L);
        CityUtils.openBusSearch(this, searchRequest.getFromShowName(), searchRequest.getToShowName(), busSuggestion.getOriginCode(), busSuggestion.getDestinationCode(), currentDate, businessType);
    }

    private ResponseCity.Result fromCity = null, toCity = null;
    /**
     * Uses fromCity and toCity set by requestSuggestions and the date currently shown.
     */
    private void openFlightSuggestion() {
        GlobalApplication.sendEvent("Feature", "FlightSuggestion",
                String.format(ENGLISH, "%s - %s", searchRequest.getOrigin(), searchRequest.getDestination()), 0L);
        CityUtils.openFlightSearch(this, fromCity, toCity, currentDate, businessType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.touch_back:
                onBackPressed();
                break;
            case R.id.sort:
                sortLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.filter:
                // The filter opens when a filter is active, even with no trains, or when trains
                // has items. The fragment gets the search request, the current trains, the last
                // filterParams and the exclusive flag, and reports back through onResultsFiltered,
                // onFilterChanged and onFilterCleared.
                if (blueDotFilter.getVisibility() == View.VISIBLE || (trains != null && trains.size() != 0)) {
                    filterFragment = new TrainFilterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(IntentKeys.SEARCH_REQUEST, searchRequest);
                    filterFragment.setArguments(bundle);
                    filterFragment.setData(trains, filterParams, searchRequest.isExclusiveCompartment());
                    filterFragment.setListener(this);
                    ViewUtils.addFragment(TrainListActivity.this, filterFragment, R.id.first_frag);
                }
                break;
            // The low price button maps to DescendPrice, high price to AscendPrice and time to
            // DescendDeparture. applySort routes each type to its apply method.
            case R.id.sort_low_price:
                applySort(SortType.DescendPrice);
                break;
            case R.id.sort_high_price:
                applySort(SortType.AscendPrice);
                break;
            case R.id.sort_time:
                applySort(SortType.DescendDeparture);
                break;
            case R.id.main_layout_sort:
                sortLayout.setVisibility(View.GONE);
                break;
            case R.id.previous_day:
                shiftDate(false);
                break;
            case R.id.next_day:
                shiftDate(true);
                break;
            case R.id.default_title:
                applySort(SortType.Default);
                break;
            // The flight flag decides the target because the first slot holds flight whenever
            // flight suggestions are enabled, and bus otherwise.
            case R.id.first_suggestion:
                if (firstSuggestionVisible) {
                    if (flightSuggestionEnabled) {
                        openFlightSuggestion();
                    } else {
                        openBusSuggestion();
                    }
                }
                break;
            case R.id.second_suggestion:
                if (secondSuggestionVisible) {
                    openBusSuggestion();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each apply method sorts in place, shows only the icon for its sort type and closes the sort
     * panel.
     */
    private void applyHighPriceSort() {
        sortByPrice(-1);
        iconSortDefault.setVisibility(View.GONE);
        iconSortTime.setVisibility(View.GONE);
        iconLowPrice.setVisibility(View.GONE);
        iconHighPrice.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.GONE);
    }

    private void applyLowPriceSort() {
        sortByPrice(1);
        iconSortDefault.setVisibility(View.GONE);
        iconSortTime.setVisibility(View.GONE);
        iconLowPrice.setVisibility(View.VISIBLE);
        iconHighPrice.setVisibility(View.GONE);
        sortLayout.setVisibility(View.GONE);
    }

    private void applyTimeSort() {
        sortByDeparture();
        iconSortDefault.setVisibility(View.GONE);
        iconSortTime.setVisibility(View.VISIBLE);
        iconLowPrice.setVisibility(View.GONE);
        iconHighPrice.setVisibility(View.GONE);
        sortLayout.setVisibility(View.GONE);
    }

    /**
     * Restores the server's order: without a filter, trains is reloaded from FlightProposals to
     * undo earlier in-place sorts. With a filter, filteredTrains keeps its current order.
     */
    private void applyDefaultSort(){
        if (isFilterApplied()) {
            setAdapter(filteredTrains);
        } else {
            trains.clear();
            if (isDomesticFlow) {
                trains.addAll(FlightProposals.getTrainSearchResult().getResult().getReturningTrains());
            } else {
                trains.addAll(FlightProposals.getTrainSearchResult().getResult().getDepartingTrains());
            }
            setAdapter(trains);
        }
        iconSortDefault.setVisibility(View.VISIBLE);
        iconSortTime.setVisibility(View.GONE);
        iconLowPrice.setVisibility(View.GONE);
        iconHighPrice.setVisibility(View.GONE);
        sortLayout.setVisibility(View.GONE);
    }

    /**
     * Records the type so it can be applied again to new results and filter results. The final
     * setAdapter rebuilds the adapter over whichever list is active, after the apply method has
     * sorted it.
     */
    private void applySort(SortType sortType) {
        this.sortType = sortType;
        switch (sortType) {
            case Default:
                applyDefaultSort();
                break;
            case DescendDeparture:
                applyTimeSort();
                break;
            case DescendPrice:
                applyLowPriceSort();
                break;
            case AscendPrice:
                applyHighPriceSort();
                break;
        }
        setAdapter(isFilterApplied() ? filteredTrains : trains);
    }

    /**
     * Back first closes the sort panel, then any fragment on the back stack, applying the filter's
     * pending changes before popping it; only after that does it leave. Leaving clears the
     * domestic flow in LoginSession, and outside that flow it also clears the flow-started flag.
     */
    @Override
    public void onBackPressed() {
        if (sortLayout.getVisibility() == View.VISIBLE) {
            sortLayout.setVisibility(View.GONE);
        } else if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            if (filterFragment != null && filterFragment.hasChanges()) {
                filterFragment.applyChanges();
            }
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            if (isDomesticFlow) {
                LoginSession.setDomesticFlow(false);
                super.onBackPressed();
            } else {
                LoginSession.setDomesticFlow(false);
                LoginSession.setFlowStarted(false);
                super.onBackPressed();
            }
        }
    }

    /**
     * Only taps on a row's root view select a train. position indexes the list the adapter was
     * built from, chosen by the filter dot.
     */
    @Override
    public void onItemClick(int position, int viewId, View view) {
        if (viewId == R.id.root) {
            DomesticTrainItem item = isFilterApplied() ? filteredTrains.get(position) : trains.get(position);
            // Rejections in order: no seats left, a train without a compartment when an exclusive
            // compartment was requested, and a passenger count outside the train's minimum and
            // maximum. For example, 5 passengers on a train with a maximum of 4 shows that train's
            // message, or the generic text when its message is empty.
            if (item.getCapacity() == 0) {
                ViewUtils.showSnackbar(findViewById(R.id.root), getString(R.string.full_seat_train));
                return;
            }
            if (searchRequest.isExclusiveCompartment() && !item.isCompartment()) {
                ViewUtils.showSnackbar(findViewById(R.id.root), getString(R.string.can_not_by_train_salon_in_exclusive_mode));
                return;
            }
            // getPassengers is parsed with Integer.valueOf, so a non-numeric value throws here.
            if (Integer.valueOf(searchRequest.getPassengers()) > item.getMaxPassengers()) {
                ViewUtils.showSnackbar(findViewById(R.id.root), !item.getMaxPassengersMessage().isEmpty() ? item.getMaxPassengersMessage() : getString(R.string.you_can_not_select_this_train));
                return;
            }
            if (Integer.valueOf(searchRequest.getPassengers()) < item.getMinPassengers()) {
                ViewUtils.showSnackbar(findViewById(R.id.root), !item.getMinPassengersMessage().isEmpty() ? item.getMinPassengersMessage() : getString(R.string.you_can_not_select_this_train));
                return;
            }

            Intent intent = new Intent(this, TrainInfoActivity.class);
            intent.putExtra(IntentKeys.SEARCH_REQUEST, searchRequest);

            // In a round trip, the isDomesticFlow pass (read from LoginSession again here) stores
            // the return choice. The first leg and one-way searches store the departing choice.
            if (searchRequest.isReturn()) {
                if (LoginSession.isDomesticFlow()) {
                    FlightProposals.setReturningTrain(item);
                } else {
                    FlightProposals.setDepartingTrain(item);
                }
            } else {
                FlightProposals.setDepartingTrain(item);
            }

            // trackSelect runs after the choice is stored because it reads both trains from
            // FlightProposals.
            trackSelect();
            try {
                EventTracker.logEvent("select_content",
                        EventTracker.buildSelectParams(position, isDomesticFlow,
                                getIntent().getStringExtra(IntentKeys.TRACKING_ORIGIN),
                                getIntent().getStringExtra(IntentKeys.TRACKING_DESTINATION),searchRequest));

                EventTracker.logEvent("select_product_domestic_train",
                        EventTracker.buildSelectParams(position, isDomesticFlow,
                                getIntent().getStringExtra(IntentKeys.TRACKING_ORIGIN),
                                getIntent().getStringExtra(IntentKeys.TRACKING_DESTINATION),searchRequest));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            // On API 21 and above, the row's logo and name views become shared elements of the
            // transition, using names from the string resources.
            if (Build.VERSION.SDK_INT >= 21) {
                View imgView = view.findViewById(R.id.train_logo);
                View nameView = view.findViewById(R.id.train_name);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create(imgView, getString(R.string.airplane_transition)),
                        Pair.create(nameView, getString(R.string.airplane_transition_text)));
                startActivity(intent, options.toBundle());
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Nothing is sent for the first leg of a round trip. A one-way search sends the selected event
     * when the train is chosen, and a round trip sends it with both trains once the return train
     * is chosen.
     */
    private void trackSelect(){
        if (searchRequest.isReturn() && !isDomesticFlow){
        } else {
            AnalyticsManager.track(AnalyticsProvider.WEB_ENGAGE,
                    BusinessType.DomesticTrain,
                    AnalyticsEvent.SELECTED, TrainEventParams.createSelectedParams(null,
                            FlightProposals.getDepartingTrain(), FlightProposals.getReturningTrain(),
                            searchRequest.isReturn()));

        }
    }

    /**
     * true hides the progress bar and enables the filter, sort and day buttons at full opacity.
     * false shows the bar and disables them at 0.3 alpha, so the date cannot change during a
     * search.
     */
    private void setLoading(boolean loading) {
        loadingFinished = loading;
        if (loadingFinished) {
            horizontalProgressBar.setVisibility(View.GONE);
            filterButton.setAlpha(1f);
            sortButton.setAlpha(1f);
            nextDayButton.setAlpha(1f);
            previousDayButton.setAlpha(1f);
            filterButton.setEnabled(true);
            sortButton.setEnabled(true);
            nextDayButton.setEnabled(true);
            previousDayButton.setEnabled(true);
        } else {
            horizontalProgressBar.setVisibility(View.VISIBLE);
            filterButton.setAlpha(0.3f);
            sortButton.setAlpha(0.3f);
            nextDayButton.setAlpha(0.3f);
            previousDayButton.setAlpha(0.3f);
            filterButton.setEnabled(false);
            sortButton.setEnabled(false);
            nextDayButton.setEnabled(false);
            previousDayButton.setEnabled(false);
        }
    }

    /**
     * The dot is shown first so isFilterApplied is true while filteredTrains is filled and sorted.
     * An empty result hides the ticket title, and when the adapter has no rows an error asks the
     * user to change the filter.
     */
    @Override
    public void onResultsFiltered(ArrayList<DomesticTrainItem> filterResult) {
        blueDotFilter.setVisibility(View.VISIBLE);
        filteredTrains.clear();
        if (isFilterApplied()) filteredTrains.addAll(filterResult);
        applySort(sortType);

        if (filterResult.size() == 0) trainTicketTitle.setVisibility(View.GONE);

        if (adapter.getItemCount() == 0) {
            errorMessage.setText(String.format(ENGLISH, "%s %s", getString(R.string.no_train_found_with_this_filter), getString(R.string.please_change_filter)));
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }

        // After onFilterCleared, the result is applied once and then the dot is hidden, so later
        // sorts and taps use trains.
        if (filterReset) {
            filterReset = false;
            blueDotFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Stored here and passed back to the fragment the next time it opens; each poll replaces it
     * with empty params.
     */
    @Override
    public void onFilterChanged(FilterParamsDomesticTrainModel filterList) {
        filterParams = filterList;
    }

    /**
     * Hides the dot, empties filteredTrains and sets filterReset, so a following onResultsFiltered
     * still ends with the dot hidden.
     */
    @Override
    public void onFilterCleared() {
        blueDotFilter.setVisibility(View.GONE);
        filteredTrains.clear();
        filterReset = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending retryFetch posts so no poll starts after the activity is destroyed.
        if (retryHandler != null) retryHandler.removeCallbacksAndMessages(null);
    }
}
