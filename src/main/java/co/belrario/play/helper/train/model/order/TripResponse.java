/*
 * Response envelope whose result key carries the TripDetails of an order, with the rest coming
 * from BaseResponse.
 */
package co.belrario.play.helper.train.model.order;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripResponse extends BaseResponse implements Serializable {

    @com.google.gson.annotations.Expose
    @SerializedName("result")
    private TripDetails result;

    public TripDetails getResult() {
        return result;
    }
}
