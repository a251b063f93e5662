/*
 * Requests an OTP through the account API and reports the outcome through LiveData. getMobileOtp
 * enqueues an asynchronous call and returns the repository's otpResponse field at once, before any
 * result arrives. The callback later sets a DataWrapper holding either the response data or the
 * failure.
 */
package co.belrario.play.pricealert.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.OtpInvocationModel
import co.belrario.play.helper.retrofit.model.otp.OtpRequest as RequestOtpBodyRequest
import co.belrario.play.helper.retrofit.response.otp.OtpResponse
import retrofit2.Call
import retrofit2.Response

class OtpLoginRepository {

    /**
     * Shared by every call on this instance, so an observer of an earlier request also receives
     * later results.
     */
    val otpResponse: MutableLiveData<DataWrapper<OtpInvocationModel>> = MutableLiveData()

    fun getMobileOtp(RequestOtpBodyRequest: RequestOtpBodyRequest): MutableLiveData<DataWrapper<OtpInvocationModel>> {
        val otp = ApiClient.getInstance().create(AccountApi::class.java)
        otp.getOTP(RequestOtpBodyRequest).enqueue(object : BaseApiCallback<OtpResponse>() {
            override fun onSuccess(
                call: Call<OtpResponse>,
                response: Response<OtpResponse>,
                errMsg: String?
            ) {
                // Body, HTTP status and error message are wrapped together whatever the status,
                // leaving observers to inspect the code.
                otpResponse.value =
                    DataWrapper(OtpInvocationModel(response.body(), response.code(), errMsg))
            }

            override fun onError(call: Call<OtpResponse>, t: Throwable?, extra: String?) {
                otpResponse.value = DataWrapper(t as Exception, extra)
            }
        })
        return otpResponse
    }
}
