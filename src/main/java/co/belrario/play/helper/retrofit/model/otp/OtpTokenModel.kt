package co.belrario.play.helper.retrofit.model.otp

import co.belrario.play.global.model.LoginResponse

/**
 * The answer to an otp/token call with its HTTP status: 200 logged in, 400 code expired, 404 no
 * account on the phone, 409 several accounts on it.
 */
class OtpTokenModel(val response: LoginResponse?, val statusCode: Int, val message: String?) {
    val data: LoginResponse? get() = response
    val code: Int get() = statusCode
}
