/*
 * Maps a response whose "result" JSON value is kept as one raw string, read back through
 * getResult, on top of BaseResponse.
 */
package co.belrario.play.helper.retrofit.flight.itinerary;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ItineraryResult extends BaseResponse {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
