package co.belrario.play.helper.retrofit.model.otp;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the accounts of a phone number, proved by the temporary token of its one-time code.
 */
public class RelatedAccountRequest {
    @SerializedName("cellPhoneNumber")
    private final String cellPhoneNumber;
    @SerializedName("tempToken")
    private final String tempToken;

    public RelatedAccountRequest(String cellPhoneNumber, String tempToken) {
        this.cellPhoneNumber = cellPhoneNumber;
        this.tempToken = tempToken;
    }
}
