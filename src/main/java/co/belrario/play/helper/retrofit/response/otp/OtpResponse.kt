package co.belrario.play.helper.retrofit.response.otp

import co.belrario.play.helper.retrofit.common.BaseResponse
import com.google.gson.annotations.SerializedName

/** A code was sent: the temporary token that the code, once confirmed, stands behind. */
class OtpResponse : BaseResponse() {
    @SerializedName("result")
    val result: Result? = null

    class Result(
        @SerializedName("tempToken") val tempToken: String? = null,
        @SerializedName("expiresIn") val expiresIn: Int = 0
    )
}
