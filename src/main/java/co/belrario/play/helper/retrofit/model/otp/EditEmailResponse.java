package co.belrario.play.helper.retrofit.model.otp;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * The answer to an email or phone number change.
 */
public class EditEmailResponse extends BaseResponse {
}
