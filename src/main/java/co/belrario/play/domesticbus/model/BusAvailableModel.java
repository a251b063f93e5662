/*
 * Response wrapper for available-bus searches. It adds a list of results and a completion flag to
 * the shared BaseResponse fields.
 */
package co.belrario.play.domesticbus.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusAvailableModel extends BaseResponse {

    @SerializedName(value = "result")
    @Expose
    private List<BusAvailableResult> result;
    @SerializedName(value = "isCompleted")
    @Expose
    private Boolean isCompleted = true;

    /**
     * Gson uses a no-arg constructor when one exists, which runs field initializers and keeps the
     * true default above.
     */
    public BusAvailableModel() {
    }

    public List<BusAvailableResult> getResult() {
        return result;
    }

    public void setResult(List<BusAvailableResult> result) {
        this.result = result;
    }

    public Boolean getCompleted() {
        return isCompleted;
    }

    public void setCompleted(Boolean completed) {
        isCompleted = completed;
    }
}
