/*
 * Gson model of the order id string that PaymentResponse reads under its result key.
 */
package co.belrario.play.helper.retrofit.common.payment;

import com.google.gson.annotations.SerializedName;

public class OrderIdData {

    @SerializedName("orderId")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
