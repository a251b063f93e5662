package co.belrario.play.helper.retrofit.response.otp;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * The answer to a password reset.
 */
public class ResetPasswordResponse extends BaseResponse {
}
