/*
 * Registers a user by OTP through AccountApi.registerByOTP and delivers the result asynchronously
 * on registerByOtpResponse. The response type is RegisterByOtpModel itself. So the body goes into
 * the DataWrapper directly with the message, and the HTTP status code is not passed on.
 */
package co.belrario.play.otp.repository

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpModel
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpRequestBody

class RegisterByOtpRepository {
    /**
     * response.body() is passed through unchecked (a platform type), so observers
     * can receive a null model on success.
     */
    val registerByOtpResponse = MutableLiveData<DataWrapper<RegisterByOtpModel>>()

    fun registerByOtp(registerByOtpRequestBody: RegisterByOtpRequestBody): MutableLiveData<DataWrapper<RegisterByOtpModel>> {
        ApiClient.getInstance()
                .create(AccountApi::class.java)
                .registerByOTP(registerByOtpRequestBody)
                .enqueue(object : BaseApiCallback<RegisterByOtpModel>() {
                    override fun onSuccess(call: Call<RegisterByOtpModel>, response: Response<RegisterByOtpModel>, message: String?) {
                        registerByOtpResponse.postValue(DataWrapper(response.body(), message))
                    }

                    override fun onError(call: Call<RegisterByOtpModel>, throwable: Throwable?, message: String?) {
                        registerByOtpResponse.postValue(DataWrapper(throwable as Exception, message))
                    }
                })
        // Returned before the enqueued call finishes. Repeated calls reuse this same LiveData, so
        // an observer receives the result of every call, each posted by postValue from the
        // callback.
        return registerByOtpResponse
    }
}
