/*
 * Gson response body for an order detail that adds a result object to BaseResponse's fields. It
 * implements Serializable so the whole object can go through Java serialization, which succeeds
 * only if the result's type and the inherited fields are serializable as well.
 */
package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntHotelOrderDetailModel extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("result")
    private IntHotelOrderDetailResult result;

    public IntHotelOrderDetailResult getResult() {
        return result;
    }

    public void setResult(IntHotelOrderDetailResult result) {
        this.result = result;
    }
}
