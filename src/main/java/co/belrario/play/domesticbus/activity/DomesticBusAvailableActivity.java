/*
 * Shows the domestic bus results for one route and date, polling the availability endpoint until
 * the server reports completion or the retries run out, then lets the user sort, filter, move the
 * date by a day or open a flight or train search priced in a suggestion bar. onCreate binds views,
 * reads the request from the intent, starts the suggestion observers and calls searchBuses, whose
 * callback goes to onBusResponse; that either schedules another poll through the handler or passes
 * the body to handleBusResponse. The final pass stores the response and company and price lists in
 * the static FlightProposals state, which the filter fragment reads and which onFilterChanged and
 * filterBuses rebuild the shown list from. The buses field is the one list handed to every
 * adapter, so sorting or filtering it in place and rebuilding the adapter is how the screen
 * changes. Filter, sort and the day buttons stay dimmed and disabled while a search is running.
 */
package co.belrario.play.domesticbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.ui.WindowStyler;
import co.belrario.play.domesticbus.enums.BusSortType;
import co.belrario.play.domesticbus.fragment.BusFilterFragment;
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest;
import co.belrario.play.domesticbus.model.BusItem;
import co.belrario.play.domesticbus.model.BusSearchResponse;
import co.belrario.play.events.EventKeys;
import co.belrario.play.events.EventReporter;
import co.belrario.play.global.adapter.BusAdapter;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.config.AppConfigHolder;
import co.belrario.play.global.model.Configure;
import co.belrario.play.global.utils.CityUtils;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.RetrofitCallback;
import co.belrario.play.helper.retrofit.RetrofitClient;
import co.belrario.play.helper.retrofit.api.BusApi;
import co.belrario.play.helper.retrofit.model.train.TrainStationsResponse;
import co.belrario.play.nationalflight.listener.OnResultClickListener;
import co.belrario.play.nationalflight.model.ResponseCity;
import co.belrario.play.utils.analytics.AnalyticsCity;
import co.belrario.play.utils.analytics.enums.AnalyticsProvider;
import co.belrario.play.utils.analytics.enums.AnalyticsEvent;
import co.belrario.play.utils.analytics.enums.TripType;
import co.belrario.play.utils.analytics.AnalyticsManager;
import co.belrario.play.utils.analytics.ScreenTracker;
import co.belrario.play.utils.DateFormatter;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.FlightProposals;
import co.belrario.play.utils.NumberFormatter;
import co.belrario.play.utils.CurrencyUtils;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.widget.OnFilterChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is the click handler for every view wired in setClickListeners, the row listener
 * for BusAdapter and the callback target that BusFilterFragment reports filter changes to.
 */
