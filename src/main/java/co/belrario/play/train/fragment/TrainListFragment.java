/*
 * Lists the domestic train offers for one leg of a search and lets the user filter, sort, move the
 * date by a day and pick a train. A search is sent first to get a request id. The result is then
 * polled through TrainListRepository with growing delays until it reports completion, and the
 * leg's offers are copied into currentLegTrains. Filtering happens on another screen that shares
 * an activity-scoped TrainViewModel: this fragment posts the leg's trains and filter params there,
 * and observes the filtered result or a reset. The visibility of blueDot decides whether
 * filteredTrains or currentLegTrains is sorted, bound to the adapter and indexed by row clicks,
 * and one-way searches also load a flight and/or bus price suggestion.
 */
package co.belrario.play.train.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Response;

import com.google.gson.Gson;

import co.belrario.play.databinding.AbstractSearchResultBinding;
import co.belrario.play.domesticbus.model.BestPriceBusModel;
import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.adapter.AvailableItemAdapter;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.SortTypeMenuItem;
import co.belrario.play.global.model.AvailableBaseModel;
import co.belrario.play.global.model.Configure;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.global.utils.SortMenuUtil;
import co.belrario.play.global.utils.SortPopupWindow;
import co.belrario.play.global.utils.SuggestionHelper;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.train.model.reserve.response.ResultResponse;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.helper.train.TrainSearchResponse;
import co.belrario.play.helper.train.model.service.ApiResponse;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.TrainApi;
import co.belrario.play.homepage.mapping.EmptyStateController;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.analytics2.TrainAnalytics;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.tracker.firebaseevent.TrainFirebaseTracker;
import co.belrario.play.train.enums.TrainPassengerKind;
import co.belrario.play.train.model.DomesticTrainSearchRequestBody;
import co.belrario.play.train.model.FilterModel;
import co.belrario.play.train.model.FilterParamsDomesticTrainModel;
import co.belrario.play.train.model.Order;
import co.belrario.play.train.model.SearchTrainRequest;
import co.belrario.play.train.model.Sort;
import co.belrario.play.train.model.SortBy;
import co.belrario.play.train.model.SortModel;
import co.belrario.play.train.repository.TrainListRepository;
import co.belrario.play.train.sort.TrainFilterUtil;
import co.belrario.play.train.sort.TrainSortUtil;
import co.belrario.play.train.viewmodel.TrainViewModel;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.AvailableItemListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as View.OnClickListener for every control wired in setClickListeners and as
 * AvailableItemListener for adapter row clicks, so both kinds of input come back to this one
 * instance.
 */
public class TrainListFragment extends Fragment implements View.OnClickListener, AvailableItemListener {

    /**
     * Inflated once and kept after onDestroyView, so onCreateView hands back the same view tree
     * and its state when the view is recreated, instead of setting up and searching again.
     */
    private AbstractSearchResultBinding binding;
    /**
     * Created in initFromArguments but only set to currentDate on the first day shift (see
     * isDateInitialized); after that it carries the shown date and is moved one day at a time.
     */
    private Calendar calendar;
    /**
     * Created by the first retry and then reused for every delayed poll; onDestroyView and
     * fetchTrains remove whatever it still has queued.
     */
    private Handler retryHandler;
    /**
     * Last search result seen, either read from TrainListRepository on the return leg or stored by
     * handleTrainResponse on each poll; showResultsOrError always reads this field.
     */
    private TrainSearchResponse trainResponse;
    /**
     * The pending request-id call and its callback, kept so that fetchTrains can cancel both
     * before starting another search.
     */
    private retrofit2.Call<ResultResponse> trainInfoCall;
    private BaseApiCallback<ResultResponse> trainInfoCallback;
    /**
     * Date shown in the header, as year-month-day; shiftDay parses it, and the suggestions use it
     * when opened.
     */
    private String currentDate;
    private boolean isReturnTrip = false;
    /**
     * False until shiftDay has loaded currentDate into calendar once.
     */
    private boolean isDateInitialized = false;
    /**
     * Set when the return-leg date is shifted; tells handleTrainResponse to move the one-way
     * result from departing into returning, and is cleared there.
     */
    private boolean isDateChangedByUser = false;
    private boolean isComeFromFlight = false;
    private boolean isComeFromBus = false;
    private boolean isLoaded = false;
    /**
     * True only while a price is shown in that slot; onClick opens a suggestion only when the flag
     * of the clicked slot is true.
     */
    private boolean isFirstSuggestionShown = false;
    private boolean isSecondSuggestionShown = false;
    /**
     * Read from the config's disabled features in loadSuggestions; together they decide how many
     * suggestion slots show and which kind fills the first one.
     */
    private boolean isFlightSuggestionEnabled = true;
    private boolean isBusSuggestionEnabled = true;
    /**
     * Number of polls scheduled for the current request id; scheduleRetry compares it with 7, and
     * fetchTrains and the give-up path reset it.
     */
    private int retryCount = 0;
    private SearchTrainRequest searchRequest;
    /**
     * Last bus price received; openBusSuggestion reads its domain codes.
     */
    private BestPriceBusModel bestPriceBusModel;
    private SortPopupWindow sortPopupMenu;
    private AvailableItemAdapter trainListAdapter;
    private TrainViewModel trainViewModel;
    /**
     * Offers of the leg being shown, in the current sort order; the same list object is kept and
     * refilled in place by showResultsList and applySort.
     */
    private ArrayList<TrainOffer> currentLegTrains = new ArrayList<>();
    /**
     * Offers left after the filter screen's filters; it is the live list only while blueDot is
     * visible.
     */
    private ArrayList<TrainOffer> filteredTrains = new ArrayList<>();
    /**
     * Offers of the leg, appended by addAllTrains and emptied at the start of each poll.
     */
    private List<TrainOffer> allTrains = new ArrayList<>();
    /**
     * Filter values for this leg, taken from the filter argument; null when none were given or
     * after a date shift, and in that case showResultsList sorts without filtering.
     */
    private FilterParamsDomesticTrainModel filterParams;
    /**
     * Default sort until the config, the sort argument or the flight/bus entry replaces it in
     * initFromArguments; applySort also stores every later choice here.
     */
    private Sort sort = new Sort(SortBy.Default, null);
    /**
     * Cities resolved from the search's show names when flight suggestions are on;
     * openFlightSuggestion reads their codes and names.
     */
    private CityListResponse.City departingSuggestion = null;
    private CityListResponse.City returningSuggestion = null;
    private BusinessType businessType = BusinessType.DomesticTrain;
    /**
     * Passed to dpToPx when sizing the loading indicator in single-suggestion mode.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Departing train chosen earlier, read from the arguments; the return-leg header shows it, and
     * onItemClick sends it as the departure when a return train is picked.
     */
    private TrainOffer departingTrain = null;

