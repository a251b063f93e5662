/*
 * Requests a hotel's details asynchronously and exposes the outcome as LiveData holding a
 * DataWrapper. Each call builds a new request and a new LiveData. That LiveData stays empty until
 * the callback sets either the response body or the exception, each paired with the callback's
 * message.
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
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelDetailParam;
import co.belrario.play.helper.retrofit.hotel.HotelResponse;

public class HotelDetailRepository {

    public static LiveData<DataWrapper<HotelResponse>> fetchHotelDetail(HotelDetailParam detailParam) {
        final MutableLiveData<DataWrapper<HotelResponse>> hotelDetailLiveData = new MutableLiveData<>();

        InternationalHotelApi service = ApiClient.getInstance().create(InternationalHotelApi.class);
        Call<HotelResponse> call = service.requestHotelDetail(detailParam);

        call.enqueue(new BaseApiCallback<HotelResponse>() {
            @Override
            public void onSuccess(Call<HotelResponse> call, Response<HotelResponse> response, String message) {
                // setValue must run on the main thread, so this depends on the callback being
                // delivered there; an observer sees one value per call.
                hotelDetailLiveData.setValue(new DataWrapper<>(response.body(), message));
            }

            @Override
            public void onError(Call<HotelResponse> call, Throwable throwable, String message) {
                hotelDetailLiveData.setValue(new DataWrapper<>((Exception) throwable, message));
            }
        });

        return hotelDetailLiveData;
    }
}
