package co.belrario.play.helper.retrofit.model.otp

import com.google.gson.annotations.SerializedName

/** Registers the phone whose one-time code gave tempToken, with the password the user chose. */
class RegisterByOtpRequestBody(
    @SerializedName("tempToken") val tempToken: String?,
    @SerializedName("cellPhone") val cellPhone: String?,
    @SerializedName("password") val password: String?
)
