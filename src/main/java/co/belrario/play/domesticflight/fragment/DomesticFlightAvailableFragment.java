/*
 * Shows the results for one leg of a domestic flight search, with a strip of cheapest fares per
 * day, day arrows, filter and sort controls, and train or bus price suggestions. onCreateView
 * builds the screen once: it reads the search from the fragment arguments into an activity-scoped
 * FlightFilterViewModel. It then starts the flight search and the fare-calendar request, each
 * observed as LiveData through a DataObserver with a LoadCallback. Search results, the observed
 * FilterState and the current sort type meet in applyFilterState and refreshFilteredResults, which
 * filter, sort and rebuild the list adapter. Choosing a new day rewrites selectedDate and searches
 * again; choosing a flight stores it as the departure or return leg and opens the detail screen
 * with a state bundle. In the return flow the header shows the reversed route and the chosen
 * departure flight, and the list uses flights already in the ViewModel instead of searching.
 */
package co.belrario.play.domesticflight.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import co.belrario.play.R;
import co.belrario.play.databinding.FlightResultsBaseBinding;
import co.belrario.play.deeplink.DeepLinkProcessor;
import co.belrario.play.domesticbus.model.BestPriceBusModel;
import co.belrario.play.domesticflight.adapter.FlightResultAdapter;
import co.belrario.play.domesticflight.enums.FlightDetailKey;
import co.belrario.play.domesticflight.enums.SortType2;
import co.belrario.play.domesticflight.model.ClearFilterEvent;
import co.belrario.play.domesticflight.model.DomesticFlightFilter;
import co.belrario.play.domesticflight.model.FareSearchResponse;
import co.belrario.play.domesticflight.model.FareSearchResponse.FareDate;
import co.belrario.play.domesticflight.model.FilterState;
import co.belrario.play.domesticflight.model.FlightSearchParams;
import co.belrario.play.domesticflight.model.StatusResponse;
import co.belrario.play.domesticflight.util.CharterAlertUtil;
import co.belrario.play.domesticflight.util.DomesticFlightFilterUtil;
import co.belrario.play.domesticflight.util.FlightSortUtilHolder;
import co.belrario.play.domesticflight.viewmodel.FlightFilterViewModel;
import co.belrario.play.global.adapter.AvailableItemAdapter;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.SortTypeMenuItem;
import co.belrario.play.global.model.AvailableBaseModel;
import co.belrario.play.global.model.AvailableSortQueryParams;
import co.belrario.play.global.model.ClientAvailableParams;
import co.belrario.play.global.model.Configure;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.global.utils.SortMenuUtil;
import co.belrario.play.global.utils.SortPopupWindow;
import co.belrario.play.global.utils.SuggestionHelper;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertCheckResponse;
import co.belrario.play.pricealert.model.PriceAlertRequest;
import co.belrario.play.global.enums.RouteType;
import co.belrario.play.homepage.mapping.EmptyStateController;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.pricealert.repository.PriceAlertRepository;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.FlightSearchAnalytics;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.tracker.firebaseevent.DomesticFlightFirebaseTracker;
import co.belrario.play.tracker.firebaseevent.GeneralFirebaseTracker;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.AvailableItemListener;
import co.belrario.play.widget.CalendarDayListener;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Taps on flight rows arrive through onItemClick and taps on fare-calendar days through
 * onCalendarDayClick, because this instance is set as the listener on every new results adapter
 * and every new price adapter.
 */
public class DomesticFlightAvailableFragment extends androidx.fragment.app.Fragment implements AvailableItemListener, CalendarDayListener {

    /**
     * Inflated only on the first onCreateView call and kept afterwards, so a non-null binding
     * means every setup step has already run and a recreated view reuses the same root.
     */
    private FlightResultsBaseBinding binding;
    /**
     * Working copy of the chosen day that the day arrows and calendar taps change; when validation
     * rejects a new day it is moved back, so it stays in step with selectedDate.
     */
    private Calendar selectedCalendar;
    /**
     * Replaced by a new adapter on every setupResultsAdapter call and null until the first one,
     * which is why callers check it for null or read it only after results exist.
     */
    private AvailableItemAdapter resultsAdapter;
    /**
     * Obtained from the activity's ViewModelProviders, so it outlives this fragment's view and
     * holds the flights, criteria, sort params, filter state and calendar window used across the
     * screen.
     */
    private FlightFilterViewModel viewModel;
    private FlightSearchParams searchParams;
    /**
     * Holds the popup returned by showCategoryMenu so the menu's own click handler can dismiss it
     * after sorting.
     */
    private SortPopupWindow sortPopup;
    /**
     * Filled again by getDayColumnWidth each time a price adapter is built, instead of allocating
     * a new DisplayMetrics per call.
     */
    private DisplayMetrics displayMetrics;
    /**
     * departureFlight comes from the arguments in the return flow or from a row tap on the
     * departure leg; returnFlight is set only by a row tap in the return flow. Both go into the
     * detail bundle and the selection tracking.
     */
    private FlightInfo returnFlight, departureFlight;
    private BestPriceBusModel busSuggestion;
    /**
     * Current day as year-month-day text split on "-" by several methods, so it must keep three
     * dash-separated numeric parts.
     */
    private String selectedDate;
    /**
     * backwardDays and forwardDays both 0 mean no fare window has been requested yet. initialIndex
     * keeps 10 until findSelectedIndex replaces it with the first found position. selectedIndex is
     * the searched day's position in the fare list, and weekOffset counts the week steps taken
     * from the first window.
     */
    private int backwardDays = 0, forwardDays = 0, initialIndex = 10, selectedDayOfWeek, selectedIndex, weekOffset = 0;
    /**
     * dateAdjusted turns true after the first day-arrow tap copies selectedDate into
     * selectedCalendar; from then on selectedCalendar leads. The comeFrom flags come from the
     * client params and suppress the train and bus suggestions.
     */
    private boolean dateAdjusted = false, comeFromTrain = false, comeFromBus = false;
    /**
     * resultsVisible is false while a search is running and gates row taps in round trips. The two
     * Ready flags turn true only once a suggestion price is shown, and isFirstLoad lets the first
     * search keep the incoming filter state.
     */
    private boolean resultsVisible = false, firstSuggestionReady = false, busSuggestionReady = false, trainEnabled = true, busEnabled = true, isReturnFlow = false, isFirstLoad = true;
    /**
     * Last sort applied; sortResults overwrites it, so later refreshes and the sort menu reuse the
     * user's latest choice.
     */
    private SortType2 sortType;

    /**
     * Starts with the default sort until initSortType derives one from the arguments and the
     * ViewModel's sort params.
     */
    public DomesticFlightAvailableFragment() {
        sortType = SortType2.Default;
        displayMetrics = new DisplayMetrics();
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.trackScreen(ScreenTracker.AvailableScreen.DOMESTIC_FLIGHT_AVAILABLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The return flag is read on every view creation, even when the binding already exists, so
        // the shared ViewModel always matches this instance's leg.
        if (getArguments() != null) {
            isReturnFlow = getArguments().getBoolean("domestic_flight_return_key", false);
        }
        // On the first creation viewModel is still null here because initViewModel runs below;
        // readArguments sets the flag in that case. On later recreations this line keeps the
        // activity-scoped ViewModel on this fragment's leg.
        if (viewModel != null) {
            viewModel.setReturnFlight(isReturnFlow);
        }
        if (binding == null) {
            binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_domestic_flight_available, container, false);
            binding.setFragment(this);
            ViewHelper.initView(binding.getRoot());
            // The order matters: the ViewModel must exist before any other step uses it, the sort
            // params from the config are applied before readArguments so that sort params in the
            // arguments replace them, and searchParams must be read before the header,
            // suggestions, search and fare calendar use it.
            initViewModel();
            applyConfiguredSortModel();
            readArguments();
            initSortType();
            initCalendar();
            setupSearchHeader(viewModel.isReturnFlight(), searchParams);
            setupFilter();
            updateSuggestions(searchParams.getDepartureDate(), viewModel.isReturnFlight());
            refreshResults(viewModel.isReturnFlight());
            showFareCalendar(viewModel.isReturnFlight());
            setClickListeners();
            UserPreferences.saveLastUserStatus(ScreenNames.domesticFlightAvailableScreen);
            // The departure summary bar is shown only in the return flow, where departureFlight
            // came from the arguments.
            if (viewModel.isReturnFlight())
                showDepartureInfo(departureFlight);
        }
        return binding.getRoot();
    }

