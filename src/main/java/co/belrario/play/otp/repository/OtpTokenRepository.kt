/*
 * Requests an OTP token through AccountApi.getOTPToken, whose response is typed as LoginResponse,
 * and publishes the result on otpTokenResponse. The request runs in the background, so callers
 * observe the returned LiveData instead of reading a return value.
 */
package co.belrario.play.otp.repository

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.OtpTokenModel
import co.belrario.play.helper.retrofit.model.otp.OtpTokenRequestBody

class OtpTokenRepository {
    /**
     * Reused across every getOtpToken call on the same instance.
     */
    val otpTokenResponse = MutableLiveData<DataWrapper<OtpTokenModel>>()

    fun getOtpToken(otpTokenRequestBody: OtpTokenRequestBody): MutableLiveData<DataWrapper<OtpTokenModel>> {
        ApiClient.getInstance()
            .create(AccountApi::class.java)
            .getOTPToken(otpTokenRequestBody)
            .enqueue(object : BaseApiCallback<LoginResponse>() {
                override fun onSuccess(call: Call<LoginResponse>, response: Response<LoginResponse>, message: String?) {
                    // The LoginResponse body, HTTP status code and message are packed into
                    // OtpTokenModel. The body is passed on without a check, so it may be null
                    // here.
                    otpTokenResponse.postValue(DataWrapper(OtpTokenModel(response.body(), response.code(), message)))
                }

                override fun onError(call: Call<LoginResponse>, throwable: Throwable?, message: String?) {
                    otpTokenResponse.postValue(DataWrapper(throwable as Exception, message))
                }
            })
        return otpTokenResponse
    }
}
