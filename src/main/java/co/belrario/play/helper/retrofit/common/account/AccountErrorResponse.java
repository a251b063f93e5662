/*
 * Gson model of an account error body: a boxed success flag and a nested error object that carries
 * only a message string.
 */
package co.belrario.play.helper.retrofit.common.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountErrorResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("error")
    private ErrorMessage error;


    /**
     * Boxed Boolean, so a missing key gives null rather than false.
     */
    public Boolean getSuccess() {
        return success;
    }

    public ErrorMessage getError() {
        return error;
    }

    public class ErrorMessage {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
