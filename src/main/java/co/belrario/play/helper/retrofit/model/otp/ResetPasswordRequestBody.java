package co.belrario.play.helper.retrofit.model.otp;

/**
 * The body of a password reset.
 */
public class ResetPasswordRequestBody {
}
