/*
 * Response envelope whose result is a single string, with all other fields coming from
 * BaseResponse.
 */
package co.belrario.play.helper.train.model.reserve.response;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class ResultResponse extends BaseResponse {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
