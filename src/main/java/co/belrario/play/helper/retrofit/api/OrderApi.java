/*
 * Declares order endpoints on the coordinator and profile paths: payment by bank, account or both,
 * confirmation, discount codes, status and order detail. One order URL is declared several times
 * with different return types. The same response is therefore parsed into whichever product model
 * the caller picks, so the caller must choose the method that matches the order's product.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import co.belrario.play.domesticbus.model.OrderDetailModel;
import co.belrario.play.domesticflight.model.BookingResponse;
import co.belrario.play.domesticflight.model.DiscountResponse;
import co.belrario.play.domesticflight.model.PaymentResponse;
import co.belrario.play.domesticflight.model.SimpleResponse;
import co.belrario.play.global.model.DiscountConfirmResponse;
import co.belrario.play.helper.train.model.order.TripResponse;
import co.belrario.play.helper.retrofit.model.booking.TicketResponse;
import co.belrario.play.helper.retrofit.model.search.BookingDetailResponse;
import co.belrario.play.helper.retrofit.model.global.RedirectInfo;
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse;
import co.belrario.play.helper.retrofit.model.redirect.RedirectResponse;
import co.belrario.play.helper.retrofit.model.train.TrainSearchResponse;
import co.belrario.play.helper.retrofit.common.ResultWrapper;
import co.belrario.play.helper.retrofit.common.account.AccountErrorResponse;
import co.belrario.play.helper.retrofit.common.payment.PaymentStatusResponse;
import co.belrario.play.internationalflight.model.OrderDetailResponse;
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailModel;

public interface OrderApi {

    //Bank
    @POST("api/v1/coordinator/order/{orderId}/pay-by-bank")
    Call<PaymentResponse> payByBank(@Path("orderId") String orderId,
                                    @Body RedirectResponse redirectResponse);

    //Account
    @POST("api/v1/coordinator/order/{orderId}/pay-by-account")
    Call<Object> payByAccount(@Path("orderId") String orderId);

    /**
     * Combines bank and account payment by sending a RedirectInfo body with the order id, and the
     * reply is a PaymentStatusResponse rather than the PaymentResponse of the bank-only call.
     */
    @POST("api/v1/coordinator/order/{orderId}/pay-by-bank-and-account")
    Call<PaymentStatusResponse> payByBankAndAccount(@Path("orderId") String orderId,
                                                    @Body RedirectInfo redirectInfo);

    /**
     * RedeemScore and PaidAmount go in the query as strings; Retrofit drops either one when it is
     * null, so a confirm without score or amount sends only the order id.
     */
    @POST("api/v1/coordinator/order/{orderId}/confirm")
    Call<AccountErrorResponse> confirmOrder(@Path("orderId") String orderId, @Query("RedeemScore") String score, @Query("PaidAmount") String paidAmount);


    /**
     * Shares this exact path, trailing slash included, with the train, package, international
     * hotel, international flight and bus detail methods below; only the model the reply is parsed
     * into differs.
     */
    @GET("api/v1/coordinator/order/{orderId}/")
    Call<BookingResponse> getDomesticFlightOrderDetail(@Path("orderId") String orderId);

    //DiscountCode
    @PUT("api/v1/coordinator/order/{orderId}/discounts/{discountCode}")
    Call<DiscountResponse> useDiscountCode(@Path("orderId") String orderId, @Path("discountCode") String discountCode);

    /**
     * Removes discounts by order alone, with no code in the path, unlike useDiscountCode which
     * names the code it applies.
     */
    @DELETE("api/v1/coordinator/order/{orderId}/discounts")
    Call<SimpleResponse> deleteDiscount(@Path("orderId") String orderId);

    //Status
    @GET("api/v1/coordinator/order/{orderId}/status")
    Call<ResultWrapper> getOrderStatus(@Path("orderId") String orderId);

    //confirm code
    @PUT("api/v1/coordinator/order/{orderId}/discounts/{discountCode}/confirm")
    Call<DiscountConfirmResponse> useConfirmCode(@Path("orderId") String orderId,
                                                 @Path("discountCode") String discountCode,
                                                 @Query("confirmationCode") String verifyCode);

    /**
     * Same request as getDomesticFlightOrderDetail, parsed as TripResponse.
     */
    @GET("api/v1/coordinator/order/{orderId}/")
    Call<TripResponse> getTrainOrderDetail(@Path("orderId") String orderId);

    /**
     * Declared with Object, so the reply is left untyped for the caller to read.
     */
    @GET("api/v1/coordinator/order/{orderId}/")
    Call<Object> getTrainPackageOrderDetail(@Path("orderId") String orderId);

    @GET("api/v1/coordinator/order/{orderId}/")
    Call<IntHotelOrderDetailModel> getInternationalHotelOrderDetail(@Path("orderId") String orderId);

    @GET("api/v1/coordinator/order/{orderId}/")
    Call<OrderDetailResponse> getInternationalFlightOrderDetail(@Path("orderId") String orderId);

    /**
     * Parsed as OrderDetailModel from the domesticbus package, whereas the v2 bus call below uses
     * TicketResponse.
     */
    @GET("api/v1/coordinator/order/{orderId}/")
    Call<OrderDetailModel> getDomesticBustOrderDetail(@Path("orderId") String orderId);


    /**
     * The v2 profile path forms a second family of detail calls, and each method maps the same
     * response to its own product model.
     */
    @GET("api/v2/profile/orders/{orderId}/")
    Call<BookingDetailResponse> getNewDomesticFlightOrderDetail(@Path("orderId") String orderId);

    @GET("api/v2/profile/orders/{orderId}/")
    Call<ItineraryResponse> getNewInternationalFlightOrderDetail(@Path("orderId") String orderId);

    /**
     * Uses IntHotelOrderDetailModel, the same type as the v1 hotel detail, so both paths parse
     * into one model.
     */
    @GET("api/v2/profile/orders/{orderId}/")
    Call<IntHotelOrderDetailModel> getNewInternationalHotelOrderDetail(@Path("orderId") String orderId);

    @GET("api/v2/profile/orders/{orderId}/")
    Call<TrainSearchResponse> getNewTrainOrderDetail(@Path("orderId") String orderId);

    @GET("api/v2/profile/orders/{orderId}/")
    Call<TicketResponse> getNewDomesticBustOrderDetail(@Path("orderId") String orderId);

}
