package co.belrario.play.helper.retrofit.model.otp

import com.google.gson.annotations.SerializedName

/** A one-time code typed for the temporary token it was sent with (api/v3/account/otp/confirm/). */
class ConfirmOtpRequestBody(
    @SerializedName("tempToken") val tempToken: String?,
    @SerializedName("code") val code: String?
)
