/*
 * Holds the parsed outcome of a sale cancellation: session and verify identifiers plus a cancel
 * status.
 */
package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelSaleResult {
    @SerializedName(value = "sessionId")
    @Expose
    private String sessionId;
    @SerializedName(value = "verifyId")
    @Expose
    private String verifyId;
    @SerializedName(value = "cancelStatus")
    @Expose
    private Boolean cancelStatus;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public Boolean getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(Boolean cancelStatus) {
        this.cancelStatus = cancelStatus;
    }
}
