/*
 * Shows the flights for one leg of a domestic search, with a strip of per-day lowest prices, train
 * and bus price suggestions, filtering, sorting and a price-alert entry point. A search first gets
 * a request id from SearchViewModel.search. It then polls getAvailable with that id through a
 * Handler, with growing delays, until the result is complete or retries run out, and merges each
 * partial result into FlightProposals. FlightProposals and LoginSession carry state between legs:
 * the first leg of a two-way trip stores its chosen flight, sets the returning flag and starts a
 * second instance. That instance lists the return flights from the stored result. onCreate's steps
 * must keep their order because later steps read views, the view model and the request that
 * earlier steps set up.
 */
package co.belrario.play.nationalflight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import co.belrario.play.R;
import co.belrario.play.analytics.AnalyticsScreen;
import co.belrario.play.analytics.AnalyticsTracker;
import co.belrario.play.domesticbus.model.BusSuggestion;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.adapter.BusAdapter;
import co.belrario.play.global.config.AppConfigHolder;
import co.belrario.play.global.data.SortItemProvider;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.RouteType;
import co.belrario.play.global.model.CheapestBaseModel;
import co.belrario.play.global.network.AvailableBaseModel;
import co.belrario.play.global.network.RequestIdBaseModel;
import co.belrario.play.global.network.ResponseCallback;
import co.belrario.play.global.observer.CallbackObserver;
import co.belrario.play.global.utils.BlurUtils;
import co.belrario.play.global.utils.CityUtils;
import co.belrario.play.global.utils.JustifyTextView;
import co.belrario.play.global.viewmodel.SearchViewModel;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.LoginSession;
import co.belrario.play.helper.retrofit.model.pricealert.DomesticAlertServiceResponseModel;
import co.belrario.play.helper.retrofit.model.train.TrainCityResponse;
import co.belrario.play.homepage.bottomsheet.LoginBottomSheet;
import co.belrario.play.nationalflight.adapter.CheapestFlightAdapter;
import co.belrario.play.nationalflight.enums.AttrKeyNameType;
import co.belrario.play.nationalflight.enums.DomesticFlightAttributeType;
import co.belrario.play.nationalflight.enums.DomesticFlightTicketType;
import co.belrario.play.nationalflight.enums.SortType;
import co.belrario.play.nationalflight.fragment.FilterFragment;
import co.belrario.play.nationalflight.listener.OnResultClickListener;
import co.belrario.play.nationalflight.model.CheapestFlight;
import co.belrario.play.nationalflight.model.CheapestRequestBodyBaseModel;
import co.belrario.play.nationalflight.model.DomesticFlightAvailable;
import co.belrario.play.nationalflight.model.DomesticFlightCheapestRequestBody;
import co.belrario.play.nationalflight.model.DomesticFlightRequestIdModel;
import co.belrario.play.nationalflight.model.DomesticFlightSearchRequestModel;
import co.belrario.play.nationalflight.model.ResponseCity;
import co.belrario.play.pricealert.model.PriceAlertRequest;
import co.belrario.play.pricealert.view.PriceAlertHelper;
import co.belrario.play.style.WindowStyler;
import co.belrario.play.utils.DateFormatter;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.FlightProposals;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.utils.NumberFormatter;
import co.belrario.play.utils.TextValidator;
import co.belrario.play.utils.CurrencyUtils;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.analytics.AnalyticsManager;
import co.belrario.play.utils.analytics.AnalyticsParams;
import co.belrario.play.utils.analytics.ScreenTracker;
import co.belrario.play.utils.analytics.type.AnalyticsEvent;
import co.belrario.play.utils.analytics.type.AnalyticsProvider;
import co.belrario.play.widget.OnFilterChangeListener;
import co.belrario.play.widget.OnItemInfoClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Receives taps from its own controls, the flight rows, the row info buttons and the cheapest-day
 * strip, plus filter results. onItemClick tells flight rows from strip days by the viewId it is
 * given, so the same instance can serve as listener for both adapters.
 */
@SuppressWarnings("Duplicates")
public class FlightListActivity extends BaseActivity implements View.OnClickListener, OnResultClickListener, OnFilterChangeListener, OnItemInfoClickListener {

