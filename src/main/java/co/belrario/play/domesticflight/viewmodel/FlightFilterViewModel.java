package co.belrario.play.domesticflight.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.belrario.play.domesticflight.model.ClearFilterEvent;
import co.belrario.play.domesticflight.model.DomesticFlightFilter;
import co.belrario.play.domesticflight.model.FareSearchResponse;
import co.belrario.play.domesticflight.model.FilterState;
import co.belrario.play.domesticflight.model.StatusResponse;
import co.belrario.play.domesticflight.repository.DomesticFlightCheapestRepository;
import co.belrario.play.domesticflight.repository.FlightSearchRepository;
import co.belrario.play.global.model.AvailableSortQueryParams;
import co.belrario.play.global.model.ClientAvailableParams;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;

import java.util.List;

/**
 * ViewModel for searching, filtering and sorting domestic flights.
 */
public class FlightFilterViewModel extends BaseFilterViewModel {
    /**
     * Selects the leg: true picks the return list and return filter state, false picks the
     * outbound ones.
     */
    private boolean returnFlight = false;
    private DomesticFlightFilter criteria;
    private AvailableSortQueryParams sortParams;
    private ClientAvailableParams clientParams;
    private FlightSearchRepository searchRepository;
    private DomesticFlightCheapestRepository fareRepository;

    /**
     * Both repositories come from getInstance, so the outbound and return flight lists live in the
     * search repository, not in this ViewModel.
     */
    public FlightFilterViewModel() {
        searchRepository = FlightSearchRepository.getInstance();
        fareRepository = DomesticFlightCheapestRepository.Companion.getInstance();
    }

    /**
     * Searches for flights using the repository
     *
     * @return LiveData containing flight status response
     */
    public LiveData<DataWrapper<StatusResponse>> searchFlights(String source, String destination, String departureDate, String returnDate, boolean isRoundTrip, int adultCount, int childCount, int infantCount, boolean isDirectFlight) {
        // Arguments are passed through unchanged; dates and passenger counts are not checked here.
        return searchRepository.searchFlights(source, destination, departureDate, returnDate, isRoundTrip, adultCount, childCount, infantCount, isDirectFlight);
    }

    /**
     * Searches for the cheapest flight fares for a specific origin and destination
     * using the repository
     *
     * @return LiveData containing cheapest flight response
     */
    public LiveData<DataWrapper<FareSearchResponse>> searchFares(String source, String destination, String referenceDate, int forwardDays, int backwardDays) {
        return fareRepository.getCheapest(source, destination, referenceDate, forwardDays, backwardDays);
    }

    /**
     * Method to get the appropriate flight list based on current state (outbound or return)
     *
     * @return The appropriate flight list
     */
    public List<FlightInfo> getFlightItems() {
        // The flag exposed by isReturnFlight decides which list comes back; true gives the return
        // flights.
        return returnFlight ? searchRepository.getReturnFlights() : searchRepository.getOutboundFlights();
    }

    /**
     * Checks whether the return flight list is selected
     *
     * @return true for the return flight list, false for the outbound flight list
     */
    public boolean isReturnFlight() {
        return returnFlight;
    }

    /**
     * Selects the return or outbound flight list
     *
     * @param returnFlight true for the return flight list, false for the outbound flight list
     */
    public void setReturnFlight(boolean returnFlight) {
        this.returnFlight = returnFlight;
    }

    /**
     * Gets the result live data with filtered flights based on current state
     *
     * @return LiveData with filter state
     */
    public MutableLiveData<FilterState> getResultLiveData() {
        // Keyed by the same flag, so calling setReturnFlight between reading and storing makes them
        // refer to different legs.
        return getFilterState(returnFlight);
    }

    /**
     * Stores the filter state for the current state (outbound or return)
     */
    public void updateResult(FilterState data) {
        // Stores under the leg currently selected by the flag; set the flag first, or the data
        // lands on the other leg.
        setFilterState(returnFlight, data);
    }

    /**
     * Gets filter summary
     *
     * @param isReturn true for the return leg's criteria, false for the departure leg's
     * @return ClearFilterEvent with filter summary
     */
    public ClearFilterEvent getSummary(boolean isReturn) {
        // With no criteria set, a new default ClearFilterEvent is returned instead of null.
        if (criteria == null) {
            return new ClearFilterEvent();
        }

        return isReturn ? criteria.getReturnClearEvent() : criteria.getDepartureClearEvent();
    }

    /**
     * Gets current filter criteria
     *
     * @return Current filter criteria
     */
    public DomesticFlightFilter getCriteria() {
        return criteria;
    }

    /**
     * Sets filter criteria
     *
     * @param criteria Filter criteria
     */
    public void setCriteria(DomesticFlightFilter criteria) {
        this.criteria = criteria;
    }

    /**
     * Gets sort parameters
     *
     * @return Sort parameters
     */
    public AvailableSortQueryParams getSortParams() {
        return sortParams;
    }

    /**
     * Sets sort parameters
     *
     * @param sortParams Sort parameters
     */
    public void setSortParams(AvailableSortQueryParams sortParams) {
        this.sortParams = sortParams;
    }

    /**
     * Gets the flight fare repository
     *
     * @return DomesticFlightCheapestRepository instance
     */
    public DomesticFlightCheapestRepository getFareRepository() {
        return fareRepository;
    }

    /**
     * Gets the lowest price in the current flight list
     *
     * @return Lowest price as computed by the search repository, for the list of the leg selected
     * by the flag
     */
    public long getLowestPrice() {
        return searchRepository.getLowestPrice(getFlightItems());
    }

    public ClientAvailableParams getClientParams() {
        return clientParams;
    }

    public void setClientParams(ClientAvailableParams clientParams) {
        this.clientParams = clientParams;
    }

    public List<FlightInfo> getFlights() { return getFlightItems(); }

    public DomesticFlightCheapestRepository getCalendarInfo() { return getFareRepository(); }

    public ClearFilterEvent getCriteriaFor(boolean isReturn) { return getSummary(isReturn); }

    public void setFilterState(FilterState filterState) { setFilterState(returnFlight, filterState); }

    /**
     * The filter state of the current leg; the first time it is created with the leg's criteria
     * (those of the search link) as its choices.
     */
    public MutableLiveData<FilterState> getFilterState() {
        MutableLiveData<FilterState> state = getFilterState(returnFlight);
        if (state.getValue() == null) {
            FilterState filterState = new FilterState();
            filterState.setFilterParams(getSummary(returnFlight));
            state.setValue(filterState);
        }
        return state;
    }
}
