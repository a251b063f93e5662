/*
 * Declares Retrofit endpoints for registering a push device token, fetching a flight timetable,
 * and listing airports for that timetable. Each returns an unexecuted Call.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.domesticflight.model.FlightStatusResponse;
import co.belrario.play.helper.retrofit.model.global.PushCredentials;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;

public interface GlobalApi {

    /**
     * The push credentials are posted as the JSON body, and the reply is read into a
     * PaymentResponse.
     */
    @POST("api/DeviceToken")
    Call<PaymentResponse> deviceToken(@Body PushCredentials products);

    /**
     * The domain code and type each fill one path segment under flightInfo.
     */
    @GET("api/v1/flightInfo/{domainCode}/{type}")
    Call<FlightStatusResponse> getTimetable(@Path("domainCode")String domainCode, @Path("type")String type);

    @GET("api/v1/flightInfo/airports")
    Call<CityListResponse> getFidsAirportList();

}
