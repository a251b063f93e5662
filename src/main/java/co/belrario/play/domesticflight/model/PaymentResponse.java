/*
 * Models a payment start reply: a success flag, a result with the bank URL, and an error with a
 * message. It declares its own success and error fields instead of extending BaseResponse.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @Expose
    @SerializedName(value = "result")
    private PaymentResult result;

    /**
     * A Boolean object, so it is null when the reply omits success, and unboxing it directly would
     * then throw.
     */
    @Expose
    @SerializedName(value = "success")
    private Boolean success;

    @Expose
    @SerializedName(value = "error")
    private PaymentError error;

    public PaymentResult getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public PaymentError getError() {
        return error;
    }

    public class PaymentResult {

        @Expose
        @SerializedName(value = "bankUrl")
        private String bankUrl;

        public String getBankUrl() {
            return bankUrl;
        }
    }

    public class PaymentError {
        @Expose
        @SerializedName(value = "message")
        private String message;

        public String getMessage() {
            return message;
        }
    }

}
