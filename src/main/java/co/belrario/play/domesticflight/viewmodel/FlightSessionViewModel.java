/*
 * Holds the timetable screen's airport code and name, the search-open flag, and last-updated data
 * taken from TimetableRepository. Creating this view model resets the repository's last-updated
 * value.
 */
package co.belrario.play.domesticflight.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import co.belrario.play.domesticflight.repository.TimetableRepository;

/**
 * State of the airport timetable screen: the airport, whether the search field is open, and
 * when the timetables were last updated.
 */
public class FlightSessionViewModel extends ViewModel {
    private MutableLiveData<Long> lastUpdated;
    private boolean searchActive = false;
    /**
     * The airport code and name start as empty strings rather than null, so reading them before a
     * setter is called gives "".
     */
    private String domainCode = "";
    private String airportName = "";
    private TimetableRepository timetableRepository;

    public FlightSessionViewModel() {
        timetableRepository = TimetableRepository.getInstance();
        // Runs on every construction, so a new instance always starts from the repository's reset
        // value.
        timetableRepository.resetLastUpdated();
    }

    public String getDomainCode() {
        return domainCode;
    }

    public void setDomainCode(String domainCode) {
        this.domainCode = domainCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public boolean isSearchActive() {
        return searchActive;
    }

    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }

    /**
     * Asks the repository each time and replaces the stored field with its result, then returns
     * it.
     */
    public MutableLiveData<Long> getLastUpdated() {
        lastUpdated = timetableRepository.getLastUpdated();
        return lastUpdated;
    }
}
