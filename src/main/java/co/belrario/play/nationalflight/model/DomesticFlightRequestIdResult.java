/*
 * Carries the "requestId" string and a "$id" tag from a request-id result. Gson maps each through
 * @SerializedName, and plain accessors expose them.
 */
package co.belrario.play.nationalflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DomesticFlightRequestIdResult {

    /**
     * Kept as received. Nothing in this class checks its format or whether it is empty.
     */
    @Expose
    @SerializedName("requestId")
    private String requestId;

    @Expose
    @SerializedName("$id")
    private String $id;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }


}
