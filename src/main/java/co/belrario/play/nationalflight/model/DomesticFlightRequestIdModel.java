/*
 * Response model for a request-id call. On top of what BaseResponse declares, it adds only result,
 * read from the "result" key into a DomesticFlightRequestIdResult.
 */
package co.belrario.play.nationalflight.model;

import co.belrario.play.global.network.RequestIdBaseModel;
import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DomesticFlightRequestIdModel extends BaseResponse implements RequestIdBaseModel {
    /**
     * result stays null when the response has no "result" key, so check it before reading the
     * request id.
     */
    @Expose
    @SerializedName("result")
    private DomesticFlightRequestIdResult result;

    public DomesticFlightRequestIdResult getResult() {
        return result;
    }

    public void setResult(DomesticFlightRequestIdResult result) {
        this.result = result;
    }
}