    /**
     * Applies the configured domestic-flight sort params to the ViewModel; when the config or its
     * sort model is missing, the ViewModel keeps whatever sort params it already had.
     */
    private void applyConfiguredSortModel() {
        final Configure config = ConfigRepository.getInstance().getConfigure();
        if (config == null)
            return;

        final AvailableSortQueryParams sortQueryParams = config.getDomesticFlightSortModel();
        if (sortQueryParams == null)
            return;
        viewModel.setSortParams(sortQueryParams);
    }

    /**
     * Without arguments nothing is read, and searchParams stays null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            // The "client" argument is parsed as JSON; a missing string gives null, which is
            // replaced by a fresh ClientAvailableParams below, so getClientParams is not null
            // afterwards.
            final ClientAvailableParams clientParams = new Gson().fromJson(getArguments().getString("client"), ClientAvailableParams.class);
            viewModel.setReturnFlight(isReturnFlow);

            // Filter and sort parsing failures are only logged, so malformed JSON leaves the
            // earlier criteria and sort params in place instead of aborting the screen.
            try {
                DomesticFlightFilter filterModel = new Gson().fromJson(getArguments().getString("filter"), DomesticFlightFilter.class);
                viewModel.setCriteria(filterModel);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

            // Only a non-null parsed sort replaces the params set from the config in
            // applyConfiguredSortModel.
            try {
                AvailableSortQueryParams sortQueryParams = new Gson().fromJson(getArguments().getString("sort"), AvailableSortQueryParams.class);
                if (sortQueryParams != null)
                    viewModel.setSortParams(sortQueryParams);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            viewModel.setClientParams(clientParams == null ? new ClientAvailableParams() : clientParams);
            comeFromTrain = viewModel.getClientParams().getComeFromTrain();
            comeFromBus = viewModel.getClientParams().getComeFromBus();

            // The return leg receives the whole FlightSearchParams and the chosen departure flight
            // as parcelables, while the departure leg builds its params from separate string
            // arguments.
            if (viewModel.isReturnFlight()) {
                searchParams = getArguments().getParcelable("domestic_flight_search_param");
                departureFlight = getArguments().getParcelable("domestic_flight_departure_info_key");
            } else
                searchParams = parseSearchParams(getArguments());
        }
    }

    /**
     * Every value arrives as a string argument. Passenger counts default to "1" adult and "0"
     * children and infants when absent, and Integer.parseInt throws on non-numeric text.
     */
    private FlightSearchParams parseSearchParams(Bundle bundle) {
        final FlightSearchParams searchParams = new FlightSearchParams();
        searchParams.setOriginIata(bundle.getString("origin-iata"));
        searchParams.setDestinationIata(bundle.getString("destination-iata"));
        searchParams.setOriginName(bundle.getString("origin-name"));
        searchParams.setDestinationName(bundle.getString("destination-name"));
        searchParams.setDepartureDate(bundle.getString("departing"));
        // Boolean.parseBoolean gives false for a missing value or anything but "true" in any case,
        // so the return date is stored only for an explicit round trip.
        searchParams.setRoundTrip(Boolean.parseBoolean(bundle.getString("round-trip")));
        if (Boolean.parseBoolean(bundle.getString("round-trip")))
            searchParams.setReturnDate(bundle.getString("returning"));
        searchParams.setAdult(Integer.parseInt(bundle.getString("adult", "1")));
        searchParams.setChild(Integer.parseInt(bundle.getString("child", "0")));
        searchParams.setInfant(Integer.parseInt(bundle.getString("infant", "0")));

        return searchParams;
    }

    /**
     * Without an attached activity the ViewModel stays null, and the later steps in onCreateView
     * that use it would fail.
     */
    private void initViewModel() {
        if (getActivity() == null)
            return;

        viewModel = ViewModelProviders.of(getActivity()).get(FlightFilterViewModel.class);
    }

    private void initSortType() {
        if (getArguments() == null)
            return;

        // The sort type depends on the leg as well as on the sort params, so the return leg can
        // start with a different order than the departure leg.
        sortType = FlightSortUtilHolder.SortUtil.getSortType(viewModel.isReturnFlight(), viewModel.getSortParams());
    }

    private void initCalendar() {
        selectedCalendar = Calendar.getInstance();
    }

    /**
     * Width of one day cell in the fare strip, so that seven cells fit across the screen. For
     * example, with widthPixels 1080 and 14dp converting to 42px, 1080 / 7 = 154 and 154 - 42 =
     * 112px. Without an activity it falls back to 40dp.
     */
    private int getDayColumnWidth() {
        if (getActivity() == null)
            return AppUtils.dpToPixels(40); // default view width

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return (displayMetrics.widthPixels / 7) - AppUtils.dpToPixels(14);
    }

