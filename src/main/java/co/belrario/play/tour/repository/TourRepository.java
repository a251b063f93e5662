/*
 * Fetches the tour city list from the server and exposes the result as LiveData. One shared
 * repository enqueues an asynchronous request on each call. It writes either the response body or
 * the error into a DataWrapper.
 */
package co.belrario.play.tour.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.TourApi;
import co.belrario.play.helper.retrofit.model.city.CitySuggestionResponse;

public class TourRepository {

    private static TourRepository instance;

    public static TourRepository getInstance() {
        // Uses double-checked locking. The outer check avoids taking the lock after creation, and
        // the inner check keeps two racing threads from creating two repositories.
        if (instance == null) {
            synchronized (TourRepository.class) {
                if (instance == null) {
                    instance = new TourRepository();
                }
            }
        }
        return instance;
    }

    public LiveData<DataWrapper<CitySuggestionResponse>> fetchCityList() {
        // A new LiveData is made for every call. It holds no value until the request's callback
        // sets one.
        MutableLiveData<DataWrapper<CitySuggestionResponse>> liveData = new MutableLiveData<>();

        // The query arguments are fixed, so every call asks for the same list.
        ApiClient.getInstance().create(TourApi.class).getTourCityList("IRN", true)
                .enqueue(new BaseApiCallback<CitySuggestionResponse>() {
                    @Override
                    public void onSuccess(Call<CitySuggestionResponse> call, Response<CitySuggestionResponse> response, String urlLink) {
                        liveData.setValue(new DataWrapper<CitySuggestionResponse>(response.body()));
                    }

                    @Override
                    public void onError(Call<CitySuggestionResponse> call, Throwable t, String urlLink) {
                        liveData.setValue(new DataWrapper<CitySuggestionResponse>((Exception) t, urlLink));
                    }
                });
        return liveData;
    }
}
