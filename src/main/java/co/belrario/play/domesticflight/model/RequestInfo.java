/*
 * Holds the request id from a search reply, read from the requestId JSON key.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestInfo {

    @Expose
    @SerializedName(value = "requestId")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
