/*
 * Response wrapper holding a list of cheapest-bus results under the JSON key result, plus the
 * BaseResponse fields.
 */
package co.belrario.play.domesticbus.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusCheapestModel extends BaseResponse {

    @SerializedName(value = "result")
    @Expose
    private List<BusCheapestResult> result = null;

    public List<BusCheapestResult> getResult() {
        return result;
    }

    public void setResult(List<BusCheapestResult> result) {
        this.result = result;
    }
}
