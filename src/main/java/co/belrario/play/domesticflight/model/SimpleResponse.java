/*
 * Models a reply that reports only a success flag and an error object holding a message. Both
 * getters return null when their keys are missing, since neither field has an initial value.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse {

    @Expose
    @SerializedName(value = "success")
    private Boolean success;

    @Expose
    @SerializedName(value = "error")
    private ErrorMessage error;

    public Boolean getSuccess() {
        return success;
    }

    public ErrorMessage getError() {
        return error;
    }

    public class ErrorMessage {
        @Expose
        @SerializedName(value = "message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
