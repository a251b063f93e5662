/*
 * Wraps a flight status reply whose result is a list of FlightStatus entries, next to the fields
 * inherited from BaseResponse.
 */
package co.belrario.play.domesticflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import java.util.List;

public class FlightStatusResponse extends BaseResponse {
    /**
     * Has no initial list, so it is null when the reply has no result key.
     */
    @Expose
    @SerializedName(value = "result")
    private List<FlightStatus> result;

    public List<FlightStatus> getResult() {
        return result;
    }

    public void setResult(List<FlightStatus> result) {
        this.result = result;
    }
}
