package co.belrario.play.helper.retrofit.model.otp;

import com.google.gson.annotations.SerializedName;

/**
 * The email the user typed for one of the masked accounts of a confirmed phone number.
 */
public class EmailOtpConfirmBody {
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    @SerializedName("email")
    private final String email;

    public EmailOtpConfirmBody(String phoneNumber, String email) {
        this.phoneNumber = phoneNumber;
        this.email = email;
    }
}
