/*
 * Response wrapper for a discount confirmation that adds the parsed "result" object to the fields
 * inherited from BaseResponse.
 */
package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.internationalflight.model.DiscountConfirmResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountConfirmResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private DiscountConfirmResult result = null;

    public DiscountConfirmResult getResult() {
        return result;
    }

    public void setResult(DiscountConfirmResult result) {
        this.result = result;
    }
}
