/*
 * Shows the results of an international flight search and lets the user sort, filter, move the
 * departure day, set a price alert or pick a flight. The search starts from a request passed in
 * the arguments: fetchProposals gets a request id, fetchAvailableFlights polls with it, and
 * showProposals appends each batch to proposalViewObjects and allProposals and rebuilds the
 * FlightListAdapter. When a response reports the search complete, the saved sort is applied, best
 * flights move to the top and the price alert check runs. Filtering happens on another screen
 * through the activity-scoped FilterViewModel, whose observers feed filteredProposals back here.
 * setLoading switches the filter, sort and day controls between a busy state and a usable state
 * around the network steps.
 */
package co.belrario.play.internationalflight.fragment;

import retrofit2.Call;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.databinding.InternationalFlightAvailableBinding;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.global.enums.RouteType;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.global.utils.JustifyTextView;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.InternationalFlightApi;
import co.belrario.play.helper.retrofit.flight.RequestIdResponse;
import co.belrario.play.helper.retrofit.flight.itinerary.segment.FlightSegment;
import co.belrario.play.helper.retrofit.model.internationalflight.ProposalResponse;
import co.belrario.play.helper.retrofit.model.internationalflight.SearchRequest;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertCheckResponse;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.InternationalFlightAnalytics;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.tracker.firebaseevent.GeneralFirebaseTracker;
import co.belrario.play.tracker.firebaseevent.InternationalFlightFirebaseTracker;
import co.belrario.play.internationalflight.activity.InternationalFlightInfoActivity;
import co.belrario.play.internationalflight.adapter.FlightListAdapter;
import co.belrario.play.internationalflight.enums.PassengerType;
import co.belrario.play.internationalflight.enums.SortOption;
import co.belrario.play.internationalflight.holder.FilterViewModel;
import co.belrario.play.internationalflight.model.InternationalFlightFilterParamsModel;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.ProposalViewObject;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.pricealert.repository.PriceAlertRepository;
import co.belrario.play.pricealert.model.PriceAlertRequest;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateConverter;
import co.belrario.play.utils.PersianDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All its clicks go through onClick. The binding is built once and kept when the view is
 * recreated, so field state such as the lists, the calendar and the sort selection survives a
 * return to this screen.
 */
