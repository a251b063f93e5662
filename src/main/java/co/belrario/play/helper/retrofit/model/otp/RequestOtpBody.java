package co.belrario.play.helper.retrofit.model.otp;

import com.google.gson.annotations.SerializedName;

/**
 * The body that asks for a one-time code.
 */
public class RequestOtpBody {
    @SerializedName("phoneNumber")
    private final String phoneNumber;

    public RequestOtpBody(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
