/*
 * Common response envelope whose result key is read as an account result; apart from its name it
 * has the same shape as AccountResultResponse.
 */
package co.belrario.play.helper.retrofit.common.account;

import co.belrario.play.global.model.AccountIndraResult;
import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountResultEnvelope extends BaseResponse {

    @Expose
    @SerializedName("result")
    protected AccountIndraResult result;

    public AccountIndraResult getResult() {
        return result;
    }
}
