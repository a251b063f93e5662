package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/** The answer to a signup: success, or the server's error. */
public class RegisterResponseModel extends BaseResponse {
}
