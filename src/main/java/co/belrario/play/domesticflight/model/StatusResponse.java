/*
 * Gson shape of a flight status reply: a success flag, an error message, and a result with a
 * completion flag and the departing and returning flight lists.
 */
package co.belrario.play.domesticflight.model;

import co.belrario.play.helper.retrofit.common.flight.FlightInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusResponse {

    @Expose
    @SerializedName("result")
    private StatusResult result;
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("error")
    private StatusError error;

    public StatusResult getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Returns the same object as getResult.
     */
    public StatusResult getStatus() { return result; }

    public StatusError getError() {
        return error;
    }

    public class StatusError {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

    }

    public class StatusResult {
        @Expose
        @SerializedName("isCompleted")
        private Boolean isCompleted;
        @Expose
        @SerializedName("departing")
        private List<FlightInfo> departing = null;
        @Expose
        @SerializedName("returning")
        private List<FlightInfo> returning = null;

        public Boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(Boolean completed) {
            this.isCompleted = completed;
        }

        public List<FlightInfo> getDeparting() {
            return departing;
        }

        public void setDeparting(List<FlightInfo> departing) {
            this.departing = departing;
        }

        public List<FlightInfo> getReturning() {
            return returning;
        }

        public void setReturning(List<FlightInfo> returning) {
            this.returning = returning;
        }
    }
}
