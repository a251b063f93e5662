/*
 * Response body that adds a "result" list of TrainStationListResult entries to the fields
 * inherited from BaseResponse.
 */
package co.belrario.play.train.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainStationListModel extends BaseResponse {

    @Expose
    @SerializedName(value = "result")
    private List<TrainStationListResult> result = null;

    public List<TrainStationListResult> getResult() {
        return result;
    }

    public void setResult(List<TrainStationListResult> result) {
        this.result = result;
    }
}
