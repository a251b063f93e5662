/*
 * Sends a direct hotel search for the given parameters and returns LiveData that later receives a
 * DataWrapper. The wrapper holds either the parsed SearchDirectModel or the failure, each paired
 * with the callback's message. Every call starts its own request and returns its own LiveData, so
 * repeated calls do not share results.
 */
package co.belrario.play.internationalhotel.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.InternationalHotelApi;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.internationalhotel.model.SearchDirectModel;

public class SearchDirectRepository {

    public static LiveData<DataWrapper<SearchDirectModel>> searchDirect2(HotelSearchParam param) {
        final MutableLiveData<DataWrapper<SearchDirectModel>> searchDirectLiveData = new MutableLiveData<>();

        InternationalHotelApi service = ApiClient.getInstance().create(InternationalHotelApi.class);
        Call<SearchDirectModel> call = service.searchDirect(param);

        call.enqueue(new BaseApiCallback<SearchDirectModel>() {
            @Override
            public void onSuccess(Call<SearchDirectModel> call, Response<SearchDirectModel> response, String message) {
                // Set from the callback with setValue, which needs the main thread; observers get
                // a single value and no loading state before it.
                searchDirectLiveData.setValue(new DataWrapper<>(response.body(), message));
            }

            @Override
            public void onError(Call<SearchDirectModel> call, Throwable throwable, String message) {
                searchDirectLiveData.setValue(new DataWrapper<>((Exception) throwable, message));
            }
        });

        return searchDirectLiveData;
    }
}
