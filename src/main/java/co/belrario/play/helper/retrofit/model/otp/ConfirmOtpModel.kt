package co.belrario.play.helper.retrofit.model.otp

import co.belrario.play.helper.retrofit.common.BaseResponse

/** The answer to a code confirmation with its HTTP status, and the error message if any. */
class ConfirmOtpModel(val response: BaseResponse?, val statusCode: Int, val message: String?)