    private void showDepartureInfo(FlightInfo departureFlight) {
        binding.departureInfoBinding.departureInfoLayout.setVisibility(View.VISIBLE);
        // Shows the airline name and the departure time of day, then the price with thousands
        // grouping and Persian digits beside the currency unit.
        binding.departureInfoBinding.departureFlightInfo.setText(String.format(Locale.ENGLISH, "%s  %s", departureFlight.getAirlineName(), PersianDateUtils.formatTimeOfDay(departureFlight.getLeaveDateTime())));
        binding.departureInfoBinding.departureCurrency.setText(FormatUtils.getCurrencyUnit());
        binding.departureInfoBinding.departurePrice.setText(String.format(Locale.ENGLISH, "%s ", AppUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(departureFlight.getPrice())))));
    }

    private void setupSearchHeader(boolean returnFlag, FlightSearchParams searchParams) {
        // On the return leg the date comes from the first loaded flight when its leave time has a
        // "T" separator, otherwise from the return date; the departure leg always uses the
        // departure date.
        selectedDate = returnFlag ? (viewModel.getFlights().size() != 0 && viewModel.getFlights().get(0).getLeaveDateTime().contains("T") ? getFirstReturnDate() : searchParams.getReturnDate())
                : searchParams.getDepartureDate();
        // Origin and destination names swap on the return leg, because that leg flies back from
        // the destination.
        binding.toolbarFromTo.fromText.setText(String.format(Locale.ENGLISH, "%s ", returnFlag ? searchParams.getDestinationName() : searchParams.getOriginName()));
        binding.toolbarFromTo.toText.setText(String.format(Locale.ENGLISH, "%s", returnFlag ? searchParams.getOriginName() : searchParams.getDestinationName()));
        // The results list is vertical, while the cheapest-fare list below it scrolls horizontally
        // through the day cells.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.cheapestCalendarBinding.list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        showDateLabel(selectedDate);
    }

    private void setClickListeners() {
        // Clicking the error container repeats the flight search.
        binding.emptyStateBinding.cta.setOnClickListener((View v) -> onClearFiltersClick(v));
        binding.toolbarFromTo.touchBack.setOnClickListener((View v) -> onBackClick(v));

        //date label selector
        binding.filterSortBinding.nextDay.setOnClickListener((View v) -> onNextDayClick(v));
        binding.filterSortBinding.previousDay.setOnClickListener((View v) -> onPreviousDayClick(v));
        binding.filterSortBinding.sort.setOnClickListener((View v) -> onSortMenuClick(v));
        binding.filterSortBinding.filter.setOnClickListener((View v) -> onFilterClick(v));
        binding.cheapestCalendarBinding.nextWeek.setOnClickListener((View v) -> onNextWeekClick(v));
        binding.cheapestCalendarBinding.preWeek.setOnClickListener((View v) -> onPreviousWeekClick(v));
        binding.filterSortBinding.sort.setOnClickListener((View v) -> onResultsSortClick(v));
        //when no result was found
        binding.suggestionBinding.firstSuggestion.setOnClickListener((View v) -> onSuggestionClick(v));
        binding.suggestionBinding.secondSuggestion.setOnClickListener((View v) -> onBusSuggestionClick(v));
        binding.cheapestCalendarBinding.retryButton.setOnClickListener((View v) -> onCalendarRetryClick(v));
        binding.errorBinding.errorLayout.setOnClickListener((View v) -> onErrorLayoutClick(v));
    }

    /**
     * Adds a clear event to the current filter state and posts it back, so applyFilterState runs
     * through the observer on the main thread and rebuilds the full sorted list.
     */
    private void onClearFiltersClick(View v) {
        FilterState filterState = viewModel.getFilterState().getValue();
        filterState.setClearEvent(new ClearFilterEvent());
        viewModel.getFilterState().postValue(filterState);
        showEmptyState(false);
    }

    private void onBackClick(View v) {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    private void onNextDayClick(View v) {
        shiftDay(true);
    }

    private void onPreviousDayClick(View v) {
        shiftDay(false);
    }

    /**
     * The sort menu opens only once flights exist, since sorting an empty list has no effect.
     */
    private void onSortMenuClick(View v) {
        if (viewModel.getFlights().size() != 0)
            showSortMenu(binding.filterSortBinding.anchor, getContext());
    }

    private void onFilterClick(View v) {
        // With no flights the filter screen still opens while a filter is active (blue dot
        // visible), so the user can loosen a filter that removed every result.
        if (viewModel.getFlights().size() != 0 || binding.filterSortBinding.blueDot.getVisibility() == View.VISIBLE)
            openFilterScreen();
    }

    /**
     * Moves the fare strip one week forward, starting from the current window's last day.
     */
    private void onNextWeekClick(View v) {
        showNextWeek(viewModel.getCalendarInfo().getEndDate());
    }

    private void onPreviousWeekClick(View v) {
        showPreviousWeek(viewModel.getCalendarInfo().getStartDate());
    }

    /**
     * Checks the adapter's current item count, which already reflects the active filter, rather
     * than the total number of loaded flights.
     */
    private void onResultsSortClick(View v) {
        if (resultsAdapter.getItemCount() != 0)
            showSortMenu(binding.filterSortBinding.anchor, getContext());
    }

    private void onSuggestionClick(View v) {
        // The first slot holds the bus suggestion when the train is disabled.
        if (!firstSuggestionReady)
            return;
        // firstSuggestionReady is false until a price has been shown in the first slot, so taps
        // while it loads or after a no-suggestion result do nothing.
        if (trainEnabled)
            openTrainSuggestion(searchParams, selectedDate);
        else
            openBusSuggestion(searchParams);
    }

    private void onBusSuggestionClick(View v) {
        // Opens the bus search only after a bus price has been shown in the second slot, which
        // also ensures busSuggestion is set.
        if (busSuggestionReady)
            openBusSuggestion(searchParams);
    }

    private void onCalendarRetryClick(View v) {
        binding.cheapestCalendarBinding.cheapestErrorLayout.setVisibility(View.GONE);
        setLoadingVisible(true);
        // Requests the fare strip again for the leg's own date and the current window. If that
        // date is already inside the loaded window and the window sizes are non-zero,
        // loadCalendarPrices only hides the loading view again.
        loadCalendarPrices(viewModel.isReturnFlight() ? searchParams.getReturnDate() : searchParams.getDepartureDate(),
                viewModel.isReturnFlight(),
                searchParams.getOriginIata(), searchParams.getDestinationIata(),
                getWindowStartMillis(),
                getWindowEndMillis());
    }

    private void onErrorLayoutClick(View v) {
        // Tapping the no-result message repeats the search for the current selectedDate with the
        // leg's route.
        searchFromParams(searchParams, viewModel.isReturnFlight());
    }

    /**
     * Both bounds come from the Calendar objects in the ViewModel's calendar info;
     * loadCalendarPrices uses them to decide whether a date lies outside the loaded window.
     */
    private long getWindowStartMillis() {
        return viewModel.getCalendarInfo().getStartDate().getTimeInMillis();
    }

    private long getWindowEndMillis() {
        return viewModel.getCalendarInfo().getEndDate().getTimeInMillis();
    }

    /**
     * weekOffset goes up here and down in showPreviousWeek; onCalendarDayClick logs the distance
     * from the first selected position only while it is 0.
     */
    private void showNextWeek(Calendar calendar) {
        weekOffset++;
        trackFeature(getString(R.string.next_week));
        // Moves one day past the window's end, so the next request is centred on a day outside the
        // current window and loadCalendarPrices fetches a new one.
        calendar.add(Calendar.DATE, 1);
        loadCalendarPrices(formatDate(calendar),
                viewModel.isReturnFlight(),
                searchParams.getOriginIata(), searchParams.getDestinationIata(),
                getWindowStartMillis(),
                getWindowEndMillis());
    }

    private void showPreviousWeek(Calendar calendar) {
        trackFeature(getString(R.string.previous_week));
        // Going back is allowed only while the window's first day is still later than now, which
        // keeps the fare strip from moving into the past.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            weekOffset--;
            calendar.add(Calendar.DATE, -1);
            loadCalendarPrices(formatDate(calendar),
                    viewModel.isReturnFlight(),
                    searchParams.getOriginIata(), searchParams.getDestinationIata(),
                    getWindowStartMillis(),
                    getWindowEndMillis());
        }
    }

    private String formatDate(Calendar calendar) {
        // Calendar months start at 0, so one is added: a MONTH field of 2 is written as month 3.
        // Month and day go through padWithZero.
        return String.format(Locale.ENGLISH, "%s-%s-%s", calendar.get(Calendar.YEAR), AppUtils.padWithZero(String.valueOf(calendar.get(Calendar.MONTH) + 1)), AppUtils.padWithZero(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))));
    }

    private void trackFeature(String label) {
        GlobalApplication.trackEvent("Feature", "CheapestNextPre", label, 0L);
    }

    private void searchFromParams(FlightSearchParams searchParams, boolean returnFlow) {
        // The search repeats only while no filter is active, so a retry never resets a filter the
        // user set.
        if (binding.filterSortBinding.blueDot.getVisibility() == View.GONE) {
            AppUtils.hideView(binding.errorBinding.errorLayout);
            // The return leg swaps origin and destination and sends no return date, while the
            // departure leg passes the return date from the search params.
            searchFlights(returnFlow ? searchParams.getDestinationIata() : searchParams.getOriginIata(), returnFlow ? searchParams.getOriginIata() : searchParams.getDestinationIata(),
                    selectedDate,
                    returnFlow ? null : searchParams.getReturnDate(),
                    searchParams.isRoundTrip(),
                    searchParams.getAdult(),
                    searchParams.getChild(),
                    searchParams.getInfant());
        }
    }

    private void openFilterScreen() {
        // Opens the filter screen with an empty bundle, so that screen gets its data from the
        // activity-scoped ViewModel, not from arguments.
        DeepLinkProcessor filterNavigator = new DeepLinkProcessor(androidx.navigation.Navigation.findNavController(binding.getRoot()), "");
        filterNavigator.processAction(R.id.action_domesticFlightAvailableFragment_to_domesticFlightFilterFragment, new Bundle());
    }

    private void setupFilter() {
        if (getActivity() == null)
            return;

        // Prepares the criteria for this leg before results exist. The filter state is then
        // observed with this fragment as the lifecycle owner, so a current value is delivered when
        // observation starts and each later change is delivered too.
        viewModel.setCriteria(DomesticFlightFilterUtil.INSTANCE.prepareCriteria(viewModel.getCriteria(), viewModel.isReturnFlight()));
        viewModel.getFilterState().observe(this, filterState -> applyFilterState(filterState));
    }

    private void applyFilterState(FilterState filterState) {
        if (filterState == null)
            return;

        // A cleared state shows every loaded flight in the current sort order; otherwise the
        // flights go through filterFlights first.
        if (filterState.isCleared()) {
            setupResultsAdapter(sortResults(sortType, viewModel.getFlights()));
            showEmptyState(false);
        } else {
            List<FlightInfo> finalFlights = DomesticFlightFilterUtil.INSTANCE.filterFlights(filterState, viewModel.getFlights());
            setupResultsAdapter(sortResults(sortType, finalFlights));
            // The empty state with the clear-filters button appears only when flights were loaded
            // but the filter removed them all; a search with no flights uses the separate error
            // message.
            if (viewModel.getFlights().size() != 0 && resultsAdapter.getItemCount() == 0)
                showEmptyState(true);
            else
                showEmptyState(false);
        }

        // The blue dot marks an active filter, and other methods read its visibility:
        // onFilterClick lets the filter open with no results, and searchFromParams skips searching
        // while it is shown.
        binding.filterSortBinding.blueDot.setVisibility(DomesticFlightFilterUtil.INSTANCE.isFiltering(filterState) ? View.VISIBLE : View.GONE);
        if (viewModel.getFilterState().getValue() == null)
            return;

        // Stores how many rows survived filtering in the current filter state, reading getValue
        // again because the observed value may already have been replaced.
        viewModel.getFilterState().getValue().setResultCount(resultsAdapter.getItemCount());
    }

    private void trackSearchResults(boolean returnFlag, boolean roundTrip) {
        // Round trips log a leg-specific result event, one-way searches a single generic one, and
        // every call also logs view_search_results.
        if (roundTrip) {
            TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight,
                    returnFlag ? "search_result_return_domestic_flight" : "search_result_departure_domestic_flight", null);
        } else {
            TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight,
                    "search_result_domestic_flight", null);
        }
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight,
                "view_search_results", null);
    }

    //show the cheapest-price calendar and load its prices
    private void showFareCalendar(boolean isReturn) {
        // Shows the fare strip and loads prices around the leg's own date, the return date on the
        // return leg.
        binding.cheapestCalendarBinding.rootLayout.setVisibility(View.VISIBLE);
        loadCalendarPrices(isReturn ? searchParams.getReturnDate() : searchParams.getDepartureDate(), viewModel.isReturnFlight(), searchParams.getOriginIata(), searchParams.getDestinationIata(), getWindowStartMillis(), getWindowEndMillis());
    }

    private void updateSuggestions(String date, boolean returnFlag) {
        // Feature switches come from the remote config's disabled list; when there is no config
        // the list is empty, so both suggestions stay enabled.
        trainEnabled = !getDisabledFeatures().contains("TrainSugInFlight");
        busEnabled = !getDisabledFeatures().contains("BusSugInFlight");
        // Suggestions appear only for a one-way departure search that did not come from the train
        // or bus screens and has at least one suggestion type enabled; otherwise the whole
        // suggestion area is hidden.
        if (!returnFlag && !comeFromTrain && !comeFromBus && !searchParams.isRoundTrip() && (busEnabled || trainEnabled)) {
            //setup no result views
            resetSuggestionViews();
            //load train and bus suggestions
            if (trainEnabled)
                loadTrainSuggestion(date);
            if (busEnabled)
                loadBusSuggestion(date, searchParams.getOriginIata(), searchParams.getDestinationIata());
        } else {
            binding.suggestionElevation.setVisibility(View.GONE);
            binding.suggestionBinding.root.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty list when no config has been loaded, so callers can call contains without a
     * null check.
     */
    private List<String> getDisabledFeatures() {
        if (ConfigRepository.getInstance().getConfigure() == null) {
            return new LinkedList<>();
        }
        return ConfigRepository.getInstance().getConfigure().getDisabledFeatures();
    }

    /**
     * Hiding results shows the progress bar and the overlay that blocks the filter and sort
     * controls; isSearchBlocked also reads this flag to ignore row taps during a round-trip
     * search.
     */
    private void setResultsVisible(boolean resultsVisible) {
        this.resultsVisible = resultsVisible;
        binding.progressBar.setVisibility(this.resultsVisible ? View.GONE : View.VISIBLE);
        binding.filterSortBinding.disableView.setVisibility(!this.resultsVisible ? View.VISIBLE : View.GONE);
    }

    private void refreshResults(boolean returnFlag) {
        // The return leg does not search: it shows the flights already held in the ViewModel and
        // marks the results visible at once.
        if (returnFlag) {
            refreshFilteredResults(true);
            setResultsVisible(true);
        } else
            searchFlights(searchParams.getOriginIata(), searchParams.getDestinationIata(), searchParams.getDepartureDate(), searchParams.getReturnDate(), searchParams.isRoundTrip(), searchParams.getAdult(), searchParams.getChild(), searchParams.getInfant());
    }

    private void resetSuggestionViews() {
        binding.suggestionBinding.firstSuggestionLoading.setVisibility(View.VISIBLE);
        binding.suggestionBinding.firstSuggestionPrice.setText("");
        binding.suggestionBinding.secondSuggestionPrice.setText("");
        firstSuggestionReady = busSuggestionReady = false;
        // With both suggestions enabled the first slot is the train and the second the bus. With
        // only one enabled, the first slot stretches to full width, its loading indicator gets
        // 40dp width and a 16dp left margin, and every second-slot view is hidden.
        if (trainEnabled && busEnabled) {
            binding.suggestionBinding.secondSuggestionLoading.setVisibility(View.VISIBLE);
            //will show train, bus icon and text
            binding.suggestionBinding.firstSuggestionIcon.setImageResource(R.drawable.ic_train_black_24dp);
            binding.suggestionBinding.firstSuggestion.setText(getString(R.string.train));
            binding.suggestionBinding.secondSuggestionIcon.setImageResource(R.drawable.ic_directions_bus_black_24dp);
            binding.suggestionBinding.secondSuggestion.setText(getString(R.string.bus));
        } else {
            binding.suggestionBinding.firstSuggestion.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AppUtils.dpToPixels(40), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = AppUtils.dpToPixels(16);
            binding.suggestionBinding.firstSuggestionLoading.setLayoutParams(layoutParams);
            binding.suggestionBinding.secondSuggestion.setVisibility(View.GONE);
            binding.suggestionBinding.secondSuggestionIcon.setVisibility(View.GONE);
            binding.suggestionBinding.secondSuggestionLoading.setVisibility(View.GONE);
            binding.suggestionBinding.secondSuggestionCurrency.setVisibility(View.GONE);
            binding.suggestionBinding.secondSuggestionPrice.setVisibility(View.GONE);
            binding.suggestionBinding.suggestionVerticalDivider.setVisibility(View.GONE);
            if (!trainEnabled) {
                binding.suggestionBinding.firstSuggestionIcon.setImageResource(R.drawable.ic_directions_bus_black_24dp);
                binding.suggestionBinding.firstSuggestion.setText(getString(R.string.bus));
            } else {
                binding.suggestionBinding.firstSuggestionIcon.setImageResource(R.drawable.ic_train_black_24dp);
                binding.suggestionBinding.firstSuggestion.setText(getString(R.string.train));
            }
        }
    }

    private void loadTrainSuggestion(String date) {
        // Maps the flight's city names to train cities and passes their domain codes, so the train
        // price lookup uses train station codes instead of airport codes.
        fetchTrainSuggestion(SuggestionHelper.findTrainCity(searchParams.getOriginName()).getDomainCode(), SuggestionHelper.findTrainCity(searchParams.getDestinationName()).getDomainCode(),
                date);
    }

    private void loadBusSuggestion(String date, String origin, String destination) {
        fetchBusSuggestion(origin,
                destination,
                date);
    }

    private void fetchTrainSuggestion(String origin, String destination, String date) {
        // Observed with the view lifecycle owner, so the callback stops when the view is
        // destroyed.
        SuggestionHelper.getTrainPrice(origin,
                destination,
                date,
                searchParams.getAdult(),
                searchParams.getChild(),
                searchParams.getInfant()).observe(getViewLifecycleOwner(), suggestionDate -> onTrainSuggestionResult(suggestionDate));
    }

    private void onTrainSuggestionResult(String suggestionDate) {
        // An empty or null date string means no train suggestion. The train always uses the first
        // slot, so both outcomes pass true.
        if (TextUtils.isEmpty(suggestionDate))
            //incase no train suggestion available
            showNoSuggestion(true);
        else
            showSuggestionPrice(suggestionDate, true);
    }

    private void fetchBusSuggestion(String origin, String destination, String date) {
        SuggestionHelper
                .getBusPrice(origin, destination,
                        date)
                .observe(getViewLifecycleOwner(), model -> onBusSuggestionResult(model));
    }

    private void onBusSuggestionResult(BestPriceBusModel model) {
        // The bus uses the first slot when only one suggestion type is enabled and the second slot
        // when both are; a null model shows the no-suggestion text in that slot.
        if (model == null)
            showNoSuggestion(!trainEnabled || !busEnabled);
        else {
            this.busSuggestion = model;
            // Keeps the model because openBusSuggestion later reads its origin and destination
            // domain codes.
            showSuggestionPrice(model.getPrice(), !trainEnabled || !busEnabled);
        }
    }

    //no train or bus available
    private void showNoSuggestion(boolean firstSlot) {
        // Shows grey 12sp "no suggestion" text, clears the currency, stops the spinner and clears
        // that slot's ready flag, so taps on the slot are ignored.
        if (firstSlot) {
            binding.suggestionBinding.firstSuggestionPrice.setText(getString(R.string.no_suggestion));
            binding.suggestionBinding.firstSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            binding.suggestionBinding.firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.suggestionBinding.firstSuggestionCurrency.setText("");
            binding.suggestionBinding.firstSuggestionLoading.setVisibility(View.GONE);
            firstSuggestionReady = false;
        } else {
            binding.suggestionBinding.secondSuggestionPrice.setText(getString(R.string.no_suggestion));
            binding.suggestionBinding.secondSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            binding.suggestionBinding.secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.suggestionBinding.secondSuggestionCurrency.setText("");
            binding.suggestionBinding.secondSuggestionLoading.setVisibility(View.GONE);
            busSuggestionReady = false;
        }
    }

    /**
     * Shows the price in Persian digits with thousands grouping at 14sp with the currency unit,
     * stops the spinner and marks the slot ready, which enables its click handler.
     */
    private void showSuggestionPrice(String price, boolean firstSlot) {
        if (firstSlot) {
            binding.suggestionBinding.firstSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            binding.suggestionBinding.firstSuggestionPrice.setText(AppUtils.toPersianDigits(AppUtils.formatThousands(price)));
            binding.suggestionBinding.firstSuggestionCurrency.setText(FormatUtils.getCurrencyUnit());
            binding.suggestionBinding.firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.suggestionBinding.firstSuggestionLoading.setVisibility(View.GONE);
            firstSuggestionReady = true;
        } else {
            binding.suggestionBinding.secondSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            binding.suggestionBinding.secondSuggestionPrice.setText(AppUtils.toPersianDigits(AppUtils.formatThousands(price)));
            binding.suggestionBinding.secondSuggestionCurrency.setText(FormatUtils.getCurrencyUnit());
            binding.suggestionBinding.secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.suggestionBinding.secondSuggestionLoading.setVisibility(View.GONE);
            busSuggestionReady = true;
        }
    }

    //show/hide calendar price loading
    private void setLoadingVisible(boolean visible) {
        // Sets visibility through the AppUtils helper and then directly, so the loading overlay
        // ends up VISIBLE or GONE.
        AppUtils.setLayoutVisible(binding.cheapestCalendarBinding.loadingBinding.rootLayout, visible);
        binding.cheapestCalendarBinding.loadingBinding.rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void openBusSuggestion(FlightSearchParams searchParams) {
        GlobalApplication.trackEvent("Feature", "BusSuggestion",
                String.format(Locale.ENGLISH, "%s - %s", searchParams.getOriginIata(), searchParams.getDestinationIata()), 0L);
        // Uses the bus domain codes from busSuggestion and the current selectedDate rather than
        // the original departure date.
        SuggestionHelper.openBusSuggestion(searchParams.getOriginName(),
                searchParams.getDestinationName(),
                busSuggestion.getOriginDomainCode(), busSuggestion.getDestinationDomainCode(), selectedDate, false, true, binding.getRoot());
    }

    private void openTrainSuggestion(FlightSearchParams searchParams, String selectedDate) {
        GlobalApplication.trackEvent("Feature", "TrainSuggestion",
                String.format(Locale.ENGLISH, "%s - %s", searchParams.getOriginIata(), searchParams.getDestinationIata()), 0L);
        // Builds the train search bundle from the matched train cities and the currently selected
        // day, tagged with the domestic flight business type.
        final Bundle data = SuggestionHelper.buildTrainBundle(SuggestionHelper.findTrainCity(searchParams.getOriginName()),
                SuggestionHelper.findTrainCity(searchParams.getDestinationName()),
                selectedDate, BusinessType.DomesticFlight);
        androidx.navigation.Navigation.findNavController(requireView()).navigate(R.id.action_domesticFlightAvailableFragment_to_trainListFragment, data);
    }

    public void onPriceAlertClick() {
        // The alert request carries the ViewModel's lowest price for the loaded search, shown in
        // the dialog only while the fragment is attached to an activity.
        TrackerManager.instance.sendGeneralEvent(AnalyticsTracker.FIREBASE, "price_alert_click", GeneralFirebaseTracker.instance.getRouteParams(searchParams.getOriginIata(), searchParams.getDestinationIata(), BusinessType.DomesticFlight.name()));
        if (getActivity() != null)
            PriceAlertRepository.Companion.getInstance().showPriceAlertDialog(getActivity().getSupportFragmentManager(), createPriceAlertRequest(searchParams, viewModel.getLowestPrice()));
    }

    /**
     * Sends the search to the WebEngage tracker with the parameters built from searchParams.
     */
    private void trackSearchWebEngage() {
        TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticFlight, "Searched - Domestic Flights", FlightSearchAnalytics.flightSearchParams(searchParams));
    }

    private void trackSearch() {
        // The same parameter map goes with both the generic search event and the domestic-flight
        // one.
        Map<String, Object> analyticsParams = DomesticFlightFirebaseTracker.instance.getSearchParams(searchParams);
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, "search", analyticsParams);
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, "search_domestic_flight", analyticsParams);
    }

    @Override
    public void onItemClick(AvailableBaseModel data, int position) {
        // Rows in this screen's adapter are built from FlightInfo lists, so the cast matches what
        // setupResultsAdapter supplies.
        FlightInfo selectedFlight = (FlightInfo) data;

        // The guards stop in order: a round-trip search still loading, a flight with zero seats
        // (snackbar), then a round-trip flight whose VALUE attribute is present but not "true"
        // (charter alert).
        if (isSearchBlocked()) {
            return;
        } else if (isFull(selectedFlight.getAvailableSeats())) {
            AppUtils.showSnackbar(binding.getRoot(), getString(R.string.full_seat_flight));
            return;
        } else if (hasInvalidValue(selectedFlight.getAttributes())) {
            CharterAlertUtil.showCharterAlert(getContext());
            return;
        }

        // The tapped flight fills the slot for the current leg, so on the return leg both flights
        // are known when the detail screen opens.
        if (viewModel.isReturnFlight())
            returnFlight = selectedFlight;
        else
            departureFlight = selectedFlight;
        final Map<String, Object> params = DomesticFlightFirebaseTracker.instance.getSelectedProduct(searchParams,
                viewModel.isReturnFlight() ? returnFlight : departureFlight, position, viewModel.isReturnFlight());

        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, "select_content", params);
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, getSelectProductEvent(viewModel.isReturnFlight(), searchParams.isRoundTrip()), params);

        trackSelection(searchParams.isRoundTrip(), viewModel.isReturnFlight());
        openFlightDetail();
    }

    private void trackSelection(boolean roundTripFlow, boolean returnFlag) {
        // In a round trip nothing is sent after the departure pick; the selection event goes only
        // once the return flight is chosen and both legs are filled.
        if (roundTripFlow && !returnFlag)
            return;
        TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticFlight, "Selected - Domestic Flights", FlightSearchAnalytics.flightResultParams(departureFlight, returnFlight, searchParams.isRoundTrip()));
    }

    //when cheapest price item is clicked
    @Override
    public void onCalendarDayClick(int position, FareDate data) {
        // The tapped day is set to 23:59, so a tap on today still counts as later than now while
        // earlier days are ignored.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(data.getDate().split("-")[0]), Integer.parseInt(data.getDate().split("-")[1]) - 1,
                Integer.parseInt(data.getDate().split("-")[2]), 23, 59);
        GlobalApplication.trackEvent("Feature", "CheapestClickPosition", String.format(Locale.ENGLISH, "%s", String.valueOf(position)), 0L);
        // Logs how far the tapped position is from the first searched position, only while the
        // strip is still on its first week. For example, initialIndex 3 and a tap at 5 logs 2.
        if (weekOffset == 0)
            GlobalApplication.trackEvent("Feature", "DistanceCheapestClickPosition", String.format(Locale.ENGLISH, "%s )",
                    String.valueOf(position - initialIndex)), 0L);
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            // The date is copied into selectedCalendar before validation so AppUtils.validateDates
            // can check it against the leg's departure and return dates.
            selectedCalendar.set(Integer.valueOf(data.getDate().split("-")[0]), Integer.valueOf(data.getDate().split("-")[1]) - 1
                    , Integer.valueOf(data.getDate().split("-")[2]));
            //show next day
            if (AppUtils.validateDates(selectedCalendar,
                    binding.getRoot(),
                    searchParams.getDepartureDate(),
                    searchParams.getReturnDate(),
                    viewModel.isReturnFlight(),
                    searchParams.isRoundTrip())) {
                // On success selectedDate changes first, because the new price adapter and the
                // date label both read it.
                selectedDate = data.getDate();
                setCheapestAdapter(viewModel.getCalendarInfo().getDays());
                showDateLabel(data.getDate());
                binding.errorBinding.errorLayout.setVisibility(View.GONE);
                setResultsVisible(false);
                binding.suggestionElevation.setVisibility(View.VISIBLE);
                // Passing true asks loadCalendarPrices to fetch a new window only when the tapped
                // day falls outside the loaded one.
                onDateSelected(data.getDate(), true);
                updateSuggestions(data.getDate(), viewModel.isReturnFlight());
                // Remembers the tapped cell so updateSelectedPrice writes the next lowest price
                // into it. If validation fails, selectedCalendar goes back to selectedDate.
                selectedIndex = position;
            } else
                selectedCalendar.set(Integer.valueOf(selectedDate.split("-")[0]), Integer.valueOf(selectedDate.split("-")[1]) - 1
                        , Integer.valueOf(selectedDate.split("-")[2]));
        }
    }

    private boolean isSearchBlocked() {
        // In a round trip, row taps are ignored while results are hidden, that is while a search
        // is still running.
        return searchParams.isRoundTrip() && !resultsVisible;
    }

    private boolean hasInvalidValue(Map<String, String> attributes) {
        // Only round trips check the VALUE attribute. Boolean.valueOf is true only for "true" in
        // any case, so a non-empty value like "false" or "no" blocks the pick.
        return searchParams.isRoundTrip() && attributes != null && !TextUtils.isEmpty(attributes.get(FlightDetailKey.VALUE.getLabel())) && !Boolean.valueOf(attributes.get(FlightDetailKey.VALUE.getLabel()));
    }

    private void openFlightDetail() {
        final Bundle data = new Bundle();
        // These keys are the same ones readArguments and onCreateView read for the search params,
        // departure flight, filter, sort and return flag.
        data.putParcelable("domestic_flight_search_param", searchParams);
        data.putParcelable("domestic_flight_departure_info_key", departureFlight);
        data.putParcelable("domestic_flight_return_flight_info_key", returnFlight);
        data.putString("filter", new Gson().toJson(viewModel.getCriteria()));
        data.putString("sort", new Gson().toJson(viewModel.getSortParams()));
        data.putParcelable("client", viewModel.getClientParams());
        data.putBoolean("domestic_flight_return_key", viewModel.isReturnFlight());

        final DeepLinkProcessor flightDetailNavigator = new DeepLinkProcessor(androidx.navigation.Navigation.findNavController(binding.getRoot()), "");
        flightDetailNavigator.processAction(R.id.action_domesticFlightAvailableFragment_to_domesticFlightDetailFragment, data);
    }

    //date part of the first loaded flight's departure time
    private String getFirstReturnDate() {
        // Splits the leave time on "T" and keeps the part before it. The caller checks for a "T"
        // first and needs a non-empty flight list.
        return viewModel.getFlights().get(0).getLeaveDateTime().split("T")[0];
    }

    private String syncSelectedDate() {
        // Rebuilds selectedDate from selectedCalendar in the same padded year-month-day form as
        // formatDate, then refreshes the price strip and the label so both show the new day.
        selectedDate = selectedCalendar.get(Calendar.YEAR) +
                "-" +
                AppUtils.padWithZero(String.valueOf((selectedCalendar.get(Calendar.MONTH) + 1))) +
                "-" +
                AppUtils.padWithZero(String.valueOf(selectedCalendar.get(Calendar.DAY_OF_MONTH)));
        setCheapestAdapter(viewModel.getCalendarInfo().getDays());
        showDateLabel(selectedDate);
        return selectedDate;
    }

    private void showDateLabel(String date) {
        // The header shows the date converted by PersianDateUtils, not the raw text.
        binding.toolbarFromTo.dateText.setText(PersianDateUtils.formatDate(date));
    }

    //search flights for a newly selected date
    private void onDateSelected(String date, boolean changeCalendarDate) {
        // The old rows are cleared and the leg's filter criteria get a clear event before the new
        // search, so filters from the previous day do not apply.
        AppUtils.hideView(binding.errorBinding.errorLayout);
        if (resultsAdapter != null)
            resultsAdapter.clearItems();
        if (viewModel.isReturnFlight())
            viewModel.getCriteria().setReturnClearEvent(new ClearFilterEvent());
        else
            viewModel.getCriteria().setDepartureClearEvent(new ClearFilterEvent());
        // A return date goes with the request only for the departure leg of a round trip; the
        // return leg and one-way searches pass null.
        searchFlights(
                viewModel.isReturnFlight() ? searchParams.getDestinationIata() : searchParams.getOriginIata(),
                viewModel.isReturnFlight() ? searchParams.getOriginIata() : searchParams.getDestinationIata(),
                date,
                viewModel.isReturnFlight() || !searchParams.isRoundTrip() ? null : searchParams.getReturnDate(),
                searchParams.isRoundTrip(),
                searchParams.getAdult(),
                searchParams.getChild(),
                searchParams.getInfant());

        // Writes the new day back into searchParams after the search has started, so later
        // retries, fare requests and the price alert use it.
        if (isReturnFlow)
            searchParams.setReturnDate(date);
        else
            searchParams.setDepartureDate(date);
        //load cheapest prices calendar
        if (changeCalendarDate)
            loadCalendarPrices(date,
                    viewModel.isReturnFlight(),
                    searchParams.getOriginIata(), searchParams.getDestinationIata(),
                    getWindowStartMillis(),
                    getWindowEndMillis());
        else
            setCheapestAdapter(viewModel.getCalendarInfo().getDays());
        // Each new day is tracked as a new search.
        trackSearchWebEngage();
        trackSearch();
    }

    private void searchFlights(String origin, String destination, String date, String returnDate, boolean roundTrip, int adult, int child, int infant) {
        // Hides results and, except on the first load, resets the filter state, so a new search
        // starts unfiltered while the filter passed in arguments survives the first search.
        setResultsVisible(false);
        //the first search keeps the current filter state
        if (isFirstLoad)
            isFirstLoad = false;
        else
            viewModel.setFilterState(new FilterState());

        // The suggestion area is shown again, the list blanked with a null-list adapter, the price
        // alert hidden and the no-result message hidden, so nothing from the previous search stays
        // visible.
        binding.suggestionElevation.setVisibility(View.VISIBLE);
        if (resultsAdapter != null)
            setupResultsAdapter(null);
        setPriceAlertVisible(false);
        requestFlightSearch(origin, destination, date, returnDate, roundTrip, adult, child, infant);
        showNoFlightMessage(false, "");
    }

    private void requestFlightSearch(String origin, String destination, String date, String returnDate, boolean roundTrip, int adult, int child, int infant) {
        viewModel.searchFlights(origin,
                destination,
                date,
                returnDate,
                roundTrip,
                adult, child, infant,
                viewModel.isReturnFlight()).observe(getViewLifecycleOwner(),
                new DataObserver(new LoadCallback<StatusResponse>() {
                    @Override
                    public void onSuccess(StatusResponse response) {
                        // A null response, a missing status, or a completed search with no flights
                        // shows the no-flight message. Before completion, the loaded flights are
                        // shown while the progress bar stays.
                        if (response == null || response.getStatus() == null || (response.getStatus().isCompleted() && viewModel.getFlights().size() == 0)) {
                            showNoFlightMessage(true, getString(R.string.no_flight_found));
                            setResultsVisible(true);
                        } else {
                            // Criteria filling, the calendar price, the price alert and tracking
                            // run only when the search reports completion; partial updates only
                            // redraw the list.
                            setResultsVisible(response.getStatus().isCompleted());
                            refreshFilteredResults(response.getStatus().isCompleted());
                        }
                    }

                    @Override
                    public void onError(Exception e, String message) {
                        setResultsVisible(true);
                        // On failure the error message is shown only when nothing was loaded;
                        // flights received before the failure are still filtered and shown.
                        if (viewModel.getFlights().size() == 0)
                            showNoFlightMessage(true, message);
                        else
                            refreshFilteredResults(true);
                    }
                }));
    }

    //show message when no result was found for the full search
    private void showNoFlightMessage(boolean visible, String message) {
        // Shows the no-result layout with the no-result image and the given text, or hides it.
        if (visible)
            AppUtils.showItemWithImage(binding.errorBinding.errorLayout,
                    binding.errorBinding.errorIcon,
                    binding.errorBinding.errorMessage,
                    AppConstants.NO_RESULT,
                    message);
        else
            AppUtils.hideView(binding.errorBinding.errorLayout);
    }

    private void loadCalendarPrices(String date, boolean returnFlag, String origin, String destination, long windowStart, long windowEnd) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(PersianDateUtils.parseDateTime(date));
        // The parsed day is moved late in the day before comparing it with the window bounds.
        calendar.set(Calendar.HOUR, 23);
        calendar.set(Calendar.MINUTE, 59);
        // The day of week is converted by AppUtils.convertWeekdayIndex into the index that sizes
        // the window.
        selectedDayOfWeek = AppUtils.convertWeekdayIndex(calendar.get(Calendar.DAY_OF_WEEK)); //day in week selected
        // Fetches when no window has been requested yet or when the date lies outside the loaded
        // window; otherwise the strip already covers the date and only the loading view is hidden.
        if ((backwardDays == 0 && forwardDays == 0) || (calendar.getTimeInMillis() < windowStart || calendar.getTimeInMillis() > windowEnd)) {
            // The window is sized around the date's day-of-week index. For index 3 this gives
            // backwardDays 2 and forwardDays 4, so with the date itself the window spans 7 days.
            backwardDays = getDaysSinceWeekStart(selectedDayOfWeek);
            forwardDays = getDaysUntilWeekEnd(selectedDayOfWeek);
            setLoadingVisible(true);
            // The return leg asks for fares in the reverse direction, matching the route its
            // flight search uses.
            requestCheapestPrices(returnFlag ? destination : origin,
                    returnFlag ? origin : destination,
                    date,
                    forwardDays,
                    backwardDays);
        } else {
            setLoadingVisible(false);
        }
    }

    private void requestCheapestPrices(String origin, String destination, String date, int forwardDays, int backwardDays) {
        // Both failure paths and an empty or unsuccessful response show the strip's retry layout,
        // whose button calls onCalendarRetryClick.
        viewModel.searchFares(origin,
                destination,
                date,
                forwardDays,
                backwardDays).observe(getViewLifecycleOwner(),
                new DataObserver(new LoadCallback<FareSearchResponse>() {
                    @Override
                    public void onSuccess(FareSearchResponse response) {
                        setLoadingVisible(false);
                        if (response == null)
                            binding.cheapestCalendarBinding.cheapestErrorLayout.setVisibility(View.VISIBLE);
                        else if (response.isSuccess() && response.getFares() != null && response.getFares().size() != 0) {
                            //show cheapest prices
                            showCheapestPrices(response.getFares(), date);
                        } else
                            binding.cheapestCalendarBinding.cheapestErrorLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e, String message) {
                        binding.cheapestCalendarBinding.cheapestErrorLayout.setVisibility(View.VISIBLE);
                        setLoadingVisible(false);
                    }
                }));
    }

    /**
     * The order matters: the selected index is found first, so updateSelectedPrice writes the
     * lowest price into the right cell before the adapter is built from the same list.
     */
    private void showCheapestPrices(List<FareDate> fares, String date) {
        //find the position of the searched date
        findSelectedIndex(fares);

        updateSelectedPrice(fares, viewModel.getLowestPrice());

        //set cheapest adapter with the loaded days and the selected date
        setCheapestAdapter(fares);

        //show month of next and previous of calendar
        binding.cheapestCalendarBinding.nextMonth.setText(AppUtils.getPersianMonthName(Integer.parseInt(fares.get(fares.size() - 1).getDisplayDate().split("-")[1])));
        // The labels around the strip show the month of the last and of the first fare, read from
        // the second dash-separated part of the display date.
        binding.cheapestCalendarBinding.preMonth.setText(AppUtils.getPersianMonthName(Integer.parseInt(fares.get(0).getDisplayDate().split("-")[1])));
        selectedDayOfWeek = AppUtils.convertWeekdayIndex(Integer.parseInt(date.split("-")[2])); //day in week selected
    }

    private void setCheapestAdapter(List<FareDate> fares) {
        // A new adapter is built each time with the current selectedDate, so it must run after
        // selectedDate changes.
        final FlightResultAdapter priceAdapter = new FlightResultAdapter(fares,
                viewModel.getCalendarInfo().getDayTypes(), getDayColumnWidth(), selectedDate, BusinessType.DomesticFlight);
        priceAdapter.setListener(this);
        binding.cheapestCalendarBinding.list.setAdapter(priceAdapter);
    }

    private void shiftDay(boolean isNext) {
        // Only the first arrow tap copies selectedDate into selectedCalendar; later taps keep
        // stepping from selectedCalendar.
        if (!dateAdjusted) {
            selectedCalendar.set(Integer.valueOf(selectedDate.split("-")[0]), Integer.valueOf(selectedDate.split("-")[1]) - 1
                    , Integer.valueOf(selectedDate.split("-")[2]));
            dateAdjusted = true;
        }
        selectedCalendar.add(Calendar.DATE, isNext ? 1 : -1);
        // On a rejected day the step is undone, so selectedCalendar matches selectedDate again.
        if (AppUtils.validateDates(selectedCalendar,
                binding.getRoot(),
                searchParams.getDepartureDate(),
                searchParams.getReturnDate(),
                viewModel.isReturnFlight(),
                searchParams.isRoundTrip())) {
            final boolean scroll;
            // Only a day strictly inside the loaded window moves selectedIndex. The flag becomes
            // onDateSelected's changeCalendarDate argument, and syncSelectedDate runs first as
            // that call's argument, so selectedDate is already updated when the search starts.
            if (selectedCalendar.getTimeInMillis() > viewModel.getCalendarInfo().getStartDate().getTimeInMillis() &&
                    selectedCalendar.getTimeInMillis() < viewModel.getCalendarInfo().getEndDate().getTimeInMillis()) {
                if (isNext)
                    selectedIndex++;
                else
                    selectedIndex--;
                scroll = true;
            } else
                scroll = false;
            //search flights of the new day
            onDateSelected(syncSelectedDate(), scroll);
            updateSuggestions(selectedDate, viewModel.isReturnFlight());
        } else
            selectedCalendar.add(Calendar.DATE, isNext ? -1 : 1);
    }

    private void refreshFilteredResults(boolean newFiltering) {
        // Only a completed search refills the criteria from the loaded flights, writes the lowest
        // price into the strip, checks the price alert and logs the results.
        if (newFiltering) {
            viewModel.setCriteria(DomesticFlightFilterUtil.INSTANCE.fillCriteria(viewModel.getCriteriaFor(viewModel.isReturnFlight()), viewModel.getFlights()));
            updateSelectedPrice(viewModel.getCalendarInfo().getDays(), viewModel.getLowestPrice());
            setCheapestAdapter(viewModel.getCalendarInfo().getDays());
            maybeShowPriceAlert(viewModel.getLowestPrice());
            trackSearchResults(viewModel.isReturnFlight(), searchParams.isRoundTrip());
        }
        // The list is filtered with the current filter state and sorted with the last sort type,
        // so partial or final results keep the user's choices.
        if (viewModel.getFlights().size() != 0)
            setupResultsAdapter(sortResults(sortType, DomesticFlightFilterUtil.INSTANCE.filterFlights(viewModel.getFilterState().getValue(), viewModel.getFlights())));
    }

    private PriceAlertRequest createPriceAlertRequest(FlightSearchParams params, long lowestPrice) {
        PriceAlertRequest request = new PriceAlertRequest();
        request.setOrigin(params.getOriginIata());
        request.setDestination(params.getDestinationIata());
        request.setOriginName(params.getOriginName());
        request.setDestinationName(params.getDestinationName());
        request.setDepartureDate(params.getDepartureDate());
        // One-way requests carry an empty return date and the ONE_WAY route type; round trips
        // carry the return date and TWO_WAY.
        request.setReturnDate(params.isRoundTrip() ? params.getReturnDate() : "");
        request.setRouteType((params.isRoundTrip() ? RouteType.TWO_WAY : RouteType.ONE_WAY).getValue());
        request.setPrice(lowestPrice);
        request.setAdultCount(params.getAdult());
        request.setChildCount(params.getChild());
        return request;
    }

    private void maybeShowPriceAlert(long lowestFare) {
        // A lowest fare of 0 or below skips the price alert. isAvailable receives whether the
        // feature is in the config's disabled list.
        if (lowestFare > 0) {
            final boolean enabled = PriceAlertRepository.Companion.getInstance().isAvailable(getDisabledFeatures().contains("DomesticFlightPriceAlert"));
            if (enabled)
                requestPriceAlert();
        }
    }

    private void requestPriceAlert() {
        // The alert icon appears only when the check succeeds and its result reports an alert
        // available; a null response, an unsuccessful one or an error hides it.
        PriceAlertRepository.Companion.getInstance().getPriceAlertStatus(searchParams.getOriginIata(), searchParams.getDestinationIata(), BusinessType.DomesticFlight).observe(getViewLifecycleOwner(), new DataObserver(new LoadCallback<PriceAlertCheckResponse>() {
            @Override
            public void onSuccess(PriceAlertCheckResponse response) {
                if (response == null) {
                    hidePriceAlert();
                }
                else if (response.isSuccess())
                    showPriceAlertPrompt(response);
                else
                    hidePriceAlert();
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

    private void showPriceAlertPrompt(PriceAlertCheckResponse response) {
        // Shows the icon and a spotlight over it explaining the price alert.
        if (response.getResult() != null && response.getResult().isAlertAvailable()) {
            setPriceAlertVisible(true);
            AppUtils.showSpotlight(getActivity(), binding.imageView, getString(R.string.price_alert_show_case), getString(R.string.headline_price_alert_show_case), getString(R.string.sub_headline_price_alert_show_case));
        } else
            setPriceAlertVisible(false);
    }

    private void setPriceAlertVisible(boolean visible) {
        binding.imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void findSelectedIndex(List<FareDate> fares) {
        // Stops at the first fare whose date, before any "T", equals the leg's search date; when
        // none matches, selectedIndex keeps its old value.
        for (int i = 0; i < fares.size(); i++) {
            if (fares.get(i).getDate().split("T")[0].equals(viewModel.isReturnFlight() ? searchParams.getReturnDate() : searchParams.getDepartureDate())) {
                selectedIndex = i;
                // initialIndex is replaced only while it still holds 10, so it records the first
                // found position for the distance logging.
                if (initialIndex == 10)
                    initialIndex = selectedIndex;
                break;
            }
        }
    }

    private void updateSelectedPrice(List<FareDate> fares, long lowestPrice) {
        // A lowest price of -1 or an empty list changes nothing. Otherwise the selected cell gets
        // the lowest price; for example, an empty cell and lowest 1200000 becomes "1200000" and is
        // marked not empty.
        if (fares == null || fares.size() == 0 || lowestPrice == -1)
            return;
        if (selectedIndex >= 0 && selectedIndex < fares.size()) {
            if (fares.get(selectedIndex).isPriceEmpty()) {
                fares.get(selectedIndex).setPrice(String.valueOf(lowestPrice));
                fares.get(selectedIndex).setPriceEmpty(false);
            } else if (fares.size() > 0)
                fares.get(selectedIndex).setPrice(String.valueOf(lowestPrice));
        }
    }

    private void showSortMenu(View v, Context context) {
        // The menu marks the current sort type; a choice re-sorts the rows already in the adapter,
        // so the active filter is kept, and sortResults remembers the new type.
        sortPopup = new SortMenuUtil() {
            @Override
            public void onClick(SortTypeMenuItem sortType) {
                setupResultsAdapter(sortResults(sortType.getType(), (List<FlightInfo>) resultsAdapter.getItems()));
                sortPopup.dismiss();
            }
        }.showCategoryMenu(context, v, SortMenuUtil.Companion.getDomesticFlightSortItems(sortType));
    }

    private void setupResultsAdapter(List<FlightInfo> flights) {
        // A new adapter is created on every call, and a null list gives an empty adapter; the
        // listener is set again each time so row taps still reach onItemClick.
        resultsAdapter = new AvailableItemAdapter(BusinessType.DomesticFlight, flights);
        binding.recyclerView.setAdapter(resultsAdapter);
        resultsAdapter.setListener(this);
    }

    private List<FlightInfo> sortResults(SortType2 sortType, List<FlightInfo> resultsList) {
        // Stores the type before sorting, so refreshFilteredResults, applyFilterState and the sort
        // menu all use the latest choice.
        this.sortType = sortType;
        return FlightSortUtilHolder.SortUtil.sort(sortType, resultsList);
    }

    private void showEmptyState(boolean visible) {
        // The empty state shows a clear-all-filters button; any exception from the controller is
        // logged instead of ending the screen.
        try {
            EmptyStateController.INSTANCE.setupEmptyStateWithCta(binding.emptyStateBinding,
                    visible,
                    getString(R.string.not_found_flight_with_filter_parmas_deep_link),
                    getString(R.string.please_change_filter),
                    getString(R.string.clear_all_filters_params),
                    R.drawable.ic_empty_state_trip_tour);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Round trips name the leg in the select-product event; one-way searches use a single name.
     */
    private String getSelectProductEvent(boolean returnFlag, boolean roundTrip) {
        if (roundTrip)
            return returnFlag ? "select_product_return_domestic_flight" : "select_product_departure_domestic_flight";
        return "select_product_domestic_flight";
    }

    /**
     * True when the flight has no seats left.
     */
    private boolean isFull(int availableSeats) {
        return availableSeats == 0;
    }

    /**
     * Together with getDaysUntilWeekEnd the window covers seven days: for index 1 it is 0 days
     * back and 6 forward, for index 7 it is 6 back and 0 forward.
     */
    private int getDaysSinceWeekStart(int index) {
        return index - 1;
    }

    private int getDaysUntilWeekEnd(int index) {
        return 7 - index;
    }
}
