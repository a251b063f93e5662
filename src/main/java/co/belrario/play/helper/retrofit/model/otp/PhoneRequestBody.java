package co.belrario.play.helper.retrofit.model.otp;

import com.google.gson.annotations.SerializedName;

/**
 * The body that names a phone number for a one-time code, with the code once the user typed it.
 */
public class PhoneRequestBody {
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    @SerializedName("code")
    private final String code;

    public PhoneRequestBody(String phoneNumber, String code) {
        this.phoneNumber = phoneNumber;
        this.code = code;
    }
}
