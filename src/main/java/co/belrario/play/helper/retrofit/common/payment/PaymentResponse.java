/*
 * Gson model of a payment reply: an order id under result, a boxed success flag and an error
 * message, kept apart from the common envelope since it does not extend BaseResponse.
 */
package co.belrario.play.helper.retrofit.common.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("result")
    private OrderIdData result;

    @SerializedName("success")
    private Boolean success;

    @SerializedName("error")
    private ErrorMessage error;

    public OrderIdData getResult() {
        return result;
    }

    /**
     * Boxed, so null means the key was missing, which differs from false.
     */
    public Boolean getSuccess() {
        return success;
    }

    public ErrorMessage getError() {
        return error;
    }

    /**
     * Holds only the error text; it has the same shape as the account error message class but is a
     * separate type.
     */
    public class ErrorMessage {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
