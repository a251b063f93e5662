/*
 * Gson shape of a basket reply: a success flag, a result holding the basket id, and an error
 * holding a message. Fields missing from the JSON stay null.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasketResponse {

    @Expose
    @SerializedName("result")
    private BasketResult result;
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("error")
    private BasketError error;

    public BasketResult getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public BasketError getError() {
        return error;
    }

    public class BasketError {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }

    public class BasketResult {

        @Expose
        @SerializedName("basketId")
        private String basketId;

        public String getBasketId() {
            return basketId;
        }
    }

}
