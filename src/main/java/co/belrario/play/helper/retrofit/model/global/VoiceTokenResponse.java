/*
 * Response wrapper extending BaseResponse that parses the result key into a VoiceTokenResult. It
 * exposes that value read-only through getResult, which yields null if the key is missing.
 */
package co.belrario.play.helper.retrofit.model.global;

import co.belrario.play.domesticbus.model.VoiceTokenResult;
import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoiceTokenResponse extends BaseResponse {

    public VoiceTokenResult getResult() {
        return result;
    }

    @Expose
    @SerializedName("result")
    private VoiceTokenResult result;
}
