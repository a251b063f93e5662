package co.belrario.play.helper.retrofit.response.otp;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * The masked emails of the accounts of one phone number.
 */
public class MaskedEmailsResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("result")
    private java.util.ArrayList<String> result;

    /** The masked email addresses of the accounts on the phone number. */
    public java.util.ArrayList<String> getResult() {
        return result;
    }
}