public class InternationalFlightAvailableFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Static, so the charter dialog shown by any instance can be reached from the static cancel
     * handler and from selectProposal, which dismisses it before opening the details screen.
     */
    public static androidx.appcompat.app.AlertDialog alertDialog;
    public FlightListAdapter adapter;
    public SearchInternationalFlightRequest searchRequest;
    /**
     * Persian year, month and day strings of the current departure date. changeDate overwrites the
     * elements in place, and buildDateHeader reads elements 1 and 2.
     */
    public String[] departureDateParts;
    /**
     * Set only for round trips, and read only by the two-way branch of buildDateHeader.
     */
    public String[] returnDateParts;
    public ProposalResponse flightResult;
    protected Handler handler;
    /**
     * Once true, changeDate steps from the calendar's own state and ignores the date string passed
     * to it.
     */
    boolean calendarInitialized = false;
    /**
     * Proposals known for the current search in display order. The adapter is built over this
     * list, and the filter screen receives it.
     */
    public ArrayList<ProposalViewObject> proposalViewObjects = new ArrayList<>();
    /**
     * Latest filtered subset delivered by the view model. When it is non-empty, updateEmptyState
     * hands it to the adapter.
     */
    public ArrayList<ProposalViewObject> filteredProposals = new ArrayList<>();
    private InternationalFlightAvailableBinding binding;
    private ListPopupWindow sortPopup;
    private final int retryDelayMs;
    private final int maxWaitMs;
    private String searchId;
    private FilterViewModel viewModel;
    private Calendar calendar = new GregorianCalendar();
    /**
     * Every proposal received for the current date, kept apart from filtering. The Default sort
     * uses it to restore arrival order, and the lowest adult price is taken over all of it.
     */
    private ArrayList<ProposalViewObject> allProposals = new ArrayList<>();
    /**
     * Rows for the sort popup, each a map with title and icon keys. Their positions match the
     * cases handled in showSortPopup.
     */
    private final List<HashMap<String, Object>> sortItems = new ArrayList<>();
    /**
     * Position of the sort row that currently shows the check icon.
     */
    private int selectedSortIndex = 0;
    private SortOption sortType = SortOption.Default;
    private boolean loading = false;
    private Map<String, String> airlineLogoMap;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private Proposal selectedProposal;
    private PersianDateConverter persianCalendar;
    private String selectedDate;
    private SearchRequest proposalRequest;
    /**
     * listWidth stays 100 until the layout listeners in onCreateView measure the real widths.
     */
    private int listWidth = 100, filterWidth;
    private InternationalFlightFilterParamsModel filterParams = new InternationalFlightFilterParamsModel();
    /**
     * Wall-clock start of the current search. Polling stops once 90000 ms have passed since this
     * time.
     */
    private long searchStartTime;
    private com.google.gson.Gson gson = new com.google.gson.Gson();

    public InternationalFlightAvailableFragment() {
        this.retryDelayMs = 4000;
        this.maxWaitMs = 90000;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view destruction, so setup and the first search run only on the
        // first call. Later calls reuse the existing view tree.
        if (binding == null) {
            binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_international_flight_available, container, false);
            binding.setFragment(this);
            ViewHelper.setupRtl(binding.getRoot());
            setupViewModel();
            resetFilters();
            setupClickListeners();
            initData();

            // Measure both views once to compute the width available to the list items
            binding.dashLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Each listener removes itself after its first call, and the arrival-time
                    // listener is added only after the dash line has been laid out. So the
                    // subtraction below runs once, with both widths known.
                    listWidth = binding.dashLine.getWidth();
                    binding.dashLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    binding.arrivalTime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            filterWidth = binding.arrivalTime.getWidth();
                            binding.arrivalTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Subtracts the arrival time width and a 16 dp gap in pixels. With
                            // density 2.0, a 600 px line and a 120 px arrival time, this gives 600
                            // - 120 - (int) 32.5 = 448.
                            listWidth = listWidth - filterWidth - (int) (InternationalFlightAvailableFragment.this.displayMetrics.density * 16.0F + 0.5D);
                        }
                    });

                }
            });
            UserPreferences.saveLastUserStatus(ScreenNames.internationalFlightAvailableScreen);
        }
        // Runs on every call, not only on first inflation, so focus and the back key listener are
        // set again each time the view is returned.
        requestFocusWithKeyListener();
        return binding.getRoot();
    }

    void requestFocusWithKeyListener() {
        // The root must be focusable in touch mode and must hold focus to receive key events;
        // otherwise the back key would not reach handleKeyEvent.
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        final InternationalFlightAvailableFragment fragment = this;
        binding.getRoot().setOnKeyListener((view, keyCode, event) -> fragment.handleKeyEvent(view, keyCode, event));
    }

    private boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        // Consumes only the back key. Returning false lets every other key go on to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return false;
    }

    private void trackSearchResults() {
        // Both events are sent without parameters, once per completed search, from showProposals.
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "search_result_international_flight", null);
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "view_search_results", null);
    }

    void handleBack() {
        // The view model is scoped to the activity, so without this its lists and filter values
        // would outlive this screen. The observers ignore the nulls set here.
        viewModel.getFilteredProposalsLiveData().setValue((ArrayList<ProposalViewObject>) null);
        viewModel.getProposalsLiveData().setValue((ArrayList<ProposalViewObject>) null);
        if (viewModel.getFilterParamsLiveData().getValue() != null)
            viewModel.getFilterParamsLiveData().getValue().setDefaultValue();

        // An open sort popup is closed first and the screen stays. Back leaves the screen only
        // when no popup is showing.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            binding.fakeView.setVisibility(View.GONE);
        } else {
            getActivity().onBackPressed();
        }
    }

    private void setupViewModel() {
        // Scoped to the activity, so the filter fragment opened from onClick shares this instance
        // and its LiveData.
        viewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);

        final InternationalFlightAvailableFragment fragment = this;

        // Observers are bound to this fragment's lifecycle, and each update method ignores null
        // values.
        viewModel.getFilterParamsLiveData().observe(this, fragment::updateFilterParams);

        viewModel.getProposalsLiveData().observe(this, fragment::updateProposalViewObjects);

        viewModel.getFilteredProposalsLiveData().observe(this, fragment::updateFilteredProposals);
    }

    private void updateFilterParams(InternationalFlightFilterParamsModel params) {
        // The observer hands back the published params object; a null keeps the current one.
        if (params != null) {
            filterParams = params;
        }
    }

    private void updateProposalViewObjects(ArrayList proposals) {
        // Receives a raw list from LiveData; the nulls set by handleBack are skipped.
        if (proposals != null) {
            proposalViewObjects = proposals;
        }
    }

    private void updateFilteredProposals(ArrayList proposals) {
        if (proposals != null) {
            // The list is stored before updateEmptyState, which reads both this field and the
            // LiveData values.
            filteredProposals = proposals;
            updateEmptyState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on each resume, so a return from the filter or details screen is tracked again.
        ScreenTracker.trackScreen(ScreenTracker.AvailableScreen.INTERNATIONAL_FLIGHT_AVAILABLE);
    }

    private void setupClickListeners() {
        // Every listener registered here routes into onClick, which switches on the view id.
        binding.filterSortBinding.filter.setOnClickListener(this);
        binding.filterSortBinding.sort.setOnClickListener(this);
        binding.toolbarBinding.touchBack.setOnClickListener(this);

        binding.filterSortBinding.previousDay.setOnClickListener(this);
        binding.filterSortBinding.nextDay.setOnClickListener(this);

        binding.fakeView.setOnClickListener(this);

        binding.priceAlert.setOnClickListener(this);
    }

    private void initData() {
        // The configured value is used as an index into SortOption.values(), so it must lie within
        // the enum's range.
        sortType = SortOption.values()[ConfigRepository.getInstance().getConfigure().getInternationalFlightSort()];
        handler = new Handler();
        // Fills displayMetrics. Its density is used for every dp-to-pixel conversion in this
        // class.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Clears every checkbox filter before the params are published to the shared view model.
        Collections.fill(filterParams.getCheckboxArrayFilter(), false);
        viewModel.setFilterParams(filterParams);

        persianCalendar = new PersianDateConverter();

        proposalRequest = new SearchRequest();

        // Works on a clone of the argument, so date changes made by changeDate stay inside this
        // fragment.
        searchRequest = SearchInternationalFlightRequest.clone(getArguments().getParcelable(AppConstants.SEARCH_REQUEST));
        String originText, destinationText;

        // Round trips get the two-way arrow and lose the previous and next day buttons, so day
        // stepping is only usable on one-way searches.
        if (searchRequest.isTwoWays()) {
            departureDateParts = AppUtils.toPersianDate(searchRequest.getDepartureDate()).split("/");
            returnDateParts = AppUtils.toPersianDate(searchRequest.getReturnDate()).split("/");
            updatePassengerText(searchRequest.isTwoWays());
            binding.toolbarBinding.icArrow.setImageResource(R.drawable.ic_two_way);
            binding.filterSortBinding.previousDay.setVisibility(View.GONE);
            binding.filterSortBinding.nextDay.setVisibility(View.GONE);
        } else {
            departureDateParts = AppUtils.toPersianDate(searchRequest.getDepartureDate()).split("/");
            updatePassengerText(searchRequest.isTwoWays());
        }

        // Chooses the city name: the first entry if its language is fa-IR, otherwise the second
        // entry if there is one, else the first. An empty choice falls back to getName() below.
        if (searchRequest.getOriginCityModel().getResult().getNames().get(0).getLanguage().equals("fa-IR")) {
            originText = searchRequest.getOriginCityModel().getResult().getNames().get(0).getValue();
        } else if (searchRequest.getOriginCityModel().getResult().getNames().size() > 1) {
            originText = searchRequest.getOriginCityModel().getResult().getNames().get(1).getValue();
        } else {
            originText = searchRequest.getOriginCityModel().getResult().getNames().get(0).getValue();
        }

        if (searchRequest.getDestinationCityModel().getResult().getNames().get(0).getLanguage().equals("fa-IR")) {
            destinationText = searchRequest.getDestinationCityModel().getResult().getNames().get(0).getValue();
        } else if (searchRequest.getDestinationCityModel().getResult().getNames().size() > 1) {
            destinationText = searchRequest.getDestinationCityModel().getResult().getNames().get(1).getValue();
        } else {
            destinationText = searchRequest.getDestinationCityModel().getResult().getNames().get(0).getValue();
        }

        binding.toolbarBinding.fromText.setText(originText.isEmpty() ? searchRequest.getOriginCityModel().getResult().getName() : originText);
        binding.toolbarBinding.toText.setText(destinationText.isEmpty() ? searchRequest.getDestinationCityModel().getResult().getName() : destinationText);

        // The first search uses the departure date string exactly as the request holds it.
        selectedDate = searchRequest.getDepartureDate();
        searchFlights(selectedDate);
        // The row count depends on the trip type: five rows for one-way and six for round trips.
        addSortItems();

        // Sets the toolbar arrow for both trip types: the two-way image again for round trips, and
        // the chevron for one-way.
        binding.toolbarBinding.icArrow.setImageResource(searchRequest.isTwoWays() ? R.drawable.ic_two_way : R.drawable.ic_chevron_left_black_24dp);
    }

    /**
     * Both branches build the same text: the date header, a fixed separator, then the passenger
     * total in Persian digits and a fixed suffix. Each count is parsed with Integer.valueOf, so it
     * must be a numeric string. For example, adult 2, child 1 and infant 0 give a total of 3.
     */
    private void updatePassengerText(boolean isRoundTrip) {
        if (!isRoundTrip) {
            binding.toolbarBinding.dateText.setText(buildDateHeader(searchRequest.isTwoWays()) + "\u060C " + NumberFormatUtils.toPersianDigits(String.valueOf(Integer.valueOf(searchRequest.getAdult()) + Integer.valueOf(searchRequest.getChild()) + Integer.valueOf(searchRequest.getInfant()))) + " \u0645\u0633\u0627\u0641\u0631");
        } else {
            binding.toolbarBinding.dateText.setText(buildDateHeader(searchRequest.isTwoWays()) + "\u060C " + NumberFormatUtils.toPersianDigits(String.valueOf(Integer.valueOf(searchRequest.getAdult()) + Integer.valueOf(searchRequest.getChild()) + Integer.valueOf(searchRequest.getInfant()))) + " \u0645\u0633\u0627\u0641\u0631");
        }
    }

    /**
     * One-way gives the weekday name, then the day and month name of the departure. A round trip
     * gives the same for both departure and return, joined by a dash.
     */
    private String buildDateHeader(boolean twoWays) {
        if (!twoWays) {
            String day = departureDateParts[2];
            return formatDate(AppUtils.toPersianDate(searchRequest.getDepartureDate())) + "  " + NumberFormatUtils.toPersianDigits((day + " " + AppUtils.getLocalizedMonthName(getContext(), departureDateParts[1])));
        } else {
            String departureDay = departureDateParts[2];
            String returnDay = returnDateParts[2];

            // When a day starts with the zero digit produced by toPersianDigits, replace removes
            // every such digit, so a zero-padded day loses its pad. The one-way branch keeps the
            // day as it is.
            if (departureDay.startsWith(NumberFormatUtils.toPersianDigits("0"))) {
                departureDay = departureDay.replace(NumberFormatUtils.toPersianDigits("0"), "");
            }
            if (returnDay.startsWith(NumberFormatUtils.toPersianDigits("0"))) {
                returnDay = returnDay.replace(NumberFormatUtils.toPersianDigits("0"), "");
            }

            return formatDate(AppUtils.toPersianDate(searchRequest.getDepartureDate())) + "  " + NumberFormatUtils.toPersianDigits((departureDay + " " + AppUtils.getLocalizedMonthName(getContext(), departureDateParts[1]))) + "  -  " +
                    formatDate(AppUtils.toPersianDate(searchRequest.getReturnDate())) + "  " + NumberFormatUtils.toPersianDigits((returnDay + " " + AppUtils.getLocalizedMonthName(getContext(), returnDateParts[1])));
        }
    }

    /**
     * Starts a fresh search for the given date. It enters the busy state, empties both lists so
     * that polled batches for the new date start from nothing, and refills the reused
     * SearchRequest before calling fetchProposals.
     */
    private void searchFlights(String departureDate) {
        AppUtils.hideView(binding.layoutErrorBinding.errorLayout);
        setLoading(false);

        selectedDate = departureDate;

        if (proposalViewObjects != null) {
            proposalViewObjects.clear();
        }

        if (allProposals != null) {
            allProposals.clear();
        }

        proposalRequest.setOrigin(searchRequest.getOriginCityModel().getCityCode());
        proposalRequest.setDestination(searchRequest.getDestinationCityModel().getCityCode());
        // The request carries dates with '/' separators, so any '-' from the search request or
        // from changeDate is replaced.
        proposalRequest.setDepartureDate(selectedDate.replace("-", "/"));
        proposalRequest.setAdult(Integer.valueOf(searchRequest.getAdult()));
        proposalRequest.setChild(Integer.valueOf(searchRequest.getChild()));
        proposalRequest.setInfant(Integer.valueOf(searchRequest.getInfant()));
        proposalRequest.setFlightClass(String.valueOf(searchRequest.getClassType()));
        if (searchRequest.isTwoWays()) {
            proposalRequest.setReturnDate(searchRequest.getReturnDate().replace("-", "/"));
        } else {
            // One-way searches send an empty return date, so no return date left from an earlier
            // request stays in the reused object.
            proposalRequest.setReturnDate("");
        }

        fetchProposals();
    }

    /**
     * First step of the search: obtains a request id and hands it to fetchAvailableFlights. The
     * price alert button stays hidden until a completed search passes checkPriceAlert.
     */
    public void fetchProposals() {
        setLoading(false);
        // Start time for the polling limit checked in onProposalResponse.
        searchStartTime = System.currentTimeMillis();
        setPriceAlertVisible(false);

        ApiClient.getInstance().create(InternationalFlightApi.class).requestProposal(proposalRequest).enqueue(new BaseApiCallback<RequestIdResponse>() {
            @Override
            public void onSuccess(Call<RequestIdResponse> call, Response<RequestIdResponse> response, String successMessage) {
                if (response.body() == null) {
                    // An empty body is treated as a search with no data. showProposals shows the
                    // no-result view if nothing is listed yet, and ends the busy state.
                    showProposals(null, successMessage);
                } else {
                    RequestIdResponse requestIdResponse = response.body();

                    if (requestIdResponse.isSuccess() && requestIdResponse.getResult() != null && requestIdResponse.getResult().getRequestId() != null) {
                        // Kept for fetchBestFlights, which runs after the search completes.
                        searchId = requestIdResponse.getResult().getRequestId();
                        fetchAvailableFlights(requestIdResponse.getResult().getRequestId());
                    } else {
                        setLoading(true);
                        // Shows the server's error message when one is present, otherwise a
                        // generic service error string.
                        AppUtils.showItemWithImage(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage,
                                AppConstants.SERVICE_ERROR, (requestIdResponse.getError() == null || requestIdResponse.getError().getMessage() == null) ? InternationalFlightAvailableFragment.this.getString(R.string.false_service) : requestIdResponse.getError().getMessage());
                    }
                }
            }

            @Override
            public void onError(Call<RequestIdResponse> call, Throwable t, String message) {
                setLoading(true);
                AppUtils.showItemWithImage(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, AppConstants.SERVICE_ERROR, message);
            }
        });
    }

    public void fetchAvailableFlights(String searchId) {
        ApiClient.getInstance().create(InternationalFlightApi.class).getAvailableInternationalFlights(searchId).enqueue(new BaseApiCallback<ProposalResponse>() {
            @Override
            public void onSuccess(Call<ProposalResponse> call, Response<ProposalResponse> response, String successMessage) {
                onProposalResponse(response.body(), successMessage);
            }

            @Override
            public void onError(Call<ProposalResponse> call, Throwable t, String message) {
                setLoading(true);
                CommonUtils.logException(t);
                // A failed poll shows a snackbar and ends the busy state. Any proposals already
                // listed stay on screen.
                AppUtils.showSnackbar((View) binding.getRoot(), message);

            }
        });
    }

    /**
     * Shows each batch as it arrives, and schedules the next poll while the server reports the
     * search as incomplete.
     */
    private void onProposalResponse(final ProposalResponse response, String message) {
        if (response == null) {
            showProposals(null, message);
        } else {
            showProposals(response, "");

            if (!response.getResult().isComplete()) {
                // Poll again after a delay until the search completes or the time limit is reached
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // The limit is measured from searchStartTime, not from this poll.
                            // While at most 90000 ms have passed, the thread sleeps 4000 ms off
                            // the UI thread and then polls again on it. For example, a search
                            // started 88000 ms ago still sleeps and polls once more.
                            if (System.currentTimeMillis() - searchStartTime <= 90000L) {
                                Thread.sleep(4000L);
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Polls with the search id from this response, not with
                                        // the searchId field.
                                        fetchAvailableFlights(response.getResult().getSearchId());
                                    }
                                });
                            } else {

                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Past the limit, a null response ends the busy state. It
                                        // shows the failure message only when no proposals have
                                        // been listed.
                                        showProposals(null, InternationalFlightAvailableFragment.this.getString(R.string.failed_get_flight_list));
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            CommonUtils.logException(ex);
                        }
                    }
                }).start();
            } else {
                // A complete response ends the busy state here as well as in showProposals.
                setLoading(true);
            }
        }
    }

    /**
     * Builds the alert payload from the current search. The price is the lowest adult fare from
     * getLowestAdultPrice, or -1 when none was found.
     */
    private PriceAlertRequest buildPriceAlertRequest() {
        PriceAlertRequest priceAlertDataModel = new PriceAlertRequest();

        priceAlertDataModel.setOrigin(searchRequest.getOriginCityModel().getCityCode());
        priceAlertDataModel.setDestination(searchRequest.getDestinationCityModel().getCityCode());
        priceAlertDataModel.setOriginName(searchRequest.getOriginCityModel().getCityName());
        priceAlertDataModel.setDestinationName(searchRequest.getDestinationCityModel().getCityName());
        priceAlertDataModel.setDepartureDate(searchRequest.getDepartureDate());
        priceAlertDataModel.setPrice(Long.parseLong(String.valueOf(getLowestAdultPrice())));

        // One-way alerts carry an empty return date and the one-way route type.
        priceAlertDataModel.setReturnDate(searchRequest.isTwoWays() ? searchRequest.getReturnDate() : "");
        priceAlertDataModel.setRouteType((searchRequest.isTwoWays() ? RouteType.TWO_WAY : RouteType.ONE_WAY).getValue());
        priceAlertDataModel.setBusinessType(BusinessType.InternationalFlight);
        priceAlertDataModel.setAdultCount(Integer.valueOf(searchRequest.getAdult()));
        priceAlertDataModel.setChildCount(Integer.valueOf(searchRequest.getChild()));

        return priceAlertDataModel;
    }

    /**
     * For each proposal in allProposals, takes the per-passenger price of its first Adult entry,
     * then returns the smallest. Proposals without an Adult entry are skipped. Example: adult
     * prices 500 and 300 on two proposals give 300. Returns -1 when the list is empty or has no
     * Adult price.
     */
    private long getLowestAdultPrice() {
        ArrayList<Long> prices;

        if (allProposals.size() != 0) {
            prices = new ArrayList<>();

            for (int j = 0; j < allProposals.size(); j++) {
                for (int i = 0; i < allProposals.get(j).getPrices().size(); i++) {
                    if (allProposals.get(j).getPrices().get(i).getPaxType() == PassengerType.Adult.getValue()) {
                        prices.add(allProposals.get(j).getPrices().get(i).getPerPassenger());
                        // Only the inner loop stops, so each proposal adds at most one price.
                        break;
                    }
                }
            }

            if (prices.size() == 0) {
                return -1;
            } else if (prices.size() == 1) {
                return prices.get(0);
            } else {
                return Collections.min(prices);
            }
        } else
            return -1;
    }

    /**
     * The alert status is requested only when the lowest adult price is positive. The value passed
     * to isAvailable is whether the configured disabled-feature list contains the
     * InternationalFlightPriceAlert key.
     */
    private void checkPriceAlert() {
        long adultPrice = getLowestAdultPrice();
        if (adultPrice > 0 && PriceAlertRepository.Companion.getInstance().isAvailable(ConfigRepository.getInstance().getConfigure()
                .getDisabledFeatures().contains("InternationalFlightPriceAlert"))) {
            requestPriceAlert();
        }
    }

    private void requestPriceAlert() {
        // The result arrives through LiveData observed with this fragment as owner. A null,
        // unsuccessful or failed response hides the button.
        PriceAlertRepository.Companion.getInstance().getPriceAlertStatus(searchRequest.getOriginCityModel().getCityCode(),
                searchRequest.getDestinationCityModel().getCityCode(), BusinessType.InternationalFlight).observe(this, new DataObserver(new LoadCallback<PriceAlertCheckResponse>() {
                    @Override
                    public void onSuccess(PriceAlertCheckResponse data) {
                        if (data == null) {
                            hidePriceAlert();
                        } else {
                            if (data.isSuccess()) {
                                handlePriceAlertResponse(data);
                            } else hidePriceAlert();
                        }
                    }

                    @Override
                    public void onError(Exception e, String errorMessage) {
                        hidePriceAlert();
                    }
                }));
    }

    private void hidePriceAlert() {
        setPriceAlertVisible(false);
    }

    private void handlePriceAlertResponse(PriceAlertCheckResponse data) {
        // Shows the button and the spotlight tutorial only when the result says an alert is
        // available for this route.
        if (data.getResult() != null && data.getResult().isAlertAvailable()) {
            setPriceAlertVisible(true);
            AppUtils.showSpotlight(getActivity(), binding.priceAlert, getString(R.string.price_alert_show_case),
                    getString(R.string.headline_price_alert_show_case), getString(R.string.sub_headline_price_alert_show_case));
        } else {
            setPriceAlertVisible(false);
        }
    }

    private void setPriceAlertVisible(boolean visible) {
        binding.priceAlert.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // fakeView covers the screen while the sort popup is open; tapping it closes both.
            case R.id.fake_view:
                if (binding.fakeView.getVisibility() == View.VISIBLE) {
                    binding.fakeView.setVisibility(View.GONE);
                    if (sortPopup != null) {
                        sortPopup.dismiss();
                    }
                }
                break;
            case R.id.filter:
                // The logo map and the current proposals are pushed to the shared view model
                // before navigation, so the filter screen can read them.
                buildFlightLogoMap();
                viewModel.setProposals(proposalViewObjects);
                Navigation.findNavController(binding.getRoot()).navigate(R.id.action_internationalFlightAvailableFragment_to_internationalFlightFilterFragment);
                break;
            case R.id.next_day:
                // Steps from the stored calendar day once it has been set by the first change.
                changeDate(true, selectedDate);
                break;
            case R.id.previous_day:
                changeDate(false, selectedDate);
                break;
            case R.id.price_alert:
                // Opens the alert dialog with a request built from the current search and the
                // lowest adult price, then records the click.
                PriceAlertRepository.Companion.getInstance().showPriceAlertDialog(getActivity().getSupportFragmentManager(), buildPriceAlertRequest());
                TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, "price_alert_click",
                        GeneralFirebaseTracker.instance.buildParams(searchRequest.getOriginCityModel().getCityCode(),
                                searchRequest.getDestinationCityModel().getCityCode(), BusinessType.InternationalFlight.name()));
                break;
            case R.id.sort:
                // fakeView is shown first, so a tap outside the popup is caught by onClick.
                binding.fakeView.setVisibility(View.VISIBLE);
                showSortPopup(binding.filterSortBinding.anchor);
                break;
            case R.id.touch_back:
                handleBack();
                break;
        }
    }

    /**
     * isNext true steps one day forward, false one day back. Accepts dates with '-' or '/'
     * separators in year, month, day order.
     */
    public void changeDate(boolean isNext, String departureDate) {
        // Changes any '/' to '-' and splits the date into year, month and day. Each part must
        // parse as an integer.
        String[] dateParts = (departureDate.contains("/") ? departureDate.replace("/", "-") : departureDate).split("-");

        if (!calendarInitialized) {
            // Calendar months start at zero, so month 12 is stored as 11. This runs only on the
            // first change; later calls ignore departureDate.
            calendar.set(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]) - 1, Integer.valueOf(dateParts[2]));
            calendarInitialized = true;
        }

        if (isNext) {
            // Calendar.add rolls over, so a step past the last day of a month moves to the first
            // day of the next month or year.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        // A step onto a past day is undone, so the calendar keeps its last accepted date.
        // isValidDate has already shown the message.
        if (!isValidDate(calendar)) {
            if (isNext) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            // Accepted step: clears the filters and the filter indicator, discards recycled rows,
            // then searches the new day.
            resetFilters();
            binding.filterSortBinding.blueDot.setVisibility(View.GONE);

            binding.flightsRecyclerView.getRecycledViewPool().clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Stored without zero padding, while the date passed to searchFlights below is padded,
            // and the month is shifted back to 1-based. For year Y, month index 2 and day 5, this
            // stores Y-3-5 and searches Y-03-05.
            searchRequest.setDepartureDate(calendar.get(Calendar.YEAR) + "-" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));

            String newDepartureDatePersian = AppUtils.toPersianDate(searchRequest.getDepartureDate());

            // Updated element by element, so buildDateHeader sees the new Persian parts when
            // updatePassengerText runs below.
            departureDateParts[0] = newDepartureDatePersian.split("/")[0];
            departureDateParts[1] = newDepartureDatePersian.split("/")[1];
            departureDateParts[2] = newDepartureDatePersian.split("/")[2];

            searchFlights(calendar.get(Calendar.YEAR) + "-" + AppUtils.padWithZero(String.valueOf(calendar.get(Calendar.MONTH) + 1)) + "-" + AppUtils.padWithZero(String.valueOf(calendar.get(Calendar.DATE))));
            updatePassengerText(searchRequest.isTwoWays());

            // The tracking event carries the new departure date and is sent after the new search
            // has started.
            TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.InternationalFlight, "Searched - International Flights", buildTrackingParams());
        }
    }

    /**
     * Restores the default filters: no airline, all checkboxes off and every hour range from 0 to
     * 23. It then republishes the same params object to the view model.
     */
    private void resetFilters() {
        filterParams.getSelectedAirline().clear();
        Collections.fill(filterParams.getCheckboxArrayFilter(), false);
        filterParams.setStartDepartureTimeRange(0);
        filterParams.setEndDepartureTimeRange(23);
        filterParams.setStartReturnTimeRange(0);
        filterParams.setEndReturnTimeRange(23);
        filterParams.setStartStopTimeRange(0);
        filterParams.setEndStopTimeRange(23);
        viewModel.setFilterParams(filterParams);
    }

    private Map<String, Object> buildTrackingParams() {
        Map<String, Object> params = new HashMap<>();
        // The departure date is parsed after any '/' is changed to '-'.
        params.put("Departure Date", PersianDateUtils.parseDateTime(searchRequest.getDepartureDate().replace("/", "-")));
        return params;
    }

    public boolean isValidDate(Calendar calendar) {
        // Compares against the start of today, so today stays valid whatever time of day the
        // calendar holds.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() >= today.getTimeInMillis()) {
            return true;
        } else {
            showMessage(getString(R.string.time_limitaion_international_flight));
            return false;
        }
    }

    public void showMessage(String message) {
        AppUtils.showSnackbar(binding.getRoot(), message);
    }

    /**
     * Turns a Persian Y/M/D string into a weekday name. The converter is set with the month
     * shifted to zero-based, and Date.toString() begins with a three-letter English weekday. That
     * abbreviation is passed to getPersianWeekdayName.
     */
    private String formatDate(String date) {
        persianCalendar.set(Integer.valueOf(date.split("/")[0]), Integer.valueOf(date.split("/")[1]) - 1, Integer.valueOf(date.split("/")[2]));
        String dateString = persianCalendar.getTime().toString().substring(0, 3);
        return AppUtils.getPersianWeekdayName(dateString);
    }

    /**
     * Row order fixes the popup positions 0 to 5 that showSortPopup maps to sort options. Only
     * round trips get the sixth row, and only the first row starts with the check icon, which
     * matches selectedSortIndex 0.
     */
    private void addSortItems() {
        addSortItem("\u067e\u06cc\u0634 \u0641\u0631\u0636", co.belrario.play.R.drawable.ic_done_green_24dp);
        addSortItem("\u06a9\u0645\u062a\u0631\u06cc\u0646 \u0645\u062f\u062a \u0632\u0645\u0627\u0646 \u0633\u0641\u0631", co.belrario.play.R.drawable.ic_invisible);
        addSortItem("\u06a9\u0645\u062a\u0631\u06cc\u0646 \u0642\u06cc\u0645\u062a", co.belrario.play.R.drawable.ic_invisible);
        addSortItem("\u0628\u06cc\u0634\u062a\u0631\u06cc\u0646 \u0642\u06cc\u0645\u062a", co.belrario.play.R.drawable.ic_invisible);
        addSortItem("\u0632\u0645\u0627\u0646 \u067e\u0631\u0648\u0627\u0632 \u0631\u0641\u062a", co.belrario.play.R.drawable.ic_invisible);
        if (searchRequest.isTwoWays()) {
            addSortItem("\u0632\u0645\u0627\u0646 \u067e\u0631\u0648\u0627\u0632 \u0628\u0631\u06af\u0634\u062a", co.belrario.play.R.drawable.ic_invisible);
        }
    }

    /**
     * These keys must match the from array given to SimpleAdapter in showSortPopup.
     */
    private void addSortItem(String title, int iconRes) {
        HashMap<String, Object> item = new HashMap<>();
        item.put("title", title);
        item.put("icon", iconRes);
        sortItems.add(item);
    }

    private void showSortPopup(View anchor) {
        // A new popup and adapter are created each time it opens, so the popup shows the icons
        // changed by updateSortSelection.
        sortPopup = new ListPopupWindow(getContext());
        SimpleAdapter adapter = new SimpleAdapter(getContext(), sortItems, R.layout.custom_popup_window_sort, new String[]{"title", "icon"}, new int[]{R.id.tv, R.id.icon});
        sortPopup.setAnchorView(anchor);
        sortPopup.setAdapter(adapter);
        // 228 dp in pixels; density 2.0 gives (int) 456.5 = 456.
        sortPopup.setWidth((int) (displayMetrics.density * 228.0F + 0.5D));
        sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow addSortItems: 0 default, 1 duration, 2 DescendPrice, 3
                // AscendPrice, 4 departure time, and 5 return time, which exists only for round
                // trips.
                switch (position) {
                    case 0:
                        updateSortSelection(position);
                        selectedSortIndex = position;
                        updateSort(SortOption.Default);
                        break;
                    case 1:
                        updateSortSelection(position);
                        updateSort(SortOption.DescendDurationTime);
                        break;
                    case 2:
                        updateSortSelection(position);
                        selectedSortIndex = position;
                        updateSort(SortOption.DescendPrice);
                        break;
                    case 3:
                        updateSortSelection(position);
                        updateSort(SortOption.AscendPrice);
                        break;
                    case 4:
                        updateSortSelection(position);
                        updateSort(SortOption.DescendDepartureTime);
                        break;
                    case 5:
                        updateSortSelection(position);
                        updateSort(SortOption.DescendReturnTime);
                        break;
                }

                // The popup and fakeView are closed whichever row was chosen.
                sortPopup.dismiss();
                binding.fakeView.setVisibility(View.GONE);
            }
        });
        sortPopup.show();
    }

    /**
     * Moves the check icon: the chosen row gets the done icon and the previous row the invisible
     * one. The maps are changed in place, and choosing the same row again does nothing.
     */
    private void updateSortSelection(int index) {
        if (index != selectedSortIndex) {
            HashMap<String, Object> newItem = new HashMap<>();
            newItem = sortItems.get(index);
            newItem.put("icon", R.drawable.ic_done_green_24dp);
            sortItems.set(index, newItem);

            HashMap<String, Object> previousItem = new HashMap<>();
            previousItem = sortItems.get(selectedSortIndex);
            previousItem.put("icon", R.drawable.ic_invisible);
            sortItems.set(selectedSortIndex, previousItem);

            selectedSortIndex = index;
        }
    }

    /**
     * Sorts the adapter's list in place and refreshes it. For any sort other than Default it ends
     * the busy state, and the sort button is re-enabled in every case.
     */
    private void updateSort(SortOption sortOption) {
        sortType = sortOption;
        sortProposals(sortOption);
        adapter.notifyDataSetChanged();

        if (SortOption.Default != sortOption) {
            setLoading(true);
        }

        binding.filterSortBinding.sort.setEnabled(true);
    }

    /**
     * Reorders adapter.getProposals() in place and then sets the adapter on the list again. The
     * comparators cast each element to Proposal.
     */
    private void sortProposals(SortOption sort) {
        switch (sort) {
            case Default:
                // Default restores arrival order. The shown items are copied, then allProposals is
                // walked and each element found in the copy is added back, so filtered-out items
                // stay out.
                ArrayList<Object> shownProposals = new ArrayList<>(adapter.getProposals());
                adapter.getProposals().clear();
                for (ProposalViewObject proposal : allProposals) {
                    if (shownProposals.contains(proposal)) {
                        adapter.getProposals().add(proposal);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case DescendDurationTime:
                Collections.sort(adapter.getProposals(), new Comparator() {
                    public int compare(Object o1, Object o2) {
                        return compareProposals((Proposal) o1, (Proposal) o2);
                    }

                    public int compareProposals(Proposal p1, Proposal p2) {
                        // Shorter total first. The key is the sum of leaving and returning
                        // durations when both proposals have a returning group, otherwise the
                        // leaving duration alone. Example: 300 + 280 against 250 + 400 gives 580 -
                        // 650 = -70, so the first proposal comes first.
                        if (p1.getReturningFlightGroup() != null && p2.getReturningFlightGroup() != null) {
                            return p1.getLeavingFlightGroup().getDurationMin() + p1.getReturningFlightGroup().getDurationMin() - (p2.getLeavingFlightGroup().getDurationMin() + p2.getReturningFlightGroup().getDurationMin());
                        } else {
                            return p1.getLeavingFlightGroup().getDurationMin() - p2.getLeavingFlightGroup().getDurationMin();
                        }
                    }
                });
                break;
            case AscendPrice:
                Collections.sort(adapter.getProposals(), new Comparator() {
                    public int compare(Object o1, Object o2) {
                        return compareProposals((Proposal) o1, (Proposal) o2);
                    }

                    public int compareProposals(Proposal p1, Proposal p2) {
                        // Compares the per-passenger value of the first price entry and negates
                        // the result, so the higher price comes first.
                        return p1.getPrices().get(0).getPerPassenger().compareTo(p2.getPrices().get(0).getPerPassenger()) * -1;
                    }
                });
                break;
            case DescendPrice:
                Collections.sort(adapter.getProposals(), new Comparator() {
                    public int compare(Object o1, Object o2) {
                        return compareProposals((Proposal) o1, (Proposal) o2);
                    }

                    public int compareProposals(Proposal p1, Proposal p2) {
                        // Same key without negation, so the lower price comes first.
                        return p1.getPrices().get(0).getPerPassenger().compareTo(p2.getPrices().get(0).getPerPassenger());
                    }
                });
                break;
            case DescendReturnTime:
                Collections.sort(adapter.getProposals(), new Comparator() {
                    public int compare(Object o1, Object o2) {
                        return compareProposals((Proposal) o1, (Proposal) o2);
                    }

                    public int compareProposals(Proposal p1, Proposal p2) {
                        // Earlier return departure comes first. If either time fails to parse, the
                        // pair counts as equal.
                        Date startTime1 = PersianDateUtils.parseDateTime(p1.getReturningFlightGroup().getDepartureDateTime());
                        Date startTime2 = PersianDateUtils.parseDateTime(p2.getReturningFlightGroup().getDepartureDateTime());
                        if (startTime1 != null && startTime2 != null) {
                            return startTime1.compareTo(startTime2);
                        }
                        return 0;
                    }
                });
                break;
            case DescendDepartureTime:
                Collections.sort(adapter.getProposals(), new Comparator() {
                    public int compare(Object o1, Object o2) {
                        return compareProposals((Proposal) o1, (Proposal) o2);
                    }

                    public int compareProposals(Proposal p1, Proposal p2) {
                        // The variables are swapped and then compared in reverse, which cancels
                        // out. The result equals p1's time compared with p2's, so the earlier
                        // departure comes first; an unparsable time again counts as equal.
                        Date startTime1 = PersianDateUtils.parseDateTime(p2.getLeavingFlightGroup().getDepartureDateTime());
                        Date startTime2 = PersianDateUtils.parseDateTime(p1.getLeavingFlightGroup().getDepartureDateTime());
                        if (startTime2 != null && startTime1 != null) {
                            return startTime2.compareTo(startTime1);
                        }
                        return 0;
                    }
                });
                break;
        }

        // Rebinds the list to the reordered data.
        binding.flightsRecyclerView.setAdapter(adapter);
    }

    public void showCharterAlert(final int position) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.international_charter_alert, null);
        builder.setView(dialogView);
        // The dialog cannot be cancelled by the back key or by taps outside it; only its two
        // buttons close it. Accept goes on to selectProposal with the same position.
        builder.setCancelable(false);

        alertDialog = builder.create();
        alertDialog.show();

        TextView accept = dialogView.findViewById(R.id.accept);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        TextView title = dialogView.findViewById(R.id.title);
        JustifyTextView description = dialogView.findViewById(R.id.description);
        title.setText(R.string.for_charter_flight_buyers);
        description.setTypeFace(androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.iran_sans_regular));
        description.setAlpha(0.54F);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        description.setLineSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, getResources().getDisplayMetrics()));
        description.setText(R.string.charter_flight_dialog_msg);

        final InternationalFlightAvailableFragment fragment = this;

        accept.setOnClickListener(view -> fragment.onCharterAccepted(position, view));
        cancel.setOnClickListener(view -> onCharterCancelled(view));
    }

    private void onCharterAccepted(int position, View view) {
        selectProposal(position);
    }

    /**
     * Static because it reaches the dialog through the static field.
     */
    private static void onCharterCancelled(View view) {
        alertDialog.dismiss();
    }

    /**
     * Closes any charter dialog, then opens the details screen for the row at position. If
     * position is out of range, selectedProposal keeps its earlier value, while the proposal id
     * extra is still read from the adapter list by position.
     */
    public void selectProposal(int position) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        if (adapter != null && adapter.getProposals().size() > position) {
            selectedProposal = adapter.getProposals().get(position);
        }

        // Tracking failures are logged and do not stop navigation.
        try {
            trackSelectedProposal(selectedProposal);

            Map<String, Object> selectProductParams = InternationalFlightFirebaseTracker.instance.getSelectedProduct(adapter.getProposals().get(position).getLeavingFlightGroup(), searchRequest, position, adapter.getProposals().get(position).getTotal());
            TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "select_content", selectProductParams);
            TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "select_product_international_flight", selectProductParams);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        Intent intent = new Intent(getContext(), InternationalFlightInfoActivity.class);
        intent.putExtra(AppConstants.SEARCH_REQUEST, searchRequest);
        intent.putExtra(AppConstants.SELECTED_PROPOSAL, selectedProposal);
        intent.putExtra("internationalFlightProposalId", adapter.getProposals().get(position).getProposalId());

        // onActivityResult only forwards to super, so the result is not handled in this class.
        startActivityForResult(intent, RequestCode.isMoreInfoCalled.getValue());
    }

    private void trackSelectedProposal(Proposal selectedProposal) {
        TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.InternationalFlight, "Selected - International Flights", InternationalFlightAnalytics.buildProposalParams(null, selectedProposal, searchRequest.isTwoWays()));
    }

    /**
     * Merges one polled response into the screen. A null response ends the busy state, and shows
     * the no-result view with the given message only if nothing is listed yet.
     */
    private void showProposals(ProposalResponse proposalResponse, String message) {
        if (proposalResponse == null) {
            if (proposalViewObjects.size() == 0) {
                AppUtils.showItemWithImage(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, AppConstants.NO_RESULT_ERROR, message);
            }
            setLoading(true);
            return;
        }

        // A complete search that received nothing in any batch shows the no-path message.
        if (proposalResponse.getResult().isComplete() && proposalViewObjects.size() == 0 && proposalResponse.getResult().getProposals().size() == 0) {
            AppUtils.showItemWithImage(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, AppConstants.NO_RESULT_ERROR, getString(R.string.no_path_found));
            setLoading(true);
            return;
        }

        // Each batch is appended to both lists, so earlier batches for the same date stay listed.
        if (proposalResponse.getResult().getProposals().size() > 0) {
            for (int i = 0; i < proposalResponse.getResult().getProposals().size(); i++) {
                Proposal proposal = proposalResponse.getResult().getProposals().get(i);
                ProposalViewObject proposalViewObject = new ProposalViewObject(proposal);
                proposalViewObjects.add(proposalViewObject);
                allProposals.add(proposalViewObject);
            }
        }

        binding.flightsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        flightResult = proposalResponse;
        // A new adapter is built over proposalViewObjects for every batch. The extra width passed
        // is filterWidth plus the same 16 dp gap used in onCreateView.
        adapter = new FlightListAdapter(this, searchRequest.isTwoWays(), proposalViewObjects, binding.flightsRecyclerView, listWidth, filterWidth + (int) (displayMetrics.density * 16.0F + 0.5D));

        binding.flightsRecyclerView.setAdapter(adapter);
        binding.flightsRecyclerView.setVisibility(View.VISIBLE);

        // Only the final response applies the saved sort, asks for best flights, sends the search
        // events and checks the price alert.
        if (proposalResponse.getResult().isComplete()) {
            updateSort(sortType);
            fetchBestFlights(searchId);
            trackSearchResults();
            setLoading(true);
            checkPriceAlert();
        }
    }

    /**
     * Uses the request id stored by fetchProposals. A null body or an error only ends the busy
     * state.
     */
    private void fetchBestFlights(String searchId) {
        ApiClient.getInstance().create(InternationalFlightApi.class).getInternationalBestFlights(searchId).enqueue(new BaseApiCallback<co.belrario.play.helper.retrofit.flight.ProposalResponse>() {
            @Override
            public void onSuccess(Call<co.belrario.play.helper.retrofit.flight.ProposalResponse> call, Response<co.belrario.play.helper.retrofit.flight.ProposalResponse> response, String successMessage) {
                if (response.body() == null) {
                    setLoading(true);
                } else {
                    applyBestFlights(response.body());
                }
            }

            @Override
            public void onError(Call<co.belrario.play.helper.retrofit.flight.ProposalResponse> call, Throwable t, String message) {
                CommonUtils.logException(t);
                setLoading(true);
            }
        });
    }

    /**
     * Marks the flights whose ids the server returned as best and moves them ahead of the rest. It
     * then republishes the reordered list, the logo map and the filters.
     */
    private void applyBestFlights(co.belrario.play.helper.retrofit.flight.ProposalResponse response) {
        List<ProposalViewObject> bestFlights = new ArrayList<>();

        if (response == null || !response.isSuccess() || response.getResult() == null || response.getResult().getProposalIds() == null ||
                response.getResult().getProposalIds().size() == 0) {
            setLoading(true);
            return;
        }

        // Move the best flights to the top of the list
        for (int i = 0; i < proposalViewObjects.size(); i++) {
            for (int j = 0; j < response.getResult().getProposalIds().size(); j++) {
                if (proposalViewObjects.get(i).getProposalId().equals(response.getResult().getProposalIds().get(j))) {
                    bestFlights.add(proposalViewObjects.get(i));
                    bestFlights.get(bestFlights.size() - 1).setBestFlight(true);
                    // After index i is removed, the next element shifts into i, so i is stepped
                    // back to check it. Example: ids [B] over [A, B, C] remove B at index 1, C is
                    // then checked at index 1, and the result is [B, A, C]. Best flights keep list
                    // order, not id order.
                    proposalViewObjects.remove(i);
                    i--;
                    break;
                }
            }
        }

        List<ProposalViewObject> sortedProposals = new ArrayList<>();
        sortedProposals.addAll(bestFlights);
        sortedProposals.addAll(proposalViewObjects);

        proposalViewObjects.clear();
        // allProposals takes the same order, so the Default sort keeps best flights on top.
        allProposals.clear();

        proposalViewObjects.addAll(sortedProposals);
        allProposals.addAll(sortedProposals);

        // The logo map is built only when it is null or empty, so it comes from the proposals
        // listed at that moment.
        filterParams.setFlightNameLogoMap(getFlightNameLogoMap());

        viewModel.setFilterParams(filterParams);
        viewModel.setProposals(proposalViewObjects);

        adapter.notifyDataSetChanged();

        setLoading(true);
    }

    @Override
    public void onDestroyView() {
        // Clears the stored terms-and-conditions downloaded flag whenever the view is destroyed.
        AppPreferences.setTermAndConditionDownloaded(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops anything still queued on handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from the filtered-list observer. The blue dot shows that filtering hides some
     * proposals; it is visible when the filtered and full LiveData lists differ in size.
     */
    private void updateEmptyState() {
        if (viewModel.getFilteredProposalsLiveData().getValue().size() != viewModel.getProposalsLiveData().getValue().size()) {
            binding.filterSortBinding.blueDot.setVisibility(View.VISIBLE);
        } else {
            binding.filterSortBinding.blueDot.setVisibility(View.GONE);
        }

        if (filteredProposals != null) {
            // No rows are left because of filtering, so the no-result-for-filter message is shown.
            if (filteredProposals.size() == 0 && viewModel.getFilteredProposalsLiveData().getValue().size() != viewModel.getProposalsLiveData().getValue().size()) {
                try {
                    AppUtils.showItemWithImage(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, AppConstants.NO_RESULT_ERROR, getString(R.string.no_flight_found_with_this_filter));
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            } else if (filteredProposals.size() == 0 && viewModel.getFilteredProposalsLiveData().getValue().size() == viewModel.getProposalsLiveData().getValue().size()) {
                binding.layoutErrorBinding.errorLayout.setVisibility(View.GONE);
            } else {
                if (viewModel.getFilteredProposalsLiveData().getValue().size() != 0) {
                    binding.layoutErrorBinding.errorLayout.setVisibility(View.GONE);
                }
                // A non-empty filtered list replaces the adapter's data. Any non-Default sort is
                // applied again because the adapter now holds the filter's order.
                adapter.setProposals(filteredProposals);
                adapter.notifyDataSetChanged();

                if (sortType != SortOption.Default) {
                    updateSort(sortType);
                }
            }
        }
    }

    /**
     * Maps each airline name to its logo, using the leaving segments of every listed proposal; a
     * later segment with the same name replaces the logo. A non-empty map is returned as it is, so
     * it is built once per fragment unless it ends up empty.
     */
    private void buildFlightLogoMap() {
        if (airlineLogoMap == null) {
            airlineLogoMap = new HashMap<>();
        } else if (airlineLogoMap != null && airlineLogoMap.size() > 0) {
            return;
        }

        airlineLogoMap.clear();
        for (ProposalViewObject proposalViewObject : proposalViewObjects) {
            for (FlightSegment flightSegment : proposalViewObject.getLeavingFlightGroup().getFlightDetails()) {
                airlineLogoMap.put(flightSegment.getAirlineName(), flightSegment.getAirlineLogo());
            }
        }
    }

    public Map<String, String> getFlightNameLogoMap() {
        // Builds the map on first use, so callers get it filled from the proposals listed at that
        // time.
        buildFlightLogoMap();
        return airlineLogoMap;
    }

    /**
     * true ends the busy state: the progress bar is hidden, the filter, sort and day buttons are
     * at full opacity and enabled, and disableView is gone. false shows the progress bar, dims
     * those buttons to 0.3 opacity, disables them and shows disableView.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        if (this.loading) {
            binding.horizontalProgressBar.setVisibility(View.GONE);
            binding.filterSortBinding.filter.setAlpha(1);
            binding.filterSortBinding.sort.setAlpha(1);
            binding.filterSortBinding.previousDay.setAlpha(1);
            binding.filterSortBinding.nextDay.setAlpha(1);
            binding.filterSortBinding.filter.setEnabled(true);
            binding.filterSortBinding.sort.setEnabled(true);
            binding.filterSortBinding.previousDay.setEnabled(true);
            binding.filterSortBinding.nextDay.setEnabled(true);
        } else {
            binding.horizontalProgressBar.setVisibility(View.VISIBLE);
            binding.filterSortBinding.filter.setAlpha((float) 0.3);
            binding.filterSortBinding.sort.setAlpha((float) 0.3);
            binding.filterSortBinding.previousDay.setAlpha((float) 0.3);
            binding.filterSortBinding.nextDay.setAlpha((float) 0.3);
            binding.filterSortBinding.filter.setEnabled(false);
            binding.filterSortBinding.sort.setEnabled(false);
            binding.filterSortBinding.previousDay.setEnabled(false);
            binding.filterSortBinding.nextDay.setEnabled(false);
        }
        binding.filterSortBinding.disableView.setVisibility(this.loading ? View.GONE : View.VISIBLE);
    }
}
