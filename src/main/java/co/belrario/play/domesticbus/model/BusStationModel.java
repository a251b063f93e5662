/*
 * Response wrapper holding one BusStationResult under the JSON key result, plus the BaseResponse
 * fields.
 */
package co.belrario.play.domesticbus.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusStationModel extends BaseResponse {
    @SerializedName(value = "result")
    @Expose
    private BusStationResult result;

    public BusStationResult getResult() {
        return result;
    }

    public void setResult(BusStationResult result) {
        this.result = result;
    }
}
