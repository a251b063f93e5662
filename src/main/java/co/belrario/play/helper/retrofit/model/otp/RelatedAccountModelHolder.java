package co.belrario.play.helper.retrofit.model.otp;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * The accounts tied to the same phone number.
 */
public class RelatedAccountModelHolder extends BaseResponse {
}
