package co.belrario.play.helper.retrofit.model.otp;

/**
 * The body that confirms an emailed one-time code.
 */
public class EmailOtpConfirmBody {
}
