/*
 * Loads the tracker's airport list from AirportRepository and keeps the screen title and the
 * chosen airports. The title stays null until loadTitle runs.
 */
package co.belrario.play.domesticflight.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.R;
import co.belrario.play.airport.AirportRepository;
import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.GlobalApplication;

import java.util.LinkedList;
import java.util.List;

/**
 * Airport list of the flight tracker (FIDS) screen and its title.
 */
public class FlightTrackerViewModel extends ViewModel {
    private LiveData<DataWrapper<CityListResponse>> trackerData;
    private String title;
    /**
     * Starts as an empty list; setAirports replaces the reference instead of copying into it.
     */
    private List<CityListResponse.City> airports = new LinkedList<>();
    private AirportRepository trackerRepository;

    public FlightTrackerViewModel() {
        trackerRepository = AirportRepository.getInstance();
    }

    /**
     * Null until loadTitle has been called.
     */
    public String getTitle() {
        return title;
    }

    public List<CityListResponse.City> getAirports() {
        return airports;
    }

    public void setAirports(List<CityListResponse.City> airports) {
        this.airports = airports;
    }

    /**
     * Starts a new fetch on every call and overwrites trackerData with the returned holder.
     */
    public LiveData<DataWrapper<CityListResponse>> getTrackerData() {
        trackerData = trackerRepository.fetchAirportList();
        return trackerData;
    }

    public void loadTitle() {
        // Reads the string through the application context rather than a screen's context.
        title = GlobalApplication.getAppContext().getString(R.string.title_flight_tracker_info);
    }
}
