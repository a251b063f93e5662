/*
 * Response wrapper holding one OrderDetailResult under the JSON key result. It is Serializable so
 * it can go into a Bundle or Intent extra, and that succeeds only if OrderDetailResult is
 * serializable too.
 */
package co.belrario.play.domesticbus.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetailModel extends BaseResponse implements Serializable {

    @SerializedName(value = "result")
    @Expose
    private OrderDetailResult result = null;

    public OrderDetailResult getResult() {
        return result;
    }

    public void setResult(OrderDetailResult result) {
        this.result = result;
    }
}
