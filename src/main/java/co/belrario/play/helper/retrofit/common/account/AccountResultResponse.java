/*
 * Common response envelope extended with an account result under the result key; getResult returns
 * null when the body has no result.
 */
package co.belrario.play.helper.retrofit.common.account;

import co.belrario.play.global.model.AccountIndraResult;
import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountResultResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    protected AccountIndraResult result;

    public AccountIndraResult getResult() {
        return result;
    }
}
