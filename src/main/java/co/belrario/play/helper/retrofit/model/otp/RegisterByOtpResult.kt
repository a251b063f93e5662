package co.belrario.play.helper.retrofit.model.otp

import com.google.gson.annotations.SerializedName

/** A phone registered by its one-time code: the token to log the new account in with. */
class RegisterByOtpResult(@SerializedName("token") val token: String)
