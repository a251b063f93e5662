/*
 * Response wrapper carrying one CancelSaleResult under the JSON key result, alongside the
 * BaseResponse fields.
 */
package co.belrario.play.domesticbus.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusCancelSaleModel extends BaseResponse {
    @SerializedName(value = "result")
    @Expose
    private CancelSaleResult result;

    public CancelSaleResult getResult() {
        return result;
    }

    public void setResult(CancelSaleResult result) {
        this.result = result;
    }
}
