/*
 * Shows the domestic bus trips available for one route and date, and lets the user change the day,
 * sort, filter, or jump to flight and train price suggestions. onCreateView runs the setup only
 * once. It reads the JSON arguments into an activity-scoped view model, builds the search request,
 * starts the bus search and the suggestion price lookups, then starts observing the filter params.
 * Search results arrive through LiveData. Partial responses keep the progress views visible, and
 * every delivery rebuilds the adapter using the current sort and filter. The filter LiveData is
 * observed with the activity as owner, so onDestroyView removes those observers and onCreateView
 * adds them again when the kept binding is reused. The sortType, departureDate and calendar fields
 * are shared state that date changes, sort choices and filter updates all read and rewrite.
 */
package co.belrario.play.domesticbus.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.tracker.firebaseevent.BusFirebaseTracker;
import co.belrario.play.analytics2.BusSearchAnalytics;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.enums.TripType;
import co.belrario.play.databinding.BusAvailableBinding;
import co.belrario.play.deeplink.DeepLinkProcessor;
import co.belrario.play.domesticbus.activity.DomesticBusInfoActivity;
import co.belrario.play.domesticbus.filter.BusResultFilter;
import co.belrario.play.domesticbus.filter.BusResultSorter;
import co.belrario.play.domesticbus.model.BusAvailableFilterQueryParam;
import co.belrario.play.domesticbus.model.BusAvailableModel;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticbus.model.BusFilterModel;
import co.belrario.play.domesticbus.model.BusFilterParamsModel;
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest;
import co.belrario.play.domesticbus.viewmodel.BusAvailableViewModel;
import co.belrario.play.domesticflight.enums.SortType2;
import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.format.ViewHelper;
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
import co.belrario.play.helper.retrofit.response.train.CityTrainResponse;
import co.belrario.play.homepage.mapping.EmptyStateController;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.AvailableItemListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Passes itself as the AvailableItemListener to every adapter built in showAdapter, so row taps on
 * any rebuilt list reach onItemClick.
 */
public class BusAvailableFragment extends Fragment implements AvailableItemListener {
    /**
     * Stays set after the view is destroyed, and onCreateView uses a non-null value to tell that
     * the whole setup has already run for this fragment instance.
     */
    private BusAvailableBinding binding;
    private AvailableItemAdapter adapter;
    /**
     * Built from the arguments in readArguments. changeDate rewrites its departure date in place,
     * so the toolbar, searches, analytics and the intent extra in onItemClick all follow the day
     * currently shown.
     */
    private SearchDomesticBusRequest searchRequest;
    private BusAvailableViewModel viewModel;
    private SortPopupWindow sortDialog;
    /**
     * Created in setupList but only loaded from departureDate on the first date change, which
     * calendarSet records; after that each change just adds or removes a day.
     */
    private Calendar calendar;
    /**
     * Year-month-day text split on "-" by changeDate; it is kept equal to the request's departure
     * date after each accepted change.
     */
    private String departureDate;
    private boolean calendarSet = false;
    /**
     * Copied from the client params; either flag hides the suggestion bar in checkSuggestions and
     * switches the sort to DescendPrice in setupList.
     */
    private boolean comeFromTrain = false, comeFromFlight = false;
    private CityTrainResponse.Item trainOriginSuggestion, trainDestinationSuggestion;
    private CityListResponse.City flightOriginSuggestion = null, flightDestinationSuggestion = null;
    /**
     * A slot's flag is true only while a real price is shown in it; the click handlers ignore taps
     * while it is false, including during loading.
     */
    private boolean firstSuggestionShown = false, secondSuggestionShown = false;
    /**
     * The first two come from remote config in checkSuggestions. firstLoad lets the first search
     * keep the filter params built from the arguments.
     */
    private boolean  flightEnabled = true, trainEnabled = true, firstLoad = true;
    /**
     * The last sort applied; every rebuild of the list (new results, filters, sort menu) reuses
     * it.
     */
    private SortType2 sortType = SortType2.Default;


