/*
 * Carries the phone number, the temporary token and the typed code to confirm a price alert's
 * one-time code. Gson writes each field under its JSON key. All three start null and are set one
 * by one.
 */
package co.belrario.play.helper.retrofit.model.pricealert;

import com.google.gson.annotations.SerializedName;

/** The one-time code typed for a phone number, with the temp token its request gave. */
public class PriceAlertMobileOtpConfirmRequestBody {
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Pass the token from the code request's answer for this same phone; this class does not link
     * the two.
     */
    @SerializedName("tempToken")
    private String tempToken;
    @SerializedName("confirmationCode")
    private String confirmationCode;

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getTempToken() { return tempToken; }
    public void setTempToken(String tempToken) { this.tempToken = tempToken; }
    public String getConfirmationCode() { return confirmationCode; }
    public void setConfirmationCode(String confirmationCode) { this.confirmationCode = confirmationCode; }
}
