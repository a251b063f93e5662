package co.belrario.play.helper.retrofit.response.otp;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * The answer to an emailed one-time code.
 */
public class ConfirmEmailOtpResponse extends BaseResponse {
}
