/*
 * Gson maps the seat-map response onto this: BaseResponse's fields plus result, a flat list of
 * seat cells. result stays null when the key is missing.
 */
package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The seat map of one bus (GET api/v1/Bus/available/{proposalId}/seats).
 */
public class BusSeatMapModel extends co.belrario.play.helper.retrofit.common.BaseResponse {
    @SerializedName("result")
    private List<BusSeatMapResult> result;

    public List<BusSeatMapResult> getResult() {
        return result;
    }

    public void setResult(List<BusSeatMapResult> result) {
        this.result = result;
    }

}
