/*
 * Parses a fare rule response where "result" is an object whose "resultItem" holds the
 * FareRuleItem, reached via getResult().getData(); getResult is null if "result" is absent.
 */
package co.belrario.play.helper.retrofit.flight.itinerary.fare;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class FareRuleResponse extends BaseResponse {

    @SerializedName("result")
    private ResultHolder result;

    public ResultHolder getResult() {
        return result;
    }

    public static class ResultHolder {

        @SerializedName("resultItem")
        private FareRuleItem resultItem;

        public FareRuleItem getData() { return getResultItem(); }

        public FareRuleItem getResultItem() {
            return resultItem;
        }

    }
}
