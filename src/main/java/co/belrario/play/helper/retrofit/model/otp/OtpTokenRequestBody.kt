package co.belrario.play.helper.retrofit.model.otp

import com.google.gson.annotations.SerializedName

/** Trades a confirmed one-time code's temporary token for a login (api/v3/account/otp/token). */
class OtpTokenRequestBody(
    @SerializedName("token") val token: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("cellphone") val cellphone: String?
)
