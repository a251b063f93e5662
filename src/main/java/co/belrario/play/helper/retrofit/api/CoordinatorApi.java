/*
 * Declares coordinator endpoints for an order's payment methods, its notification contact details,
 * and basket checkout. Two different ContactInfo types are used: the notification call takes the
 * contact model, and both checkout calls take the train model by its fully qualified name.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import co.belrario.play.global.model.UpdateNotificationModel;
import co.belrario.play.helper.retrofit.model.contact.ContactInfo;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;

public interface CoordinatorApi {

    /**
     * The result is untyped, so the caller has to interpret the converter's generic output.
     */
    @GET("api/v1/coordinator/order/{orderId}/payment-methods")
    Call<Object> paymentMethods(@Path("orderId") String orderId);

    @PUT("api/v1/coordinator/order/{orderId}/notification")
    Call<UpdateNotificationModel> updateNotification(
            @Path("orderId") String orderId, @Body ContactInfo contactInfo);
    /**
     * checkoutBasket and checkoutBasketBus declare the same method, path, and parameter and return
     * types, so both send identical requests.
     */
    @POST("api/v2/coordinator/basket/{basketId}/checkout")
    Call<PaymentResponse> checkoutBasket(@Path("basketId") long basketId, @Body co.belrario.play.helper.retrofit.model.train.ContactInfo checkoutRequest);

    @POST("api/v2/coordinator/basket/{basketId}/checkout")
    Call<PaymentResponse> checkoutBasketBus(@Path("basketId") long basketId, @Body co.belrario.play.helper.retrofit.model.train.ContactInfo checkoutRequest);
}
