package co.belrario.play.internationalhotel.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u;

import c.b_2;
import c.r;

import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.InternationalHotelApi;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelDetailParam;
import co.belrario.play.helper.retrofit.hotel.HotelResponse;

/**
 * Wraps the hotel detail request so callers get its single result as LiveData.
 */
public class HotelDetailRepository {

    /**
     * Returns before the request finishes. The holder later gets one DataWrapper: the response
     * body with the callback message on success, or the error with its message on failure. Each
     * call makes a new holder, so observers of an earlier call never see this result.
     */
    public static LiveData<DataWrapper<HotelResponse>> fetchHotelDetail(HotelDetailParam detailParam) {
        final u<DataWrapper<HotelResponse>> hotelDetailLiveData = new u<>();

        InternationalHotelApi service = ApiClient.getInstance().create(InternationalHotelApi.class);
        b_2<HotelResponse> call = service.requestHotelDetail(detailParam);

        call.a(new BaseApiCallback<HotelResponse>() {
            @Override
            public void onSuccess(b_2<HotelResponse> call, r<HotelResponse> response, String message) {
                hotelDetailLiveData.b(new DataWrapper<>(response.f(), message));
            }

            @Override
            public void onError(b_2<HotelResponse> call, Throwable throwable, String message) {
                hotelDetailLiveData.b(new DataWrapper<>((Exception) throwable, message));
            }
        });

        return hotelDetailLiveData;
    }
}