    @Override
    public void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.AvailableScreen.BUS_AVAILABLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning from another destination recreates the view but not this fragment, so the kept
        // binding is handed back without a second search.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_available_bus, container, false);
            binding.setFragment(this);
            ViewHelper.setupRootView(binding.getRoot());
            // Order matters: the view model must exist before sort config and arguments are
            // written into it, and readArguments must build searchRequest before setupList,
            // checkSuggestions and searchBuses read it.
            initViewModel();
            // Applied before readArguments so that a "sort" argument, when present, overrides the
            // saved config.
            applySavedSortConfig();
            readArguments();
            // Reads sort params already set above; setupList may then replace the result with
            // DescendPrice.
            initSortType();
            setupList();
            checkSuggestions(searchRequest.getDepartureDate());
            searchBuses(searchRequest.getOrigin(), searchRequest.getDestination(), searchRequest.getDepartureDate());
            bindClickListeners();
            // Runs after the search has started; its filter params replace any set meanwhile, and
            // its observer applies them to whatever results are already in the view model.
            observeFilters();
            UserPreferences.saveLastUserStatus(ScreenNames.domesticBusAvailableScreen);
        } else {
            // The view comes back (from the filter screen): observe again what onDestroyView stopped observing.
            viewModel.getFilterParams().observe(getActivity(), this::applyFilters);
        }
        return binding.getRoot();
    }

    /**
     * A missing config or missing bus sort model leaves the view model's sort params unchanged.
     */
    private void applySavedSortConfig() {
        Configure configure = ConfigRepository.getInstance().getConfigure();
        if (configure == null) return;

        AvailableSortQueryParams params = configure.getBusSortModel();
        if (params == null) return;

        viewModel.setAvailableSortQueryParams(params);
    }

    /**
     * Without arguments the default sort stays; otherwise the sort comes from the view model's
     * params for the current direction.
     */
    private void initSortType() {
        if (getArguments() == null) {
            return;
        }
        sortType = BusResultSorter.instance.getSortType(viewModel.isReturning(), viewModel.getAvailableSortQueryParams());
    }

    /**
     * Scoped to the activity, so other fragments of the same activity obtain the same instance.
     * Without an activity, viewModel stays null.
     */
    private void initViewModel() {
        if (getActivity() == null) {
            return;
        }
        viewModel = ViewModelProviders.of(getActivity()).get(BusAvailableViewModel.class);
    }

    /**
     * Arguments carry JSON under "client", "filter" and "sort", and plain strings for the route
     * and date. Without arguments, nothing here runs and searchRequest stays null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            ClientAvailableParams clientParams = new Gson().fromJson(getArguments().getString("client"), ClientAvailableParams.class);
            BusAvailableFilterQueryParam filterQueryParam = new BusAvailableFilterQueryParam();
            try {
                // On a parse exception the empty filter model created above is kept, and the error
                // is only logged.
                filterQueryParam = new Gson().fromJson(getArguments().getString("filter"), BusAvailableFilterQueryParam.class);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

            try {
                // A parsed sort replaces the one from applySavedSortConfig; a null result or a
                // parse exception leaves that one in place.
                AvailableSortQueryParams sortParam = new Gson().fromJson(getArguments().getString("sort"), AvailableSortQueryParams.class);
                if (sortParam != null) {
                    viewModel.setAvailableSortQueryParams(sortParam);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

            viewModel.setBusAvailableFilterQueryParams(filterQueryParam);
            // A missing client argument falls back to fresh defaults, so the two reads below
            // always have an object to read.
            viewModel.setClientBusAvailableParams(clientParams == null ? new ClientAvailableParams() : clientParams);
            comeFromTrain = viewModel.getClientBusAvailableParams().getComeFromTrain();
            comeFromFlight = viewModel.getClientBusAvailableParams().getComeFromFlight();
            searchRequest = buildSearchRequest(getArguments());
        }
    }

    /**
     * All values are plain strings. need-visa is true only for the text "true" in any case; any
     * other value, or none, gives false.
     */
    private SearchDomesticBusRequest buildSearchRequest(Bundle arg) {
        SearchDomesticBusRequest request = new SearchDomesticBusRequest();
        request.setOrigin(arg.getString("origin-domain-code"));
        request.setDestination(arg.getString("destination-domain-code"));
        request.setOriginShowName(arg.getString("origin-name"));
        request.setDestinationShowName(arg.getString("destination-name"));
        request.setDepartureDate(arg.getString("departing"));
        request.setNeedVisa(Boolean.parseBoolean(arg.getString("need-visa")));
        return request;
    }

    private void bindClickListeners() {
        binding.emptyStateTrip.cta.setOnClickListener(this::onClearFiltersClick);
        binding.toolbarFromTo.touchBack.setOnClickListener(this::onBackClick);
        binding.filterSortLayout.nextDay.setOnClickListener(this::onNextDateClick);
        binding.filterSortLayout.previousDay.setOnClickListener(this::onPrevDateClick);
        binding.filterSortLayout.sort.setOnClickListener(this::onSortClick);
        binding.filterSortLayout.filter.setOnClickListener(this::onFilterClick);
        binding.filterSortLayout.sort.setOnClickListener(this::onResultsSortClick);
        binding.suggestionLayout.firstSuggestion.setOnClickListener(this::onSuggestionClick);
        binding.suggestionLayout.secondSuggestion.setOnClickListener(this::onTrainSuggestionClick);
        binding.layoutError.errorLayout.setOnClickListener(this::onDateReloadClick);
    }

    /**
     * Setting a fresh BusFilterModel and posting the value makes the observer run applyFilters
     * again. postValue delivers later on the main thread, while the empty state is hidden at once.
     */
    private void onClearFiltersClick(View v) {
        BusFilterParamsModel filterParamsModel = viewModel.getFilterParams().getValue();
        filterParamsModel.setFilterModel(new BusFilterModel());
        viewModel.getFilterParams().postValue(filterParamsModel);
        showFilterEmptyState(false);
    }

    private void onBackClick(View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onNextDateClick(View v) {
        changeDate(true);
    }

    private void onPrevDateClick(View v) {
        changeDate(false);
    }

    private void onSortClick(View v) {
        if (viewModel.getCurrentAvailableList().size() != 0) {
            showSortDialog(binding.filterSortLayout.anchor, getContext());
        }
    }

    /**
     * Opens the filter screen when there are results, or when a filter is active (blue dot
     * visible), so a filter that hides every result can still be changed.
     */
    private void onFilterClick(View v) {
        if (viewModel.getCurrentAvailableList().size() != 0 || binding.filterSortLayout.blueDot.getVisibility() == View.VISIBLE) {
            openFilterScreen();
        }
    }

    /**
     * Checks the adapter's shown items, which are already filtered, rather than the full result
     * list.
     */
    private void onResultsSortClick(View v) {
        if (adapter.getItemCount() != 0) {
            showSortDialog(binding.filterSortLayout.anchor, getContext());
        }
    }

    /**
     * Flights take the first slot whenever they are enabled, so this picks the flight search in
     * that case and the train search otherwise.
     */
    private void onSuggestionClick(View v) {
        // In single-slot train mode the train price is also written to the first slot and sets
        // firstSuggestionShown, so a tap on the first slot opens the train search when flights are
        // disabled.
        if (firstSuggestionShown) {
            if (flightEnabled) {
                openFlightSuggestion();
            } else {
                openTrainSuggestion();
            }
        }
    }

    private void onTrainSuggestionClick(View v) {
        if (secondSuggestionShown) {
            openTrainSuggestion();
        }
    }

    /**
     * Retries the same search from the error layout only when no filter is active.
     */
    private void onDateReloadClick(View v) {
        if (binding.filterSortLayout.blueDot.getVisibility() == View.GONE) {
            searchBuses(searchRequest.getOrigin(), searchRequest.getDestination(), searchRequest.getDepartureDate());
        }
    }

    /**
     * Navigates with an empty bundle; no result data is passed through arguments here.
     */
    private void openFilterScreen() {
        new DeepLinkProcessor(Navigation.findNavController(binding.getRoot()), "")
                .processAction(R.id.action_busAvailableFragment_to_busFilterFragment, new Bundle());
    }

    /**
     * Runs at start and again after each date change. The disabled feature names come from remote
     * config, and suggestions appear only if the search did not come from train or flight and at
     * least one kind is enabled.
     */
    private void checkSuggestions(String date) {
        List<String> disabledFeatures = loadDisabledFeatures();
        flightEnabled = !disabledFeatures.contains("FlightSugInBus");
        trainEnabled = !disabledFeatures.contains("TrainSugInBus");
        if (!comeFromFlight && !comeFromTrain && (trainEnabled || flightEnabled)) {
            showSuggestionHeaders(date);
        } else {
            binding.secondElevation.setVisibility(View.GONE);
            binding.suggestionLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * A null config counts as nothing disabled, which enables both suggestions.
     */
    private List<String> loadDisabledFeatures() {
        if (ConfigRepository.getInstance().getConfigure() == null) {
            return new LinkedList<>();
        } else {
            return ConfigRepository.getInstance().getConfigure().getDisabledFeatures();
        }
    }

    /**
     * Prices and shown flags are cleared first, so taps during loading do nothing. With both kinds
     * enabled, flight uses the first slot and train the second; otherwise the single enabled kind
     * uses the first slot and the second slot's views are hidden.
     */
    private void showSuggestionHeaders(String date) {
        binding.suggestionLayout.firstSuggestionLoading.setVisibility(View.VISIBLE);
        binding.suggestionLayout.firstSuggestionPrice.setText("");
        binding.suggestionLayout.secondSuggestionPrice.setText("");
        firstSuggestionShown = false;
        secondSuggestionShown = false;
        if (flightEnabled && trainEnabled) {
            binding.suggestionLayout.firstSuggestionIcon.setImageResource(R.drawable.ic_flight_white_24dp);
            binding.suggestionLayout.firstSuggestionIcon.setRotation(-45);
            binding.suggestionLayout.firstSuggestion.setText(getString(R.string.flight));
            binding.suggestionLayout.secondSuggestionIcon.setImageResource(R.drawable.ic_train_black_24dp);
            binding.suggestionLayout.secondSuggestion.setText(getString(R.string.train));
            binding.suggestionLayout.secondSuggestionLoading.setVisibility(View.VISIBLE);
        } else {
            // With one suggestion the title spans the full width and the progress view is 40dp wide,
            // full height, with a 16dp left margin.
            binding.suggestionLayout.firstSuggestion.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AppUtils.dpToPixels(40), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = AppUtils.dpToPixels(16);
            binding.suggestionLayout.firstSuggestionLoading.setLayoutParams(layoutParams);
            binding.suggestionLayout.secondSuggestion.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionIcon.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionLoading.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionCurrency.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionPrice.setVisibility(View.GONE);
            binding.suggestionLayout.suggestionVerticalDivider.setVisibility(View.GONE);
            if (!flightEnabled) {
                binding.suggestionLayout.firstSuggestionIcon.setImageResource(R.drawable.ic_train_black_24dp);
                binding.suggestionLayout.firstSuggestion.setText(getString(R.string.train));
            } else {
                binding.suggestionLayout.firstSuggestionIcon.setImageResource(R.drawable.ic_flight_white_24dp);
                binding.suggestionLayout.firstSuggestionIcon.setRotation(-45);
                binding.suggestionLayout.firstSuggestion.setText(getString(R.string.flight));
            }
        }
        loadSuggestions(flightEnabled, trainEnabled, date);
    }

    /**
     * Looks up each mode's cities by the route's display names and keeps them in fields, because
     * the click handlers open searches with those same cities.
     */
    private void loadSuggestions(boolean needLoadFlight, boolean needLoadTrain, String date) {
        if (needLoadFlight) {
            flightOriginSuggestion = SuggestionHelper.findFlightCity(searchRequest.getOriginShowName());
            flightDestinationSuggestion = SuggestionHelper.findFlightCity(searchRequest.getDestinationShowName());
            fetchFlightSuggestions(date, flightOriginSuggestion.getDomainCode(), flightDestinationSuggestion.getDomainCode());
        }
        if (needLoadTrain) {
            trainOriginSuggestion = SuggestionHelper.findTrainCity(searchRequest.getOriginShowName());
            trainDestinationSuggestion = SuggestionHelper.findTrainCity(searchRequest.getDestinationShowName());
            fetchTrainSuggestions(date, trainOriginSuggestion.getDomainCode(), trainDestinationSuggestion.getDomainCode());
        }
    }

    /**
     * Observed with the view lifecycle owner, so results stop arriving once the view is destroyed.
     */
    private void fetchFlightSuggestions(String date, String origin, String destination) {
        SuggestionHelper.getFlightPrice(origin, destination, date).observe(getViewLifecycleOwner(), this::onFlightSuggestionResult);
    }

    /**
     * A flight price always goes to the first slot; an empty or null price shows the placeholder
     * there.
     */
    private void onFlightSuggestionResult(String price) {
        if (TextUtils.isEmpty(price)) {
            showSuggestionPlaceholder(true);
        } else {
            showSuggestionPrice(price, true);
        }
    }

    private void fetchTrainSuggestions(String date, String origin, String destination) {
        SuggestionHelper.getTrainPrice(origin, destination, date, 1, 0, 0).observe(getViewLifecycleOwner(), this::onTrainSuggestionResult);
    }

    /**
     * Goes to the first slot when only one kind is enabled. For example, with flights disabled and
     * trains enabled, !flightEnabled is true, so the train price fills slot one, which is then the
     * only slot shown.
     */
    private void onTrainSuggestionResult(String price) {
        if (TextUtils.isEmpty(price)) {
            showSuggestionPlaceholder(!flightEnabled || !trainEnabled);
        } else {
            showSuggestionPrice(price, !flightEnabled || !trainEnabled);
        }
    }

    /**
     * inFirstSlot selects the first slot rather than the second; in single-slot mode a train
     * price also lands in the first slot.
     */
    private void showSuggestionPrice(String price, boolean inFirstSlot) {
        if (inFirstSlot) {
            binding.suggestionLayout.firstSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            // Digits are converted first and then grouped in thousands. The shown flag set below
            // is what makes the slot respond to taps.
            binding.suggestionLayout.firstSuggestionPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(price)));
            binding.suggestionLayout.firstSuggestionCurrency.setText(FormatUtils.getCurrencyUnit());
            binding.suggestionLayout.firstSuggestionLoading.setVisibility(View.GONE);
            binding.suggestionLayout.firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            firstSuggestionShown = true;
        } else {
            binding.suggestionLayout.secondSuggestionPrice.setTextColor(getResources().getColor(R.color.Azure));
            binding.suggestionLayout.secondSuggestionPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(price)));
            binding.suggestionLayout.secondSuggestionCurrency.setText(FormatUtils.getCurrencyUnit());
            binding.suggestionLayout.secondSuggestionLoading.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            secondSuggestionShown = true;
        }
    }

    /**
     * Grey, smaller text with no currency. Clearing the flag makes taps on this slot be ignored.
     */
    private void showSuggestionPlaceholder(boolean inFirstSlot) {
        if (inFirstSlot) {
            binding.suggestionLayout.firstSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            binding.suggestionLayout.firstSuggestionPrice.setText(getString(R.string.no_suggestion));
            binding.suggestionLayout.firstSuggestionCurrency.setText("");
            binding.suggestionLayout.firstSuggestionLoading.setVisibility(View.GONE);
            binding.suggestionLayout.firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            firstSuggestionShown = false;
        } else {
            binding.suggestionLayout.secondSuggestionPrice.setTextColor(getResources().getColor(R.color.medium_gray));
            binding.suggestionLayout.secondSuggestionPrice.setText(getString(R.string.no_suggestion));
            binding.suggestionLayout.secondSuggestionCurrency.setText("");
            binding.suggestionLayout.secondSuggestionLoading.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            secondSuggestionShown = false;
        }
    }

    /**
     * The menu callback sorts the adapter's current items, already filtered, and builds a new
     * adapter. sortDialog holds what showCategoryMenu returns, so the callback can dismiss it.
     */
    private void showSortDialog(View v, Context c) {
        sortDialog = new SortMenuUtil() {
            @Override
            public void onClick(SortTypeMenuItem menu) {
                showAdapter(sortResults(menu.getType(), (List<BusAvailableResult>) adapter.getItems()));
                sortDialog.dismiss();
            }
        }.showCategoryMenu(c,v, SortMenuUtil.Companion.getBusSortItems(sortType));
    }

    /**
     * Remembers the chosen sort, so the next results delivery or filter change sorts the same way.
     */
    private List<BusAvailableResult> sortResults(SortType2 sortType, List<BusAvailableResult> result) {
        this.sortType = sortType;
        return BusResultSorter.instance.sort(sortType, result);
    }

    /**
     * Without an activity it returns before the toolbar, the date or the calendar are set.
     */
    private void setupList() {
        if (getActivity() == null) return;
        binding.toolbarFromTo.fromText.setText(searchRequest.getOriginShowName());
        binding.toolbarFromTo.toText.setText(searchRequest.getDestinationShowName());
        binding.busList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.busList.setHasFixedSize(true);
        departureDate = searchRequest.getDepartureDate();
        showDepartureDate();
        calendar = Calendar.getInstance();
        // Overrides the sort found by initSortType when the search came from a train or flight
        // screen.
        if (comeFromTrain || comeFromFlight)
            sortType = SortType2.DescendPrice;
    }

    private void showDepartureDate() {
        binding.toolbarFromTo.dateText.setText(PersianDateUtils.formatFullPersianDate(searchRequest.getDepartureDate()));
    }

    /**
     * Only a completed response rebuilds the filter params from the full list, sends the result
     * events and, if the list is empty, shows the no-bus message. Any non-empty delivery, partial
     * or complete, rebuilds the list: it is sorted first and then filtered.
     */
    private void showResults(boolean completed) {
        if (completed) {
            // Setting the params also triggers the observer, so applyFilters runs for the complete
            // list as well.
            viewModel.setFilterParams(BusResultFilter.INSTANCE.buildFilterParams(viewModel.getFilterQueryParams(viewModel.isReturning()), viewModel.getCurrentAvailableList()));
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "view_search_results", null);
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "search_result_domestic_bus", null);

            if (viewModel.getCurrentAvailableList().size() == 0) {
                AppUtils.showLayoutWithIcon(binding.layoutError.errorLayout, binding.layoutError.errorIcon,
                        binding.layoutError.errorMessage,
                        R.drawable.ic_info_outline_black_24dp,
                        getString(R.string.no_bus_available_in_this_date));
            }
        }
        if (viewModel.getCurrentAvailableList().size() != 0) {
            showAdapter(BusResultFilter.INSTANCE.applyFilters(viewModel.getFilterParams().getValue(), sortResults(sortType, viewModel.getCurrentAvailableList())));
        }
    }

    /**
     * A new adapter is made on every call. changeDate passes null to empty the list before the
     * next search.
     */
    private void showAdapter(List<BusAvailableResult> items) {
        adapter = new AvailableItemAdapter(BusinessType.DomesticBus, items);
        adapter.setListener(this);
        binding.busList.setAdapter(adapter);
    }

    /**
     * Shows the progress views and hides the error layout. Searches after the first start from
     * empty filter params, because results for another date make the old filter ranges stale.
     */
    private void resetSearchState() {
        setLoaded(false);
        // The first search keeps the filters built from the arguments.
        if (firstLoad) {
            firstLoad = false;
        } else {
            viewModel.setFilterParams(new BusFilterParamsModel());
        }
        AppUtils.hideView(binding.layoutError.errorLayout);
    }

    /**
     * The LiveData may deliver several times for one search. An incomplete response shows partial
     * results. A completed one shows results only if the view model's list is non-empty;
     * otherwise, for example a completed response with zero buses, the not-found message appears.
     */
    private void searchBuses(String origin, String destination, String date) {
        resetSearchState();
        viewModel.getAvailable(origin, destination, date, 1).observe(getViewLifecycleOwner(), new DataObserver<>(new LoadCallback<BusAvailableModel>() {
            @Override
            public void onSuccess(BusAvailableModel response) {
                if (response != null && response.getResult() != null && (!response.getCompleted() || viewModel.getCurrentAvailableList().size() != 0)) {
                    setLoaded(response.getCompleted());
                    showResults(response.getCompleted());
                } else {
                    showNotFound(getString(R.string.not_found_bus));
                    setLoaded(true);
                }
            }

            // If results were already received before the error, they are shown as a finished
            // search instead of the error message.
            @Override
            public void onError(Exception e, String message) {
                setLoaded(true);
                if (viewModel.getCurrentAvailableList().size() == 0) {
                    showNotFound(message);
                } else {
                    showResults(true);
                }
            }
        }));
    }

    /**
     * Hides the progress views and shows the message only when there are no results, so earlier
     * partial results stay visible.
     */
    private void showNotFound(String message) {
        setLoaded(true);
        if (viewModel.getCurrentAvailableList().size() == 0) {
            AppUtils.showLayoutWithIcon(binding.layoutError.errorLayout, binding.layoutError.errorIcon,
                    binding.layoutError.errorMessage,
                    R.drawable.ic_info_outline_black_24dp, message);
        }
    }

    /**
     * The calendar is loaded from departureDate on the first change, with the month made
     * zero-based. Calendar carries day overflow into the month and year, so day 31 of month 3 plus
     * one becomes day 1 of month 4. The text written back has no zero padding, so "05" returns as
     * "5".
     */
    private void changeDate(boolean nextDate) {
        if (!calendarSet) {
            calendar.set(Integer.valueOf(departureDate.split("-")[0]),
                    Integer.valueOf(departureDate.split("-")[1]) - 1,
                    Integer.valueOf(departureDate.split("-")[2]));
            calendarSet = true;
        }
        calendar.add(Calendar.DAY_OF_MONTH, (nextDate) ? 1 : -1);
        if (AppUtils.validateDates(calendar, binding.getRoot(), searchRequest.getDepartureDate(), "",false, false)) {
            searchRequest.setDepartureDate(String.format(Locale.ENGLISH, "%s-%s-%s",
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)));
            departureDate = searchRequest.getDepartureDate();
            // The old list is cleared before searching the new day, and the suggestions are
            // reloaded for that day.
            showAdapter(null);
            showDepartureDate();
            searchBuses(searchRequest.getOrigin(), searchRequest.getDestination(), searchRequest.getDepartureDate());
            checkSuggestions(departureDate);

            // Both analytics calls use the request already set to the new date.
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticBus, "Searched - Bus", buildSearchEventParams());
            trackSearch();
        } else {
            // Undo the day shift when the new date is not allowed.
            calendar.add(Calendar.DAY_OF_MONTH, !nextDate ? 1 : -1);
        }
    }

    private void trackSearch() {
        Map<String, Object> params = BusFirebaseTracker.INSTANCE.getSearchParams(searchRequest);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "search", params);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "search_domestic_bus", params);
    }

    private Map<String, Object> buildSearchEventParams() {
        Map<String, Object> busSearchParams = new HashMap<>();
        busSearchParams.put("Type", TripType.ONE_WAY.getName());
        busSearchParams.put("Departure City", BusSearchAnalytics.toDisplayString(searchRequest.getOriginShowName()));
        busSearchParams.put("Arrival City", BusSearchAnalytics.toDisplayString(searchRequest.getDestinationShowName()));
        busSearchParams.put("Departure Date", PersianDateUtils.formatEnglishDate(searchRequest.getDepartureDate()));
        return busSearchParams;
    }

    /**
     * Uses the cities stored by loadSuggestions for the current route, together with the day
     * currently shown.
     */
    private void openFlightSuggestion() {
        GlobalApplication.trackEvent("Feature", "FlightSuggestion", String.format(Locale.ENGLISH, "%s - %s", flightOriginSuggestion.getDomainCode(), flightDestinationSuggestion.getDomainCode()), 0L);
        SuggestionHelper.openFlightSearch(flightOriginSuggestion.getDomainCode(),
                flightDestinationSuggestion.getDomainCode(),
                flightOriginSuggestion.getName(),
                flightDestinationSuggestion.getName(),
                departureDate, false, true,
                binding.getRoot());
    }

    /**
     * Builds the train search bundle from the stored train cities and the current day, then
     * navigates to the train list.
     */
    private void openTrainSuggestion() {
        GlobalApplication.trackEvent("Feature", "TrainSuggestion", String.format(Locale.ENGLISH, "%s - %s", trainOriginSuggestion.getDomainCode(), trainDestinationSuggestion.getDomainCode()), 0L);
        Bundle bundle = SuggestionHelper.buildTrainBundle(trainOriginSuggestion, trainDestinationSuggestion, departureDate, BusinessType.DomesticBus);
        Navigation.findNavController(requireView()).navigate(R.id.action_busAvailableFragment_to_trainListFragment, bundle);
    }

    /**
     * A bus with no free seats only shows a snackbar. Otherwise the selection is tracked and the
     * info screen opens with the current request and the chosen result as extras.
     */
    @Override
    public void onItemClick(AvailableBaseModel item, int position) {
        BusAvailableResult result = (BusAvailableResult) item;
        if (result.getAvailableSeats() != 0) {
            trackBusSelected(result);
            trackProductSelected(result, position);
            startActivity(new Intent(getActivity(), DomesticBusInfoActivity.class)
                    .putExtra(AppConstants.busSearchParamsKey, searchRequest)
                    .putExtra("bus_departure_select_product_key", result));
        } else {
            AppUtils.showSnackbar(binding.getRoot(), getString(R.string.full_seat_domestic_bus_message));
        }
    }

    private void trackBusSelected(BusAvailableResult result) {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticBus, "Selected - Bus", BusSearchAnalytics.busResultParams(null, result));
    }

    /**
     * The same params are sent under two event names.
     */
    private void trackProductSelected(BusAvailableResult result, int position) {
        Map<String, Object> params = BusFirebaseTracker.INSTANCE.getEcommerceDomesticBusSelectProduct(result, position, false);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "select_content", params);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "select_product_domestic_bus", params);
    }

    /**
     * Builds the filter params from the query params kept in the view model. The activity is used
     * as observer owner, which outlives this view; onDestroyView therefore removes the observer.
     */
    private void observeFilters() {
        if (getActivity() == null) return;
        viewModel.setFilterParams(BusResultFilter.INSTANCE.getFilterParamsModel(viewModel.getBusAvailableFilterQueryParams(), viewModel.isReturning()));
        viewModel.getFilterParams().observe(getActivity(), this::applyFilters);
    }

    /**
     * Runs for every filter params value, including those set by showResults, resetSearchState and
     * the clear-filters action. The empty state appears only when results exist but the filter
     * removed all of them; the blue dot shows whether any filter is active.
     */
    private void applyFilters(BusFilterParamsModel queryParams) {
        if (queryParams == null) return;
        if (queryParams.isClearFilters()) {
            showAdapter(sortResults(sortType, viewModel.getCurrentAvailableList()));
            showFilterEmptyState(false);
        } else {
            // Filters the full list, not the shown one, so widening a filter can bring back hidden
            // rows.
            List<BusAvailableResult> flights = BusResultFilter.INSTANCE.applyFilters(queryParams, viewModel.getCurrentAvailableList());
            showAdapter(sortResults(sortType, flights));
            if (viewModel.getCurrentAvailableList().size() != 0 && adapter.getItemCount() == 0) {
                showFilterEmptyState(true);
            } else {
                showFilterEmptyState(false);
            }
        }
        binding.filterSortLayout.blueDot.setVisibility(BusResultFilter.INSTANCE.isFiltered(queryParams) ? View.VISIBLE : View.GONE);
        if (viewModel.getFilterParams().getValue() == null) return;
        // Stores the visible count on the current value directly, without emitting a new value, so
        // observers are not triggered again.
        viewModel.getFilterParams().getValue().setFilteredSize(adapter.getItemCount());
    }

    /**
     * True hides both progress indicators and false shows them. So
     * setLoaded(response.getCompleted()) keeps them visible while partial results arrive.
     */
    private void setLoaded(boolean loaded) {
        binding.horizontalProgressbar.setVisibility(loaded ? View.GONE : View.VISIBLE);
        binding.filterSortLayout.disableView.setVisibility(loaded ? View.GONE : View.VISIBLE);
    }

    /**
     * Exceptions from the empty-state setup are logged and not thrown, so a filter change is not
     * interrupted by them.
     */
    private void showFilterEmptyState(boolean shouldDisplay) {
        try {
            EmptyStateController.INSTANCE.setupEmptyStateWithCta(binding.emptyStateTrip, shouldDisplay,
                    getString(R.string.not_found_bus_with_filter_parmas_deep_link),
                    getString(R.string.please_change_filter),
                    getString(R.string.clear_all_filters_params),
                    R.drawable.ic_empty_state_trip_tour);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers owned by the activity would otherwise keep calling applyFilters on a destroyed
        // view; onCreateView adds them back when the view returns.
        viewModel.getFilterParams().removeObservers(getActivity());
    }
}
