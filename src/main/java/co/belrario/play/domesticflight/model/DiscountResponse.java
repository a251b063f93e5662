/*
 * Gson shape of a discount reply: a success flag, an error message, and a result with the discount
 * amount and whether confirmation is needed.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountResponse {

    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("error")
    private DiscountError error;
    @Expose
    @SerializedName("result")
    private DiscountInfo result;

    public DiscountInfo getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public DiscountError getError() {
        return error;
    }

    public class DiscountError {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }

    public class DiscountInfo {

        @Expose
        @SerializedName("discountAmount")
        private long discountAmount;
        @Expose
        @SerializedName("confirmRequired")
        private Boolean confirmRequired;

        public long getDiscountAmount() {
            return discountAmount;
        }

        public Boolean getConfirmRequired() {
            return confirmRequired;
        }
    }

}
