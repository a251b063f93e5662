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

    @SerializedName("email")
    private final String email;

    public RelatedAccountRequest(String cellPhoneNumber, String tempToken) {
        this(cellPhoneNumber, tempToken, null);
    }

    /** With the email the user chose as the primary one. */
    public RelatedAccountRequest(String cellPhoneNumber, String tempToken, String email) {
        this.cellPhoneNumber = cellPhoneNumber;
        this.tempToken = tempToken;
        this.email = email;
    }
}
