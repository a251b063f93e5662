/*
 * Manages saved passengers on a single profile path and picks add, list, update or delete by the
 * HTTP method alone.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.model.passenger.PassengerResponse;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;

public interface UserPassengerApi {
    @POST("api/v1/profile/pax")
    Call<PassengerResponse> addPassenger(@Body PassengerListResponse.Passenger passenger);

    @FormUrlEncoded
    @HTTP(path = "api/v1/profile/pax", method = "DELETE", hasBody = true)
    Call<BaseResponse> deletePassenger(@Field("id") long id);

    @GET("api/v1/profile/pax")
    Call<PassengerListResponse> getPassengers(@Query("page_no") int page_no,
                                              @Query("page_size") int page_size,
                                              @Query("sort") String sort,
                                              @Query("filter") String filter);

    /**
     * Sends the passenger as the body and the id as a query parameter, unlike delete, which puts
     * the id in the form body.
     */
    @PUT("api/v1/profile/pax")
    Call<PassengerResponse> updatePassenger(@Body PassengerListResponse.Passenger passenger, @Query("id") long id);
}
