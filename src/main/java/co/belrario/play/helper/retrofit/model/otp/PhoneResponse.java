/*
 * Gson reads a phone answer into this class. The answer carries the base response fields and a
 * result object with the number and its verified flag, which callers read through the getters.
 */
package co.belrario.play.helper.retrofit.model.otp;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * The user's phone number and whether it is verified.
 */
public class PhoneResponse extends BaseResponse {
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("phoneNumber")
        private String phoneNumber;
        /**
         * With Gson's defaults, a missing isVerified key leaves this false, and a missing result
         * leaves getResult null.
         */
        @SerializedName("isVerified")
        private boolean verified;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public boolean isVerified() {
            return verified;
        }
    }
}
