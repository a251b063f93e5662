package co.belrario.play.helper.retrofit.model.otp

import com.google.gson.annotations.SerializedName

/**
 * The login of api/v3/account/token: a user name (email or phone) and its password, or a phone and
 * the temporary token its one-time code gave.
 */
class AccountTokenRequestBody(
    @SerializedName("username") val username: String?,
    @SerializedName("password") val password: String?
) {
    val email: String? get() = username
    val phone: String? get() = username
    val tempToken: String? get() = password
}
