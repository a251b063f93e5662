/*
 * Starts password-reset requests against AccountApi and returns each result as a new LiveData per
 * call. sendOtp and resetPassword go through post, which wraps the response body, while
 * verifyEmail pulls the reset token out of the confirm-email response. Nothing is kept between
 * calls, so a screen must observe the LiveData each call returns, and every call enqueues a new
 * request. Results arrive through postValue, which may be called from any thread.
 */
package co.belrario.play.otp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.EmailOtpConfirmBody
import co.belrario.play.helper.retrofit.model.otp.RequestOtpBody
import co.belrario.play.helper.retrofit.model.otp.ResetPasswordRequestBody
import co.belrario.play.helper.retrofit.response.otp.ConfirmEmailOtpResponse
import co.belrario.play.helper.retrofit.response.otp.OtpResponse
import co.belrario.play.helper.retrofit.response.otp.ResetPasswordResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Shared by the steps of the password reset (scoped to their activity): sends the one-time code to
 * a mobile number and sets the new password with the reset token.
 */
class OtpViewModel : ViewModel() {

    fun sendOtp(mobileNo: String): LiveData<DataWrapper<OtpResponse>> =
        post { ApiClient.getInstance().create(AccountApi::class.java).requestOTP(RequestOtpBody(mobileNo)) }

    fun resetPassword(email: String, password: String, confirmPassword: String, resetToken: String): LiveData<DataWrapper<ResetPasswordResponse>> =
        post { ApiClient.getInstance().create(AccountApi::class.java).resetPassword(email, ResetPasswordRequestBody(password, confirmPassword, resetToken)) }

    /** The reset token of the account whose email, typed in full, matches one on the confirmed phone. */
    fun verifyEmail(mobileNo: String, email: String): LiveData<DataWrapper<String>> {
        val data = MutableLiveData<DataWrapper<String>>()
        ApiClient.getInstance().create(AccountApi::class.java).confirmEmailOTP(EmailOtpConfirmBody(mobileNo, email))
            .enqueue(object : BaseApiCallback<ConfirmEmailOtpResponse>() {
                override fun onSuccess(call: Call<ConfirmEmailOtpResponse>, response: Response<ConfirmEmailOtpResponse>, message: String?) {
                    // If the body, its result or its token is null at any step of the chain, the
                    // wrapper is built from the server's message and holds no token.
                    data.postValue(response.body()?.result?.resetToken?.let { DataWrapper(it, null) } ?: DataWrapper<String>(message))
                }

                override fun onError(call: Call<ConfirmEmailOtpResponse>, throwable: Throwable?, message: String?) {
                    // A null Throwable, or one that is not an Exception, is replaced by an
                    // Exception holding the message; post does the same.
                    data.postValue(DataWrapper(throwable as? Exception ?: Exception(message), message))
                }
            })
        return data
    }

    /** The body on success; the server's message, or the failure, otherwise. */
    private fun <T> post(request: () -> Call<T>): LiveData<DataWrapper<T>> {
        // A new holder per request means two calls never share a result, and nothing is delivered
        // until the enqueued call comes back.
        val data = MutableLiveData<DataWrapper<T>>()
        request().enqueue(object : BaseApiCallback<T>() {
            override fun onSuccess(call: Call<T>, response: Response<T>, message: String?) {
                data.postValue(response.body()?.let { DataWrapper(it) } ?: DataWrapper<T>(message))
            }

            override fun onError(call: Call<T>, throwable: Throwable?, message: String?) {
                data.postValue(DataWrapper(throwable as? Exception ?: Exception(message), message))
            }
        })
        return data
    }
}
