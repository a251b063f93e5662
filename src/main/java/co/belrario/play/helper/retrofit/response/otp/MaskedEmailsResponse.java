package co.belrario.play.helper.retrofit.response.otp;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * The masked emails of the accounts of one phone number.
 */
public class MaskedEmailsResponse extends BaseResponse {
}
