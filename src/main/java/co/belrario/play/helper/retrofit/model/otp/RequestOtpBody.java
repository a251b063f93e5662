package co.belrario.play.helper.retrofit.model.otp;

/**
 * The body that asks for a one-time code.
 */
public class RequestOtpBody {
}
