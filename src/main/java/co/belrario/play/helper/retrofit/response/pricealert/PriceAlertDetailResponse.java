/*
 * Gson reads the saved alerts of a route into a list. Each alert has the same shape as the one
 * answer to a save.
 */
package co.belrario.play.helper.retrofit.response.pricealert;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The price alerts saved for a route. */
public class PriceAlertDetailResponse extends BaseResponse {
    /**
     * Null if the result key is missing; an empty array gives an empty list.
     */
    @SerializedName("result")
    private List<PriceAlertResponse.Result> result;

    public List<PriceAlertResponse.Result> getResult() { return result; }
}