    /**
     * Static, so it outlives any one instance. showCharterAlert replaces it on each call, and the
     * dialog's only visible button dismisses it.
     */
    public static AlertDialog charterAlertDialog;
    /**
     * Kept so onSelectTicketClick can dismiss the dialog that showFlightInfoDialog opened.
     */
    private AlertDialog flightInfoDialog;
    /**
     * cheapestItemWidth is set once in readIntentExtras so that seven strip cells fit the screen
     * width. dayOfWeek is the DateFormatter weekday index that sizes the strip request window.
     */
    private int cheapestItemWidth, dayOfWeek;
    /**
     * selectedFlightPosition is the strip index of the shown day; findSelectedDateIndex, shiftDay
     * and strip taps move it. cheapestCenterIndex starts at 10 and is replaced by the first index
     * findSelectedDateIndex finds while it still holds 10. It is the base for the click-distance
     * analytics value.
     */
    private int selectedFlightPosition, cheapestCenterIndex = 10;
    /**
     * Both stay -1 when no non-empty strip day lies in the future. updateCheapestRange resets them
     * before each recount, and they are passed to every CheapestFlightAdapter built.
     */
    private int maxCheapestPrice = -1, minCheapestPrice = -1;
    /**
     * Holds a SortType ordinal; applySort indexes SortType.values() with it, so it must stay in
     * range. readIntentExtras replaces it with the configured default, or with DescendPrice when
     * arriving from bus or train.
     */
    private int sortType = SortType.Default.getValue();
    /**
     * Day counts sent with the strip request. After any fetch they equal dayOfWeek - 1 and 7 -
     * dayOfWeek, which can never both be 0. That is why setCheapestDate can treat the pair 0, 0 as
     * "no strip fetched yet".
     */
    private int forwardDay = 0, backwardDay = 0;
    /**
     * Number of polls scheduled for the current request id. It is reset to 0 when a result is
     * taken as final and when the user picks another day.
     */
    private int retryCount;
    /**
     * Millisecond delays returned by getRetryDelay: the first retry waits 2000, the second 3000
     * and every later one 4000.
     */
    private int firstRetryDelay = 2 * 1000, secondRetryDelay = 3 * 1000, thirdRetryDelay = 4 * 1000;
    /**
     * canRetry allows scheduling while retryCount <= 7, so up to eight retries follow the first
     * poll. Their waits of 2 s, 3 s and six of 4 s add up to 29 s before a still-incomplete result
     * is accepted as final.
     */
    private int maxRetryCount = 7;
    /**
     * Size of flights after the last showFlightList call; the next call uses it as the start of
     * the inserted range it reports.
     */
    private int lastItemCount = 0;
    /**
     * Next-week taps minus previous-week taps. It is only read to decide whether the
     * click-distance event is sent.
     */
    private int weekOffset = 0;
    /**
     * The leg's date, shown in the header. Several methods split it on '-' and parse three
     * integers from it, so it must keep the year-month-day shape.
     */
    private String selectedDate;
    /**
     * Id returned by the search call. Every poll of getAvailable sends this value, including
     * delayed retries.
     */
    private String requestId;
    /**
     * Compared with getClassType in filterByClass, against filter flags 2, 3 and 4 in turn.
     */
    private String economyClassCode = "E";
    private String businessClassCode = "B";
    private String firstClassCode = "F";
    private View touchBackView, fakeViewSort, anchorView, suggestionElevation, suggestionVerticalDivider;
    private ImageView nextWeekIcon, preWeekIcon, blurImage, blueDotFilter, firstSuggestionIcon, secondSuggestionIcon, errorBackgroundImage, priceAlertIcon;
    private TextView fromText, toText, dateText, nextDayButton, previousDayButton, nextMonthText, preMonthText,
            filterButton, sortButton, errorMessageTop, departureFlightInfo, departureCurrency,
            departurePrice, firstSuggestionPrice, secondSuggestionPrice, firstSuggestion, secondSuggestion, firstSuggestionCurrency, secondSuggestionCurrency;
    private ProgressBar firstSuggestionLoading, secondSuggestionLoading;
    private Button retryCheapestButton;
    private RecyclerView flightsRecycler, cheapestRecycler;
    private BusAdapter flightsAdapter;
    private CheapestFlightAdapter cheapestAdapter;
    private CheapestFlight cheapestFlight;
    private ListPopupWindow sortPopupWindow;
    private Handler retryHandler;
    /**
     * Latest polling response. searchFlights clears it to null when a new search starts.
     */
    private DomesticFlightAvailable flightAvailable;
    /**
     * Train cities looked up by the flight cities' names. They are kept so a tap on the train
     * suggestion opens the train search with the same cities.
     */
    private TrainCityResponse.TrainCity trainOriginCity;
    private TrainCityResponse.TrainCity trainDestinationCity;
    private SearchViewModel viewModel;
    /**
     * Set to this activity in readIntentExtras and given to the strip adapters built in
     * setupCheapestRecycler and applyDate.
     */
    private OnFilterChangeListener itemClickListener;
    /**
     * Last non-null bus suggestion. openBusSuggestion reads its origin and destination ids.
     */
    private BusSuggestion busSuggestionModel;
    private RelativeLayout departureLayout, cheapLayout, errorLayout, cheapestErrorLayout, secondLoadingLayout;
    private ContentLoadingProgressBar horizontalProgressBar;
    private ConstraintLayout transportationSuggestion;
    /**
     * Whole-trip request from the intent. applyDate overwrites its departure or return date when
     * the user picks another day, while each search is sent with a freshly built model.
     */
    private DomesticFlightSearchRequestModel searchRequest;
    /**
     * flights is the list passed to the adapter and reordered by the sort methods. It is cleared
     * and refilled in place rather than replaced.
     */
    private List<DomesticFlightAvailable.FlightInfo> flights = new ArrayList<>();
    /**
     * Scratch lists for applyFilters: each filter step moves the surviving flights into
     * tempFlights and then back into filteredFlights.
     */
    private List<DomesticFlightAvailable.FlightInfo> filteredFlights = new ArrayList<>();
    private List<DomesticFlightAvailable.FlightInfo> tempFlights = new ArrayList<>();
    /**
     * Rows for the sort popup's SimpleAdapter. loadSortItems fills them and applySort rebuilds
     * them for the chosen sort.
     */
    private List<HashMap<String, Object>> sortItems = new ArrayList<>();
    /**
     * selectedCalendar holds the strip's reference date at 23:58. cheapestStartCalendar and
     * cheapestEndCalendar bound the loaded strip, from 00:01 of its first day to 23:59 of its
     * last. searchCalendar follows the day stepped by shiftDay and by strip taps.
     */
    private Calendar selectedCalendar, cheapestStartCalendar, cheapestEndCalendar, nextWeekCalendar, preWeekCalendar, searchCalendar;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Stays false until shiftDay first seeds searchCalendar from selectedDate.
     */
    private boolean dateInitialized = false;
    /**
     * True on the second screen of a two-way trip, read from LoginSession. It chooses which
     * FlightProposals list is used and swaps origin and destination in requests.
     */
    private boolean isReturning = false;
    private boolean isComeFromTrain = false;
    private boolean isComeFromBus = false;
    private boolean isFromSearch = false;
    /**
     * Set by setSuggestionsLoading: true once loading has ended and the controls are enabled. In
     * two-way searches, row taps and info taps are ignored while it is false.
     */
    private boolean isTrainOrBusEnabledFlag = false;
    /**
     * Only a slot that shows a price opens its search when tapped. showNoSuggestion and
     * showSuggestionsLoader set these back to false.
     */
    private boolean firstSuggestionAvailable = false;
    private boolean secondSuggestionAvailable = false;
    /**
     * Recomputed from the config's disabled features on every loadSuggestions call. They decide
     * how many slots appear and which service fills the first one.
     */
    private boolean trainSuggestionEnabled = true;
    private boolean busSuggestionEnabled = true;
    /**
     * Read from the stored result in applyLoadedFlights and passed to the adapter.
     */
    private boolean hasLabel;
    /**
     * Service type used for every request. Callbacks compare the type they were started with
     * against this field and drop mismatching responses.
     */
    private BusinessType businessType = BusinessType.DomesticFlight;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.track(ScreenTracker.Screen.DOMESTIC_FLIGHT_AVAILABLE);
    }

    /**
     * The calls below run in this order because each reads what an earlier one set.
     * readIntentExtras writes into views from bindViews and sets searchRequest and the calendars
     * that loadData uses. loadData's search needs the view model from initViewModel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_list);

        WindowStyler.apply(getWindow(), getWindow().getDecorView().getRootView());

        bindViews();
        initViewModel();
        readIntentExtras();
        loadData();
        setupRoute();
        setListeners();
        trackScreenView();

        AnalyticsTracker.send(AnalyticsScreen.DEFAULT);
    }

    /**
     * Sends the same origin and destination parameters under two event names. Any exception is
     * logged and swallowed, so an analytics failure cannot stop the results from showing.
     */
    private void trackSearchResults() {
        try {
            EventTracker.logEvent("view_search_results",
                    EventTracker.buildSearchParams(BusinessType.DomesticFlight,
                            searchRequest.getOrigin().getDomainCode(),
                            searchRequest.getDestination().getDomainCode()));

            EventTracker.logEvent("search_result_domestic_flight",
                    EventTracker.buildSearchParams(BusinessType.DomesticFlight,
                            searchRequest.getOrigin().getDomainCode(),
                            searchRequest.getDestination().getDomainCode()));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private void trackScreenView() {
        GlobalApplication.trackScreen("DomesticFlightAvailable");
    }

    /**
     * Starts the suggestion prices and the flight search; on the return leg it shows the stored
     * list instead of searching. It then fetches the cheapest-day strip around the leg's date and
     * loads the sort menu rows.
     */
    private void loadData() {
        loadSuggestions(searchRequest.getDepartureDate());
        loadFlights();
        showCheapestLayout();
        loadSortItems();
    }

    /**
     * Shows the strip and fetches it around the return date on the return leg, and around the
     * departure date otherwise.
     */
    private void showCheapestLayout() {
        cheapLayout.setVisibility(View.VISIBLE);
        setCheapestDate(isReturning ? searchRequest.getReturnDate() : searchRequest.getDepartureDate());
    }

    /**
     * Suggestions appear only on the first leg of a one-way search that did not come from the
     * train or bus screens, and only while at least one of the two services is enabled in the
     * config. Otherwise the panel and its elevation are hidden. Errors while preparing the slots
     * are logged, and the panel stays as it was.
     */
    private void loadSuggestions(String date) {
        trainSuggestionEnabled = !AppConfigHolder.getInstance().getConfig().getDisabledFeatures().contains("TrainSugInFlight");
        busSuggestionEnabled = !AppConfigHolder.getInstance().getConfig().getDisabledFeatures().contains("BusSugInFlight");

        if (isReturning || isComeFromTrain || isComeFromBus || searchRequest.isTwoWay() || (!busSuggestionEnabled && !trainSuggestionEnabled)) {
            suggestionElevation.setVisibility(View.GONE);
            transportationSuggestion.setVisibility(View.GONE);

        } else
            try {
                showSuggestionsLoader(date);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

    }

    /**
     * Despite the parameter name, true ends the loading state: the progress bar is hidden and the
     * filter, sort and day-step controls are enabled at full opacity. False shows the bar and
     * disables those controls at 0.3 opacity. The stored flag also gates row taps in two-way
     * searches.
     */
    private void setSuggestionsLoading(boolean suggestionLoading) {
        isTrainOrBusEnabledFlag = suggestionLoading;

        if (isTrainOrBusEnabledFlag) {
            horizontalProgressBar.setVisibility(View.GONE);
            filterButton.setAlpha(1);
            sortButton.setAlpha(1);
            nextDayButton.setAlpha(1);
            previousDayButton.setAlpha(1);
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

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
    }

    /**
     * The return leg reuses the list that the departure screen stored in FlightProposals and
     * treats it as complete. The first leg starts a new search built from the intent's request.
     */
    private void loadFlights() {
        if (isReturning) applyLoadedFlights(true);
        else
            searchFlights(
                    buildSearchRequest(
                            searchRequest.getOrigin(),
                            searchRequest.getDestination(),
                            searchRequest.getDepartureDate(),
                            searchRequest.getReturnDate(),
                            searchRequest.isTwoWay()
                    )
            );
    }

    /**
     * Puts both slots into a loading state, then lays them out. With both services enabled, train
     * goes in the first slot and bus in the second. With only one enabled, the second slot and the
     * divider are hidden, and the widened first slot shows whichever service is enabled.
     */
    private void showSuggestionsLoader(String date) {
        firstSuggestionLoading.setVisibility(View.VISIBLE);
        firstSuggestionPrice.setText("");
        secondSuggestionPrice.setText("");
        firstSuggestionAvailable = false;
        secondSuggestionAvailable = false;

        if (trainSuggestionEnabled && busSuggestionEnabled) {
            secondSuggestionLoading.setVisibility(View.VISIBLE);
            firstSuggestionIcon.setImageResource(R.drawable.ic_train_black_24dp);
            firstSuggestion.setText(getString(R.string.train));
            secondSuggestionIcon.setImageResource(R.drawable.ic_directions_bus_black_24dp);
            secondSuggestion.setText(getString(R.string.bus));
        } else {
            // Single-slot layout: the label takes the full width, and the spinner gets a 40dp by
            // parent-height box with a 16dp left margin.
            firstSuggestion.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewUtils.dpToPx(displayMetrics, 40), ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = ViewUtils.dpToPx(displayMetrics, 16);
            firstSuggestionLoading.setLayoutParams(params);
            secondSuggestion.setVisibility(View.GONE);
            secondSuggestionIcon.setVisibility(View.GONE);
            secondSuggestionLoading.setVisibility(View.GONE);
            secondSuggestionCurrency.setVisibility(View.GONE);
            secondSuggestionPrice.setVisibility(View.GONE);
            suggestionVerticalDivider.setVisibility(View.GONE);

            if (!trainSuggestionEnabled) {
                firstSuggestionIcon.setImageResource(R.drawable.ic_directions_bus_black_24dp);
                firstSuggestion.setText(getString(R.string.bus));
            } else {
                firstSuggestionIcon.setImageResource(R.drawable.ic_train_black_24dp);
                firstSuggestion.setText(getString(R.string.train));

            }
        }

        requestSuggestions(trainSuggestionEnabled, busSuggestionEnabled, date);
    }

    /**
     * Train prices need train city ids, looked up from the city names. Bus suggestions use the
     * flight cities' domain codes directly.
     */
    private void requestSuggestions(boolean trainSuggestionEnabled, boolean busSuggestionEnabled, String date) {
        if (trainSuggestionEnabled) {
            trainOriginCity = CityUtils.findTrainCity(searchRequest.getOrigin().getName());
            trainDestinationCity = CityUtils.findTrainCity(searchRequest.getDestination().getName());
            observeTrainSuggestion(trainOriginCity.getId(), trainDestinationCity.getId(), date);
        }

        if (busSuggestionEnabled)
            observeBusSuggestion(searchRequest.getOrigin().getDomainCode(), searchRequest.getDestination().getDomainCode(), date);
    }

    /**
     * Train results always fill the first slot. An empty or null price string is shown as no
     * suggestion.
     */
    private void observeTrainSuggestion(String originCityId, String destinationCityID, String date) {
        CityUtils.getTrainMinPrice(originCityId, destinationCityID, date).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String minPrice) {
                handleTrainSuggestion(minPrice);
            }

            void handleTrainSuggestion(String minPrice) {
                if (TextUtils.isEmpty(minPrice)) {
                    showNoSuggestion(true);
                } else showSuggestionPrice(minPrice, true);
            }
        });
    }

    /**
     * A bus result fills the first slot only when one service is enabled, and the second slot
     * otherwise. A non-null result is kept in busSuggestionModel for the tap handler.
     */
    private void observeBusSuggestion(String originCityId, String destinationCityID, String date) {
        CityUtils.getBusSuggestion(originCityId, destinationCityID, date).observe(this, new Observer<BusSuggestion>() {
            @Override
            public void onChanged(BusSuggestion minBusPrice) {
                handleBusSuggestion(minBusPrice);
            }

            void handleBusSuggestion(BusSuggestion busSuggestion) {
                if (busSuggestion == null)
                    showNoSuggestion(!trainSuggestionEnabled || !busSuggestionEnabled);
                else {
                    busSuggestionModel = busSuggestion;
                    showSuggestionPrice(busSuggestion.getMinPrice(), !trainSuggestionEnabled || !busSuggestionEnabled);
                }
            }

        });
    }

    /**
     * Shows the formatted price in the chosen slot at 14sp, stops that slot's spinner and marks
     * the slot as tappable.
     */
    private void showSuggestionPrice(String minPrice, boolean firstSuggestion) {
        if (firstSuggestion) {
            firstSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            firstSuggestionPrice.setText(ViewUtils.formatPrice(NumberFormatter.format(minPrice)));
            firstSuggestionCurrency.setText(CurrencyUtils.getCurrency());
            firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            firstSuggestionLoading.setVisibility(View.GONE);
            firstSuggestionAvailable = true;
        } else {
            secondSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            secondSuggestionPrice.setText(ViewUtils.formatPrice(NumberFormatter.format(minPrice)));
            secondSuggestionCurrency.setText(CurrencyUtils.getCurrency());
            secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            secondSuggestionLoading.setVisibility(View.GONE);
            secondSuggestionAvailable = true;
        }
    }

    /**
     * Counterpart of showSuggestionPrice: grey no-suggestion text at 12sp, no currency, and the
     * slot is marked untappable, so a tap on it does nothing.
     */
    private void showNoSuggestion(boolean firstSuggestion) {
        if (firstSuggestion) {
            firstSuggestionPrice.setText(getString(R.string.no_suggestion));
            firstSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            firstSuggestionCurrency.setText("");
            firstSuggestionLoading.setVisibility(View.GONE);
            firstSuggestionAvailable = false;
        } else {
            secondSuggestionPrice.setText(getString(R.string.no_suggestion));
            secondSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            secondSuggestionCurrency.setText("");
            secondSuggestionLoading.setVisibility(View.GONE);
            secondSuggestionAvailable = false;
        }
    }

    /**
     * When applyButtonClicked is true, the leg's full stored list is restored and the filter dot
     * hidden, which lets applySort run its default ordering again. When false, applyFilters
     * rebuilds the list from the saved filter choices. Afterwards the size of filteredFlights is
     * stored for the leg; the restore path leaves that list cleared.
     */
    @Override
    public void onFilterApplied(boolean applyButtonClicked) {
        ViewUtils.hideError(errorLayout);

        if (applyButtonClicked) {
            flights.clear();
            filteredFlights.clear();
            flights.addAll(getCurrentFlights());
            flightsAdapter.notifyDataSetChanged();
            blueDotFilter.setVisibility(View.GONE);
            applySort(sortType);
        } else
            applyFilters();

        if (isReturning)
            FlightProposals.setReturningFilteredCount(filteredFlights.size());
        else FlightProposals.setDepartingFilteredCount(filteredFlights.size());
    }

    /**
     * With maxRetryCount at 7, retryCount values 0 through 7 allow one more retry, so eight
     * retries in total.
     */
    private boolean canRetry() {
        return retryCount <= maxRetryCount;
    }

    /**
     * The handler is created lazily, and onDestroy removes its pending posts. The count is raised
     * before the delay is chosen, so the first retry uses index 1 and waits 2000 ms. The posted
     * runnable polls again with whatever requestId holds when it runs.
     */
    private void scheduleRetry() {
        if (retryHandler == null) retryHandler = new Handler();
        retryCount++;
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshCheapest(requestId);
            }
        }, getRetryDelay(retryCount));
    }

    /**
     * Index 1 gives 2000 ms, index 2 gives 3000 ms, and any other value, including 3 through 8,
     * gives 4000 ms.
     */
    private int getRetryDelay(int retry) {
        return (retry == 1) ? firstRetryDelay :
                ((retry == 2) ? secondRetryDelay : thirdRetryDelay);
    }

    /**
     * Shows or hides the strip's loading overlay. ViewUtils.animateLoading runs before the
     * visibility change in both cases.
     */
    private void setSecondLoading(boolean loading) {
        ViewUtils.animateLoading(secondLoadingLayout, loading);
        if (loading) {
            secondLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            secondLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each attribute is a map from key to value. Returns the first map that has some value equal
     * to the promoted-type label and a VALUE entry other than "None", or null if none qualifies.
     * sortPromotionsFirst later reads the map's TRANSLATION entry.
     */
    private Map<String, String> findPromotionAttribute(List<Map<String, String>> mapList) {
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, String> internalMap = mapList.get(i);
            for (Map.Entry<String, String> internalEntry : internalMap.entrySet()) {
                if (internalEntry.getValue().equals(DomesticFlightAttributeType.DOMESTIC_PROMOTED_TYPE.getLabel())) {
                    if (mapList.get(i).containsKey(AttrKeyNameType.VALUE.getLabel())) {
                        if (!mapList.get(i).get(AttrKeyNameType.VALUE.getLabel()).equals("None")) {
                            return mapList.get(i);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first attribute map that holds the ticket-type label among its values and whose
     * VALUE is charter or systemic. Maps with any other VALUE are passed over. filterByTicketType
     * and the info dialog read the result.
     */
    private Map<String, String> findTicketTypeAttribute(List<Map<String, String>> mapList) {
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, String> internalMap = mapList.get(i);
            for (Map.Entry<String, String> internalEntry : internalMap.entrySet()) {
                if (internalEntry.getValue().equals(DomesticFlightAttributeType.DOMESTIC_TICKET_TYPE_LABEL.getLabel())) {
                    if (mapList.get(i).containsKey(AttrKeyNameType.VALUE.getLabel())) {
                        if (mapList.get(i).get(AttrKeyNameType.VALUE.getLabel()).equals(DomesticFlightTicketType.CHARTER.getLabel())) {
                            return mapList.get(i);
                        }
                        if (mapList.get(i).get(AttrKeyNameType.VALUE.getLabel()).equals(DomesticFlightTicketType.SYSTEMIC.getLabel())) {
                            return mapList.get(i);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first map labelled as round-trip selectability that has a VALUE entry, whatever
     * that value is. The selection code treats any VALUE other than true, in any letter case, as
     * not selectable.
     */
    private Map<String, String> findRoundTripAttribute(List<Map<String, String>> mapList) {
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, String> internalMap = mapList.get(i);
            for (Map.Entry<String, String> internalEntry : internalMap.entrySet()) {
                if (internalEntry.getValue().equals(DomesticFlightAttributeType.DOMESTIC_IS_SELECTABLE_IN_ROUND_TRIP_LABEL.getLabel()))
                    if (mapList.get(i).containsKey(AttrKeyNameType.VALUE.getLabel()))
                        return mapList.get(i);
            }
        }
        return null;
    }

    /**
     * Stores the three looked-up attribute maps on each flight object and returns the same objects
     * in a new LinkedList, in their original order.
     */
    private List<DomesticFlightAvailable.FlightInfo> applyAttributes(List<DomesticFlightAvailable.FlightInfo> flightList) {
        List<DomesticFlightAvailable.FlightInfo> updatedFlightList = new LinkedList<>();

        for (int i = 0; i < flightList.size(); i++) {
            flightList.get(i).setPromotionTypeModel(findPromotionAttribute(flightList.get(i).getAttributes()));
            flightList.get(i).setTicketTypeModel(findTicketTypeAttribute(flightList.get(i).getAttributes()));
            flightList.get(i).setSelectableRoundTripModel(findRoundTripAttribute(flightList.get(i).getAttributes()));
            updatedFlightList.add(flightList.get(i));
        }

        return updatedFlightList;
    }

    /**
     * Merges one poll result into FlightProposals and updates the list. On the return leg the
     * request swaps the cities, so the response's departing list holds the flights back; it is
     * stored as the returning list of the result kept from the first leg. On the first leg both
     * lists are processed, and the whole response becomes the stored result. Error text is shown
     * only when isCompleted is true, so empty partial results simply wait for the next poll.
     */
    private void handleAvailableResult(DomesticFlightAvailable flightAvailable, boolean isCompleted) {
        // A missing partial result has nothing to show yet, so the next poll is awaited.
        if (flightAvailable == null && !isCompleted) return;
        if (isReturning)
            FlightProposals.getAvailable().getResult().setReturning(
                    sortPromotionsFirst(
                            applyAttributes(
                                    flightAvailable.getResult().getDeparting())));
        else {
            // Attribute maps are attached first, then promoted flights move to the top and each
            // flight's display index records its new place.
            flightAvailable.getResult().setDeparting(
                    sortPromotionsFirst(applyAttributes(flightAvailable.getResult().getDeparting())));

            if (flightAvailable.getResult().getReturning() != null)
                flightAvailable.getResult()
                        .setReturning(sortPromotionsFirst(applyAttributes(flightAvailable.getResult().getReturning())));

            FlightProposals.setAvailable(flightAvailable);
        }

        // A null stored result means nothing usable arrived. The no-flight message appears only
        // for a final result.
        if (FlightProposals.getAvailable().getResult() == null) {
            if (isCompleted) {
                setSuggestionsLoading(true);
                ViewUtils.showError(
                        errorLayout,
                        errorBackgroundImage,
                        errorMessageTop,
                        IntentKeys.ERROR_TYPE,
                        getString(R.string.no_flight_found));
            }
        } else if (isReturning) {
            // An empty or missing return list is handled like an empty result. A non-empty one is
            // shown, with the full updates only when isCompleted is true.
            if (FlightProposals.getAvailable().getResult().getReturning() == null || FlightProposals.getAvailable().getResult().getReturning().size() == 0) {
                if (isCompleted) {
                    setSuggestionsLoading(true);
                    ViewUtils.showError(
                            errorLayout,
                            errorBackgroundImage,
                            errorMessageTop,
                            IntentKeys.ERROR_TYPE,
                            getString(R.string.no_exist_flight));
                }
            } else
                applyLoadedFlights(isCompleted);
        } else {
            // Same rule for the first leg's departing list.
            if ((FlightProposals.getAvailable().getResult().getDeparting() == null) || FlightProposals.getAvailable().getResult().getDeparting().size() == 0) {
                if (isCompleted) {
                    setSuggestionsLoading(true);
                    ViewUtils.showError(
                            errorLayout,
                            errorBackgroundImage,
                            errorMessageTop,
                            IntentKeys.ERROR_TYPE,
                            getString(R.string.no_exist_flight));

                }
            } else
                applyLoadedFlights(isCompleted);
        }
    }

    /**
     * Opens the bus search with the flight cities' names, the ids from the last bus suggestion and
     * the selected date. The slot flags become true only after a price is shown, and a bus price
     * is shown only after busSuggestionModel has been stored.
     */
    private void openBusSuggestion() {
        GlobalApplication.trackEvent("Feature", "BusSuggestion",
                String.format(Locale.ENGLISH, "%s - %s",
                        searchRequest.getOrigin().getDomainCode(),
                        searchRequest.getDestination().getDomainCode()), 0);

        CityUtils.openBusSearch(this,
                searchRequest.getOrigin().getName(),
                searchRequest.getDestination().getName(),
                busSuggestionModel.getOriginId(),
                busSuggestionModel.getDestinationId(),
                selectedDate,
                businessType);
    }

    /**
     * Uses the train cities resolved in requestSuggestions and the currently selected date.
     */
    private void openTrainSuggestion() {
        GlobalApplication.trackEvent("Feature", "TrainSuggestion",
                String.format(Locale.ENGLISH, "%s - %s",
                        searchRequest.getOrigin().getDomainCode(),
                        searchRequest.getDestination().getDomainCode()), 0);

        CityUtils.openTrainSearch(this, trainOriginCity, trainDestinationCity, selectedDate, businessType);
    }

    /**
     * Builds the alert from the trip request and the lowest adult price among flights with free
     * seats; getMinSeatPrice returns -1 when there is none. A one-way trip sends an empty return
     * date.
     */
    private PriceAlertRequest buildPriceAlertRequest() {
        PriceAlertRequest request = new PriceAlertRequest();
        request.setOriginCode(searchRequest.getOrigin().getDomainCode());
        request.setDestinationCode(searchRequest.getDestination().getDomainCode());
        request.setOriginName(searchRequest.getOrigin().getName());
        request.setDestinationName(searchRequest.getDestination().getName());
        request.setDepartureDate(searchRequest.getDepartureDate());
        request.setPrice(Long.parseLong(String.valueOf(getMinSeatPrice())));
        request.setReturnDate(searchRequest.isTwoWay() ? searchRequest.getReturnDate() : "");
        request.setRouteType(searchRequest.isTwoWay() ? RouteType.TWO_WAY.getValue() : RouteType.ONE_WAY.getValue());
        request.setBusinessType(BusinessType.DomesticFlight);
        return request;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Filter opens when there are flights to filter, or when a filter is active, so a
            // filter that emptied the list can still be changed.
            case R.id.filter: {
                if (flights.size() != 0 || blueDotFilter.getVisibility() == View.VISIBLE) {
                    ViewUtils.addFragment(this, new FilterFragment(this), R.id.first_frag);
                }
                break;
            }
            case R.id.sort: {
                // Sorting an empty list is skipped.
                if (flights.size() != 0) showSortPopup(anchorView);
                break;
            }
            case R.id.next_day:
                shiftDay(true);
                break;
            case R.id.previous_day:
                shiftDay(false);
                break;
            // Moves the strip to the day after its current last day; setCheapestDate finds that
            // date outside the loaded range and fetches a new window. The month is written
            // unpadded and the day padded, which setCheapestDate accepts because it parses each
            // part as an integer.
            case R.id.next_week: {
                weekOffset++;
                GlobalApplication.trackEvent("Feature", "CheapestNextPre", getString(R.string.next_week), 0);
                nextWeekCalendar.set(cheapestEndCalendar.get(Calendar.YEAR), cheapestEndCalendar.get(Calendar.MONTH), cheapestEndCalendar.get(Calendar.DAY_OF_MONTH));
                nextWeekCalendar.add(Calendar.DAY_OF_MONTH, 1);
                setCheapestDate(String.format(Locale.ENGLISH, "%s-%s-%s",
                        nextWeekCalendar.get(Calendar.YEAR),
                        String.valueOf((nextWeekCalendar.get(Calendar.MONTH) + 1)),
                        ViewUtils.padZero(String.valueOf(nextWeekCalendar.get(Calendar.DAY_OF_MONTH)))));
                break;
            }
            // Allowed only while the strip's first day, counted from 00:01, is still in the
            // future. It fetches a window around the day before the current first day.
            case R.id.pre_week: {
                GlobalApplication.trackEvent("Feature", "CheapestNextPre", String.valueOf(getString(R.string.previous_week)), 0);
                if (cheapestStartCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                    weekOffset--;
                    preWeekCalendar.set(cheapestStartCalendar.get(Calendar.YEAR), cheapestStartCalendar.get(Calendar.MONTH), cheapestStartCalendar.get(Calendar.DAY_OF_MONTH));
                    preWeekCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    setCheapestDate(String.format(Locale.ENGLISH, "%s-%s-%s",
                            preWeekCalendar.get(Calendar.YEAR),
                            ViewUtils.padZero(String.valueOf((preWeekCalendar.get(Calendar.MONTH) + 1))),
                            ViewUtils.padZero(String.valueOf(preWeekCalendar.get(Calendar.DAY_OF_MONTH)))));
                }
                break;
            }
            // Tapping the error retries the search for the current leg and date, but only when no
            // filter is active. On the return leg the cities are swapped and no return date is
            // sent.
            case R.id.error_layout: {
                if (blueDotFilter.getVisibility() == View.GONE) {
                    ViewUtils.hideError(errorLayout);
                    searchFlights(buildSearchRequest(isReturning ? searchRequest.getDestination() : searchRequest.getOrigin(),
                            isReturning ? searchRequest.getOrigin() : searchRequest.getDestination(),
                            selectedDate, isReturning ? null : searchRequest.getReturnDate(),
                            searchRequest.isTwoWay()));
                }
                break;
            }
            // Re-runs setCheapestDate with the leg's search date. That fetches again unless the
            // date falls inside the strip range already loaded.
            case R.id.retry_current_cheapest: {
                cheapestErrorLayout.setVisibility(View.GONE);
                setSecondLoading(true);
                setCheapestDate(isReturning ? searchRequest.getReturnDate() : searchRequest.getDepartureDate());
                break;
            }
            // The full-screen fake view sits behind the sort popup and closes it on an outside
            // tap.
            case R.id.fake_view_sort: {
                fakeViewSort.setVisibility(View.GONE);
                if (sortPopupWindow != null) sortPopupWindow.dismiss();
                break;
            }
            case R.id.touch_back: {
                onBackPressed();
                break;
            }
            // The first slot holds train whenever train suggestions are enabled, and bus
            // otherwise. Nothing opens until the slot shows a price.
            case R.id.first_suggestion: {
                if (firstSuggestionAvailable) {
                    if (trainSuggestionEnabled) openTrainSuggestion();
                    else
                        openBusSuggestion();
                }
                break;

            }
            // The second slot exists only when both services are enabled, and it always holds bus.
            case R.id.second_suggestion: {
                if (secondSuggestionAvailable) {
                    openBusSuggestion();
                }
                break;
            }
            // Logs the tap, then opens the alert creation sheet with the current route and lowest
            // price.
            case R.id.price_alert: {
                EventTracker.logEvent("price_alert_click", EventTracker.buildPriceAlertParams(
                        searchRequest.getOrigin().getDomainCode(),
                        searchRequest.getDestination().getDomainCode(),
                        businessType.name()));

                PriceAlertHelper.Holder.getInstance().openCreateAlert(getSupportFragmentManager(), buildPriceAlertRequest());
                break;
            }
        }
    }

    /**
     * Sends the selection event only when the choice is final: on one-way trips, or on the return
     * leg of a two-way trip with both stored flights.
     */
    private void trackSelectedFlight() {
        if (!searchRequest.isTwoWay() || (searchRequest.isTwoWay() && isReturning)) {
            AnalyticsManager.send(AnalyticsProvider.WEB_ENGAGE, BusinessType.DomesticFlight, AnalyticsEvent.SELECTED,
                    AnalyticsParams.forSelectedFlights(FlightProposals.getDepartingFlight(), FlightProposals.getReturningFlight(), searchRequest.isTwoWay()));
        }
    }

    private void trackSearched() {
        AnalyticsManager.send(AnalyticsProvider.WEB_ENGAGE, BusinessType.DomesticFlight, AnalyticsEvent.SEARCHED, buildSearchParams());
    }

    private Map<String, Object> buildSearchParams() {
        return AnalyticsParams.forSearch(searchRequest);
    }

    @Override
    public void onItemClick(int position, int viewId, final View clickedView) {
        switch (viewId) {
            // A strip day was tapped. Its date is parsed at 23:59, so today's cell stays
            // selectable until the day ends, and past days are ignored.
            case R.id.day_layout: {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Integer.parseInt(cheapestFlight.getResult().get(position).getDepartureDate().split("-")[0]),
                        Integer.parseInt(cheapestFlight.getResult().get(position).getDepartureDate().split("-")[1]) - 1,
                        Integer.parseInt(cheapestFlight.getResult().get(position).getDepartureDate().split("-")[2]), 23, 59);
                GlobalApplication.trackEvent("Feature", "CheapestClickPosition", String.format(Locale.ENGLISH, "%s", String.valueOf(position)), 0);
                // The distance from the first located selected index is reported only while
                // weekOffset is 0.
                if (weekOffset == 0) {
                    GlobalApplication.trackEvent("Feature", "DistanceCheapestClickPosition", String.format(Locale.ENGLISH, "%s )", String.valueOf(position - cheapestCenterIndex)), 0);
                }
                if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    searchCalendar.set(
                            Integer.valueOf(cheapestFlight.getResult().get(position).getDepartureDate().split("-")[0]),
                            Integer.valueOf(cheapestFlight.getResult().get(position).getDepartureDate().split("-")[1]) - 1,
                            Integer.valueOf(cheapestFlight.getResult().get(position).getDepartureDate().split("-")[2]));

                    // ViewUtils.isDateValid checks the day against the trip's other date and the
                    // leg. On rejection, searchCalendar is restored from selectedDate so later day
                    // steps start from the shown date.
                    if (ViewUtils.isDateValid(
                            searchCalendar,
                            findViewById(R.id.root_layout),
                            searchRequest.getDepartureDate(),
                            searchRequest.getReturnDate(),
                            isReturning, searchRequest.isTwoWay())) {

                        // A valid day resets polling, redraws the strip with the new selection,
                        // starts a search through applyDate and reloads the suggestions for that
                        // day.
                        retryCount = 0;
                        selectedDate = cheapestFlight.getResult().get(position).getDepartureDate();
                        setupCheapestRecycler();
                        showDate(cheapestFlight.getResult().get(position).getDepartureDate());
                        errorLayout.setVisibility(View.GONE);
                        setSuggestionsLoading(false);
                        suggestionElevation.setVisibility(View.VISIBLE);
                        applyDate(cheapestFlight.getResult().get(position).getDepartureDate(), true);
                        loadSuggestions(cheapestFlight.getResult().get(position).getDepartureDate());

                        selectedFlightPosition = position;
                    } else
                        searchCalendar.set(Integer.valueOf(selectedDate.split("-")[0]),
                                Integer.valueOf(selectedDate.split("-")[1]) - 1,
                                Integer.valueOf(selectedDate.split("-")[2]));
                }
                break;
            }
            // A flight row was tapped. In two-way searches taps are ignored until loading ends,
            // and a full flight only shows a notice.
            case R.id.root: {
                if (!searchRequest.isTwoWay() || isTrainOrBusEnabledFlag) {
                    if (flights.get(position).getSeat() == 0) {
                        ViewUtils.showSnackbar((View) findViewById(R.id.root), getString(R.string.full_seat_flight));
                        break;
                    }
                    final Intent detailIntent = new Intent(this, DomesticFlightDetailActivity.class);
                    detailIntent.putExtra(IntentKeys.SEARCH_REQUEST, searchRequest);
                    // On two-way trips the round-trip attribute is checked first. A VALUE other
                    // than true opens the charter alert and stores nothing; otherwise the flight
                    // is stored for the current leg.
                    if (searchRequest.isTwoWay()) {
                        if (flights.get(position).getSelectableRoundTripModel() != null)
                            if (flights.get(position).getSelectableRoundTripModel().get(AttrKeyNameType.VALUE.getLabel()) != null) {
                                if (Boolean.valueOf(flights.get(position).getSelectableRoundTripModel().get(AttrKeyNameType.VALUE.getLabel()).toLowerCase()) == false) {
                                    showCharterAlert();
                                    return;
                                }
                            }
                        if (isReturning)
                            FlightProposals.setReturningFlight(flights.get(position));
                        else FlightProposals.setDepartingFlight(flights.get(position));
                    } else
                        FlightProposals.setDepartingFlight(flights.get(position));

                    // Both analytics events get the same parameters. Failures are logged so they
                    // cannot stop the navigation that follows.
                    try {
                        EventTracker.logEvent("select_content",
                                EventTracker.buildSelectParams(
                                        flights.get(position),
                                        position,
                                        isReturning,
                                        searchRequest.getOrigin().getDomainCode(),
                                        searchRequest.getDestination().getDomainCode()));

                        EventTracker.logEvent("select_product_domestic_flight",
                                EventTracker.buildSelectParams(
                                        flights.get(position),
                                        position,
                                        isReturning,
                                        searchRequest.getOrigin().getDomainCode(),
                                        searchRequest.getDestination().getDomainCode()));
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }

                    trackSelectedFlight();

                    // On Lollipop and later, the row's airline logo and name views are shared with
                    // the detail screen under the transition names from resources.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        View logoView = clickedView.findViewById(R.id.airline_logo);
                        View airLineView = clickedView.findViewById(R.id.airline);
                        Pair<View, String> first = Pair.create(logoView, getString(R.string.airplane_transition));
                        Pair<View, String> second = Pair.create(airLineView, getString(R.string.airplane_transition_text));
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, first, second);
                        startActivity(detailIntent, activityOptions.toBundle());
                    } else startActivity(detailIntent);
                }
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the sort popup, then pops a fragment such as the filter, and only then
        // leaves the screen. Leaving the return leg clears only the returning flag; leaving the
        // first leg also clears both selection flags.
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            fakeViewSort.setVisibility(View.GONE);
            sortPopupWindow.dismiss();
        } else
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                if (isReturning) {
                    LoginSession.setReturning(false);
                    super.onBackPressed();
                } else {
                    LoginSession.setReturning(false);
                    LoginSession.setDepartingSelected(false);
                    LoginSession.setReturningSelected(false);
                    super.onBackPressed();
                }
            }
    }

    @Override
    public void onItemInfoClick(int position, int viewId, View clickedView) {
        // Info taps pass the same two-way gate as row taps before the blurred dialog opens.
        if (!searchRequest.isTwoWay() || isTrainOrBusEnabledFlag)
            toggleInfoDialog(true, position);
    }


    /***** Tells the user this flight can't be chosen for a round trip *****/
    private void showCharterAlert() {
        // Built non-cancelable with the accept view hidden. The cancel view, relabelled with the
        // accept text, is the only way to close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.international_charter_alert, null);
        builder.setView(view);
        builder.setCancelable(false);
        charterAlertDialog = builder.create();
        charterAlertDialog.show();
        TextView accept = (TextView) view.findViewById(R.id.accept);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView title = (TextView) view.findViewById(R.id.title);
        JustifyTextView description = (JustifyTextView) view.findViewById(R.id.description);
        title.setText(getString(R.string.domestic_flight_two_way_alert));
        // The description uses a justified text view with an explicit font, alpha 0.54, its own
        // text size and 6dp line spacing.
        description.setTypeFace(ResourcesCompat.getFont(GlobalApplication.getAppContext(),R.font.iran_sans_regular));
        description.setAlpha(0.54f);
        description.applyTextSize(2,13);

        description.setLineSpacing((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics()));
        description.setText(getString(R.string.donot_allow_charter_and_mahan_two_ways));
        accept.setVisibility(View.GONE);
        cancel.setText(getString(R.string.accept));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                charterAlertDialog.dismiss();
            }
        });
    }

    /**
     * Picks the current leg's stored list from FlightProposals. Callers copy its items into
     * flights rather than reordering it.
     */
    private List<DomesticFlightAvailable.FlightInfo> getCurrentFlights() {
        return isReturning
                ? FlightProposals.getAvailable().getResult().getReturning()
                : FlightProposals.getAvailable().getResult().getDeparting();
    }

    /**
     * Must run before readIntentExtras, loadData and setListeners, which all use these views.
     */
    private void bindViews() {
        secondLoadingLayout = (RelativeLayout) findViewById(R.id.second_loading_layout);
        fromText = (TextView) findViewById(R.id.from);
        toText = (TextView) findViewById(R.id.to);
        dateText = (TextView) findViewById(R.id.date);
        touchBackView = findViewById(R.id.touch_back);
        nextDayButton = (TextView) findViewById(R.id.next_day);
        previousDayButton = (TextView) findViewById(R.id.previous_day);
        nextWeekIcon = (ImageView) findViewById(R.id.next_week);
        preWeekIcon = (ImageView) findViewById(R.id.pre_week);
        flightsRecycler = (RecyclerView) findViewById(R.id.flights_recycler_view);
        departureLayout = (RelativeLayout) findViewById(R.id.departure_layout);
        nextMonthText = (TextView) findViewById(R.id.next_month);
        preMonthText = (TextView) findViewById(R.id.pre_month);
        filterButton = (TextView) findViewById(R.id.filter);
        sortButton = (TextView) findViewById(R.id.sort);
        blueDotFilter = (ImageView) findViewById(R.id.blue_dot_filter);
        errorMessageTop = (TextView) findViewById(R.id.error_message_top);
        cheapestErrorLayout = (RelativeLayout) findViewById(R.id.cheapest_error_layout);
        retryCheapestButton = (Button) findViewById(R.id.retry_current_cheapest);
        anchorView = findViewById(R.id.anchor);
        blurImage = (ImageView) findViewById(R.id.blur);
        cheapestRecycler = (RecyclerView) findViewById(R.id.cheapest_price_rv);
        cheapLayout = (RelativeLayout) findViewById(R.id.cheap_layout);
        errorBackgroundImage = (ImageView) findViewById(R.id.error_background_image);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        departureFlightInfo = (TextView) findViewById(R.id.departure_flight_info);
        departureCurrency = (TextView) findViewById(R.id.departure_currency);
        departurePrice = (TextView) findViewById(R.id.departure_price);
        transportationSuggestion = (ConstraintLayout) findViewById(R.id.transportation_suggestion);
        suggestionElevation = findViewById(R.id.suggestion_elevation);
        fakeViewSort = findViewById(R.id.fake_view_sort);
        horizontalProgressBar = (ContentLoadingProgressBar) findViewById(R.id.horizontal_progressbar_rv);
        firstSuggestionPrice = (TextView) findViewById(R.id.first_suggestion_price);
        secondSuggestionPrice = (TextView) findViewById(R.id.second_suggestion_price);
        firstSuggestion = (TextView) findViewById(R.id.first_suggestion);
        secondSuggestion = (TextView) findViewById(R.id.second_suggestion);
        firstSuggestionCurrency = (TextView) findViewById(R.id.first_suggestion_currency);
        secondSuggestionCurrency = (TextView) findViewById(R.id.second_suggestion_currency);
        firstSuggestionIcon = (ImageView) findViewById(R.id.first_suggestion_icon);
        secondSuggestionIcon = (ImageView) findViewById(R.id.second_suggestion_icon);
        firstSuggestionLoading = (ProgressBar) findViewById(R.id.first_suggestion_loading);
        secondSuggestionLoading = (ProgressBar) findViewById(R.id.second_suggestion_loading);
        suggestionVerticalDivider=  findViewById(R.id.suggestion_vertical_divider);
        priceAlertIcon = (ImageView) findViewById(R.id.price_alert);
    }

    /**
     * Every tap goes to onClick, which dispatches by view id.
     */
    private void setListeners() {
        touchBackView.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        previousDayButton.setOnClickListener(this);
        nextWeekIcon.setOnClickListener(this);
        preWeekIcon.setOnClickListener(this);
        retryCheapestButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        transportationSuggestion.setOnClickListener(this);
        fakeViewSort.setOnClickListener(this);
        firstSuggestion.setOnClickListener(this);
        secondSuggestion.setOnClickListener(this);
        priceAlertIcon.setOnClickListener(this);
    }

    /**
     * The return leg shows the cities swapped, the departure summary and the return date. The
     * other cases show the trip as entered, with the departure date. selectedDate is set here and
     * then shown in the header.
     */
    private void setupRoute() {
        if (searchRequest.isTwoWay() && isReturning) {
            departureLayout.setVisibility(View.VISIBLE);
            fromText.setText(String.format(Locale.ENGLISH, "%s ", searchRequest.getDestination().getName()));
            toText.setText(String.format(Locale.ENGLISH, "%s", searchRequest.getOrigin().getName()));
            selectedDate = searchRequest.getReturnDate();
        } else if (searchRequest.isTwoWay() && !isReturning) {
            departureLayout.setVisibility(View.GONE);
            fromText.setText(String.format(Locale.ENGLISH, "%s ", searchRequest.getOrigin().getName()));
            toText.setText(String.format(Locale.ENGLISH, "%s", searchRequest.getDestination().getName()));
            selectedDate = searchRequest.getDepartureDate();
        } else {
            departureLayout.setVisibility(View.GONE);
            fromText.setText(String.format(Locale.ENGLISH, "%s ", searchRequest.getOrigin().getName()));
            toText.setText(String.format(Locale.ENGLISH, "%s", searchRequest.getDestination().getName()));
            selectedDate = searchRequest.getDepartureDate();
        }

        flightsRecycler.setHasFixedSize(true);
        flightsRecycler.setLayoutManager(new LinearLayoutManager(this));

        showDate(selectedDate);
    }

    /**
     * Polls availability for the request id passed as tripDate. The service type captured at call
     * time lets both callbacks ignore the result if it no longer matches businessType.
     */
    private void loadCheapest(String tripDate, final BusinessType lastServiceType) {
        viewModel.getAvailable(lastServiceType, tripDate).observe(this, new CallbackObserver<>(new ResponseCallback<AvailableBaseModel>() {
            @Override
            public void onSuccess(AvailableBaseModel response) {
                onFlightsResult(response, lastServiceType);
            }

            @Override
            public void onError(Exception exception, String message) {
                handleError(message, lastServiceType);
            }
        }));
    }

    /**
     * Hides the price-alert icon before each poll; applyLoadedFlights decides again after a final
     * result whether to show it.
     */
    private void refreshCheapest(String requestId) {
        setPriceAlertVisible(false);
        loadCheapest(requestId, this.businessType);
    }

    /**
     * Keeps flights whose leave hour lies between the leg's min and max hour in FlightProposals,
     * both ends inclusive. The hour is the text after 'T' up to the first ':', so a leave time
     * ending in T14:30 gives 14. A value without 'T' throws.
     */
    public List<DomesticFlightAvailable.FlightInfo> filterByTime(List<DomesticFlightAvailable.FlightInfo> flights) {
        List<DomesticFlightAvailable.FlightInfo> flightsByTime = new ArrayList<>();

        if (isReturning) {
            for (int i = 0; i < flights.size(); i++) {
                if (Integer.parseInt(flights.get(i).getLeaveDateTime().split("T")[1].split(":")[0]) >= FlightProposals.getReturningMinHour() &&
                        Integer.parseInt(flights.get(i).getLeaveDateTime().split("T")[1].split(":")[0]) <= FlightProposals.getReturningMaxHour()) {
                    flightsByTime.add(flights.get(i));
                }

            }
        } else {
            for (int i = 0; i < flights.size(); i++) {
                if (Integer.parseInt(flights.get(i).getLeaveDateTime().split("T")[1].split(":")[0]) >= FlightProposals.getDepartingMinHour() &&
                        Integer.parseInt(flights.get(i).getLeaveDateTime().split("T")[1].split(":")[0]) <= FlightProposals.getDepartingMaxHour()) {
                    flightsByTime.add(flights.get(i));
                }
            }
        }

        return flightsByTime;
    }

    /**
     * Writes searchCalendar back into selectedDate as year-month-day, adding 1 to Calendar's
     * 0-based month and passing month and day through ViewUtils.padZero. It rebuilds the strip
     * adapter to highlight that day, updates the header and returns the string for applyDate.
     */
    public String updateSelectedDate() {
        selectedDate = searchCalendar.get(Calendar.YEAR) + "-"
                + ViewUtils.padZero(String.valueOf((searchCalendar.get(Calendar.MONTH) + 1))) + "-"
                + ViewUtils.padZero(String.valueOf(searchCalendar.get(Calendar.DAY_OF_MONTH)));


        cheapestAdapter = new CheapestFlightAdapter(cheapestFlight, maxCheapestPrice, minCheapestPrice,
                cheapestItemWidth, selectedDate, businessType, false);
        cheapestAdapter.setOnItemClickListener(this);
        cheapestRecycler.setAdapter(cheapestAdapter);

        showDate(selectedDate);

        return selectedDate;
    }

    public void showDate(String selectedDate) {
        dateText.setText(DateFormatter.formatDate(selectedDate));
    }

    /**
     * Starts a new search for the current leg on the given day, then stores the day in
     * searchRequest. The search is built from the values first, so the stored date only affects
     * later date validation, strip retries and findSelectedDateIndex. On the return leg the cities
     * are swapped and no return date is sent.
     */
    public void applyDate(String selectedDate, boolean cheapestDateDisplay) {
        ViewUtils.hideError(errorLayout);
        flights.clear();
        if (flightsAdapter != null)
            flightsAdapter.notifyDataSetChanged();
        if (!isReturning) {
            searchFlights(buildSearchRequest(searchRequest.getOrigin(),
                    searchRequest.getDestination(), selectedDate,
                    searchRequest.isTwoWay() ? searchRequest.getReturnDate() : null,
                    searchRequest.isTwoWay()));
            searchRequest.setDepartureDate(selectedDate);
        } else {
            searchFlights(buildSearchRequest(searchRequest.getDestination(),
                    searchRequest.getOrigin(), selectedDate, null,
                    searchRequest.isTwoWay()));
            searchRequest.setReturnDate(selectedDate);
        }

        // With cheapestDateDisplay the strip is moved to the day. Otherwise only its adapter is
        // rebuilt, using the selectedDate field, which the one caller passing false has already
        // set to the same string.
        if (cheapestDateDisplay)
            setCheapestDate(selectedDate);
        else {
            cheapestAdapter = new CheapestFlightAdapter(cheapestFlight, maxCheapestPrice, minCheapestPrice,
                    cheapestItemWidth, this.selectedDate, businessType, false);
            cheapestAdapter.setOnItemClickListener(itemClickListener);
            cheapestRecycler.setAdapter(cheapestAdapter);
        }

        trackSearched();
    }

    /**
     * Resets the screen for a fresh search: controls disabled, ViewUtils.resetLoadState called for
     * the leg, lists emptied, filter dot hidden and the last response dropped. Then the request-id
     * call starts the polling chain.
     */
    public void searchFlights(DomesticFlightSearchRequestModel searchRequest) {
        setSuggestionsLoading(false);
        ViewUtils.resetLoadState(isReturning);

        flights.clear();
        filteredFlights.clear();

        blueDotFilter.setVisibility(View.GONE);

        suggestionElevation.setVisibility(View.VISIBLE);
        flightAvailable = null;

        loadFlightsByModel(searchRequest, businessType);
    }

    /**
     * Each search sends a new model with one adult, leaving the activity's searchRequest
     * untouched.
     */
    private DomesticFlightSearchRequestModel buildSearchRequest(ResponseCity.Result origin,
                                                                ResponseCity.Result destination,
                                                                String departureDate,
                                                                String returnDate, boolean twoWay) {
        DomesticFlightSearchRequestModel searchRequest = new DomesticFlightSearchRequestModel();
        searchRequest.setOrigin(origin);
        searchRequest.setDestination(destination);
        searchRequest.setDepartureDate(departureDate);
        searchRequest.setReturnDate(returnDate);
        searchRequest.setTwoWay(twoWay);
        searchRequest.setAdult(1);
        return searchRequest;
    }

    /**
     * First step of a search: its response carries the request id that polling needs.
     */
    private void loadFlightsByModel(DomesticFlightSearchRequestModel searchRequest, final BusinessType lastServiceType) {
        viewModel.search(lastServiceType, searchRequest).observe(this, new CallbackObserver<>(new ResponseCallback<RequestIdBaseModel>() {
            @Override
            public void onSuccess(RequestIdBaseModel response) {
                onFlightIdResult(response, lastServiceType);
            }

            @Override
            public void onError(Exception exception, String message) {
                showError(message, lastServiceType);
            }
        }));
    }

    /**
     * Errors from the search call are shown only for the current service type, and they end the
     * loading state.
     */
    private void showError(String message, BusinessType lastServiceType) {
        if (businessType == lastServiceType) {
            ViewUtils.showError(errorLayout,
                    errorBackgroundImage,
                    errorMessageTop,
                    IntentKeys.ERROR_TYPE,
                    message);

            setSuggestionsLoading(true);
        }
    }

    /**
     * Poll errors for the current service end loading and show the message only if nothing is
     * listed yet, so flights from earlier partial polls stay visible. Errors tagged with another
     * service mark a suggestion slot empty instead: the first slot for train, or when only one
     * service is enabled.
     */
    private void handleError(String message, BusinessType lastServiceType) {
        if (businessType == lastServiceType) {
            setSuggestionsLoading(true);

            if (flights.size() == 0)
                ViewUtils.showError(
                        errorLayout,
                        errorBackgroundImage,
                        errorMessageTop,
                        IntentKeys.ERROR_TYPE,
                        message);
        } else showNoSuggestion(lastServiceType == BusinessType.DomesticTrain || !trainSuggestionEnabled || !busSuggestionEnabled);
    }

    private void onFlightIdResult(RequestIdBaseModel response, BusinessType lastServiceType) {
        // Drops responses started under a different service type.
        if (businessType == lastServiceType)
            processFlightIdResult(response);
    }

    private void onFlightsResult(AvailableBaseModel response, BusinessType lastServiceType) {
        if (businessType == lastServiceType) {
            processFlightsResult(response);
        }
    }

    /**
     * Decides between showing, retrying and failing. A null response is retried while allowed.
     * Once retries run out, it shows an error if nothing is listed, or otherwise finalises what is
     * shown. An unsuccessful response ends loading and shows its message, or a generic one, only
     * when no flights are listed.
     */
    private void processFlightsResult(AvailableBaseModel response) {
        flightAvailable = (DomesticFlightAvailable) response;

        if (flightAvailable == null) {
            if (canRetry()) {
                scheduleRetry();
                // With a null response and isCompleted false, handleAvailableResult returns
                // without changing anything.
                handleAvailableResult(flightAvailable, false);
            } else if (flights.size() == 0) {
                setSuggestionsLoading(true);
                ViewUtils.showError(errorLayout,
                        errorBackgroundImage,
                        errorMessageTop,
                        IntentKeys.ERROR_TYPE,
                        getString(R.string.no_flight_found));
                retryCount = 0;
            } else {
                handleAvailableResult(flightAvailable, true);
                setSuggestionsLoading(true);
                retryCount = 0;
            }

        } else if (flightAvailable.getSuccess()) {
            // Reduces to "complete, or no retries left"; either way polling ends and the counter
            // is reset. For example, an incomplete result that arrives when retryCount is 8 is
            // shown as final.
            if (flightAvailable.getResult().getIsCompleted() || !flightAvailable.getResult().getIsCompleted() && !canRetry()) {
                handleAvailableResult(flightAvailable, true);
                retryCount = 0;
            } else if (canRetry()) {
                handleAvailableResult(flightAvailable, false);
                scheduleRetry();
            }

        } else {
            setSuggestionsLoading(true);
            if (flights.size() == 0) {
                ViewUtils.showError(errorLayout,
                        errorBackgroundImage,
                        errorMessageTop,
                        IntentKeys.ERROR_TYPE,
                        (flightAvailable.getError() != null && flightAvailable.getError().getMessage() != null)
                                ? flightAvailable.getError().getMessage()
                                : getString(R.string.false_service));
            } else handleAvailableResult(flightAvailable, true);
        }
    }

    /**
     * A null id response shows the error layout with an empty message. A successful one stores the
     * request id and starts the first poll. A failed one shows the server's message or a generic
     * fallback.
     */
    private void processFlightIdResult(RequestIdBaseModel response) {
        DomesticFlightRequestIdModel requestIdModel = (DomesticFlightRequestIdModel) response;
        if (requestIdModel == null) {
            ViewUtils.showError(errorLayout,
                    errorBackgroundImage,
                    errorMessageTop,
                    IntentKeys.ERROR_TYPE,
                    "");
            setSuggestionsLoading(true);

        } else if (requestIdModel.isSuccess()) {
            requestId = requestIdModel.getResult().getRequestId();
            refreshCheapest(requestId);
        } else {
            setSuggestionsLoading(true);
            ViewUtils.showError(errorLayout,
                    errorBackgroundImage,
                    errorMessageTop,
                    IntentKeys.ERROR_TYPE,
                    (requestIdModel.getError().getMessage() != null)
                            ? requestIdModel.getError().getMessage()
                            : getString(R.string.false_service));
        }
    }

    /**
     * Moves the strip to a year-month-day date, parsed at 23:58. With weekday index d it asks for
     * d - 1 days back and 7 - d days ahead; the two always add to 6, so with the reference day
     * they make seven, one per cell. For example, d = 3 asks 2 back and 4 ahead. A new window is
     * fetched on the first call, or when the date lies outside the loaded range.
     */
    private void setCheapestDate(String date) {
        selectedCalendar.set(Integer.valueOf(date.split("-")[0]),
                Integer.valueOf(date.split("-")[1]) - 1, Integer.valueOf(date.split("-")[2]), 23, 58);

        dayOfWeek = DateFormatter.toWeekDayIndex(selectedCalendar.get(Calendar.DAY_OF_WEEK));
        if (backwardDay == 0 && forwardDay == 0) {
            backwardDay = previousIndex(dayOfWeek);
            forwardDay = dayOfWeekIndex(dayOfWeek);
            setSecondLoading(true);
            loadCheapestFlights(buildCheapestRequest(isReturning,
                    searchRequest.getOrigin().getDomainCode(),
                    searchRequest.getDestination().getDomainCode(), date));

        } else if (selectedCalendar.getTimeInMillis() >= cheapestStartCalendar.getTimeInMillis() && selectedCalendar.getTimeInMillis() <= cheapestEndCalendar.getTimeInMillis()) {
            // The date is already inside the loaded strip, so only the loading overlay is hidden.
            setSecondLoading(false);

        } else {
            backwardDay = previousIndex(dayOfWeek);
            forwardDay = dayOfWeekIndex(dayOfWeek);
            setSecondLoading(true);
            loadCheapestFlights(buildCheapestRequest(isReturning,
                    searchRequest.getOrigin().getDomainCode(),
                    searchRequest.getDestination().getDomainCode(), date));
        }
    }

    /**
     * A null, unsuccessful or empty response, and any error, shows the strip's retry layout. The
     * loading overlay is hidden in every path.
     */
    private void loadCheapestFlights(CheapestRequestBodyBaseModel cheapestRequest) {
        viewModel.getCheapest(businessType, cheapestRequest)
                .observe(this, new CallbackObserver<>(new ResponseCallback<CheapestBaseModel>() {
                    @Override
                    public void onSuccess(CheapestBaseModel response) {
                        setSecondLoading(false);
                        if (response == null) {
                            cheapestErrorLayout.setVisibility(View.VISIBLE);
                        } else {
                            cheapestFlight = (CheapestFlight) response;
                            if (cheapestFlight.getSuccess()
                                    && cheapestFlight.getResult() != null
                                    && cheapestFlight.getResult().size() != 0) {

                                onCheapestLoaded();
                            } else cheapestErrorLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception exception, String message) {
                        cheapestErrorLayout.setVisibility(View.VISIBLE);
                        setSecondLoading(false);
                    }
                }));
    }

    /**
     * Recomputes the price bounds, writes the list's lowest price into the selected cell, finds
     * the selected date and rebuilds the strip. It then shows month names and records the range
     * bounds that setCheapestDate and the week controls test against.
     */
    private void onCheapestLoaded() {
        updateCheapestRange();
        updateCheapestPrice();
        findSelectedDateIndex();
        setupCheapestRecycler();
        // The month is the second '-' part of the Jalali dates of the last and first days;
        // DateFormatter turns it into a name.
        nextMonthText.setText(DateFormatter.getMonthName(Integer.parseInt(cheapestFlight.getResult().get(cheapestFlight.getResult().size() - 1).getJalaliDate().split("-")[1])));
        preMonthText.setText(DateFormatter.getMonthName(Integer.parseInt(cheapestFlight.getResult().get(0).getJalaliDate().split("-")[1])));

        // The bounds run from 00:01 of the first day to 23:59 of the last, so a reference date set
        // at 23:58 on either edge day counts as inside the range.
        cheapestStartCalendar.set(
                Integer.valueOf(cheapestFlight.getResult().get(0).getDepartureDate().split("-")[0]),
                Integer.valueOf(cheapestFlight.getResult().get(0).getDepartureDate().split("-")[1]) - 1,
                Integer.valueOf(cheapestFlight.getResult().get(0).getDepartureDate().split("-")[2]), 0, 1
        );

        cheapestEndCalendar.set(
                Integer.valueOf(cheapestFlight.getResult().get(cheapestFlight.getResult().size() - 1).getDepartureDate().split("-")[0]),
                Integer.valueOf(cheapestFlight.getResult().get(cheapestFlight.getResult().size() - 1).getDepartureDate().split("-")[1]) - 1,
                Integer.valueOf(cheapestFlight.getResult().get(cheapestFlight.getResult().size() - 1).getDepartureDate().split("-")[2]), 23, 59
        );
        // dayOfWeek is refreshed from selectedCalendar, the reference date of the strip just
        // loaded.
        dayOfWeek = DateFormatter.toWeekDayIndex(selectedCalendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Builds a fresh adapter on each call, with the current prices, bounds, cell width and
     * selectedDate, instead of updating the old one, and lays the strip out horizontally.
     */
    private void setupCheapestRecycler() {
        cheapestAdapter = new CheapestFlightAdapter(cheapestFlight, maxCheapestPrice, minCheapestPrice,
                cheapestItemWidth, selectedDate, businessType, false);
        cheapestAdapter.setOnItemClickListener(itemClickListener);
        cheapestRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cheapestRecycler.setAdapter(cheapestAdapter);
    }

    /**
     * On the return leg, origin and destination are swapped so the strip prices the flight back.
     */
    private DomesticFlightCheapestRequestBody buildCheapestRequest(boolean isReturning, String originCode,
                                                                   String destinationCode, String date) {
        DomesticFlightCheapestRequestBody cheapestRequest = new DomesticFlightCheapestRequestBody();
        cheapestRequest.setReferenceDate(date);
        cheapestRequest.setForwardDay(forwardDay);
        cheapestRequest.setBackwardDay(backwardDay);
        cheapestRequest.setOrigin(isReturning ? destinationCode : originCode);
        cheapestRequest.setDestination(isReturning ? originCode : destinationCode);
        return cheapestRequest;
    }

    /**
     * Reads the trip and leg state and prepares derived values. A strip cell is a seventh of the
     * screen width minus 14dp, rounded. At 1080 px and density 3: 1080 / 7 = 154, and 14 * 3 + 0.5
     * = 42.5 truncates to 42, so cells are 112 px.
     */
    private void readIntentExtras() {
        isFromSearch = false;
        itemClickListener = this;
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        cheapestItemWidth = (displayMetrics.widthPixels / 7) - (int) ((14 * displayMetrics.density) + 0.5);
        // The configured default sort replaces the field's initial value when a config is present.
        // Arriving from the bus or train screens forces DescendPrice instead.
        if (AppConfigHolder.getInstance().getConfig() != null)
            sortType = AppConfigHolder.getInstance().getConfig().getDomesticFlightSort();
        isReturning = LoginSession.isReturning();
        searchRequest = getIntent().getParcelableExtra(IntentKeys.SEARCH_REQUEST);
        selectedCalendar = Calendar.getInstance();
        cheapestStartCalendar = Calendar.getInstance();
        cheapestEndCalendar = Calendar.getInstance();
        nextWeekCalendar = Calendar.getInstance();
        preWeekCalendar = Calendar.getInstance();
        searchCalendar = Calendar.getInstance();
        searchCalendar = Calendar.getInstance();

        if (getIntent().getExtras() != null) {
            isComeFromTrain = getIntent().getExtras().getBoolean("isComeFromTrain", false);
            isComeFromBus = getIntent().getExtras().getBoolean("isComeFromBus", false);
        }

        if (isComeFromBus || isComeFromTrain)
            sortType = SortType.DescendPrice.getValue();

        // Every filter flag of the current leg is reset to false, so each entry to this screen
        // starts unfiltered.
        if (isReturning) {
            Collections.fill(FlightProposals.getReturningFilterFlags(), Boolean.valueOf(false));
        } else {
            Collections.fill(FlightProposals.getDepartingFilterFlags(), Boolean.valueOf(false));
        }

        // The return leg shows a summary of the stored departing flight: airline, leave time and
        // formatted adult price.
        if (isReturning) {
            departureFlightInfo.setText(String.format(Locale.ENGLISH, "%s  %s",
                    FlightProposals.getDepartingFlight().getAirlineName(),
                    DateFormatter.formatTime(FlightProposals.getDepartingFlight().getLeaveDateTime())));
            departureCurrency.setText(CurrencyUtils.getCurrency());
            departurePrice.setText(String.format(Locale.ENGLISH, "%s ", ViewUtils.formatPrice(NumberFormatter.format(FlightProposals.getDepartingFlight().getPriceAdult()))));
        }
    }

    /**
     * Steps the selected day by one. searchCalendar is seeded from selectedDate on first use,
     * moved, then checked with ViewUtils.isDateValid. An invalid step is undone so the calendar
     * keeps matching the shown date. A valid step resets polling, searches the new day and reloads
     * suggestions.
     */
    public void shiftDay(boolean isForward) {
        if (!dateInitialized) {
            searchCalendar.set(Integer.valueOf(selectedDate.split("-")[0]),
                    Integer.valueOf(selectedDate.split("-")[1]) - 1, Integer.valueOf(selectedDate.split("-")[2]));
            dateInitialized = true;
        }

        searchCalendar.add(Calendar.DAY_OF_MONTH, isForward ? 1 : -1);

        if (ViewUtils.isDateValid(
                searchCalendar,
                findViewById(R.id.root_layout),
                searchRequest.getDepartureDate(),
                searchRequest.getReturnDate(),
                isReturning,
                searchRequest.isTwoWay())) {

            retryCount = 0;
            boolean searchSwipe = false;

            // Only a day strictly inside the loaded strip moves selectedFlightPosition and makes
            // applyDate move the strip. Otherwise applyDate only rebuilds the strip adapter.
            if (searchCalendar.getTimeInMillis() > cheapestStartCalendar.getTimeInMillis() &&
                    searchCalendar.getTimeInMillis() < cheapestEndCalendar.getTimeInMillis()) {
                if (isForward) selectedFlightPosition++;
                else selectedFlightPosition--;
                searchSwipe = true;
            }

            applyDate(updateSelectedDate(), searchSwipe);
            loadSuggestions(selectedDate);

        } else searchCalendar.add(Calendar.DAY_OF_MONTH, isForward ? -1 : 1);

    }

    private void loadSortItems() {
        sortItems = SortItemProvider.getSortItems(businessType);
    }

    /**
     * Before the info dialog opens, the content view is captured, blurred through BlurUtils and
     * laid over the screen. The overlay is hidden when the dialog is cancelled or a ticket is
     * selected.
     */
    public void toggleInfoDialog(boolean show, int position) {
        if (show) {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            Bitmap viewBitmap = ViewUtils.captureView(rootView);
            final Bitmap blurredBitmap = BlurUtils.blur(viewBitmap, getApplicationContext());
            blurImage.setImageDrawable(new BitmapDrawable(getResources(), blurredBitmap));
            blurImage.setVisibility(View.VISIBLE);
            showFlightInfoDialog(position);
        } else blurImage.setVisibility(View.GONE);
    }

    /**
     * The size is applied after show(). The window's attributes are copied, then set to the screen
     * size minus ViewUtils.toPixels(56) wide and toPixels(128) high, with a 0.1 dim.
     */
    private void showFlightInfoDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.flight_info_dialog, null);
        builder.setView(view);
        bindFlightInfo(view, position);

        flightInfoDialog = builder.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        flightInfoDialog.show();
        if (flightInfoDialog.getWindow() != null) {
            flightInfoDialog.getWindow().setDimAmount(0.1f);
            lp.copyFrom(flightInfoDialog.getWindow().getAttributes());
            lp.width = displayMetrics.widthPixels - ViewUtils.toPixels(56);
            lp.height = displayMetrics.heightPixels - ViewUtils.toPixels(128);
            flightInfoDialog.getWindow().setAttributes(lp);
        }

        // Cancelling with back or an outside tap removes the blur overlay.
        flightInfoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                blurImage.setVisibility(View.GONE);
            }
        });

        flightInfoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {}
        });
    }

    /**
     * Fills the dialog from flights at the given position. Baggage shows the allowance in
     * kilograms unless it parses to 0, which shows the unknown text; a non-numeric allowance makes
     * parseInt throw.
     */
    private void bindFlightInfo(View view, final int position) {
        ImageView icon = (ImageView) view.findViewById(R.id.airline_logo);
        TextView airline = (TextView) view.findViewById(R.id.airline);
        TextView systemName = (TextView) view.findViewById(R.id.system_key_name);
        TextView leaveTime = (TextView) view.findViewById(R.id.leave_time);
        TextView arrivedTime = (TextView) view.findViewById(R.id.arrival_time);
        TextView fromCity = (TextView) view.findViewById(R.id.from_city);
        TextView toCity = (TextView) view.findViewById(R.id.to_city);
        TextView aircraft = (TextView) view.findViewById(R.id.aircraft);
        TextView flightNumber = (TextView) view.findViewById(R.id.flight_number);
        TextView adultPrice = (TextView) view.findViewById(R.id.adult_price);
        TextView childPrice = (TextView) view.findViewById(R.id.child_price);
        TextView infantPrice = (TextView) view.findViewById(R.id.infant_price);
        TextView ticketClass = (TextView) view.findViewById(R.id.flight_class);
        TextView ticketClassInfo = (TextView) view.findViewById(R.id.ticket_class_info);
        TextView specialService = (TextView) view.findViewById(R.id.special_service);
        TextView duration = (TextView) view.findViewById(R.id.duration);
        Button select = (Button) view.findViewById(R.id.select_ticket);

        airline.setText(flights.get(position).getAirlineName());
        systemName.setText(ViewUtils.getTicketTypeName(flights.get(position).getTicketTypeModel()));
        aircraft.setText(flights.get(position).getAircraft());
        flightNumber.setText(flights.get(position).getFlightNumber());
        ticketClass.setText(ViewUtils.getClassTypeName(flights.get(position).getClassType()));
        ticketClassInfo.setText(flights.get(position).getClass_());
        specialService.setText((Integer.parseInt(flights.get(position).getMaxAllowedBaggage()) != 0)
                ? String.format(Locale.ENGLISH, "%s %s", NumberFormatter.format(String.valueOf(flights.get(position).getMaxAllowedBaggage())), getString(R.string.kilogram))
                : getString(R.string.unknown));
        ViewUtils.loadImage(ViewUtils.getAirlineLogoUrl(flights.get(position).getAirlineCode().toUpperCase()), icon);
        adultPrice.setText(NumberFormatter.format(ViewUtils.formatPrice(flights.get(position).getPriceAdult())) + CurrencyUtils.getCurrency());
        childPrice.setText(NumberFormatter.format(ViewUtils.formatPrice(flights.get(position).getPriceChild())) + CurrencyUtils.getCurrency());
        infantPrice.setText(NumberFormatter.format(ViewUtils.formatPrice(flights.get(position).getPriceInfant())) + CurrencyUtils.getCurrency());
        leaveTime.setText(ViewUtils.getTime(flights.get(position).getLeaveDateTime()));
        arrivedTime.setText(ViewUtils.getTime(flights.get(position).getArrivalDateTime()));
        duration.setText(DateFormatter.getDuration(flights.get(position).getLeaveDateTime(), flights.get(position).getArrivalDateTime()));
        fromCity.setText(String.format(Locale.ENGLISH, "%s - %s", flights.get(position).getOriginName(), ViewUtils.formatCityCode(flights.get(position).getOrigin())));
        toCity.setText(String.format(Locale.ENGLISH, "%s - %s", flights.get(position).getDestinationName(), ViewUtils.formatCityCode(flights.get(position).getDestination())));

        // The lambda captures position, so the selection uses the row the dialog was opened for.
        select.setOnClickListener(view1 -> onSelectTicketClick(position, view1));
    }

    /**
     * Sign-in is checked only for the final leg. A signed-out user on a one-way trip or the return
     * leg gets the login sheet. A signed-in user with an incomplete profile is sent to complete
     * it. Otherwise the dialog closes and selectFlight runs, including on a two-way trip's first
     * leg whatever the sign-in state.
     */
    private void onSelectTicketClick(int position, View view1) {
        if ((!ErrorLogger.isLoggedIn() && (isReturning || !searchRequest.isTwoWay()))) {
            new LoginBottomSheet().show(getSupportFragmentManager(), new LoginBottomSheet().getTag());
            flightInfoDialog.dismiss();
            blurImage.setVisibility(View.GONE);
        } else if (ErrorLogger.isLoggedIn() && !ErrorLogger.hasCompleteProfile(true)) {
            ErrorLogger.openCompleteProfile(FlightListActivity.this);
            flightInfoDialog.dismiss();
            blurImage.setVisibility(View.GONE);

        } else {
            flightInfoDialog.dismiss();
            blurImage.setVisibility(View.GONE);
            selectFlight(position);
        }
    }

    private void trackAddToCart() {
        AnalyticsManager.send(AnalyticsProvider.WEB_ENGAGE, BusinessType.DomesticFlight, AnalyticsEvent.ADDED_TO_CART, null);
    }

    /**
     * On two-way trips the round-trip attribute is checked as in onItemClick. On the return leg
     * the ticket type must match the departing flight's; then the returning flight is stored and
     * passenger entry opens. The first leg stores the departing flight, sets the returning flag
     * and starts a second instance of this activity, which reads that flag in readIntentExtras.
     */
    public void selectFlight(int position) {
        if (searchRequest.isTwoWay()) {

            if (flights.get(position).getSelectableRoundTripModel() != null)
                if (flights.get(position).getSelectableRoundTripModel().get(AttrKeyNameType.VALUE.getLabel()) != null) {
                    if (Boolean.valueOf(flights.get(position).getSelectableRoundTripModel().get(AttrKeyNameType.VALUE.getLabel()).toLowerCase()) == false) {
                        showCharterAlert();
                        return;
                    }
                }
            if (isReturning) {
                if (!TextValidator.isSameTicketType(FlightProposals.getDepartingFlight().getIsCharter(), flights.get(position).getIsCharter())) {   // departure and returning of this trip both are charter or both are systemic
                    ViewUtils.showToast(getString(R.string.do_not_allow_to_buy_system_charter_flight_ticket));
                    return;
                }
                FlightProposals.setReturningFlight(flights.get(position));
                LoginSession.setReturningSelected(true);
                openAddPassenger();

            } else {
                FlightProposals.setDepartingFlight(flights.get(position));
                LoginSession.setReturning(true);
                final Intent returnIntent = new Intent(this, FlightListActivity.class);
                returnIntent.putExtra(IntentKeys.SEARCH_REQUEST, searchRequest);
                startActivity(returnIntent);
            }

        } else {
            // One-way trips store the flight and go straight to passenger entry.
            FlightProposals.setDepartingFlight(flights.get(position));
            openAddPassenger();
        }
    }

    /**
     * Sends the selection and add-to-cart events, then passes the trip request and both city codes
     * to passenger entry.
     */
    public void openAddPassenger() {
        trackSelectedFlight();
        trackAddToCart();

        final Intent addPassengerIntent = new Intent(this, DomesticFlightAddPassengerActivity.class);
        addPassengerIntent.putExtra(IntentKeys.SEARCH_REQUEST, searchRequest);
        addPassengerIntent.putExtra(IntentKeys.ORIGIN_CODE, searchRequest.getOrigin().getDomainCode());
        addPassengerIntent.putExtra(IntentKeys.DESTINATION_CODE, searchRequest.getDestination().getDomainCode());
        startActivity(addPassengerIntent);
    }

    /**
     * Copies the leg's stored list into flights and shows it for partial and final results alike,
     * so rows appear while polling continues. Only a final result ends loading, applies the chosen
     * sort, refreshes filter data and the strip's lowest price, logs the result events and checks
     * the price alert.
     */
    private void applyLoadedFlights(boolean setAllVisibilities) {
        flights.clear();
        flights.addAll(getCurrentFlights());

        if (FlightProposals.getAvailable().getResult() != null)
            hasLabel = FlightProposals.getAvailable().getResult().getHasLabel();

        showFlightList(flights, hasLabel);
        // Listeners are set again on every call, including right after showFlightList first
        // creates the adapter.
        flightsAdapter.setOnItemClickListener(this);
        flightsAdapter.setOnItemInfoClickListener(this);

        if (setAllVisibilities) {
            setSuggestionsLoading(true);
            applySort(sortType);
            updateFilterData();
            if (cheapestFlight != null && cheapestFlight.getResult() != null && cheapestFlight.getResult().size() != 0) {
                updateCheapestRange();
                updateCheapestPrice();
                setupCheapestRecycler();
            }
        }

        if (setAllVisibilities) {
            trackSearchResults();
            showPriceAlertIfNeeded();
        }
    }

    /**
     * The alert status is fetched only when some flight has a seat at a positive price and
     * PriceAlertHelper allows it for this trip type and config flag.
     */
    private void showPriceAlertIfNeeded() {
        if (getMinSeatPrice() > 0 &&
                PriceAlertHelper.Holder.getInstance().canShow(searchRequest.isTwoWay(),
                        AppConfigHolder.getInstance().getConfig().getDisabledFeatures().contains("DomesticFlightPriceAlert")))
            observePriceAlert();
    }

    /**
     * A null, failed or errored response hides the icon; a successful one goes to
     * handlePriceAlertStatus.
     */
    private void observePriceAlert() {
        PriceAlertHelper.Holder.getInstance()
                .getAlertStatus(searchRequest.getOrigin().getDomainCode(),
                        searchRequest.getDestination().getDomainCode(),
                        businessType).observe(this, new CallbackObserver<>(new ResponseCallback<DomesticAlertServiceResponseModel>() {
            @Override
            public void onSuccess(DomesticAlertServiceResponseModel response) {
                if (response == null) {
                    hidePriceAlert();
                } else if (response.isSuccess()) {
                    handlePriceAlertStatus(response);
                } else hidePriceAlert();
            }

            @Override
            public void onError(Exception exception, String message) {
                hidePriceAlert();
            }
        }));
    }

    private void hidePriceAlert() {
        setPriceAlertVisible(false);
    }

    /**
     * Shows the icon with its showcase hint when the result says enabled, and hides it otherwise.
     */
    private void handlePriceAlertStatus(DomesticAlertServiceResponseModel response) {
        if (response.getResult() != null && response.getResult().isEnabled()) {
            setPriceAlertVisible(true);
            ViewUtils.showShowcase(this,
                    priceAlertIcon,
                    getString(R.string.price_alert_show_case),
                    getString(R.string.headline_price_alert_show_case),
                    getString(R.string.sub_headline_price_alert_show_case));
        } else {
            setPriceAlertVisible(false);
        }

    }

    private void setPriceAlertVisible(boolean visible) {
        priceAlertIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stable partition. Flights whose promotion map has a non-empty TRANSLATION entry come first
     * in their original order, then all others in theirs, and each display index is set to the new
     * place. For input A, B (promoted), C, the result is B, A, C with indices 0, 1, 2.
     */
    private List<DomesticFlightAvailable.FlightInfo> sortPromotionsFirst(List<DomesticFlightAvailable.FlightInfo> flights) {
        List<DomesticFlightAvailable.FlightInfo> updatedFlights = new LinkedList<>();

        for (int i = 0; i < flights.size(); i++)
            if (flights.get(i).getPromotionTypeModel() != null)
                if (!TextUtils.isEmpty(flights.get(i).getPromotionTypeModel().get(AttrKeyNameType.TRANSLATION.getLabel()))) {
                    updatedFlights.add(flights.get(i));
                    flights.get(i).setDisplayIndex(updatedFlights.size() - 1);
                }

        for (int i = 0; i < flights.size(); i++)
            if (flights.get(i).getPromotionTypeModel() == null || TextUtils.isEmpty(flights.get(i).getPromotionTypeModel().get(AttrKeyNameType.TRANSLATION.getLabel()))) {
                updatedFlights.add(flights.get(i));
                flights.get(i).setDisplayIndex(updatedFlights.size() - 1);
            }

        return updatedFlights;
    }

    /**
     * Same partition without touching display indexes. The sort methods call it after ordering so
     * promoted flights stay on top whatever the sort.
     */
    private List<DomesticFlightAvailable.FlightInfo> sortPromotionsFirstSimple(List<DomesticFlightAvailable.FlightInfo> flights) {
        List<DomesticFlightAvailable.FlightInfo> updatedFlights = new LinkedList<>();

        for (int i = 0; i < flights.size(); i++) {

            if (flights.get(i).getPromotionTypeModel() != null)
                if (!TextUtils.isEmpty(flights.get(i).getPromotionTypeModel().get(AttrKeyNameType.TRANSLATION.getLabel())))
                    updatedFlights.add(flights.get(i));
        }

        for (int i = 0; i < flights.size(); i++) {
            if (flights.get(i).getPromotionTypeModel() == null || TextUtils.isEmpty(flights.get(i).getPromotionTypeModel().get(AttrKeyNameType.TRANSLATION.getLabel())))
                updatedFlights.add(flights.get(i));
        }

        return updatedFlights;
    }

    /**
     * Recomputes the strip's price bounds from days that are not empty and whose 23:59 is still
     * ahead. Prices 900, 700 and 800 give a max of 900 and a min of 700; no qualifying day leaves
     * both at -1. Prices are parsed as int, so a non-numeric price throws.
     */
    private void updateCheapestRange() {
        maxCheapestPrice = -1;
        minCheapestPrice = -1;

        ArrayList<Integer> rangeList = new ArrayList<>();
        for (int i = 0; i < cheapestFlight.getResult().size(); i++)
            if (!cheapestFlight.getResult().get(i).getIsEmpty() && getDepartureTimeMillis(cheapestFlight.getResult().get(i).getDepartureDate()) > System.currentTimeMillis())
                rangeList.add(Integer.parseInt(cheapestFlight.getResult().get(i).getPrice()));

        if (rangeList.size() == 1) {
            maxCheapestPrice = rangeList.get(0);
            minCheapestPrice = rangeList.get(0);
        } else if (rangeList.size() > 1) {
            maxCheapestPrice = Collections.max(rangeList);
            minCheapestPrice = Collections.min(rangeList);
        }
    }

    /**
     * 23:59 of the given year-month-day in the device calendar, so a day counts as future until it
     * ends.
     */
    private long getDepartureTimeMillis(String departureDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(departureDate.split("-")[0]),
                Integer.parseInt(departureDate.split("-")[1]) - 1,
                Integer.parseInt(departureDate.split("-")[2]), 23, 59);
        return calendar.getTimeInMillis();
    }

    /**
     * With weekday index d, this gives the d - 1 days requested before the reference date.
     */
    private int previousIndex(int index) {
        return index - 1;
    }

    /**
     * Gives the 7 - d days requested after the reference date.
     */
    private int dayOfWeekIndex(int dayOfWeek) {
        return 7 - dayOfWeek;
    }

    /**
     * Finds the strip cell whose date, up to any 'T', equals the leg's search date as a string, so
     * both must use the same format. If nothing matches, selectedFlightPosition keeps its old
     * value.
     */
    private void findSelectedDateIndex() {
        for (int i = 0; i < cheapestFlight.getResult().size(); i++) {
            if (cheapestFlight.getResult().get(i).getDepartureDate().split("T")[0].equals(
                    isReturning ?
                            searchRequest.getReturnDate() :
                            searchRequest.getDepartureDate())) {
                selectedFlightPosition = i;
                if (cheapestCenterIndex == 10)
                    cheapestCenterIndex = selectedFlightPosition;
                break;
            }
        }
    }

    /**
     * Writes the list's lowest seat price into the selected strip cell, marking an empty cell as
     * filled, then recomputes the bounds and rebuilds the strip. It runs only when a price exists
     * and the position is between 0 and size - 2, so the last cell is never updated.
     */
    private void updateCheapestPrice() {
        int minPrice = getMinSeatPrice();
        if (minPrice != -1 && selectedFlightPosition >= 0 && selectedFlightPosition < cheapestFlight.getResult().size() - 1) {
            if (cheapestFlight.getResult().get(selectedFlightPosition).getIsEmpty()) {
                cheapestFlight.getResult().get(selectedFlightPosition).setPrice(String.valueOf(minPrice));
                cheapestFlight.getResult().get(selectedFlightPosition).setIsEmpty(false);
            } else if (cheapestFlight.getResult().size() > 0)
                cheapestFlight.getResult().get(selectedFlightPosition).setPrice(String.valueOf(minPrice));

            updateCheapestRange();
            setupCheapestRecycler();
        }
    }

    /**
     * Lowest adult price among flights with a non-zero seat count, or -1 when the list is empty or
     * every flight is full. For example, prices 500 and 300 with seats and 200 with 0 seats give
     * 300.
     */
    private int getMinSeatPrice() {
        if (flights.size() != 0) {
            ArrayList<Integer> minSeatList = new ArrayList<>();
            for (int i = 0; i < flights.size(); i++)
                if (flights.get(i).getSeat() != 0)
                    minSeatList.add(Integer.valueOf(flights.get(i).getPriceAdult()));
            if (minSeatList.size() == 0) return -1;
            return minSeatList.size() == 1 ? minSeatList.get(0) : Collections.min(minSeatList);
        } else return -1;
    }

    /**
     * Rebuilds, from the listed flights, the option lists that the filter reads for the current
     * leg.
     */
    private void updateFilterData() {
        updateAirlineFilters();
        updateAircraftFilters();
        updatePriceFilters();
    }

    /**
     * Lists each airline once by lowercase code, with its name at the same index, and appends an
     * unchecked flag for each airline added.
     */
    private void updateAirlineFilters() {
        if (isReturning) {
            FlightProposals.getReturningAirlineCodes().clear();
            FlightProposals.getReturningAirlineNames().clear();
            for (int i = 0; i < flights.size(); i++) {
                if (!FlightProposals.getReturningAirlineCodes().contains(flights.get(i).getAirlineCode().toLowerCase())) {
                    FlightProposals.getReturningAirlineCodes().add(flights.get(i).getAirlineCode().toLowerCase());
                    FlightProposals.getReturningAirlineNames().add(flights.get(i).getAirlineName());
                    FlightProposals.getReturningAirlineChecks().add(false);
                }
            }

        } else {
            FlightProposals.getDepartingAirlineCodes().clear();
            FlightProposals.getDepartingAirlineNames().clear();
            for (int i = 0; i < flights.size(); i++) {
                if (!FlightProposals.getDepartingAirlineCodes().contains(flights.get(i).getAirlineCode().toLowerCase())) {
                    FlightProposals.getDepartingAirlineCodes().add(flights.get(i).getAirlineCode().toLowerCase());
                    FlightProposals.getDepartingAirlineNames().add(flights.get(i).getAirlineName());
                    FlightProposals.getDepartingAirlineChecks().add(false);
                }
            }
        }
    }

    /**
     * Lists each distinct aircraft name longer than two characters; shorter values never appear in
     * the filter.
     */
    private void updateAircraftFilters() {
        if (isReturning) {
            FlightProposals.getReturningAircrafts().clear();
            for (int i = 0; i < flights.size(); i++) {
                if (!FlightProposals.getReturningAircrafts().contains(flights.get(i).getAircraft()) && flights.get(i).getAircraft().length() > 2) {
                    FlightProposals.getReturningAircrafts().add(flights.get(i).getAircraft());
                    FlightProposals.getAircraftChecks().add(false);
                }
            }

        } else {
            FlightProposals.getDepartingAircrafts().clear();
            for (int i = 0; i < flights.size(); i++) {
                if (!FlightProposals.getDepartingAircrafts().contains(flights.get(i).getAircraft()) && flights.get(i).getAircraft().length() > 2) {
                    FlightProposals.getDepartingAircrafts().add(flights.get(i).getAircraft());
                    FlightProposals.getAircraftChecks().add(false);
                }
            }
        }
    }

    /**
     * Collects the adult prices of flights with seats for the price filter. Prices are trimmed
     * before parsing, so surrounding spaces are tolerated, but any other non-digit text throws.
     */
    public void updatePriceFilters() {
        if (isReturning) {
            FlightProposals.getReturningPrices().clear();
            for (int i = 0; i < flights.size(); i++) {
                if (flights.get(i).getSeat() != 0)
                    FlightProposals.getReturningPrices().add(Integer.parseInt(flights.get(i).getPriceAdult().trim()));
            }
        } else {
            FlightProposals.getDepartingPrices().clear();
            for (int i = 0; i < flights.size(); i++) {
                if (flights.get(i).getSeat() != 0)
                    FlightProposals.getDepartingPrices().add(Integer.parseInt(flights.get(i).getPriceAdult().trim()));
            }
        }
    }

    /**
     * Rebuilds flights from the leg's full stored list by narrowing filteredFlights in turn by
     * ticket type, class, airline, aircraft, price range and leave hour; each step is skipped when
     * nothing in it is selected. The survivors replace flights, the filter dot is shown and the
     * current sort is applied. An empty result shows the filter message in the error layout.
     */
    public void applyFilters() {
        flights.clear();
        filteredFlights.clear();
        tempFlights.clear();

        // A price range of 0 and 0 means no price filter.
        int minPrice = 0, maxPrice = 0;
        List<Boolean> flagList = new ArrayList<>();

        if (isReturning) {
            filteredFlights.addAll(FlightProposals.getAvailable().getResult().getReturning());
            flagList.addAll(FlightProposals.getReturningFilterFlags());
            minPrice = FlightProposals.getReturningMinPrice();
            maxPrice = FlightProposals.getReturningMaxPrice();

        } else {
            filteredFlights.addAll(FlightProposals.getAvailable().getResult().getDeparting());
            flagList.addAll(FlightProposals.getDepartingFilterFlags());
            minPrice = FlightProposals.getDepartingMinPrice();
            maxPrice = FlightProposals.getDepartingMaxPrice();
        }

        filterByTicketType(flagList);
        filterByClass(flagList);
        filterByAirline();
        filterByAircraft();
        filterByPriceRange(minPrice, maxPrice);
        // The time filter always runs and leaves its result in tempFlights, which is swapped back
        // into filteredFlights and then copied into flights.
        addFilteredFlights(filteredFlights);

        filteredFlights.clear();
        filteredFlights.addAll(tempFlights);
        tempFlights.clear();
        flights.clear();
        flights.addAll(filteredFlights);

        // With the dot visible, applySort skips the default ordering, which would otherwise reload
        // the unfiltered list.
        blueDotFilter.setVisibility(View.VISIBLE);
        applySort(sortType);

        flightsAdapter.notifyDataSetChanged();
        flightsRecycler.setAdapter(flightsAdapter);

        if (flightsAdapter.getItemCount() == 0) {
            errorMessageTop.setText(String.format(Locale.ENGLISH,
                    "%s %s",
                    getString(R.string.no_flight_found_with_this_filter),
                    getString(R.string.please_change_filter)));

            errorLayout.setVisibility(View.VISIBLE);
        } else errorLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps flights whose ticket-type VALUE matches a selected type. Flights without that
     * attribute are dropped whenever either type flag is on.
     */
    private void filterByTicketType(List<Boolean> flags) {
        //flag 0 shows charter , flag 1 shows systemic
        if (flags.get(0) || flags.get(1)) {
            for (int i = 0; i < filteredFlights.size(); i++)
                if ((filteredFlights.get(i).getTicketTypeModel() != null)
                        && (filteredFlights.get(i).getTicketTypeModel().get(AttrKeyNameType.VALUE.getLabel()) != null)
                        && (filteredFlights.get(i).getTicketTypeModel().get(AttrKeyNameType.VALUE.getLabel()).equals(
                        DomesticFlightTicketType.CHARTER.getLabel()) && flags.get(0))
                        || ((filteredFlights.get(i).getTicketTypeModel() != null)
                        && (filteredFlights.get(i).getTicketTypeModel().get(AttrKeyNameType.VALUE.getLabel()) != null)
                        && (filteredFlights.get(i).getTicketTypeModel().get(AttrKeyNameType.VALUE.getLabel()).equals(
                                DomesticFlightTicketType.SYSTEMIC.getLabel()) && flags.get(1))))
                    tempFlights.add(filteredFlights.get(i));

            filteredFlights.clear();
            filteredFlights.addAll(tempFlights);
            tempFlights.clear();
        }
    }

    /**
     * Flags 2, 3 and 4 select the economy, business and first class codes; a flight stays if its
     * class matches any selected one.
     */
    private void filterByClass(List<Boolean> flags) {
        if (flags.get(2) || flags.get(3) || flags.get(4)) {
            for (int i = 0; i < filteredFlights.size(); i++)
                if (filteredFlights.get(i).getClassType().equals(economyClassCode) && flags.get(2) ||
                        filteredFlights.get(i).getClassType().equals(businessClassCode) && flags.get(3) ||
                        filteredFlights.get(i).getClassType().equals(firstClassCode) && flags.get(4))
                    tempFlights.add(filteredFlights.get(i));

            filteredFlights.clear();
            filteredFlights.addAll(tempFlights);
            tempFlights.clear();
        }
    }

    /**
     * Selected airlines are lowercase codes. Survivors are gathered per selected airline in
     * selection order, so the list ends up grouped by airline.
     */
    private void filterByAirline() {
        List<String> airlinePositionList = new ArrayList<>();
        airlinePositionList.addAll(isReturning ? FlightProposals.getReturningSelectedAirlines() : FlightProposals.getDepartingSelectedAirlines());
        if (airlinePositionList.size() > 0) {

            for (int i = 0; i < airlinePositionList.size(); i++)
                for (int j = 0; j < filteredFlights.size(); j++)
                    if (filteredFlights.get(j).getAirlineCode().toLowerCase().equals(airlinePositionList.get(i)))
                        tempFlights.add(filteredFlights.get(j));

            filteredFlights.clear();
            filteredFlights.addAll(tempFlights);
            tempFlights.clear();
        }
    }

    /**
     * Same as the airline step but with exact aircraft names, so the survivors are grouped by
     * selected aircraft.
     */
    private void filterByAircraft() {
        List<String> aircraftPositionList = new ArrayList<>();
        aircraftPositionList.addAll(isReturning ? FlightProposals.getReturningSelectedAircrafts() : FlightProposals.getDepartingSelectedAircrafts());
        if (aircraftPositionList.size() > 0) {
            for (int i = 0; i < aircraftPositionList.size(); i++)
                for (int j = 0; j < filteredFlights.size(); j++)
                    if (filteredFlights.get(j).getAircraft().equals(aircraftPositionList.get(i)))
                        tempFlights.add(filteredFlights.get(j));

            filteredFlights.clear();
            filteredFlights.addAll(tempFlights);
            tempFlights.clear();
        }
    }

    /**
     * Keeps flights whose adult price lies within the bounds, both inclusive. For example, bounds
     * 400 and 700 keep 400 and 700 but drop 750.
     */
    private void filterByPriceRange(int minPrice, int maxPrice) {
        if (minPrice != 0 || maxPrice != 0) {
            for (int i = 0; i < filteredFlights.size(); i++) {
                if (Integer.valueOf(filteredFlights.get(i).getPriceAdult()) >= minPrice &&
                        Integer.valueOf(filteredFlights.get(i).getPriceAdult()) <= maxPrice) {
                    tempFlights.add(filteredFlights.get(i));
                }
            }
            filteredFlights.clear();
            filteredFlights.addAll(tempFlights);
            tempFlights.clear();
        }
    }

    /**
     * Puts the time-filtered flights into tempFlights, where applyFilters picks them up.
     */
    private void addFilteredFlights(List<DomesticFlightAvailable.FlightInfo> filteredFlights) {
        tempFlights.addAll(filterByTime(filteredFlights));
    }

    /**
     * Reuses one popup but gives it a fresh adapter over sortItems each time. The width is 178dp
     * rounded, 534 px at density 3. The fake view is shown behind the popup to catch outside taps,
     * and a chosen row's index is used as the SortType ordinal.
     */
    private void showSortPopup(View view) {
        if (sortPopupWindow == null) sortPopupWindow = new ListPopupWindow(this);
        SimpleAdapter adapter = new SimpleAdapter(this, sortItems,
                R.layout.custom_popup_window_sort, new String[]{getString(R.string.title),
                getString(R.string.icon)}, new int[]{R.id.tv, R.id.icon});
        sortPopupWindow.setAnchorView(view);
        sortPopupWindow.setAdapter(adapter);
        sortPopupWindow.setWidth((int) (178 * displayMetrics.density + 0.5));
        sortPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                applySort(index);
                fakeViewSort.setVisibility(View.GONE);
                sortPopupWindow.dismiss();
            }
        });
        fakeViewSort.setVisibility(View.VISIBLE);
        sortPopupWindow.show();
    }

    /**
     * Creates the adapter on first use, with change animations off. Later calls only notify: an
     * insert starting at the previous size, then a full change. lastItemCount keeps the size for
     * the next call.
     */
    private void showFlightList(List<DomesticFlightAvailable.FlightInfo> flights, boolean hasLabel) {
        if (flightsAdapter == null) {
            ((SimpleItemAnimator) flightsRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            flightsAdapter = new BusAdapter(businessType, isFromSearch, flights, hasLabel);
            flightsRecycler.setAdapter(flightsAdapter);
        } else {
            flightsAdapter.notifyItemRangeInserted(lastItemCount, this.flights.size());
            flightsAdapter.notifyDataSetChanged();
        }
        lastItemCount = this.flights.size();
    }

    /**
     * Records the sort, rebuilds the popup rows for it and reorders flights; an index outside
     * SortType.values() throws. Default reloads the stored list with promotions first, but only
     * when no filter is active. DescendPrice puts the cheapest first and AscendPrice the most
     * expensive, through sortByPrice's order factor.
     */
    private void applySort(int index) {
        sortType = index;
        sortItems = ViewUtils.getSortItems(sortType, BusinessType.DomesticFlight);
        switch (SortType.values()[sortType]) {
            case Default: {
                if (blueDotFilter.getVisibility() == View.GONE)
                    sortByDefault();
                break;
            }
            case DescendDeparture: {
                sortByDescendDeparture();
                break;
            }
            case DescendPrice: {
                sortByPrice(1);
                break;
            }
            case AscendPrice: {
                sortByPrice(-1);
                break;
            }
        }
    }

    /**
     * Reloads the leg's stored order and moves promoted flights to the top, dropping any earlier
     * sort order.
     */
    private void sortByDefault() {
        flights.clear();
        flights.addAll(getCurrentFlights());

        List<DomesticFlightAvailable.FlightInfo> currentList = new LinkedList<>();
        currentList.addAll(sortPromotionsFirstSimple(this.flights));
        flights.clear();
        flights.addAll(currentList);

        showFlightList(flights, hasLabel);
    }

    /**
     * Flights with seats are ordered by leave time compared as text with the colons removed, so
     * 08:30 (0830) comes before 14:00 (1400) when both have the same width. A pair involving a
     * full flight is ordered by seat count, highest first, which puts flights with seats ahead of
     * full ones. Promoted flights then move to the top.
     */
    private void sortByDescendDeparture() {
        Collections.sort(flights, new Comparator() {
            @Override
            public int compare(Object flightA1, Object flightA2) {
                DomesticFlightAvailable.FlightInfo f1 = (DomesticFlightAvailable.FlightInfo) flightA1;
                DomesticFlightAvailable.FlightInfo f2 = (DomesticFlightAvailable.FlightInfo) flightA2;
                if (f1.getSeat() != 0 && f2.getSeat() != 0) {
                    String time1 = DateFormatter.formatTime(f1.getLeaveDateTime());
                    time1 = time1.replace(":", "");
                    String time2 = ViewUtils.getTime(f2.getLeaveDateTime());
                    time2 = time2.replace(":", "");
                    return time1.compareTo(time2);
                } else
                    return f1.getSeat().compareTo(f2.getSeat()) * -1;
            }
        });

        List<DomesticFlightAvailable.FlightInfo> currentList = new LinkedList<>();
        currentList.addAll(sortPromotionsFirstSimple(this.flights));
        flights.clear();
        flights.addAll(currentList);

        flightsAdapter.notifyDataSetChanged();
        flightsRecycler.setAdapter(flightsAdapter);
    }

    /**
     * An order of 1 sorts adult prices ascending and -1 descending, compared as floats; prices 700
     * and 500 with order 1 become 500, 700. Pairs where either flight is full or priced "0" are
     * compared by seat count instead, highest first. Promoted flights then move to the top.
     */
    public void sortByPrice(final int order) {
        Collections.sort(flights, new Comparator() {
            public int compare(Object flightA1, Object flightA2) {
                DomesticFlightAvailable.FlightInfo f1 = (DomesticFlightAvailable.FlightInfo) flightA1;
                DomesticFlightAvailable.FlightInfo f2 = (DomesticFlightAvailable.FlightInfo) flightA2;
                if (f1.getSeat() != 0 && f2.getSeat() != 0 && !(f1.getPriceAdult().equals("0") || f2.getPriceAdult().equals("0"))) {
                    Float cost1 = Float.valueOf(f1.getPriceAdult());
                    Float cost2 = Float.valueOf(f2.getPriceAdult());
                    return order * cost1.compareTo(cost2);
                } else return f1.getSeat().compareTo(f2.getSeat()) * -1;
            }
        });

        List<DomesticFlightAvailable.FlightInfo> currentList = new LinkedList<>();
        currentList.addAll(sortPromotionsFirstSimple(this.flights));
        flights.clear();
        flights.addAll(currentList);

        flightsAdapter.notifyDataSetChanged();
        flightsRecycler.setAdapter(flightsAdapter);
    }

    /**
     * Removes any queued poll, so no availability request is started after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retryHandler != null)
            retryHandler.removeCallbacksAndMessages(null);
    }
}
