/*
 * Gson reads the answer to saving a price alert into this class: the saved alert's id and whether
 * it is enabled.
 */
package co.belrario.play.helper.retrofit.response.pricealert;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import com.google.gson.annotations.SerializedName;

/** The answer to saving a price alert: the saved alert. */
public class PriceAlertResponse extends BaseResponse {
    @SerializedName("result")
    private Result result;

    public Result getResult() { return result; }

    /**
     * Also the element type of PriceAlertDetailResponse's list, so changing it changes both
     * answers.
     */
    public static class Result {
        @SerializedName("id")
        private String id;
        /**
         * A missing key reads as false.
         */
        @SerializedName("enabled")
        private boolean enabled;

        public String getId() { return id; }
        public boolean isEnabled() { return enabled; }
    }
}
