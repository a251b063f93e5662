/*
 * Gson model of a login answer: the inherited BaseResponse fields, plus a result holding the token
 * type, the access token and its lifetime.
 */
package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a login: the token the account keeps.
 */
public class LoginResponse extends BaseResponse {
    @SerializedName("result")
    private Result result;

    /**
     * A get-style alias of the inherited isSuccess(), returning the same value.
     */
    public boolean getSuccess() {
        return isSuccess();
    }

    public Result getResult() {
        return result;
    }

    /**
     * The token fields also have setters, so a token can be built or changed outside Gson.
     */
    public static class Result {
        @SerializedName("tokenType")
        private String tokenType;
        @SerializedName("accessToken")
        private String accessToken;
        /**
         * Primitive int, so it stays 0 when the answer leaves it out.
         */
        @SerializedName("expiresIn")
        private int expiresIn;

        public String getTokenType() {
            return tokenType;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }
    }
}
