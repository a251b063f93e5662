package co.belrario.play.helper.retrofit.model.otp;

/**
 * The body that names a phone number for a one-time code.
 */
public class PhoneRequestBody {
}
