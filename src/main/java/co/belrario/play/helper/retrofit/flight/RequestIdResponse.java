/*
 * Common response envelope whose result key holds a single request id string, reached through
 * getResult().getRequestId().
 */
package co.belrario.play.helper.retrofit.flight;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestIdResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private RequestIdData result;

    public RequestIdData getResult() {
        return result;
    }

    /**
     * Static nested class, so Gson builds it without an outer instance; requestId is null when its
     * key is missing.
     */
    public static class RequestIdData {
        
        @Expose
        @SerializedName("requestId")
        private String requestId;

        public String getRequestId() {
            return requestId;
        }
    }
}
