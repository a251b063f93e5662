package co.belrario.play.domesticflight.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.domesticflight.model.FlightStatusResponse;
import co.belrario.play.domesticflight.repository.TimetableRepository;
import co.belrario.play.global.model.DataWrapper;

import java.util.LinkedList;
import java.util.List;

/**
 * ViewModel for managing flight timetable data for a route.
 */
public class FlightAvailabilityViewModel extends ViewModel {
    private MutableLiveData<DataWrapper<FlightStatusResponse>> resultData;
    private String domainCode, direction;
    private List<FlightStatus> flights = new LinkedList<>();
    private boolean loading = false;
    private TimetableRepository repository;

    public FlightAvailabilityViewModel() {
        repository = TimetableRepository.getInstance();
    }

    /**
     * Call before getResults; until then the domain code and direction are null and are passed to the
     * repository as null.
     */
    public void setAirport(String domainCode, String direction) {
        this.domainCode = domainCode;
        this.direction = direction;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Only a flag kept for the caller; nothing in this class sets or reads it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public List<FlightStatus> getFlights() {
        return flights;
    }

    public void setFlights(List<FlightStatus> flights) {
        this.flights = flights;
    }

    /**
     * Calls the repository for the current airport and direction on every call and overwrites resultData, so a
     * holder returned earlier is not the one stored afterwards.
     */
    public MutableLiveData<DataWrapper<FlightStatusResponse>> getResults() {
        resultData = repository.fetchTimetable(domainCode, direction);
        return resultData;
    }
}
