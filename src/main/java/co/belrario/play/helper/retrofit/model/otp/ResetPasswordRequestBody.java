package co.belrario.play.helper.retrofit.model.otp;

import com.google.gson.annotations.SerializedName;

/**
 * The new password, its repetition and the reset token of a password reset.
 */
public class ResetPasswordRequestBody {
    @SerializedName("password")
    private final String password;
    @SerializedName("confirmPassword")
    private final String confirmPassword;
    @SerializedName("resetToken")
    private final String resetToken;

    public ResetPasswordRequestBody(String password, String confirmPassword, String resetToken) {
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.resetToken = resetToken;
    }
}
