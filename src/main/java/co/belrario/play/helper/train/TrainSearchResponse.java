package co.belrario.play.helper.train;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped search reply. Any field stays null when its JSON member is missing.
 */
public class TrainSearchResponse {

    /**
     * The Result.
     */
    @SerializedName("result")
    private TrainJourneys result;
    /**
     * The Success.
     */
    @SerializedName("success")
    private Boolean success;
    /**
     * The Error.
     */
    @SerializedName("error")
    private ErrorDetail error;

    /**
     * Gets result.
     *
     * @return the result
     */
    public TrainJourneys getResult() {
        return result;
    }

    /**
     * Gets success.
     *
     * @return the success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * Gets error.
     *
     * @return the error
     */
    public ErrorDetail getError() {
        return error;
    }

    public class ErrorDetail {
        /**
         * The Message.
         */
        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

    }
}