public class DomesticBusAvailableActivity extends BaseActivity implements View.OnClickListener,
        OnResultClickListener, OnFilterChangeListener {

    private TextView fromText, toText, dateText, nextDayText, previousDayText,
            filterText, sortText, errorMessageText, firstSuggestionPrice, secondSuggestionPrice, firstSuggestion, secondSuggestion,
            firstSuggestionCurrency, secondSuggestionCurrency;
    private ImageView touchBack, errorIcon, blueDotFilter, firstSuggestionIcon, secondSuggestionIcon;
    private RecyclerView busList;
    private RelativeLayout errorLayout;
    private View anchorView, fakeSortView, secondElevationView;
    private ContentLoadingProgressBar progressBar;
    private BusAdapter adapter;
    /**
     * The list shown on screen; setupAdapter is always given this same object except after a date
     * change, so a row position in onItemSelected indexes it directly.
     */
    private List<BusItem> buses = new ArrayList<>();
    private Handler handler;
    private BusSearchResponse response;
    private String searchDate;
    private Calendar calendar;
    /**
     * dateInitialized makes changeDate seed the calendar from searchDate only once; the two shown
     * flags become true only when a price arrives, and they gate taps on the suggestion slots.
     */
    private boolean dateInitialized = false, controlsEnabled = false, comeFromTrain = false, comeFromFlight = false, firstSuggestionShown = false
            , secondSuggestionShown = false, flightSuggestionEnabled = true, trainSuggestionEnabled = true;
    /**
     * With maxRetries 7, canRetry holds while retryCount is 0 to 7, so one search can be followed
     * by at most eight polls, waiting 2000, 3000 and then 4000 ms six times, about 29 seconds in
     * all.
     */
    private int sortType = BusSortType.Default.getValue(), retryCount = 0, maxRetries = 7, shortRetryDelay = 2000,
            mediumRetryDelay = 3000, longRetryDelay = 4000;
    private SearchDomesticBusRequest searchRequest;
    /**
     * Map keys shared by addSortOption and the SimpleAdapter in showSortPopup, which binds them to
     * the text and icon views of each popup row.
     */
    private String titleKey = "title", iconKey = "icon";
    private List<HashMap<String, Object>> sortItems = new ArrayList<>();
    /**
     * Scratch lists for filterBuses: each filter stage fills tempBuses from allBuses and then
     * swaps the result back into allBuses.
     */
    private List<BusItem> allBuses = new ArrayList<>(), tempBuses = new ArrayList<>();
    /**
     * Filled from the default display in initData and used for dp to pixel conversions, so nothing
     * that converts sizes may run before initData.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private ListPopupWindow sortPopup;
    /**
     * Kept so the next searchBuses and onDestroy can cancel a request that is still in flight.
     */
    private RetrofitCallback<BusSearchResponse> busCallback;
    private Call<BusSearchResponse> busCall;
    private BusinessType businessType = BusinessType.DomesticBus;
    /**
     * Set by requestSuggestions and read when a suggestion slot is tapped to open the matching
     * search.
     */
    private ResponseCity.Result fromCity = null, toCity = null;
    private ProgressBar firstSuggestionLoading, secondSuggestionLoading;
    private TrainStationsResponse.Station trainFrom, trainTo;
    private ConstraintLayout suggestionLayout;
    private View suggestionDivider;

    @Override
    protected void onStart() {
        super.onStart();
        // Records the screen view each time the activity becomes visible, not only on first
        // creation.
        ScreenTracker.trackScreen(ScreenTracker.ScreenName.BUS_AVAILABLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before listeners are set and before initData
        // writes into them, and initData must run before loadSuggestions and searchBuses because
        // it reads searchRequest from the intent and fills displayMetrics.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_domestic_bus);
        WindowStyler.applyStyle(getWindow(), getWindow().getDecorView().getRootView());
        bindViews();
        setClickListeners();
        initData();
        loadSuggestions(searchRequest.getDepartureDate());
        // Appends four fixed entries to the sortItems list that initData has already built.
        addSortOptions();
        searchBuses();
        GlobalApplication.sendScreenName("DomesticBusAvailable");
        EventReporter.report(EventKeys.DOMESTIC_BUS_AVAILABLE);
    }

    private void loadSuggestions(String searchDate) {
        // A missing config leaves both flags as they were, which is true on first load.
        Configure config = AppConfigHolder.getInstance().getConfigure();
        if (config != null) {
            flightSuggestionEnabled = !(config.getDisabledFeatures().contains("FlightSugInBus"));
            trainSuggestionEnabled = !(config.getDisabledFeatures().contains("TrainSugInBus"));
        }

        // The suggestion bar is hidden when the user came from a flight or train search, for round
        // trips, or when both suggestion kinds are disabled.
        if (comeFromFlight || comeFromTrain || searchRequest.isRoundTrip() || (!trainSuggestionEnabled && !flightSuggestionEnabled)) {
            secondElevationView.setVisibility(View.GONE);
            suggestionLayout.setVisibility(View.GONE);
        } else {
            showSuggestions(searchDate);
        }
    }

    private void showSuggestions(String searchDate) {
        // Clearing the prices and shown flags first means a tap is ignored until a fresh price
        // arrives for the new date.
        firstSuggestionLoading.setVisibility(View.VISIBLE);
        firstSuggestionPrice.setText("");
        secondSuggestionPrice.setText("");
        firstSuggestionShown = false;
        secondSuggestionShown = false;

        // With both kinds enabled the flight always takes the first slot and the train the second;
        // the -45 degree rotation tilts the plane icon.
        if (flightSuggestionEnabled && trainSuggestionEnabled) {
            firstSuggestionIcon.setImageResource(R.drawable.ic_flight_white_24dp);
            firstSuggestionIcon.setRotation(-45f);
            firstSuggestion.setText(getString(R.string.flight));

            secondSuggestionIcon.setImageResource(R.drawable.ic_train_black_24dp);
            secondSuggestion.setText(getString(R.string.train));

            secondSuggestionLoading.setVisibility(View.VISIBLE);
        } else {
            // only one suggestion: let the first one fill the row
            firstSuggestion.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The spinner is sized at 40 dp wide with a 16 dp left margin, converted to pixels
            // with the metrics filled by initData.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewUtils.dpToPx(displayMetrics, 40),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = ViewUtils.dpToPx(displayMetrics, 16);
            firstSuggestionLoading.setLayoutParams(params);

            secondSuggestion.setVisibility(View.GONE);
            secondSuggestionIcon.setVisibility(View.GONE);
            secondSuggestionLoading.setVisibility(View.GONE);
            secondSuggestionCurrency.setVisibility(View.GONE);
            secondSuggestionPrice.setVisibility(View.GONE);
            suggestionDivider.setVisibility(View.GONE);

            if (!flightSuggestionEnabled) {
                firstSuggestionIcon.setImageResource(R.drawable.ic_train_black_24dp);
                firstSuggestion.setText(getString(R.string.train));
            } else {
                firstSuggestionIcon.setImageResource(R.drawable.ic_flight_white_24dp);
                firstSuggestionIcon.setRotation(-45f);
                firstSuggestion.setText(getString(R.string.flight));
            }

        }

        // Only the suggestion kinds that are enabled are requested, so a disabled kind never
        // starts an observer.
        requestSuggestions(flightSuggestionEnabled, trainSuggestionEnabled, searchDate);
    }

    private void requestSuggestions(boolean isFlightSuggestionEnabled, boolean isTrainSuggestionEnabled, String searchDate) {
        if (isFlightSuggestionEnabled) {
            // City lookup is by the display name of the origin and destination; the results are
            // used directly, flights by domain code and trains by station code.
            fromCity = CityUtils.findFlightCity(searchRequest.getOriginName());
            toCity = CityUtils.findFlightCity(searchRequest.getDestinationName());
            observeFlightSuggestion(searchDate, fromCity.getDomainCode(), toCity.getDomainCode());
        }

        if (isTrainSuggestionEnabled) {
            trainFrom = CityUtils.findTrainCity(searchRequest.getOriginName());
            trainTo = CityUtils.findTrainCity(searchRequest.getDestinationName());
            observeTrainSuggestion(searchDate, trainFrom.getCode(), trainTo.getCode());
        }
    }

    private void observeFlightSuggestion(String searchDate, String fromCity, String toCity) {
        // The observer is bound to this activity's lifecycle, so updates stop when it is
        // destroyed; a flight price always goes to the first slot.
        CityUtils.getFlightSuggestionPrice(fromCity, toCity, searchDate).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onFlightSuggestionReceived((String) o);
            }

            public void onFlightSuggestionReceived(String price) {
                // TextUtils.isEmpty is true for both null and an empty string, so either shows the
                // no suggestion state.
                if (TextUtils.isEmpty(price)) {
                    showNoSuggestion(true);
                } else {
                    showSuggestionPrice(price, true);
                }
            }
        });
    }

    private void observeTrainSuggestion(String searchDate, String fromCity, String toCity) {
        CityUtils.getTrainSuggestionPrice(fromCity, toCity, searchDate).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onTrainSuggestionReceived((String) o);
            }

            // the train suggestion takes the first slot when it is the only one shown
            public void onTrainSuggestionReceived(String price) {
                if (TextUtils.isEmpty(price)) {
                    // This observer runs only when trains are enabled, so the expression is true
                    // exactly when flights are disabled; with both enabled it is false and the
                    // train fills the second slot.
                    showNoSuggestion(!flightSuggestionEnabled || !trainSuggestionEnabled);
                } else {
                    showSuggestionPrice(price, !flightSuggestionEnabled || !trainSuggestionEnabled);
                }
            }
        });
    }

    /**
     * Formats the price with group separators and then converts its digits to the locale's digits;
     * marking the slot as shown is what lets onClick open the search.
     */
    private void showSuggestionPrice(String price, boolean isFirst) {
        if (isFirst) {
            firstSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            firstSuggestionPrice.setText(ViewUtils.toLocaleDigits(NumberFormatter.addSeparators(price)));
            firstSuggestionCurrency.setText(CurrencyUtils.getCurrency());
            firstSuggestionLoading.setVisibility(View.GONE);
            // A real price is drawn at 14 sp in the accent colour, while the no suggestion text
            // uses 12 sp in grey.
            firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            firstSuggestionShown = true;
        } else {
            secondSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            secondSuggestionPrice.setText(ViewUtils.toLocaleDigits(NumberFormatter.addSeparators(price)));
            secondSuggestionCurrency.setText(CurrencyUtils.getCurrency());
            secondSuggestionLoading.setVisibility(View.GONE);
            secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            secondSuggestionShown = true;
        }
    }

    /**
     * Shows the grey no suggestion text, clears the currency and marks the slot as not shown, so a
     * tap on it does nothing.
     */
    private void showNoSuggestion(boolean isFirst) {
        if (isFirst) {
            firstSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            firstSuggestionPrice.setText(getString(R.string.no_suggestion));
            firstSuggestionCurrency.setText("");
            firstSuggestionLoading.setVisibility(View.GONE);
            firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            firstSuggestionShown = false;
        } else {
            secondSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            secondSuggestionPrice.setText(getString(R.string.no_suggestion));
            secondSuggestionCurrency.setText("");
            secondSuggestionLoading.setVisibility(View.GONE);
            secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            secondSuggestionShown = false;
        }
    }

    private void bindViews() {
        // Every later method reads these fields, so this must run before listeners are set or any
        // data is written.
        fromText = (TextView) findViewById(R.id.from);
        toText = (TextView) findViewById(R.id.to);
        dateText = (TextView) findViewById(R.id.date);
        nextDayText = (TextView) findViewById(R.id.next_day);
        previousDayText = (TextView) findViewById(R.id.previous_day);
        filterText = (TextView) findViewById(R.id.filter);
        sortText = (TextView) findViewById(R.id.sort);
        touchBack = (ImageView) findViewById(R.id.touch_back);
        errorMessageText = (TextView) findViewById(R.id.error_message);
        errorIcon = (ImageView) findViewById(R.id.error_icon);
        busList = (RecyclerView) findViewById(R.id.bus_list);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        anchorView = findViewById(R.id.anchor);
        blueDotFilter = (ImageView) findViewById(R.id.blue_dot_filter);
        fakeSortView = findViewById(R.id.fake_view_sort);
        progressBar = findViewById(R.id.horizontal_progressbar_rv);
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
        suggestionLayout = findViewById(R.id.transportation_suggestion);
        secondElevationView = findViewById(R.id.second_elevation);
        suggestionDivider = findViewById(R.id.suggestion_vertical_divider);
    }

    /**
     * Only the first option gets the done icon; the others use an invisible icon so the rows stay
     * aligned.
     */
    private void addSortOptions() {

        addSortOption(getString(R.string.default_sort), R.drawable.ic_done_green_24dp);
        addSortOption(getString(R.string.leave_time), R.drawable.ic_invisible);
        addSortOption(getString(R.string.lowest_price), R.drawable.ic_invisible);
        addSortOption(getString(R.string.highest_price), R.drawable.ic_invisible);
    }

    /**
     * Each entry is a map that SimpleAdapter reads by titleKey and iconKey.
     */
    private void addSortOption(String title, int icon) {
        HashMap<String, Object> item;
        item = new HashMap<String, Object>();
        item.put(titleKey, title);
        item.put(iconKey, icon);

        sortItems.add(item);
    }

    /**
     * A new popup is built on each tap from the current sortItems, so changes made to that list by
     * applySort show up the next time it opens.
     */
    private void showSortPopup(View anchorView) {
        sortPopup = new ListPopupWindow(this);
        SimpleAdapter mAdapter = new SimpleAdapter(
                DomesticBusAvailableActivity.this,
                sortItems,
                R.layout.custom_popup_window_sort,
                new String[]{titleKey, iconKey},
                new int[]{R.id.tv, R.id.icon});

        sortPopup.setAnchorView(anchorView);
        sortPopup.setAdapter(mAdapter);
        // Converts 178 dp to pixels and rounds to the nearest pixel: at density 2.0 this is 356.5,
        // truncated to 356.
        sortPopup.setWidth((int) (178.0f * displayMetrics.density + 0.5));
        sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as the sort type, so the order of sortItems
                // must match the BusSortType values.
                applySort(position, buses);

                fakeSortView.setVisibility(View.GONE);
                sortPopup.dismiss();
            }
        });
        // The full-screen fake view sits behind the popup; tapping it goes to onClick, which
        // dismisses the popup and hides the view again.
        fakeSortView.setVisibility(View.VISIBLE);
        sortPopup.show();
    }

    /**
     * Stores the chosen type, rebuilds sortItems for it through ViewUtils, sorts in place and
     * rebuilds the adapter. sortByDeparture and sortByPrice sort the buses field while sortByOrder
     * sorts the argument; every caller passes the field, so both refer to the same list.
     */
    private void applySort(int sortType, List<BusItem> buses) {
        this.sortType = sortType;
        sortItems = ViewUtils.buildSortItems(this.sortType, BusinessType.DomesticBus);

        if (this.sortType == BusSortType.Default.getValue()) {
            sortByOrder(1, buses);

        } else if (this.sortType == BusSortType.DescendDeparture.getValue()) {
            sortByDeparture();

        } else if (this.sortType == BusSortType.DescendPrice.getValue()) {
            // sortByPrice(1) puts the cheapest bus first and sortByPrice(-1) the dearest first.
            sortByPrice(1);

        } else if (this.sortType == BusSortType.AscendPrice.getValue()) {
            sortByPrice(-1);

        }

        // The adapter is rebuilt even when the type matches no branch, in which case the list
        // keeps its current order.
        setupAdapter(buses);
    }

    /**
     * When both buses have seats they are ordered by the time of day after the T, with the colons
     * removed: 08:30:00 becomes 083000 and 14:05:00 becomes 140500, and these fixed-width digit
     * strings compare in time order. Otherwise the seat counts are compared in reverse, so a bus
     * with 0 seats goes after one with 5.
     */
    private void sortByDeparture() {
        Collections.sort(buses, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareBuses((BusItem) lhs, (BusItem) rhs);
            }

            // buses with seats come first, ordered by departure time
            public int compareBuses(BusItem lhs, BusItem rhs) {
                if (lhs.getAvailableSeats() != 0 && rhs.getAvailableSeats() != 0) {
                    return (lhs.getDepartureDateTime().split("T")[1].replace(":", "").compareTo(rhs.getDepartureDateTime().split("T")[1].replace(":", "")));
                } else {
                    return lhs.getAvailableSeats().compareTo(rhs.getAvailableSeats()) * -1;
                }
            }
        });
    }

    /**
     * Prices are turned into text and parsed as Float before comparing; with descend 1, prices 300
     * and 250 compare as 1, so 250 goes first. A bus with no seats goes after a bus with seats, as
     * in the departure sort.
     */
    public void sortByPrice(final int descend) {
        Collections.sort(buses, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareBuses((BusItem) lhs, (BusItem) rhs);
            }

            public int compareBuses(BusItem lhs, BusItem rhs) {
                if (lhs.getAvailableSeats() != 0 && rhs.getAvailableSeats() != 0) {

                    Float priceLeft = Float.parseFloat(String.valueOf(lhs.getPrice()));
                    Float priceRight = Float.parseFloat(String.valueOf(rhs.getPrice()));

                    return descend * priceLeft.compareTo(priceRight);

                } else {
                    return lhs.getAvailableSeats().compareTo(rhs.getAvailableSeats()) * -1;
                }
            }
        });
    }

    private void setClickListeners() {
        touchBack.setOnClickListener(this);
        nextDayText.setOnClickListener(this);
        previousDayText.setOnClickListener(this);
        filterText.setOnClickListener(this);
        sortText.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        fakeSortView.setOnClickListener(this);
        firstSuggestion.setOnClickListener(this);
        secondSuggestion.setOnClickListener(this);
    }

    private void initData() {
        // The came-from flags are read only when the intent carries extras; otherwise both stay
        // false.
        if (getIntent().getExtras() != null) {
            comeFromFlight = getIntent().getBooleanExtra("isComeFromFlight", false);
            comeFromTrain = getIntent().getBooleanExtra("isComeFromTrain", false);
        }

        // Clears the static company lists and filters so values left by an earlier search do not
        // reach this one.
        FlightProposals.getCompanyCodes().clear();
        FlightProposals.getCompanyLogos().clear();
        ViewUtils.resetFilters();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The search request must be in the intent; it is dereferenced on the next line and by
        // nearly every later method.
        searchRequest = getIntent().getParcelableExtra(IntentKeys.SEARCH_REQUEST);
        fromText.setText(searchRequest.getOriginName());
        toText.setText(searchRequest.getDestinationName());
        busList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        busList.setHasFixedSize(true);
        // searchDate holds the departure date as year, month and day separated by dashes, the form
        // changeDate splits.
        searchDate = searchRequest.getDepartureDate();
        calendar = Calendar.getInstance();

        // The default sort comes from the remote config, and a user coming from a train or flight
        // search gets the DescendPrice order instead.
        Configure config = AppConfigHolder.getInstance().getConfigure();
        if (config != null) {
            sortType = config.getDomesticBusSort();
        }

        if (comeFromTrain || comeFromFlight) {
            sortType = BusSortType.DescendPrice.getValue();
        }

        sortItems = ViewUtils.buildSortItems(sortType, BusinessType.DomesticBus);

        showSearchDate();
    }

    private void showSearchDate() {
        dateText.setText(DateFormatter.toDisplayDate(searchRequest.getDepartureDate()));
    }

    /**
     * isSucceed marks the final pass. Only then is the response stored in FlightProposals, sorted,
     * cached for the filter screen, the retry count reset and the controls enabled. The list is
     * cleared first whenever a body is given, so each poll replaces the previous one rather than
     * adding to it.
     */
    private void handleBusResponse(BusSearchResponse busResponse, boolean isSucceed) {
        // A non-null body replaces the shown list, while a null body leaves the current list on
        // screen.
        if (busResponse != null) {
            this.buses.clear();
        }

        if (busResponse != null && busResponse.getBuses() != null && busResponse.getBuses().size() != 0) {
            // Each new bus is stamped with its server position first, so the default sort can
            // restore that order later.
            this.buses.addAll(copyWithIndex(busResponse.getBuses()));
            // Partial results are shown at once; the sort, caching and analytics below run only on
            // the final pass.
            setupAdapter(buses);
            if (isSucceed) {
                FlightProposals.setBusResponse(busResponse);
                // applySort sorts this list in place and builds the adapter again.
                applySort(sortType, this.buses);
                cacheResults();

                // A failure while logging analytics is recorded and never stops the results from
                // showing.
                try {
                    EventTracker.logEvent("view_search_results",
                            EventTracker.buildSearchParams(BusinessType.DomesticBus, searchRequest.getOriginCode(), searchRequest.getDestinationCode()));
                    EventTracker.logEvent("search_result_domestic_bus",
                            EventTracker.buildSearchParams(BusinessType.DomesticBus, searchRequest.getOriginCode(), searchRequest.getDestinationCode()));
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }

        } else if (isSucceed) {
            // Reached with a null body on the final pass, for example after a server error when
            // partial results are already shown; the stored response is cleared while the shown
            // list stays, and filter and sort taps then return early.
            FlightProposals.setBusResponse(null);
        }

        if (isSucceed) {
            retryCount = 0;
            setControlsEnabled(true);
            // After the final pass an empty list shows the no bus on this date message.
            if (this.buses.size() == 0) {
                ViewUtils.showError(errorLayout, errorIcon, errorMessageText,
                        R.drawable.ic_info_outline_black_24dp,
                        getString(R.string.no_bus_available_in_this_date));
            }
        }
    }

    /**
     * When both buses have seats they are ordered by the position stored by copyWithIndex, so
     * descend 1 gives the server order; a bus with no seats goes after one with seats. The list is
     * sorted in place and returned.
     */
    public List<BusItem> sortByOrder(final int descend, List<BusItem> buses) {
        Collections.sort(buses, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareBuses((BusItem) lhs, (BusItem) rhs);
            }

            public int compareBuses(BusItem lhs, BusItem rhs) {
                if (lhs.getAvailableSeats() != 0 && rhs.getAvailableSeats() != 0 && lhs.getAvailableSeats() != 0 && rhs.getAvailableSeats() != 0) {
                    Integer orderLeft = lhs.getOrder();
                    Integer orderRight = rhs.getOrder();
                    return descend * orderLeft.compareTo(orderRight);
                } else {
                    return lhs.getAvailableSeats().compareTo(rhs.getAvailableSeats()) * -1;
                }
            }
        });

        return buses;
    }

    // keeps the server order on each bus so the default sort can restore it
    private List<BusItem> copyWithIndex(List<BusItem> buses) {
        // The new list holds the same BusItem objects, so setOrder also marks the items inside the
        // response that FlightProposals stores; this is why the default sort can restore server
        // order after a filter is cleared.
        List<BusItem> result = new ArrayList<>();
        result.addAll(buses);

        for (int i = 0; i < buses.size(); i++) {
            int x = i;
            result.get(x).setOrder(x);
        }

        return result;
    }

    private void setupAdapter(List<BusItem> buses) {
        // A new adapter is built on every call instead of notifying the old one, and it wraps the
        // passed list itself.
        adapter = new BusAdapter(businessType, false, buses, false);
        adapter.setOnResultClickListener(this);
        busList.setAdapter(adapter);
    }

    private void disableControls() {
        setControlsEnabled(false);
    }

    private void searchBuses() {
        // Cancelling the old callback and call keeps a late response from an earlier search or
        // poll out of this one.
        if (busCallback != null) {
            busCallback.cancel();
        }

        if (busCall != null && !busCall.isCanceled()) {
            busCall.cancel();
        }

        setControlsEnabled(false);

        // Forgets the last body; the buses list is not cleared here, so old results stay visible
        // while polling.
        response = null;

        ViewUtils.hideError(errorLayout);

        // Any active filter is reset for each request and the filter dot hidden, so polled results
        // always arrive unfiltered.
        ViewUtils.resetFilters();

        blueDotFilter.setVisibility(View.GONE);
        allBuses.clear();

        disableControls();

        busCallback = new RetrofitCallback<BusSearchResponse>(false) {
            @Override
            public void onSuccess(Call<BusSearchResponse> call, Response<BusSearchResponse> response, String errorMessage) {
                // The body may be null, which onBusResponse treats as a reason to poll again.
                onBusResponse(response.body());
            }

            @Override
            public void onFailure(Call<BusSearchResponse> call, Throwable t, String errorMessage) {
               // A network failure ends the search without a retry and shows the message only if
               // no results are on screen.
               showError(errorMessage);
            }
        };
        busCall = RetrofitClient.getInstance().create(BusApi.class).getBusAvailable(searchRequest.getOriginCode(),
                searchRequest.getDestinationCode(), searchRequest.getDepartureDate(), 1);
        busCall.enqueue(busCallback);
    }

    private void showError(String message) {
        // Controls come back so the user can retry or change the date; an error panel over
        // existing results would hide them, so it appears only when the list is empty.
        setControlsEnabled(true);

        if (buses.size() == 0) {
            ViewUtils.showError(errorLayout, errorIcon, errorMessageText,
                    R.drawable.ic_info_outline_black_24dp,
                    message);
        }

    }

    private void onBusResponse(BusSearchResponse busResponse) {
        // Three cases: no body, a successful body that may be partial, and a body that reports an
        // error.
        response = busResponse;

        if (response == null) {
            // With no body the search is polled again if retries remain; once they are out, the
            // count is reset and the not found message shows only when nothing is on screen.
            if (canRetry()) {
                scheduleRetry();
                handleBusResponse(response, false);

            } else if (buses.size() == 0) {
                setControlsEnabled(true);
                ViewUtils.showError(errorLayout, errorIcon, errorMessageText,
                        R.drawable.ic_info_outline_black_24dp,
                        getString(R.string.not_found_bus));
                retryCount = 0;
            } else {
                setControlsEnabled(true);
                retryCount = 0;
            }
        } else if (response.isSuccess()) {
            // partial results are shown and polled again until complete or out of retries
            if (response.isCompleted() || !response.isCompleted() && !canRetry()) {
                handleBusResponse(response, true);
                retryCount = 0;
            } else if (canRetry()) {
                // An incomplete body with retries left is shown as partial results and then polled
                // again.
                handleBusResponse(response, false);
                scheduleRetry();
            }
        } else {
            setControlsEnabled(true);

            if (buses.size() == 0) {
                // The server's own error text is shown when present, otherwise the generic service
                // message.
                ViewUtils.showError(errorLayout, errorIcon, errorMessageText,
                        R.drawable.ic_info_outline_black_24dp,
                        busResponse.getError().getMessage() != null ? busResponse.getError().getMessage() : getString(R.string.false_service));
            } else {
                // Results already on screen are kept, and the final pass re-enables the controls.
                handleBusResponse(null, true);
            }
        }
    }

    private void scheduleRetry() {
        // Created lazily and reused, so onDestroy can remove every pending poll through one
        // handler.
        if (handler == null) {
            handler = new Handler();
        }

        // The count is raised before the delay is chosen, so the first retry waits 2000 ms.
        retryCount++;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBuses();
            }
        }, retryDelay(retryCount));
    }

    /**
     * Retry 1 waits 2000 ms, retry 2 waits 3000 ms and every later retry 4000 ms.
     */
    private int retryDelay(int retryCount) {
        if (retryCount == 1) {
            return shortRetryDelay;
        }

        if (retryCount == 2) {
            return mediumRetryDelay;
        }

        return longRetryDelay;
    }

    private boolean canRetry() {
        // True while retryCount is at most maxRetries; scheduleRetry raises it and a final pass
        // resets it to 0.
        return retryCount <= maxRetries;
    }

    public void changeDate(boolean isNextDay) {
        // The calendar is seeded from searchDate only on the first change and is then kept in
        // step; the month is reduced by one because Calendar months start at 0.
        if (!dateInitialized) {
            calendar.set(Integer.valueOf(searchDate.split("-")[0]),
                    Integer.valueOf(searchDate.split("-")[1]) - 1,
                    Integer.valueOf(searchDate.split("-")[2]));
            dateInitialized = true;
        }

        calendar.add(Calendar.DATE, isNextDay ? 1 : -1);

        // When ViewUtils rejects the new date, the else branch undoes the one-day shift so the
        // calendar still matches the shown date.
        if (ViewUtils.isDateValid(calendar, findViewById(R.id.root),
                searchRequest.getDepartureDate(), searchRequest.getReturnDate(), false, false)) {
            // The new date is written without zero padding, so month index 2 and day 5 give 3-5
            // after the year.
            searchRequest.setDepartureDate(String.valueOf(calendar.get(calendar.YEAR)) + "-" +
                    String.valueOf(calendar.get(calendar.MONTH) + 1) + "-" +
                    String.valueOf(calendar.get(calendar.DAY_OF_MONTH)));
            searchDate = searchRequest.getDepartureDate();
            // The list is emptied and the adapter set to null before the new search, so the old
            // day's buses disappear at once.
            buses.clear();
            setupAdapter(null);
            showSearchDate();
            searchBuses();
            // Suggestions are reloaded for the new date, subject to the same hide rules as on
            // creation.
            loadSuggestions(searchDate);

            AnalyticsManager.trackEvent(AnalyticsProvider.WEB_ENGAGE,
                    BusinessType.DomesticBus, AnalyticsEvent.SEARCHED, buildAnalyticsParams());
        } else {
            calendar.add(Calendar.DATE, isNextDay ? -1 : 1);
        }
    }

    private Map<String, Object> buildAnalyticsParams() {
        // The trip type is always reported as one way, whatever the request holds.
        Map<String, Object> cd = new HashMap<>();
        cd.put("Type", TripType.ONE_WAY.getName());
        cd.put("Departure City", AnalyticsCity.getCityName(searchRequest.getOriginName()));
        cd.put("Arrival City", AnalyticsCity.getCityName(searchRequest.getDestinationName()));
        cd.put("Departure Date", DateFormatter.toAnalyticsDate(searchRequest.getDepartureDate()));

        return cd;
    }

    private void openFlightSuggestion() {
        // Only reachable through the first slot once a flight price has been shown, so fromCity
        // and toCity have been set by requestSuggestions.
        GlobalApplication.sendEvent("Feature", "FlightSuggestion",
                String.format(Locale.ENGLISH, "%s - %s",
                        fromCity.getDomainCode(), toCity.getDomainCode()), 0L);

        CityUtils.openFlightSearch(this, fromCity, toCity, searchDate, businessType);
    }

    private void openTrainSuggestion() {
        // Opened from the second slot, or from the first when flight suggestions are disabled.
        GlobalApplication.sendEvent("Feature", "TrainSuggestion",
                String.format(Locale.ENGLISH, "%s - %s",
                        trainFrom.getCode(), trainTo.getCode()), 0L);
        CityUtils.openTrainSearch(this, trainFrom, trainTo, searchDate, businessType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                // The error panel is a retry button only while no filter is active; with a filter
                // it shows the no match message, and tapping it does nothing.
                if (blueDotFilter.getVisibility() == View.GONE) {
                    searchBuses();
                }
                break;
            case R.id.fake_view_sort:
                if (sortPopup != null) {
                    sortPopup.dismiss();
                }
                fakeSortView.setVisibility(View.GONE);
                break;
            case R.id.filter:
                // Filter and sort need a stored response with buses, which exists only after a
                // final pass with results.
                if (FlightProposals.getBusResponse() == null ||
                        FlightProposals.getBusResponse().getBuses().size() == 0) {
                    return;
                }

                ViewUtils.addFragment(this, new BusFilterFragment(this), R.id.first_fragment);
                break;
            case R.id.sort:
                if (FlightProposals.getBusResponse() == null ||
                        FlightProposals.getBusResponse().getBuses().size() == 0) {
                    return;
                }

                showSortPopup(anchorView);
                break;
            case R.id.next_day:
                changeDate(true);
                break;
            case R.id.previous_day:
                changeDate(false);
                break;
            case R.id.touch_back:
                onBackPressed();
                break;
            case R.id.first_suggestion:
                // A tap counts only after a price has been shown; the first slot holds the flight
                // whenever flights are enabled, otherwise the train.
                if (firstSuggestionShown) {
                    if (flightSuggestionEnabled) {
                        openFlightSuggestion();
                    } else {
                        openTrainSuggestion();
                    }
                }
                break;
            case R.id.second_suggestion:
                if (secondSuggestionShown) {
                    openTrainSuggestion();
                }
                break;
        }
    }

    @Override
    public void onItemSelected(int position, int clickId, View view) {
        // Only taps on a row's root open the bus; a bus with no seats shows the full message
        // instead.
        if (clickId == R.id.root) {
            if (buses.get(position).getAvailableSeats() != 0) {
                // The chosen bus goes into the static FlightProposals state, and only the search
                // request travels in the intent to DomesticBusInfoActivity.
                FlightProposals.setSelectedBus(buses.get(position));
                trackBusSelected();

                try {
                    EventTracker.logEvent("select_content",
                            EventTracker.buildItemParams(buses.get(position), position, false, searchRequest.getOriginCode(), searchRequest.getDestinationCode()));
                    EventTracker.logEvent("select_product_domestic_bus",
                            EventTracker.buildItemParams(buses.get(position), position, false, searchRequest.getOriginCode(), searchRequest.getDestinationCode()));
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                Intent infoActivity = new Intent(this, DomesticBusInfoActivity.class);
                infoActivity.putExtra(IntentKeys.SEARCH_REQUEST, searchRequest);

                startActivity(infoActivity);
            } else {
                ViewUtils.showMessage((View) findViewById(R.id.root),
                        getString(R.string.full_seat_domestic_bus_message));
            }
        }
    }

    private void trackBusSelected() {
        // Sends the selected event with no extra parameters.
        AnalyticsManager.trackEvent(AnalyticsProvider.WEB_ENGAGE,
                BusinessType.DomesticBus, AnalyticsEvent.SELECTED, null);
    }

    private void cacheResults() {
        // Feeds the filter screen, which reads these lists from FlightProposals.
        cacheBusInfo();
        cachePrices();
    }

    private void cacheBusInfo() {
        // Company codes, names and logos are cleared together and appended together, one entry per
        // distinct company code, so their indexes line up; names are stored in lower case.
        FlightProposals.getCompanyNames().clear();
        FlightProposals.getCompanyLogos().clear();
        FlightProposals.getCompanyCodes().clear();
        for (int i = 0; i < buses.size(); i++) {
            if (!FlightProposals.getCompanyCodes().contains(buses.get(i).getCompanyCode())) {
                FlightProposals.getCompanyCodes().add(buses.get(i).getCompanyCode());
                FlightProposals.getCompanyNames().add(buses.get(i).getCompanyName().toLowerCase());
                FlightProposals.getCompanyLogos().add(buses.get(i).getCompanyLogo());
                FlightProposals.getCompanyChecks().add(false);
            }
        }
    }

    public void cachePrices() {
        // Only buses with seats give a price, cast to int so any fraction is dropped.
        FlightProposals.getPrices().clear();
        for (int i = 0; i < buses.size(); i++) {
            if (buses.get(i).getAvailableSeats() != 0) {
                FlightProposals.getPrices().add((int) buses.get(i).getPrice());
            }
        }
    }


    /**
     * Rebuilds the shown list from the full stored response, applying in turn the selected
     * companies, the price range and the departure hour range, then sorts. With company A selected
     * and buses A at 200, B at 150 and A at 400, the company stage keeps both A buses, and a 100
     * to 300 range then keeps only A at 200.
     */
    public void filterBuses() {
        buses.clear();
        allBuses.clear();
        tempBuses.clear();

        ArrayList<String> busCompanies = new ArrayList<String>();
        busCompanies.addAll(FlightProposals.getSelectedCompanies());
        allBuses.addAll(FlightProposals.getBusResponse().getBuses());
        int lowPrice = FlightProposals.getMinPrice();
        int highPrice = FlightProposals.getMaxPrice();

        // No selected company means no company filter; otherwise the output groups buses by the
        // order of the selection list, which the final sort reorders.
        if (busCompanies.size() > 0) {
            for (int i = 0; i < busCompanies.size(); i++) {
                for (int j = 0; j < allBuses.size(); j++) {
                    if (allBuses.get(j).getCompanyCode().equals(busCompanies.get(i))) {
                        tempBuses.add(allBuses.get(j));
                    }
                }
            }
            allBuses.clear();
            allBuses.addAll(tempBuses);
            tempBuses.clear();
        }

        // The price range applies only when either bound is non-zero, and both ends are inclusive.
        if (lowPrice != 0 || highPrice != 0) {
            for (int i = 0; i < allBuses.size(); i++) {
                if (Integer.valueOf(String.valueOf(allBuses.get(i).getPrice())) >= lowPrice &&
                        Integer.valueOf(String.valueOf(allBuses.get(i).getPrice())) <= highPrice) {
                    tempBuses.add(allBuses.get(i));
                }
            }
            allBuses.clear();
            allBuses.addAll(tempBuses);
            tempBuses.clear();
        }

        tempBuses.addAll(filterByTime(allBuses));

        allBuses.clear();
        allBuses.addAll(tempBuses);
        tempBuses.clear();

        buses.clear();
        buses.addAll(allBuses);

        // The adapter wraps the buses list refilled above, so its count reflects the filtered
        // result before applySort rebuilds it.
        if (adapter.getItemCount() == 0) {
            errorMessageText.setText(String.format(Locale.ENGLISH, "%s %s",
                    getString(R.string.no_bus_found_with_this_filter),
                    getString(R.string.please_change_filter)));
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }

        // The blue dot marks an active filter and also stops the error panel from acting as a
        // retry button.
        blueDotFilter.setVisibility(View.VISIBLE);
        applySort(sortType, buses);
    }

    /**
     * Takes the hour as the digits between the T and the first colon, so 08:30 gives 8, and keeps
     * buses whose hour lies within the stored minimum and maximum, both inclusive: with bounds 6
     * and 12, hour 8 stays and hour 13 goes.
     */
    public List<BusItem> filterByTime(List<BusItem> buses) {
        List<BusItem> tempDepartureFilter = new ArrayList<>();

        for (int i = 0; i < buses.size(); i++) {
            if (Integer.parseInt(buses.get(i).getDepartureDateTime().split("T")[1].split(":")[0]) >=
                    FlightProposals.getMinDepartureHour() &&
                    Integer.parseInt(buses.get(i).getDepartureDateTime().split("T")[1].split(":")[0]) <=
                            FlightProposals.getMaxDepartureHour()) {
                tempDepartureFilter.add(buses.get(i));
            }
        }
        return tempDepartureFilter;
    }

    @Override
    public void onFilterChanged(boolean isClear) {
        ViewUtils.hideError(errorLayout);
        // Clearing restores every bus from the stored response; the order values stamped by
        // copyWithIndex let the default sort put them back in server order.
        if (isClear) {
            buses.clear();
            buses.addAll(FlightProposals.getBusResponse().getBuses());
            allBuses.clear();
            applySort(sortType, buses);

            blueDotFilter.setVisibility(View.GONE);
        } else {
            filterBuses();
            blueDotFilter.setVisibility(View.VISIBLE);
        }

        // Publishes the count of shown buses to the shared state for the filter screen.
        FlightProposals.setResultCount(buses.size());
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open sort popup, then pops a fragment such as the filter screen,
        // and leaves the activity only when neither remains.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            fakeSortView.setVisibility(View.GONE);
            return;
        }

        if (this.getSupportFragmentManager().getBackStackEntryCount() != 0) {
            this.getSupportFragmentManager().popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    private void setControlsEnabled(boolean enabled) {
        // The flag is only recorded here; the views are disabled directly, and the progress bar
        // shows exactly while they are disabled.
        controlsEnabled = enabled;

        if (controlsEnabled) {
            progressBar.setVisibility(View.GONE);

            filterText.setAlpha(1);
            sortText.setAlpha(1);
            nextDayText.setAlpha(1);
            previousDayText.setAlpha(1);

            filterText.setEnabled(true);
            sortText.setEnabled(true);
            nextDayText.setEnabled(true);
            previousDayText.setEnabled(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);

            filterText.setAlpha(0.3f);
            sortText.setAlpha(0.3f);
            nextDayText.setAlpha(0.3f);
            previousDayText.setAlpha(0.3f);

            filterText.setEnabled(false);
            sortText.setEnabled(false);
            nextDayText.setEnabled(false);
            previousDayText.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing pending callbacks stops a scheduled poll from calling searchBuses after the
        // activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Cancelling the callback and call keeps a late response from updating destroyed views.
        if (busCallback != null) {
            busCallback.cancel();
        }

        if (busCall != null && !busCall.isCanceled()) {
            busCall.cancel();
        }
    }
}
