/*
 * Wraps a search reply whose result carries only a request id; getResult is null when the reply
 * has no result key.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.belrario.play.helper.retrofit.common.BaseResponse;

public class SearchResponse extends BaseResponse {

    @Expose
    @SerializedName(value = "result")
    private RequestInfo result;

    public RequestInfo getResult() {
        return result;
    }
}
