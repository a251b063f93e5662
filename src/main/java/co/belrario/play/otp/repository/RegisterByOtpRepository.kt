package co.belrario.play.otp.repository

import androidx.lifecycle.MutableLiveData
import c.b
import c.r
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpModel
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpRequestBody

class RegisterByOtpRepository {
    /**
     * The type argument is nullable because response.f() is passed through unchecked, so observers
     * can receive a null model on success.
     */
    val registerByOtpResponse = MutableLiveData<DataWrapper<RegisterByOtpModel?>>()

    /**
     * Returns the shared LiveData at once. The callback fills it later, and repeated calls reuse
     * it.
     */
    fun registerByOtp(registerByOtpRequestBody: RegisterByOtpRequestBody): MutableLiveData<DataWrapper<RegisterByOtpModel?>> {
        ApiClient.getInstance()
                .create(AccountApi::class.java)
                .registerByOTP(registerByOtpRequestBody)
                .a(object : BaseApiCallback<RegisterByOtpModel>() {
                    override fun onSuccess(call: b<RegisterByOtpModel>, response: r<RegisterByOtpModel>, message: String?) {
                        registerByOtpResponse.`a`(DataWrapper(response.f(), message))
                    }

                    override fun onError(call: b<RegisterByOtpModel>, throwable: Throwable?, message: String?) {
                        // The cast requires throwable to be a non-null Exception.
                        registerByOtpResponse.`a`(DataWrapper(throwable as Exception, message))
                    }
                })
        return registerByOtpResponse
    }
}
