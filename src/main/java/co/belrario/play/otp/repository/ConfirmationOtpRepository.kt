package co.belrario.play.otp.repository

import androidx.lifecycle.MutableLiveData
import c.b
import c.r
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.common.BaseResponse
import co.belrario.play.helper.retrofit.model.otp.ConfirmOtpModel
import co.belrario.play.helper.retrofit.model.otp.ConfirmOtpRequestBody

/**
 * Issues the OTP confirmation request and exposes its outcome through one LiveData held by this
 * instance.
 */
class ConfirmationOtpRepository {
    val otpConfirmResponse = MutableLiveData<DataWrapper<ConfirmOtpModel>>()

    /**
     * Returns otpConfirmResponse before the callback runs. Every call on this instance shares that
     * LiveData, so a later call's outcome replaces an earlier one for all observers.
     */
    fun getConfirmOtp(confirmOtpRequestBody: ConfirmOtpRequestBody): MutableLiveData<DataWrapper<ConfirmOtpModel>> {
        ApiClient.getInstance()
                .create(AccountApi::class.java)
                .getConfirmOTP(confirmOtpRequestBody)
                .a(object : BaseApiCallback<BaseResponse>() {
                    override fun onSuccess(call: b<BaseResponse>, response: r<BaseResponse>, message: String?) {
                        otpConfirmResponse.`a`(DataWrapper(ConfirmOtpModel(response.f(), response.b(), message)))
                    }

                    override fun onError(call: b<BaseResponse>, throwable: Throwable?, message: String?) {
                        // The cast requires throwable to be a non-null Exception.
                        otpConfirmResponse.`a`(DataWrapper(throwable as Exception, message))
                    }
                })
        return otpConfirmResponse
    }
}
