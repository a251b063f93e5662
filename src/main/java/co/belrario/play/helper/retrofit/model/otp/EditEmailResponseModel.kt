package co.belrario.play.helper.retrofit.model.otp

/** An email or phone number change answer, with its HTTP status code and the callback's message. */
class EditEmailResponseModel(val response: EditEmailResponse?, val statusCode: Int, val message: String?)
