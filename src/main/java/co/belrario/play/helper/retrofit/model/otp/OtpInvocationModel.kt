package co.belrario.play.helper.retrofit.model.otp

import co.belrario.play.helper.retrofit.response.otp.OtpResponse

/** The answer to a code request with its HTTP status, and the error message if any. */
class OtpInvocationModel(val response: OtpResponse?, val statusCode: Int, val message: String?)
