/*
 * Gson reads the answer to whether a route offers a price alert into this class. The result holds
 * that flag and the day and percent choices the user may pick.
 */
package co.belrario.play.helper.retrofit.response.pricealert;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** Whether a route offers a price alert, and the day and percent choices it offers. */
public class PriceAlertCheckResponse extends BaseResponse {
    @SerializedName("result")
    private Result result;

    public Result getResult() { return result; }

    public static class Result {
        /**
         * A primitive flag, so a missing key reads as false, that is, no alert offered.
         */
        @SerializedName("alertAvailable")
        private boolean alertAvailable;
        /**
         * Both lists start empty. With Gson's defaults a missing key keeps the empty list, but an
         * explicit JSON null replaces it with null.
         */
        @SerializedName("days")
        private List<Integer> days = new ArrayList<>();
        @SerializedName("percents")
        private List<Integer> percents = new ArrayList<>();

        public boolean isAlertAvailable() { return alertAvailable; }
        public List<Integer> getDays() { return days; }
        public List<Integer> getPercents() { return percents; }
    }
}
