/*
 * Gson response body that adds one result object, holding the basket id, to the shared fields
 * inherited from BaseResponse. The getter and setter only read and write that reference.
 */
package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasketItemModel extends BaseResponse {

    @Expose
    @SerializedName("result")
    private BasketItemResponse result;

    public BasketItemResponse getResult() {
        return result;
    }

    public void setResult(BasketItemResponse result) {
        this.result = result;
    }
}
