package co.belrario.play.helper.retrofit.response.otp;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * The answer to an emailed one-time code.
 */
public class ConfirmEmailOtpResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    /** The token that lets the account's password be reset. */
    public static class Result {
        @com.google.gson.annotations.SerializedName("resetToken")
        private String resetToken;

        public String getResetToken() {
            return resetToken;
        }
    }
}
