/*
 * Sends a confirm-OTP request through AccountApi and publishes the outcome on one LiveData field,
 * which the method also returns. The call is enqueued, so the returned LiveData holds nothing
 * until a callback posts to it. The posted DataWrapper holds either a ConfirmOtpModel built from
 * the response body, status code and message, or the throwable and message.
 */
package co.belrario.play.otp.repository

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.common.BaseResponse
import co.belrario.play.helper.retrofit.model.otp.ConfirmOtpModel
import co.belrario.play.helper.retrofit.model.otp.ConfirmOtpRequestBody

class ConfirmationOtpRepository {
    /**
     * Every getConfirmOtp call on this instance posts into this one field, so an observer of an
     * earlier return also receives later results.
     */
    val otpConfirmResponse = MutableLiveData<DataWrapper<ConfirmOtpModel>>()

    fun getConfirmOtp(confirmOtpRequestBody: ConfirmOtpRequestBody): MutableLiveData<DataWrapper<ConfirmOtpModel>> {
        ApiClient.getInstance()
                .create(AccountApi::class.java)
                .getConfirmOTP(confirmOtpRequestBody)
                .enqueue(object : BaseApiCallback<BaseResponse>() {
                    override fun onSuccess(call: Call<BaseResponse>, response: Response<BaseResponse>, message: String?) {
                        otpConfirmResponse.postValue(DataWrapper(ConfirmOtpModel(response.body(), response.code(), message)))
                    }

                    override fun onError(call: Call<BaseResponse>, throwable: Throwable?, message: String?) {
                        otpConfirmResponse.postValue(DataWrapper(throwable as Exception, message))
                    }
                })
        return otpConfirmResponse
    }
}