    /**
     * Records the available-trains screen each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.AvailableScreen.TRAIN_AVAILABLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first inflation. The order matters: initViewModels provides
        // trainViewModel to initFromArguments, and initFromArguments sets searchRequest and the
        // leg flags that loadSuggestions reads.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, co.belrario.play.R.layout.fragment_train_list, container, false);
            ViewHelper.setup(binding.rootLayout);
            initViewModels();
            setClickListeners();
            initFromArguments();
            loadSuggestions(searchRequest.getDepartureDate());
            UserPreferences.saveLastUserStatus(ScreenNames.domesticTrainAvailableScreen);

        }
        return binding.rootLayout;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViewModels() {
        // Scoped to the activity, so the filter screen gets the same instance; the observers use
        // this fragment as lifecycle owner and stop with it.
        trainViewModel = ViewModelProviders.of(getActivity()).get(TrainViewModel.class);
        trainViewModel.getResetFilter().observe(this, this::handleResetObserved);
        trainViewModel.getFilterApplied().observe(this, this::handleTrainsObserved);
    }

    private void handleResetObserved(Boolean shouldReset) {
        if (shouldReset) resetResults();
    }

    /**
     * Runs when the filter screen reports a result; the filtered list itself is read from the view
     * model, not from the observed Boolean.
     */
    private void handleTrainsObserved(Boolean hasData) {
        if (hasData) showTrains(trainViewModel.getFilteredTrains().getValue());
    }

    private void resetResults() {
        // Removes filtering: hides the error, empties filteredTrains, hides the empty state and
        // rebinds the whole leg in the current sort.
        binding.errorLayout.getRoot().setVisibility(View.GONE);
        // Hiding the indicator before applySort makes the sort and the rebound adapter use the
        // full currentLegTrains list again.
        binding.filterSortLayout.blueDot.setVisibility(View.GONE);
        filteredTrains.clear();
        showEmptyState(false);
        applySort(sort);
    }

    private void showTrains(List<TrainOffer> trains) {
        // The indicator must turn visible before the next line, because that line checks
        // isFilterApplied(). Otherwise the filtered result would be dropped and filteredTrains
        // left empty.
        binding.filterSortLayout.blueDot.setVisibility(View.VISIBLE);
        filteredTrains.clear();
        if (isFilterApplied()) filteredTrains.addAll(trains);
        applySort(sort);
        // fakeView is hidden when the filter leaves no train.
        if (trains.size() == 0) binding.fakeView.setVisibility(View.GONE);

        // Checked on the adapter that applySort has just bound, so the empty state matches the
        // list actually on screen.
        if (trainListAdapter.getItemCount() == 0) showEmptyState(true);
        else showEmptyState(false);
    }

