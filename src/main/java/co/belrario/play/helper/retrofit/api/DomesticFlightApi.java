/*
 * Declares the Retrofit endpoints for domestic flights: availability search, cheapest fares,
 * lookups by id, the city list, flight status, refund rules, and adding a booking to the basket.
 * Each method returns an unexecuted Call. The flight-status lookup exists in two overloads: one
 * with a fixed path and one where the caller supplies the URL.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.domesticflight.model.BookingRequest;
import co.belrario.play.domesticflight.model.BasketResponse;
import co.belrario.play.domesticflight.model.FareSearchResponse;
import co.belrario.play.domesticflight.model.FlightSearchRequest;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.domesticflight.model.SearchResponse;
import co.belrario.play.domesticflight.model.StatusResponse;
import co.belrario.play.helper.retrofit.model.search.SearchRequest;

import java.util.ArrayList;

public interface DomesticFlightApi {

    @POST("api/v1/flights/domestic/available")
    Call<SearchResponse> domesticFlightRequestId(@Body SearchRequest body);

    @POST("api/v1/flights/domestic/available/cheapest")
    Call<FareSearchResponse> cheapestFlight(@Body FlightSearchRequest body);

    @GET("api/v1/flights/domestic/available/{id}")
    Call<StatusResponse> getAvailableFlightById(@Path("id") String flightID);

    /**
     * Uses the same path as the auto-alert list call, with an extra filterId query parameter.
     */
    @GET("api/UserRequestFilter")
    Call<Object> getFlightFilterById(@Query("privateKey") String privateKey, @Query("filterId") String filterID);

    @GET("api/v1/basic-info/airports/domestic")
    Call<CityListResponse> getCities();

    @GET("api/GetFlightStatusByID")
    Call<ArrayList<FlightStatus>> getFlightStatusById(@Query("flightID") String flightID);

    /**
     * The airline and price class each fill their own path segment after "crcn".
     */
    @GET("api/v1/flights/domestic/available/crcn/{airline}/{priceClass}")
    Call<Object> getDomesticFlightRefundRule(@Path("airline") String airline, @Path("priceClass") String priceClass);

    /**
     * The booking goes in the JSON body of a PUT to the coordinator basket path.
     */
    @PUT("api/v1/coordinator/basket/items/domestic-flights")
    Call<BasketResponse> addToBasket(@Body BookingRequest body);

    @GET
    Call<ArrayList<FlightStatus>> getFlightStatusById(@Url String url, @Query("flightID") String flightID);

}
