/*
 * Fetches an airport's arrival or departure timetable and keeps the latest list for each
 * direction. fetchTimetable makes a new LiveData for the chosen direction, shows progress and
 * enqueues the request. The callback publishes the wrapped response or error, stores the result
 * list into departures or arrivals, and hides progress. Only departure fetches stamp lastUpdated.
 * resetLastUpdated must run before a departure fetch finishes, because lastUpdated starts null.
 */
package co.belrario.play.domesticflight.repository;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.domesticflight.enums.FlightDirection;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.domesticflight.model.FlightStatusResponse;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.GlobalApi;
import co.belrario.play.utils.CommonUtils;

import java.util.LinkedList;
import java.util.List;

public class TimetableRepository {
    private static TimetableRepository instance;
    /**
     * Replaced on each fetch for its direction. The callback writes to the field, so if a second
     * fetch starts before the first answers, both answers land in the newer LiveData.
     */
    private MutableLiveData<DataWrapper<FlightStatusResponse>> departureResult;
    private MutableLiveData<DataWrapper<FlightStatusResponse>> arrivalResult;
    /**
     * Both start empty and are swapped for the latest result list, or for an empty list after an
     * error.
     */
    private List<FlightStatus> departures = new LinkedList<>();
    private List<FlightStatus> arrivals = new LinkedList<>();
    /**
     * Null until resetLastUpdated runs; afterwards it receives the epoch-millisecond time of
     * departure fetches.
     */
    private MutableLiveData<Long> lastUpdated;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static TimetableRepository getInstance() {
        if (instance == null) {
            synchronized (TimetableRepository.class) {
                if (instance == null) {
                    instance = new TimetableRepository();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<Long> getLastUpdated() {
        return lastUpdated;
    }

    private void setLastUpdated(Long lastUpdated) {
        // postValue may be called from any thread, and observers get the value later on the main
        // thread, unlike the setValue calls in fetchTimetable.
        this.lastUpdated.postValue(lastUpdated);
    }

    public void resetLastUpdated(){
        // Observers of the previous LiveData keep its old value and get no further updates.
        this.lastUpdated = new MutableLiveData<>();
    }

    public List<FlightStatus> getDepartures() {
        return departures;
    }

    private void setDepartures(List<FlightStatus> departures) {
        this.departures = departures;
    }

    public List<FlightStatus> getArrivals() {
        return arrivals;
    }

    private void setArrivals(List<FlightStatus> arrivals) {
        this.arrivals = arrivals;
    }

    public MutableLiveData<DataWrapper<FlightStatusResponse>> getDepartureResult() {
        return departureResult;
    }

    public MutableLiveData<DataWrapper<FlightStatusResponse>> getArrivalResult() {
        return arrivalResult;
    }


    public MutableLiveData<DataWrapper<FlightStatusResponse>> fetchTimetable(String domainCode, String direction) {

        // Only the exact string ARRIVAL selects the arrival side. Any other value, in any letter
        // case, is handled as a departure, while the request itself is sent upper-cased.
        if(direction.equals(FlightDirection.ARRIVAL.name())){
            arrivalResult = new MutableLiveData<>();
        }else {
            departureResult = new MutableLiveData<>();
        }

        // Shown here and hidden again in both callback paths.
        CommonUtils.toggleProgress(true);
        ApiClient.getInstance().create(GlobalApi.class).getTimetable(domainCode,direction.toUpperCase())
                .enqueue(new BaseApiCallback<FlightStatusResponse>() {
            @Override
            public void onSuccess(Call<FlightStatusResponse> call, Response<FlightStatusResponse> response, String message) {
                if(direction.equals(FlightDirection.ARRIVAL.name())){
                    arrivalResult.setValue(new DataWrapper<>(response.body()));
                    // The list is cached only when the body and its result exist; otherwise
                    // arrivals keeps its previous contents.
                    if(arrivalResult.getValue() != null && arrivalResult.getValue().getData()!= null && arrivalResult.getValue().getData().getResult() != null){
                        setArrivals(arrivalResult.getValue().getData().getResult());
                    }

                }else {
                    departureResult.setValue(new DataWrapper<>(response.body()));
                    if(departureResult.getValue() != null && departureResult.getValue().getData()!= null && departureResult.getValue().getData().getResult() != null){
                        setDepartures(departureResult.getValue().getData().getResult());
                        // Only departures stamp the time on success, and only when a result list
                        // came back.
                        setLastUpdated(System.currentTimeMillis());
                    }

                }
                CommonUtils.toggleProgress(false);
            }
            @Override
            public void onError(Call<FlightStatusResponse> call, Throwable t, String message) {
                if(direction.equals(FlightDirection.ARRIVAL.name())){
                    // Errors clear the cached list, so the getters never return a previous fetch's
                    // flights after a failure.
                    arrivalResult.setValue(new DataWrapper<>((Exception) t, message));
                    setArrivals(new LinkedList<>());
                }else {
                    departureResult.setValue(new DataWrapper<>((Exception) t, message));
                    setDepartures(new LinkedList<>());
                    // A failed departure fetch still updates the timestamp.
                    setLastUpdated(System.currentTimeMillis());
                }
                CommonUtils.toggleProgress(false);
            }
        });

        // Returned before the request completes; observers receive a value once a callback sets
        // it.
        return (direction.equals(FlightDirection.ARRIVAL.name())) ? arrivalResult : departureResult;
    }

}