    private void showEmptyState(boolean show) {
        // getString needs the fragment to be attached to a context; any exception here is logged
        // rather than crashing the screen.
        try {
            EmptyStateController.INSTANCE.setupEmptyStateWithCta(
                    binding.emptyStateTrip, show,
                    getString(co.belrario.play.R.string.no_train_found_with_this_filter),
                    getString(co.belrario.play.R.string.please_change_filter),
                    getString(co.belrario.play.R.string.clear_all_filters_params),
                    co.belrario.play.R.drawable.ic_empty_state_trip_tour
            );
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void trackSearchResults() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "search_result_domestic_train", null);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "view_search_results", null);

    }

    private void loadSuggestions(String date) {
        // Either kind can be switched off through the config's disabled features; both flags are
        // read again on every call, including after each one-way day shift.
        isBusSuggestionEnabled = !ConfigRepository.getInstance().getConfigure().getDisabledFeatures().contains("BusSugInTrain");
        isFlightSuggestionEnabled = !ConfigRepository.getInstance().getConfigure().getDisabledFeatures().contains("FlightSugInTrain");

        // Suggestions appear only for a one-way search that was not opened from the flight or bus
        // screens and has at least one kind enabled; return legs, round trips and those entries
        // hide the title and the panel.
        if (!isReturnTrip && !isComeFromFlight && !isComeFromBus && !searchRequest.isReturn() && (isBusSuggestionEnabled || isFlightSuggestionEnabled)) {
            showSuggestionViews(date);

        } else {
            binding.trainTicketTitle.setVisibility(View.GONE);
            binding.suggestionLayout.getRoot().setVisibility(View.GONE);
        }
    }

    private void showSuggestionViews(String date) {
        // Both slots are reset to loading with empty prices and cleared flags, so a click does
        // nothing until a fresh price for this date arrives.
        binding.suggestionLayout.firstSuggestionLoading.setVisibility(View.VISIBLE);
        binding.suggestionLayout.firstSuggestionPrice.setText("");
        binding.suggestionLayout.secondSuggestionPrice.setText("");
        isFirstSuggestionShown = false;
        isSecondSuggestionShown = false;

        // With both kinds on, flight takes the first slot and bus the second.
        if (isFlightSuggestionEnabled && isBusSuggestionEnabled) {
            binding.suggestionLayout.firstSuggestionIcon.setImageResource(co.belrario.play.R.drawable.ic_flight_white_24dp);
            binding.suggestionLayout.firstSuggestionIcon.setRotation(-45);
            binding.suggestionLayout.firstSuggestion.setText(getString(co.belrario.play.R.string.flight));

            //init bus suggestion
            binding.suggestionLayout.secondSuggestionIcon.setImageResource(co.belrario.play.R.drawable.ic_directions_bus_black_24dp);
            binding.suggestionLayout.secondSuggestion.setText(getString(co.belrario.play.R.string.bus));
            binding.suggestionLayout.secondSuggestionLoading.setVisibility(View.VISIBLE);

        } else {

            // With only one kind on, the first slot is widened to the full row, its loading
            // indicator is set to 40dp wide with a 16dp left margin, and every part of the second
            // slot is hidden.
            binding.suggestionLayout.firstSuggestion.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(AppUtils.dpToPx(displayMetrics, 40), ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = AppUtils.dpToPx(displayMetrics, 16);
            binding.suggestionLayout.firstSuggestionLoading.setLayoutParams(params);

            binding.suggestionLayout.secondSuggestion.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionIcon.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionLoading.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionCurrency.setVisibility(View.GONE);
            binding.suggestionLayout.secondSuggestionPrice.setVisibility(View.GONE);
            binding.suggestionLayout.suggestionDivider.setVisibility(View.GONE);

            if (!isFlightSuggestionEnabled) {
                //set another image and another text for bus suggestion
                binding.suggestionLayout.firstSuggestionIcon.setImageResource(co.belrario.play.R.drawable.ic_directions_bus_black_24dp);
                binding.suggestionLayout.firstSuggestion.setText(getString(co.belrario.play.R.string.bus));
            } else {
                binding.suggestionLayout.firstSuggestionIcon.setImageResource(co.belrario.play.R.drawable.ic_flight_white_24dp);
                binding.suggestionLayout.firstSuggestionIcon.setRotation(-45);
                binding.suggestionLayout.firstSuggestion.setText(getString(co.belrario.play.R.string.flight));
            }
        }
        requestSuggestions(isFlightSuggestionEnabled, isBusSuggestionEnabled, date);
    }

    private void requestSuggestions(boolean isFlightSuggestion, boolean isBusSuggestion, String date) {
        // The flight lookup turns the show names into cities and sends their domain codes; the
        // cities are kept so that openFlightSuggestion can use them without another lookup.
        if (isFlightSuggestion) {
            departingSuggestion = SuggestionHelper.findCity(searchRequest.getFromShowName());
            returningSuggestion = SuggestionHelper.findCity(searchRequest.getToShowName());
            fetchFlightSuggestion(date, departingSuggestion.getDomainCode(), returningSuggestion.getDomainCode());
        }

        // The bus lookup sends the search's own origin and destination codes.
        if (isBusSuggestion)
            fetchBusSuggestion(date, searchRequest.getOrigin(), searchRequest.getDestination());
    }

    private void fetchFlightSuggestion(String date, String origin, String destination) {
        // The price LiveData is observed with this fragment as owner; a null or empty price shows
        // the no-suggestion text in the first slot, which is where flight always goes when it is
        // enabled.
        SuggestionHelper.getFlightPrice(origin, destination, date).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onFlightPrice(s);
            }

            public void onFlightPrice(String flightPrice) {
                if (TextUtils.isEmpty(flightPrice))
                    showNoSuggestion(true);
                else
                    showSuggestionPrice(flightPrice, true);
            }
        });
    }

    private void fetchBusSuggestion(String date, String origin, String destination) {
        SuggestionHelper.getBusPrice(origin, destination, date).observe(this, new Observer<BestPriceBusModel>() {
            @Override
            public void onChanged(BestPriceBusModel busInstance) {
                onBusPrice(busInstance);
            }

            public void onBusPrice(BestPriceBusModel busPrice) {
                // the bus result fills the first slot when it is the only suggestion shown
                if (busPrice == null)
                    showNoSuggestion(!isFlightSuggestionEnabled || !isBusSuggestionEnabled);
                else {
                    bestPriceBusModel = busPrice;
                    showSuggestionPrice(busPrice.getPrice(), !isFlightSuggestionEnabled || !isBusSuggestionEnabled);
                }

            }
        });
    }

    /**
     * inFirstSlot selects the first slot rather than the second. The flag it sets,
     * isFirstSuggestionShown, is what makes the first slot clickable.
     */
    private void showSuggestionPrice(String price, boolean inFirstSlot) {
        // The price is first converted to Persian digits and then grouped by thousands, shown at
        // 14sp in the highlight color with the currency unit, and the slot's loading indicator is
        // hidden.
        if (inFirstSlot) {
            binding.suggestionLayout.firstSuggestionPrice.setTextColor(getResources().getColor(co.belrario.play.R.color.Azure));
            binding.suggestionLayout.firstSuggestionPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(price)));
            binding.suggestionLayout.firstSuggestionCurrency.setText(FormatUtils.getCurrencyUnit());
            binding.suggestionLayout.firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.suggestionLayout.firstSuggestionLoading.setVisibility(View.GONE);

            isFirstSuggestionShown = true;
        } else {
            binding.suggestionLayout.secondSuggestionPrice.setTextColor(getResources().getColor(co.belrario.play.R.color.Azure));
            binding.suggestionLayout.secondSuggestionPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(price)));
            binding.suggestionLayout.secondSuggestionCurrency.setText(FormatUtils.getCurrencyUnit());
            binding.suggestionLayout.secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.suggestionLayout.secondSuggestionLoading.setVisibility(View.GONE);

            isSecondSuggestionShown = true;
        }
    }

    /**
     * Puts the gray no-suggestion text at 12sp in place of the price, clears the currency and
     * loading, and clears the slot's flag so that a click on the slot is ignored.
     */
    private void showNoSuggestion(boolean inFirstSlot) {
        if (inFirstSlot) {
            binding.suggestionLayout.firstSuggestionPrice.setTextColor(getResources().getColor(co.belrario.play.R.color.medium_gray));
            binding.suggestionLayout.firstSuggestionPrice.setText(getString(co.belrario.play.R.string.no_suggestion));
            binding.suggestionLayout.firstSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            binding.suggestionLayout.firstSuggestionCurrency.setText("");
            binding.suggestionLayout.firstSuggestionLoading.setVisibility(View.GONE);

            isFirstSuggestionShown = false;
        } else {
            binding.suggestionLayout.secondSuggestionPrice.setTextColor(getResources().getColor(co.belrario.play.R.color.medium_gray));
            binding.suggestionLayout.secondSuggestionPrice.setText(getString(co.belrario.play.R.string.no_suggestion));
            binding.suggestionLayout.secondSuggestionPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            binding.suggestionLayout.secondSuggestionCurrency.setText("");
            binding.suggestionLayout.secondSuggestionLoading.setVisibility(View.GONE);

            isSecondSuggestionShown = false;
        }
    }

    private void setClickListeners() {
        // Every control routes to onClick, which tells them apart by view id; an id with no case
        // there causes no action.
        binding.filterSortLayout.filter.setOnClickListener(this);
        binding.toolbarFromTo.touchBack.setOnClickListener(this);
        binding.filterSortLayout.sort.setOnClickListener(this);
        binding.filterSortLayout.nextDay.setOnClickListener(this);
        binding.filterSortLayout.previousDay.setOnClickListener(this);
        binding.suggestionLayout.getRoot().setOnClickListener(this);
        binding.suggestionLayout.firstSuggestion.setOnClickListener(this);
        binding.suggestionLayout.secondSuggestion.setOnClickListener(this);
        binding.emptyStateTrip.cta.setOnClickListener(this);
    }

    public void setDateText(String dateInTextFieldFormat) {
        // Takes the year-month-day string used in currentDate and shows it as a full Persian date
        // in the toolbar.
        binding.toolbarFromTo.dateText.setText(PersianDateUtils.formatFullPersianDate(dateInTextFieldFormat));
    }

    private void initFromArguments() {
        // Without arguments nothing below runs, so searchRequest and calendar stay null.
        if (getArguments() == null) return;
        isReturnTrip = getArguments().getBoolean("isReturn", false);
        // The shared view model is told the leg, so the filter screen works on the same leg.
        trainViewModel.setReturnTrip(isReturnTrip);
        departingTrain = getArguments().getParcelable("departingSelectedTrain");

        calendar = Calendar.getInstance();

        // A parcelled search request takes precedence and goes through SearchTrainRequest.clone
        // before use; otherwise the request is built from string arguments.
        if (getArguments().getParcelable(AppConstants.trainSearchParamsKey) != null) {
            searchRequest = SearchTrainRequest.clone(getArguments().getParcelable(AppConstants.trainSearchParamsKey));
        } else {
            buildSearchRequestFromArguments();
        }

        // This order is needed: loadFilterFromArguments reads searchRequest and isReturnTrip, and
        // each sort step may overwrite the previous one (the config default, then the sort
        // argument, then the flight/bus rule below).
        loadFilterFromArguments();

        loadDefaultSort();

        loadSortFromArguments();

        isComeFromFlight = getArguments().getBoolean("isComeFromFlight", false);
        isComeFromBus = getArguments().getBoolean("isComeFromBus", false);

        // Entering from the flight or bus screen always sorts by price in descending order,
        // overriding both earlier sorts.
        if (isComeFromBus || isComeFromFlight) {
            sort = new Sort(SortBy.Price, Order.Descend);
        }

        binding.trainRecyclerView.setHasFixedSize(true);
        binding.trainRecyclerView.setNestedScrollingEnabled(false);
        binding.trainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Return leg of a round trip: the result is read from TrainListRepository and no request
        // is sent. The toolbar swaps origin and destination, the header shows the return date, and
        // the departure summary shows the chosen departing train's company, time and cost.
        if (searchRequest.isReturn() && isReturnTrip) {
            setLoaded(true);
            binding.departureLayout.setVisibility(View.VISIBLE);
            loadTrainResponse();
            showResultsOrError();
            setDateText(searchRequest.getReturnDate());
            currentDate = searchRequest.getReturnDate();

            binding.toolbarFromTo.originText.setText(searchRequest.getToShowName());
            binding.toolbarFromTo.destinationText.setText(searchRequest.getFromShowName());

            // departingTrain comes from the departingSelectedTrain argument and is read here
            // without a null check, so this branch depends on that argument being present.
            binding.departureTrainInfo.setText(String.format(Locale.ENGLISH, "%s - %s", departingTrain.getCompanyName(), PersianDateUtils.formatTimeOfDay(departingTrain.getDepartureDateTime())));
            binding.departureCurrency.setText(FormatUtils.getCurrencyUnit());
            binding.departurePrice.setText(String.format(Locale.ENGLISH, "%s ", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(departingTrain.getCost())))));

            trackSearchResults();
        } else if (searchRequest.isReturn() && !isReturnTrip) {
            // Departure leg of a round trip: a single search with both dates, with the departure
            // summary hidden.
            setLoaded(false);
            binding.departureLayout.setVisibility(View.GONE);
            fetchTrains(searchRequest.getDepartureDate(), searchRequest.getReturnDate(), false);
            setDateText(searchRequest.getDepartureDate());
            currentDate = searchRequest.getDepartureDate();

            binding.toolbarFromTo.originText.setText(searchRequest.getFromShowName());
            binding.toolbarFromTo.destinationText.setText(searchRequest.getToShowName());
        } else {
            // One-way search with the departure date; the departure summary's visibility is left
            // as inflated.
            setLoaded(false);
            fetchTrains(searchRequest.getDepartureDate(), searchRequest.getReturnDate(), false);
            setDateText(searchRequest.getDepartureDate());
            currentDate = searchRequest.getDepartureDate();

            binding.toolbarFromTo.originText.setText(searchRequest.getFromShowName());
            binding.toolbarFromTo.destinationText.setText(searchRequest.getToShowName());
        }
    }

    /**
     * Uses the leg's entry from the config's train sort model; with no config or no model, the
     * current sort stays.
     */
    private void loadDefaultSort() {
        Configure configs = ConfigRepository.getInstance().getConfigure();
        if (configs == null) return;
        SortModel sortModel = configs.getTrainSortModel();
        if (sortModel == null) return;

        sort = isReturnTrip ? sortModel.getReturning() : sortModel.getDeparting();
    }

    private void loadSortFromArguments() {
        // The sort argument is a JSON SortModel with one sort per leg; malformed JSON is caught
        // and leaves the earlier sort unchanged.
        String stringSort = getArguments().getString("sort");
        if (stringSort == null) return;

        SortModel sortModel = null;
        try {
            Gson gson = new Gson();
            sortModel = gson.fromJson(stringSort, SortModel.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (sortModel == null) return;

        sort = isReturnTrip ? sortModel.getReturning() : sortModel.getDeparting();
    }

    private void loadFilterFromArguments() {
        // The filter argument is a JSON FilterModel with one set of params per leg; malformed JSON
        // or a missing entry for this leg leaves filterParams unset.
        String stringFilter = getArguments().getString("filter");
        if (stringFilter == null) return;

        FilterModel filterModel = null;
        try {
            Gson gson = new Gson();
            filterModel = gson.fromJson(stringFilter, FilterModel.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (filterModel == null) return;

        filterParams = isReturnTrip ? filterModel.getReturning() : filterModel.getDeparting();
        if (filterParams == null) return;

        // An exclusive-compartment search forces the compartment filter on and the salon filter
        // off, whatever the argument contained.
        if (searchRequest.isExclusiveCompartment()) {
            filterParams.setCompartment(true);
            filterParams.setSalon(false);
        }
    }

    private void buildSearchRequestFromArguments() {
        // Every value is read as a string argument; missing counts default to one adult and no
        // child or infant, missing names and codes become empty, and a missing ticket type becomes
        // family.
        searchRequest = new SearchTrainRequest();
        if (getArguments() == null) return;
        String adult = getArguments().getString("adult");
        String child = getArguments().getString("child");
        String infant = getArguments().getString("infant");
        String destinationShowName = getArguments().getString("destination-name");
        String originShowName = getArguments().getString("origin-name");
        String originDomainCode = getArguments().getString("origin-domain-code");
        String destinationDomainCode = getArguments().getString("destination-domain-code");
        String ticketType = getArguments().getString("ticket-type");
        // Enum.valueOf throws IllegalArgumentException for a ticket type that matches no constant
        // name.
        TrainPassengerKind trainPassengerKind = TrainPassengerKind.valueOf(ticketType == null ? TrainPassengerKind.family.name() : ticketType);
        // Boolean.parseBoolean returns true only for "true", ignoring case, so a missing or other
        // value gives false.
        boolean isExclusiveCompartment = Boolean.parseBoolean(getArguments().getString("is-exclusive"));
        String returningDate = getArguments().getString("returning");
        String departingDate = getArguments().getString("departing");
        boolean isReturningTrip = Boolean.parseBoolean(getArguments().getString("round-trip"));


        // Integer.parseInt throws NumberFormatException for a count that is not a whole number.
        searchRequest.setAdult(adult != null ? Integer.parseInt(adult) : 1);
        searchRequest.setChild(child != null ? Integer.parseInt(child) : 0);
        searchRequest.setInfant(infant != null ? Integer.parseInt(infant) : 0);
        searchRequest.setToShowName(destinationShowName == null ? "" : destinationShowName);
        searchRequest.setFromShowName(originShowName == null ? "" : originShowName);
        searchRequest.setOrigin(originDomainCode == null ? "" : originDomainCode);
        searchRequest.setDestination(destinationDomainCode == null ? "" : destinationDomainCode);

        searchRequest.setTicketType(trainPassengerKind);
        // The passenger total adds all three counts: for adult "2", child "1" and no infant
        // argument it is 2 + 1 + 0 = 3.
        searchRequest.setPassengers(searchRequest.getAdult() + searchRequest.getChild() + searchRequest.getInfant());
        searchRequest.setExclusiveCompartment(isExclusiveCompartment);

        // Dates are stored as given and stay null when the argument is absent.
        searchRequest.setReturnDate(returningDate);
        searchRequest.setDepartureDate(departingDate);
        searchRequest.setReturn(isReturningTrip);
    }

    private void loadTrainResponse() {
        // Reads the value currently held by the repository's available LiveData instead of sending
        // a request.
        trainResponse = TrainListRepository.available.getValue().getData();
    }

    private void showResultsOrError() {
        // An error image with the no-train text is shown when there is no result, or when the list
        // for this leg is null or empty; otherwise the leg's offers are listed.
        if (trainResponse == null || trainResponse.getResult() == null) {
            AppUtils.showItemWithImage(binding.errorLayout.getRoot(), binding.errorLayout.icon, binding.errorLayout.message, AppConstants.trainAvailableImageUrl, getString(co.belrario.play.R.string.no_exist_train));
        } else {
            if (isReturnTrip) {
                if (trainResponse.getResult().getReturning() == null || trainResponse.getResult().getReturning().size() == 0) {
                    AppUtils.showItemWithImage(binding.errorLayout.getRoot(), binding.errorLayout.icon, binding.errorLayout.message, AppConstants.trainAvailableImageUrl, getString(co.belrario.play.R.string.no_exist_train));
                } else {
                    showResultsList();
                }
            } else {
                if (trainResponse.getResult().getDeparting() == null || trainResponse.getResult().getDeparting().size() == 0) {
                    AppUtils.showItemWithImage(binding.errorLayout.getRoot(), binding.errorLayout.icon, binding.errorLayout.message, AppConstants.trainAvailableImageUrl, getString(co.belrario.play.R.string.no_exist_train));
                } else {
                    showResultsList();
                }
            }

        }
    }

    private void showResultsListVisibility() {
        binding.trainRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showResultsList() {
        // The order matters: allTrains and currentLegTrains are filled first, then posted to the
        // shared view model for the filter screen, and only then filtered or sorted for display.
        addAllTrains();
        showResultsListVisibility();
        currentLegTrains.clear();
        // currentLegTrains holds the list of the leg being shown, which is the returning trains on
        // the return leg.
        if (isReturnTrip)
            currentLegTrains.addAll(trainResponse.getResult().getReturning());
        else {
            currentLegTrains.addAll(trainResponse.getResult().getDeparting());
        }
        // The filter screen always receives a model, and a new empty one is posted when this leg
        // has no filter params.
        trainViewModel.getFilterParams().postValue(filterParams == null ? new FilterParamsDomesticTrainModel() : filterParams);
        trainViewModel.getAvailableTrains().postValue(currentLegTrains);

        // With filter params, the filtered list goes through showTrains, which turns blueDot on;
        // without them the whole leg is sorted and bound.
        if (filterParams != null) {
            showTrains(TrainFilterUtil.INSTANCE.applyFilters(filterParams, currentLegTrains));
        } else {
            applySort(sort);
        }

        // Filter and sort become clickable only when the leg has at least one train.
        if (currentLegTrains.size() != 0) {
            binding.filterSortLayout.filter.setClickable(true);
            binding.filterSortLayout.sort.setClickable(true);
        }
    }

    private void bindTrainList(List<TrainOffer> trains) {
        // A new adapter is created on every bind, with this fragment as row listener; shiftDay
        // passes null to empty the screen while the next search loads.
        trainListAdapter = new AvailableItemAdapter(businessType, trains);
        trainListAdapter.setListener(this);
        binding.trainRecyclerView.setAdapter(trainListAdapter);
    }

    private void addAllTrains() {
        // Appends without clearing; fetchTrainInfo empties allTrains before each poll.
        if (isReturnTrip) {
            allTrains.addAll(trainResponse.getResult().getReturning());
        } else {
            allTrains.addAll(trainResponse.getResult().getDeparting());
        }
    }

    /**
     * isNewSearch marks a date shift from updateSearchDate. On the return leg such a search is
     * sent one-way from the destination back to the origin with an empty return date: for a round
     * trip from A to B, moving the return day sends origin B, destination A and the new date.
     * Otherwise the original direction and both dates are sent.
     */
    private DomesticTrainSearchRequestBody buildSearchBody(String departureDate, String returnDate, boolean isNewSearch) {
        DomesticTrainSearchRequestBody requestBody = new DomesticTrainSearchRequestBody();

        // The ticket type is sent as its enum constant name.
        requestBody.setTicketType(searchRequest.getTicketType().name());

        if (isNewSearch) {
            requestBody.setOrigin(isReturnTrip ? searchRequest.getDestination() : searchRequest.getOrigin());
            requestBody.setDestination(isReturnTrip ? searchRequest.getOrigin() : searchRequest.getDestination());
            requestBody.setDepartureDate(departureDate);
            requestBody.setReturnDate(isReturnTrip ? "" : returnDate);
        } else {
            requestBody.setOrigin(searchRequest.getOrigin());
            requestBody.setDestination(searchRequest.getDestination());
            requestBody.setDepartureDate(departureDate);
            requestBody.setReturnDate(returnDate);
        }

        requestBody.setIsExclusiveCompartment(searchRequest.isExclusiveCompartment());
        requestBody.setAdult(searchRequest.getAdult());
        requestBody.setChild(searchRequest.getChild());
        requestBody.setInfant(searchRequest.getInfant());
        requestBody.setPassengerCount(searchRequest.getPassengers());

        return requestBody;
    }

    /**
     * Search is a two-step exchange: this call obtains a request id, and fetchTrainInfo then polls
     * for the offers under that id. The controls stay disabled from here until a response or an
     * error calls setLoaded(true).
     */
    public void fetchTrains(String departureDate, String returnDate, boolean isNewSearch) {
        // The earlier callback is cancelled, and the earlier call is stopped through cancel() when
        // isCanceled() is false, before a new request starts.
        if (trainInfoCallback != null) {
            trainInfoCallback.cancel();
        }
        if (trainInfoCall != null && !trainInfoCall.isCanceled()) {
            trainInfoCall.cancel();
        }
        // A poll of the earlier search must not run after this one starts.
        retryCount = 0;
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
        setLoaded(false);
        trainInfoCallback = new BaseApiCallback<ResultResponse>() {
            @Override
            public void onSuccess(retrofit2.Call<ResultResponse> call, Response<ResultResponse> response, String message) {
                // A missing body, a failed result or a null result each end loading and show an
                // error, and the text falls back to false_service when the service gives no
                // message.
                ResultResponse resultResponse = response.body();
                if (resultResponse == null) {
                    setLoaded(true);
                    AppUtils.showItemWithImage(binding.errorLayout.getRoot(), binding.errorLayout.icon, binding.errorLayout.message, AppConstants.trainAvailableImageUrl, message);
                } else if (!resultResponse.isSuccess()) {
                    setLoaded(true);
                    AppUtils.showItemWithImage(binding.errorLayout.getRoot(), binding.errorLayout.icon, binding.errorLayout.message, AppConstants.trainAvailableImageUrl, resultResponse.getError().getMessage() != null ? resultResponse.getError().getMessage() : getString(co.belrario.play.R.string.false_service));
                } else if (resultResponse.getResult() == null) {
                    setLoaded(true);
                    AppUtils.showItemWithImage(binding.errorLayout.getRoot(), binding.errorLayout.icon, binding.errorLayout.message, AppConstants.trainAvailableImageUrl, resultResponse.getError() != null && resultResponse.getError().getMessage() != null ? resultResponse.getError().getMessage() : getString(co.belrario.play.R.string.false_service));
                } else {
                    // The result is the request id that polling uses.
                    fetchTrainInfo(resultResponse.getResult());

                }
            }

            @Override
            public void onError(retrofit2.Call<ResultResponse> call, Throwable t, String message) {
                setLoaded(true);
                AppUtils.showItemWithImage(binding.errorLayout.getRoot(), binding.errorLayout.icon, binding.errorLayout.message, AppConstants.trainAvailableImageUrl, message);
            }
        };
        DomesticTrainSearchRequestBody requestModel = buildSearchBody(departureDate, returnDate, isNewSearch);
        trainInfoCall = ApiClient.getInstance().create(TrainApi.class).availableTrainInfoIdRequest(requestModel);
        trainInfoCall.enqueue(trainInfoCallback);
    }


    /**
     * Writes calendar into currentDate as year-month-day and shows it; Calendar.MONTH is
     * zero-based, so 1 is added, and the month and day go through padWithZero.
     */
    private String applyCalendarDate() {
        this.currentDate = calendar.get(Calendar.YEAR) + "-" + AppUtils.padWithZero(String.valueOf(calendar.get(Calendar.MONTH) + 1)) + "-" + AppUtils.padWithZero(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        setDateText(currentDate);
        return currentDate;
    }

    /**
     * On the departure leg the new date replaces the departure date and the stored return date is
     * kept. On the return leg only the return date changes, the search is one-way with an empty
     * return date, and isDateChangedByUser makes handleTrainResponse use its departing list as the
     * returning one.
     */
    private void updateSearchDate(String date) {
        filteredTrains.clear();
        if (!isReturnTrip) {
            searchRequest.setDepartureDate(date);
            fetchTrains(date, searchRequest.getReturnDate(), true);
        } else {
            searchRequest.setReturnDate(date);
            fetchTrains(date, "", true);
            isDateChangedByUser = true;
        }
    }

    private void shiftDay(boolean isNext) {
        AppUtils.hideView(binding.errorLayout.getRoot());
        if (!isDateInitialized) {
            // The first shift loads currentDate into calendar, taking 1 from the month part
            // because Calendar months are zero-based; later shifts keep using calendar, which
            // applyCalendarDate keeps in step with currentDate.
            calendar.set(Integer.valueOf(currentDate.split("-")[0]), Integer.valueOf(currentDate.split("-")[1]) - 1, Integer.valueOf(currentDate.split("-")[2]));
            isDateInitialized = true;
        }

        calendar.add(Calendar.DAY_OF_MONTH, isNext ? 1 : -1);

        // Round trips skip loadSuggestions, because loadSuggestions hides the suggestions for them
        // anyway.
        if (searchRequest.isReturn()) {
            if (AppUtils.validateDates(calendar, binding.rootLayout, searchRequest.getDepartureDate(), searchRequest.getReturnDate(), isReturnTrip, searchRequest.isReturn())) {
                // The list is emptied and the old results and filter are dropped before the
                // search, and blueDot is hidden so the new results start unfiltered.
                bindTrainList(null);
                clearResults();
                // applyCalendarDate must run first because it writes currentDate and the header,
                // and its return value becomes the new search date.
                updateSearchDate(applyCalendarDate());
                binding.filterSortLayout.blueDot.setVisibility(View.GONE);
                trackSearch();
            } else {
                // A rejected date undoes the step, so calendar keeps matching the date on screen.
                calendar.add(Calendar.DAY_OF_MONTH, isNext ? -1 : 1);
            }
        } else {
            if (AppUtils.validateDates(calendar, binding.rootLayout, searchRequest.getDepartureDate(), searchRequest.getReturnDate(), isReturnTrip, searchRequest.isReturn())) {
                // On a one-way search the suggestions are reloaded for the new date before the
                // list is cleared and the search is sent.
                String date = applyCalendarDate();
                loadSuggestions(currentDate);
                bindTrainList(null);
                clearResults();
                updateSearchDate(date);
                binding.filterSortLayout.blueDot.setVisibility(View.GONE);
                trackSearch();
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, isNext ? -1 : 1);
            }
        }
    }

    private void trackSearch() {
        trackWebEngageSearch();
        trackFirebaseSearch();
    }

    private void trackWebEngageSearch() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, businessType, "Searched - Domestic Train", buildSearchEventParams());
    }

    private void trackFirebaseSearch() {
        Map<String, Object> params = TrainFirebaseTracker.INSTANCE.getSearchParams(searchRequest);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, businessType, "search", params);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, businessType, "search_domestic_train", params);
    }

    private Map<String, Object> buildSearchEventParams() {
        Map<String, Object> params = new HashMap<>();
        // Both dates go through PersianDateUtils.parseDateTime, and the return date is added only
        // for round trips.
        params.put("Departure Date", PersianDateUtils.parseDateTime(searchRequest.getDepartureDate()));
        if (searchRequest.isReturn())
            params.put("Return Date", PersianDateUtils.parseDateTime(searchRequest.getReturnDate()));
        return params;
    }

    /**
     * Nulling filterParams makes the next showResultsList sort the whole leg instead of filtering
     * it, and post an empty filter model.
     */
    private void clearResults() {
        filteredTrains.clear();
        filterParams = null;
        currentLegTrains.clear();
    }

    // polls the search result again after a growing delay; gives up after 7 attempts
    private void scheduleRetry(String requestId, TrainSearchResponse trainResponse) {
        // Handler() without a looper argument binds to the calling thread's looper, which here is
        // the main thread on which LiveData delivers its callbacks.
        if (retryHandler == null) {
            retryHandler = new Handler();
        }
        // retryCount rises on each poll and is reset when the attempts run out or a new search
        // starts. After the 7th retry the last stored response is shown as it is.
        retryCount++;
        if (retryCount > 7) {
            setLoaded(true);
            showResultsOrError();
            retryCount = 0;
        } else {
            // Delays are 2000 ms for the first retry, 3000 ms for the second and 4000 ms for
            // retries 3 to 7, so the seven scheduled waits add up to 2000 + 3000 + 5 × 4000 =
            // 25000 ms before the limit is reached.
            int delay = getRetryDelay(retryCount);
            retryHandler.postDelayed(() -> retryFetch(requestId), delay);
        }
    }

    /**
     * Runs from retryHandler and polls the same request id again.
     */
    private void retryFetch(String requestId) {
        fetchTrainInfo(requestId);
    }

    private void fetchTrainInfo(String requestId) {
        // Each call observes a new LiveData from the repository with this fragment as owner, so
        // every poll registers its own observer. Right after registering, the leg's lists are
        // emptied and blueDot is hidden, so the next result is shown unfiltered.
        TrainListRepository.INSTANCE.getTrainAvailable(requestId).observe(this, new DataObserver(new LoadCallback<TrainSearchResponse>() {
            @Override
            public void onSuccess(TrainSearchResponse response) {
                handleTrainResponse(response, requestId);
            }

            @Override
            public void onError(Exception throwable, String message) {
                onFetchError(throwable, message, requestId);
            }
        }));
        allTrains.clear();
        currentLegTrains.clear();
        binding.filterSortLayout.blueDot.setVisibility(View.GONE);
    }

    private void onFetchError(Exception throwable, String message, String requestId) {
        // An error while the current list is empty shows the message; otherwise another poll is
        // scheduled. In both cases the controls are enabled again.
        if (currentLegTrains.size() == 0) {
            AppUtils.showItemWithImage(binding.errorLayout.getRoot(), binding.errorLayout.icon, binding.errorLayout.message, AppConstants.trainAvailableImageUrl, message);
        } else {
            scheduleRetry(requestId, this.trainResponse);
        }
        setLoaded(true);
    }

    private void handleTrainResponse(TrainSearchResponse response, String requestId) {
        // The response is stored first, because showResultsOrError and the give-up path of
        // scheduleRetry read the field.
        trainResponse = response;
        if (trainResponse.getSuccess()) {
            // Only a completed result is shown; a successful but incomplete one schedules another
            // poll.
            if (trainResponse.getResult().getIsCompleted()) {
                // Each offer is stamped with the searched passenger count and the exclusive flag;
                // infants are not counted, so 2 adults, 1 child and 1 infant give 3.
                for (int i = 0; i < trainResponse.getResult().getDeparting().size(); ++i) {
                    trainResponse.getResult().getDeparting().get(i).setSearchedPassengerCount(searchRequest.getAdult() + searchRequest.getChild());
                    trainResponse.getResult().getDeparting().get(i).setExclusiveCompartment(searchRequest.isExclusiveCompartment());
                }
                // Returning offers are stamped only when that list is present and not empty.
                if (trainResponse.getResult().getReturning() != null && !trainResponse.getResult().getReturning().isEmpty()) {
                    for (int i = 0; i < trainResponse.getResult().getReturning().size(); ++i) {
                        trainResponse.getResult().getReturning().get(i).setSearchedPassengerCount(searchRequest.getAdult() + searchRequest.getChild());
                        trainResponse.getResult().getReturning().get(i).setExclusiveCompartment(searchRequest.isExclusiveCompartment());
                    }
                }

                setLoaded(true);
                // After a return-leg date shift the one-way search puts its offers under
                // departing, so they are copied to returning, where showResultsOrError looks on
                // the return leg.
                if (isDateChangedByUser) {
                    trainResponse.getResult().setReturning(trainResponse.getResult().getDeparting());
                    isDateChangedByUser = false;
                }
                showResultsOrError();
                trackSearchResults();
            } else {
                scheduleRetry(requestId, trainResponse);
            }
        } else {
            // A failed response shows the service's message, or false_service when it has none,
            // while no trains are listed; otherwise it polls again.
            if (currentLegTrains.size() == 0) {
                setLoaded(true);
                AppUtils.showItemWithImage(binding.errorLayout.getRoot(), binding.errorLayout.icon, binding.errorLayout.message, AppConstants.trainAvailableImageUrl, trainResponse.getError().getMessage() != null ? trainResponse.getError().getMessage() : getString(co.belrario.play.R.string.false_service));
            } else {
                scheduleRetry(requestId, trainResponse);
            }
        }
    }

    /**
     * The visibility of blueDot doubles as the flag for which list is live. When it is
     * visible, filteredTrains is shown, sorted and indexed by clicks; when it is gone,
     * currentLegTrains is. Any change to this visibility also switches the list that applySort and
     * onItemClick use.
     */
    public boolean isFilterApplied() {
        return binding.filterSortLayout.blueDot.getVisibility() == View.VISIBLE;
    }

    /**
     * Reached only after a bus price has filled a slot, so bestPriceBusModel is set by then. Opens
     * the bus search with the train search's show names, the bus result's domain codes and the
     * date currently shown.
     */
    private void openBusSuggestion() {
        GlobalApplication.sendAnalyticsEvent("Feature", "BusSuggestion", String.format(Locale.ENGLISH, "%s - %s", searchRequest.getOrigin(), searchRequest.getDestination()), 0L);
        SuggestionHelper.openBusSuggestion(
                searchRequest.getFromShowName(),
                searchRequest.getToShowName(),
                bestPriceBusModel.getOriginDomainCode(),
                bestPriceBusModel.getDestinationDomainCode(),
                currentDate,
                true,
                false,
                binding.rootLayout);
    }

    /**
     * Reached only when the first slot shows a flight price, after requestSuggestions has resolved
     * both cities.
     */
    private void openFlightSuggestion() {
        GlobalApplication.sendAnalyticsEvent("Feature", "FlightSuggestion", String.format(Locale.ENGLISH, "%s - %s", searchRequest.getOrigin(), searchRequest.getDestination()), 0L);
        SuggestionHelper.openFlightSuggestion(
                departingSuggestion.getDomainCode(),
                returningSuggestion.getDomainCode(),
                departingSuggestion.getName(),
                returningSuggestion.getName(),
                currentDate,
                true,
                false,
                binding.rootLayout
        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty-state action clears the filter on this screen and posts an empty filter
            // model, so the filter screen also starts blank.
            case co.belrario.play.R.id.empty_cta: {
                resetResults();
                trainViewModel.getFilterParams().postValue(new FilterParamsDomesticTrainModel());
                showEmptyState(false);
                break;
            }
            case co.belrario.play.R.id.filter: {
                // The filter screen opens unless there is no active filter and no trains; with a
                // filter on, it opens even when the filtered list is empty, so that the filter can
                // be changed.
                if (binding.filterSortLayout.blueDot.getVisibility() != View.VISIBLE)
                    if (currentLegTrains == null || currentLegTrains.size() == 0)
                        break;
                Bundle bundle = new Bundle();
                bundle.putParcelable(AppConstants.trainSearchParamsKey, searchRequest);
                bundle.putBoolean("isExclusiveCompartment", searchRequest.isExclusiveCompartment());
                // The leg is set on the shared view model again before navigating.
                trainViewModel.setReturnTrip(isReturnTrip);
                androidx.navigation.Navigation.findNavController(requireView()).navigate(co.belrario.play.R.id.action_trainListFragment_to_trainFilterFragment, bundle);
                break;
            }
            case co.belrario.play.R.id.sort: {
                showSortMenu(binding.filterSortLayout.sort, getContext());
                break;
            }
            case co.belrario.play.R.id.touch_back:
                androidx.navigation.Navigation.findNavController(requireView()).navigateUp();
                break;
            case co.belrario.play.R.id.previous_day: {
                shiftDay(false);
                break;
            }
            case co.belrario.play.R.id.next_day: {
                shiftDay(true);
                break;
            }

            case co.belrario.play.R.id.second_suggestion: {
                // The second slot only ever holds the bus suggestion.
                if (isSecondSuggestionShown)
                    openBusSuggestion();
                break;
            }
            case co.belrario.play.R.id.first_suggestion: {
                // The first slot holds flight when flight is enabled and bus otherwise, as laid
                // out by showSuggestionViews.
                if (isFirstSuggestionShown) {
                    if (isFlightSuggestionEnabled)
                        openFlightSuggestion();
                    else
                        openBusSuggestion();
                }
                break;
            }
        }
    }

    private void showSortMenu(View view, Context context) {
        // The menu receives the current sort. Picking an item sorts by it and closes the popup;
        // sortPopupMenu is assigned from showCategoryMenu before any item can be picked.
        sortPopupMenu = new SortMenuUtil() {
            @Override
            public void onClick(SortTypeMenuItem menuItem) {
                applySort(menuItem.getSortType());
                sortPopupMenu.dismiss();
            }
        }.showCategoryMenu(context, view, SortMenuUtil.Companion.getTrainSortItems(sort));
    }

    private void applySort(Sort sort) {
        this.sort = sort;
        // The sorted result is copied into a new list before the source is cleared, so it survives
        // even if sortTrains returned the list it was given. The active list keeps its identity,
        // is refilled in place and then rebound.
        ArrayList<TrainOffer> sortedList = new ArrayList<>(TrainSortUtil.INSTANCE.sortTrains(sort, isFilterApplied() ? filteredTrains : currentLegTrains));
        if (isFilterApplied()) {
            filteredTrains.clear();
            filteredTrains.addAll(sortedList);
        } else {
            currentLegTrains.clear();
            currentLegTrains.addAll(sortedList);
        }
        bindTrainList(isFilterApplied() ? filteredTrains : currentLegTrains);
    }

    @Override
    public void onItemClick(AvailableBaseModel result, int position) {
        // position indexes the active list, not the result argument, so the adapter must always be
        // bound to the same list that isFilterApplied() selects.
        TrainOffer trainItem = (isFilterApplied() ? filteredTrains : currentLegTrains).get(position);
        // Checks run in order and stop at the first failure with a snackbar: no seats, a
        // non-compartment train in exclusive mode, then passengers above the maximum or below the
        // minimum. For example, 5 passengers on a train allowing at most 4 get that train's
        // maximum message, or a generic text when that message is empty.
        if (trainItem.getSeat() == 0) {
            AppUtils.showSnackbar(binding.rootLayout, getString(co.belrario.play.R.string.full_seat_train));
            return;
        }

        if (searchRequest.isExclusiveCompartment() && !trainItem.getCompartment()) {
            AppUtils.showSnackbar(binding.rootLayout, getString(co.belrario.play.R.string.can_not_by_train_salon_in_exclusive_mode));
            return;
        }

        if (searchRequest.getPassengers() > trainItem.getMaxPassengerCount()) {
            AppUtils.showSnackbar(binding.rootLayout, !trainItem.getMaxLimitationMessage().isEmpty() ? trainItem.getMaxLimitationMessage() : getString(co.belrario.play.R.string.you_can_not_select_this_train));
            return;
        }

        if (searchRequest.getPassengers() < trainItem.getMinPassengerCount()) {
            AppUtils.showSnackbar(binding.rootLayout, !trainItem.getMinLimitationMessage().isEmpty() ? trainItem.getMinLimitationMessage() : getString(co.belrario.play.R.string.you_can_not_select_this_train));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.trainSearchParamsKey, searchRequest);

        TrainOffer departingTrain = null;
        TrainOffer returnTrain = null;

        // On the return leg of a round trip the tapped train is the return train and the departure
        // comes from the departingTrain field; otherwise the tapped train is the departure and
        // there is no return train.
        if (searchRequest.isReturn() && isReturnTrip) {
            returnTrain = trainItem;
        } else {
            departingTrain = trainItem;
        }

        if (departingTrain == null) {
            departingTrain = this.departingTrain;
        }

        ApiResponse foodResponse = null;
        // The departing food response is read from the arguments when they exist.
        if (getArguments() != null) foodResponse = getArguments().getParcelable("departingResponseTrainFood");
        bundle.putParcelable("departureTrainInfo", departingTrain);
        bundle.putParcelable("returnTrainInfo", returnTrain);
        // Only the return leg carries the departing menu: the info screen tells the return leg by this key.
        if (returnTrain != null) bundle.putParcelable("departingResponseTrainFood", foodResponse);
        // The sort and filter JSON strings received as arguments are passed on unchanged.
        bundle.putString("sort", getArguments().getString("sort"));
        bundle.putString("filter", getArguments().getString("filter"));
        trackSelectTrainWebEngage(returnTrain, departingTrain);
        trackSelectTrain(position, departingTrain, returnTrain);
        androidx.navigation.Navigation.findNavController(requireView()).navigate(co.belrario.play.R.id.action_trainListFragment_to_trainInfoFragment, bundle);
    }

    private void trackSelectTrain(int position, TrainOffer departingTrain, TrainOffer returnTrain) {
        Map<String, Object> selectParams = TrainFirebaseTracker.INSTANCE.getSelectedProduct(searchRequest, departingTrain, returnTrain, position, isReturnTrip);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, businessType, "select_content", selectParams);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, businessType, "select_product_domestic_train", selectParams);
    }

    private void trackSelectTrainWebEngage(TrainOffer returnTrain, TrainOffer departingTrain) {
        // Skipped on the departure leg of a round trip, so the event is sent only for one-way
        // selections, or on the return leg when both trains are known.
        if (searchRequest.isReturn() && !isReturnTrip) return;
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, businessType, "Selected - Domestic Train", TrainAnalytics.buildWagonParams(null, departingTrain, returnTrain, searchRequest.isReturn()));
    }

    /**
     * Marks whether a request is in progress. False shows the progress bar and dims filter, sort
     * and both day buttons to 0.3 alpha and disables them; true hides the bar, restores alpha 1
     * and enables them.
     */
    private void setLoaded(boolean loaded) {
        isLoaded = loaded;
        if (isLoaded) {
            binding.horizontalProgressBar.setVisibility(View.GONE);
            binding.filterSortLayout.filter.setAlpha(1f);
            binding.filterSortLayout.sort.setAlpha(1f);
            binding.filterSortLayout.nextDay.setAlpha(1f);
            binding.filterSortLayout.previousDay.setAlpha(1f);
            binding.filterSortLayout.filter.setEnabled(true);
            binding.filterSortLayout.sort.setEnabled(true);
            binding.filterSortLayout.nextDay.setEnabled(true);
            binding.filterSortLayout.previousDay.setEnabled(true);
        } else {
            binding.horizontalProgressBar.setVisibility(View.VISIBLE);
            binding.filterSortLayout.filter.setAlpha(0.3f);
            binding.filterSortLayout.sort.setAlpha(0.3f);
            binding.filterSortLayout.nextDay.setAlpha(0.3f);
            binding.filterSortLayout.previousDay.setAlpha(0.3f);
            binding.filterSortLayout.filter.setEnabled(false);
            binding.filterSortLayout.sort.setEnabled(false);
            binding.filterSortLayout.nextDay.setEnabled(false);
            binding.filterSortLayout.previousDay.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending polls are removed so that no retryFetch runs against a view that no longer
        // exists, while binding itself is kept for reuse.
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Maps the attempt number to a delay in milliseconds: 1 gives 2000, 2 gives 3000, and any
     * later attempt 4000.
     */
    private int getRetryDelay(int retryCount) {
        switch (retryCount) {
            case 1:
                return 2000;
            case 2:
                return 3000;
            default:
                return 4000;
        }
    }
}
