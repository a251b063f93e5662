/*
 * Gson maps the JSON "result" object of a city suggestion reply into a CitySuggestionResult, which
 * getResult returns.
 */
package co.belrario.play.helper.retrofit.model.city;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CitySuggestionResponse extends BaseResponse {
    @Expose
    @SerializedName("result")
    private CitySuggestionResult result;

    /**
     * Returns null when the reply has no "result" key.
     */
    public CitySuggestionResult getResult() {
        return result;
    }
}
