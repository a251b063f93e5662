/*
 * Fetches the airport list from the remote API through one lazily created shared instance and
 * hands the result to observers as LiveData. Each fetch shows the global progress indicator until
 * the enqueued call answers. It then publishes either the response body or the error with its
 * message.
 */
package co.belrario.play.airport;

import androidx.lifecycle.LiveData;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.GlobalApi;
import co.belrario.play.utils.CommonUtils;

public class AirportRepository {

    private static AirportRepository instance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test keeps two racing first callers from each creating one.
     */
    public static AirportRepository getInstance() {
        if (instance == null) {
            synchronized (AirportRepository.class) {
                if (instance == null) {
                    instance = new AirportRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Fetch airport data from remote api
     * @return airport list or exception
     */
    public LiveData<DataWrapper<CityListResponse>> fetchAirportList() {
        // Each call makes a new holder, so a caller observes only its own request; the holder
        // stays empty until one of the callbacks sets a value.
        androidx.lifecycle.MutableLiveData<DataWrapper<CityListResponse>> cityListData = new androidx.lifecycle.MutableLiveData<>();
        CommonUtils.toggleProgress(true);
        ApiClient.getInstance()
                .create(GlobalApi.class)
                .getFidsAirportList().enqueue(new BaseApiCallback<CityListResponse>() {
            @Override
            public void onSuccess(Call<CityListResponse> call, Response<CityListResponse> response, String message) {
                DataWrapper<CityListResponse> wrapper = new DataWrapper<>(response.body());
                cityListData.setValue(wrapper);
                CommonUtils.toggleProgress(false);
            }

            @Override
            public void onError(Call<CityListResponse> call, Throwable throwable, String message) {
                cityListData.setValue(new DataWrapper<>((Exception) throwable, message));
                CommonUtils.toggleProgress(false);
            }
        });

        return cityListData;
    }
}
