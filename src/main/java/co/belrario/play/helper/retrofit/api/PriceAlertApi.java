/*
 * Retrofit endpoints for price alerts, all resolved relative to the client's base URL. The status
 * and detail calls take a business type and a route. The phone calls send a one-time code to a
 * number and confirm it, and the last three save an alert for a domestic flight, an international
 * flight or a hotel.
 */
package co.belrario.play.helper.retrofit.api;

import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertFlightRequestBody;
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertHotelRequestBody;
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertMobileOtpConfirmRequestBody;
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertMobileOtpRequestBody;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertCheckResponse;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertDetailResponse;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertMobileOtpConfirmResponse;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertMobileOtpResponse;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertPhoneNumberConfirmedStatusResponse;
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Price alerts: whether a route offers one, the phone confirmation by one-time code, and saving an alert. */
public interface PriceAlertApi {

    /**
     * Origin and destination go in the query string, and Retrofit leaves out a query parameter
     * whose value is null.
     */
    @GET("api/v1/price-alert/{businessType}/status")
    Call<PriceAlertCheckResponse> getPriceAlertStatus(@Path("businessType") String businessType,
                                                      @Query("origin") String origin,
                                                      @Query("destination") String destination);

    /**
     * Here all three values are path segments, so none may be null: Retrofit rejects a null path
     * value with an IllegalArgumentException.
     */
    @GET("api/v1/price-alert/{businessType}/{origin}/{destination}")
    Call<PriceAlertDetailResponse> getPriceAlertDetail(@Path("businessType") String businessType,
                                                       @Path("origin") String origin,
                                                       @Path("destination") String destination);

    /**
     * This call takes no parameters.
     */
    @GET("api/v1/price-alert/phone-number/confirm-status")
    Call<PriceAlertPhoneNumberConfirmedStatusResponse> getPriceAlertPhoneNumberConfirmStatus();

    @POST("api/v1/price-alert/phone-number/otp")
    Call<PriceAlertMobileOtpResponse> priceAlertMobileOtp(@Body PriceAlertMobileOtpRequestBody body);

    @POST("api/v1/price-alert/phone-number/otp/confirm")
    Call<PriceAlertMobileOtpConfirmResponse> priceAlertMobileOtpConfirm(@Body PriceAlertMobileOtpConfirmRequestBody body);

    /**
     * The domestic and international calls take the same PriceAlertFlightRequestBody and differ
     * only in their path.
     */
    @POST("api/v1/price-alert/domestic-flight")
    Call<PriceAlertResponse> priceAlertDomesticFlight(@Body PriceAlertFlightRequestBody body);

    @POST("api/v1/price-alert/international-flight")
    Call<PriceAlertResponse> priceAlertInternationalFlight(@Body PriceAlertFlightRequestBody body);

    /**
     * The hotel call takes its own body type.
     */
    @POST("api/v1/price-alert/hotel")
    Call<PriceAlertResponse> priceAlertHotel(@Body PriceAlertHotelRequestBody body);
}
