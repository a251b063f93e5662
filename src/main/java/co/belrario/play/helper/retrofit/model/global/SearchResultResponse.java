/*
 * Response wrapper extending BaseResponse whose result key is parsed into a RouteDates; getResult
 * returns null when that key is absent.
 */
package co.belrario.play.helper.retrofit.model.global;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResultResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private RouteDates result;

    public RouteDates getResult() {
        return result;
    }

}
