/*
 * Gson fills result from the "result" JSON key of an OTP registration response, beside whatever
 * the base response declares.
 */
package co.belrario.play.helper.retrofit.model.otp

import co.belrario.play.helper.retrofit.common.BaseResponse as IndraApiRoot
import com.google.gson.annotations.SerializedName

data class RegisterByOtpModel(
        @SerializedName("result")
        val result: RegisterByOtpResult
) : IndraApiRoot()
