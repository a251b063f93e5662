package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

/** The answer to a wallet charge request: the bank page to pay it on. */
public class ChargeResponseModel extends BaseResponse {
    @SerializedName("result")
    private Result result;

    public boolean getSuccess() {
        return success;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("bankUrl")
        private String bankUrl;

        public String getBankUrl() {
            return bankUrl;
        }
    }
}
