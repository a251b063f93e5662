/*
 * Request body with a payment amount and a redirect address, filled through setters and written to
 * JSON under the annotated keys.
 */
package co.belrario.play.helper.retrofit.model.request;

import com.google.gson.annotations.SerializedName;

public class PaymentRequest {
    /**
     * Primitive long, so an amount that is never set is 0 rather than absent.
     */
    @SerializedName("amount")
    private long amount;

    @SerializedName("redirectUrl")
    private String redirectUrl;

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
