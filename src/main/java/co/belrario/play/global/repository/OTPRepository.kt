/*
 * Wraps the account OTP and password-reset calls of AccountApi in LiveData. Each method builds a
 * request object, enqueues the Retrofit call and at once returns a LiveData that is still empty.
 * One DataWrapper is posted later. It carries either the picked-out data or an error message from
 * BaseApiCallback. No state is kept between calls, so each call starts an independent request with
 * its own LiveData to observe.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.ConfirmEmailRequest
import co.belrario.play.helper.retrofit.model.otp.ConfirmOtpRequest
import co.belrario.play.helper.retrofit.model.otp.RequestOtpRequest
import co.belrario.play.helper.retrofit.model.otp.ResetPasswordRequest
import co.belrario.play.helper.retrofit.common.BaseResponse as IndraApiRoot
import co.belrario.play.helper.retrofit.response.otp.OTPEmailConfirmResponse
import co.belrario.play.helper.retrofit.response.otp.OTPEmailResponse
import co.belrario.play.helper.retrofit.response.otp.OTPInvocationResponse
import co.belrario.play.helper.retrofit.response.otp.OTPResetPasswordResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Has no fields, so instances can be shared or recreated freely; every method asks ApiClient's
 * shared instance to create an AccountApi on each call.
 */
class OTPRepository {

    /**
     * The returned LiveData gets one value when the call finishes; callers must observe it rather
     * than read value right after the call.
     */
    fun requestOTP(mobile: String): LiveData<DataWrapper<String>> {
        val result = MutableLiveData<DataWrapper<String>>()
        val accountApi = ApiClient.getInstance().create(AccountApi::class.java)
        val requestOtpRequest = RequestOtpRequest(mobile)

        accountApi.requestOTP(requestOtpRequest)
            .enqueue(object : BaseApiCallback<OTPInvocationResponse>() {
                override fun onSuccess(call: Call<OTPInvocationResponse>?, response: Response<OTPInvocationResponse>?, errorMessage: String?) {
                    val wrapper = DataWrapper<String>()
                    // A non-null errorMessage from BaseApiCallback marks a failed response, so the
                    // body is not read.
                    if (errorMessage != null) {
                        wrapper.errorMessage = errorMessage
                    } else {
                        // The server's message is stored in errorMessage even on success, next to
                        // the token. Callers therefore cannot tell failure apart from a non-null
                        // errorMessage alone and should check data.
                        wrapper.errorMessage = response?.body()?.data?.message
                        wrapper.data = response?.body()?.data?.token
                    }
                    // Assigning value directly requires the callback to run on the main thread, as
                    // LiveData's setValue demands.
                    result.value = wrapper
                }

                override fun onError(call: Call<OTPInvocationResponse>?, th: Throwable?, errorMessage: String?) {
                    // Network or conversion failures end up here; the wrapper keeps the Throwable
                    // as well as the message.
                    result.value = DataWrapper(th as Exception, errorMessage)
                }
            })
        return result
    }

    fun confirmOTP(mobile: String, code: String, tempToken: String?): LiveData<DataWrapper<String>> {
        val result = MutableLiveData<DataWrapper<String>>()
        val accountApi = ApiClient.getInstance().create(AccountApi::class.java)
        // A null tempToken is sent as an empty string, so the request always carries a non-null
        // token field.
        val confirmOtpRequest = ConfirmOtpRequest(mobile, code, tempToken ?: "")

        accountApi.confirmOTP(confirmOtpRequest)
            .enqueue(object : BaseApiCallback<IndraApiRoot>() {
                override fun onSuccess(call: Call<IndraApiRoot>?, response: Response<IndraApiRoot>?, errorMessage: String?) {
                    val wrapper = DataWrapper<String>()
                    if (errorMessage != null) {
                        wrapper.errorMessage = errorMessage
                    } else {
                        // The response body is ignored; the fixed text "success" only signals that
                        // no error message came back.
                        wrapper.data = "success"
                    }
                    result.value = wrapper
                }

                override fun onError(call: Call<IndraApiRoot>?, th: Throwable?, errorMessage: String?) {
                    result.value = DataWrapper(th as Exception, errorMessage)
                }
            })
        return result
    }

    /**
     * Unlike its sibling methods, this one returns MutableLiveData, which lets the caller also
     * write to it.
     */
    fun listMaskedEmails(mobile: String, tempToken: String?): MutableLiveData<DataWrapper<List<String>>> {
        val result = MutableLiveData<DataWrapper<List<String>>>()
        val accountApi = ApiClient.getInstance().create(AccountApi::class.java)
        // Reuses the OTP confirmation request shape, filling in the mobile number and token while
        // leaving the code blank.
        val confirmOtpRequest = ConfirmOtpRequest(
            mobile,
            "", // code is left empty for this request
            tempToken ?: ""
        )

        accountApi.listMaskedEmails(confirmOtpRequest)
            .enqueue(object : BaseApiCallback<OTPEmailResponse>() {
                override fun onSuccess(call: Call<OTPEmailResponse>?, response: Response<OTPEmailResponse>?, errorMessage: String?) {
                    val wrapper = DataWrapper<List<String>>()
                    if (errorMessage != null) {
                        wrapper.errorMessage = errorMessage
                    } else {
                        // The email list may be null if the body or its data is missing; no
                        // empty-list default is applied.
                        wrapper.data = response?.body()?.data?.emails
                    }
                    result.value = wrapper
                }

                override fun onError(call: Call<OTPEmailResponse>?, th: Throwable?, errorMessage: String?) {
                    result.value = DataWrapper(th as Exception, errorMessage)
                }
            })
        return result
    }

    fun resetPassword(email: String, password: String, confirmPassword: String, code: String): LiveData<DataWrapper<OTPResetPasswordResponse>> {
        val result = MutableLiveData<DataWrapper<OTPResetPasswordResponse>>()
        val accountApi = ApiClient.getInstance().create(AccountApi::class.java)
        val resetPasswordRequest = ResetPasswordRequest(
            email,
            password,
            confirmPassword,
            code
        )

        // The email is passed both as a separate call argument and inside the request body.
        accountApi.resetPassword(email, resetPasswordRequest)
            .enqueue(object : BaseApiCallback<OTPResetPasswordResponse>() {
                override fun onSuccess(call: Call<OTPResetPasswordResponse>?, response: Response<OTPResetPasswordResponse>?, errorMessage: String?) {
                    val wrapper = DataWrapper<OTPResetPasswordResponse>()
                    if (errorMessage != null) {
                        wrapper.errorMessage = errorMessage
                    } else {
                        // The whole response body is handed back, not a single extracted field.
                        wrapper.data = response?.body()
                    }
                    result.value = wrapper
                }

                override fun onError(call: Call<OTPResetPasswordResponse>?, th: Throwable?, errorMessage: String?) {
                    result.value = DataWrapper(th as Exception, errorMessage)
                }
            })
        return result
    }

    fun confirmEmail(mobile: String, email: String, tempToken: String?): LiveData<DataWrapper<String>> {
        val result = MutableLiveData<DataWrapper<String>>()
        val accountApi = ApiClient.getInstance().create(AccountApi::class.java)
        val confirmEmailRequest = ConfirmEmailRequest(mobile, email, tempToken ?: "")

        accountApi.confirmEmailOTP(confirmEmailRequest)
            .enqueue(object : BaseApiCallback<OTPEmailConfirmResponse>() {
                override fun onSuccess(call: Call<OTPEmailConfirmResponse>?, response: Response<OTPEmailConfirmResponse>?, errorMessage: String?) {
                    val wrapper = DataWrapper<String>()
                    if (errorMessage != null) {
                        wrapper.errorMessage = errorMessage
                    } else {
                        // toString on the nullable token means a missing token or body gives the
                        // text "null" as data instead of a null value, unlike requestOTP.
                        wrapper.data = response?.body()?.data?.token.toString()
                    }
                    result.value = wrapper
                }

                override fun onError(call: Call<OTPEmailConfirmResponse>?, th: Throwable?, errorMessage: String?) {
                    result.value = DataWrapper(th as Exception, errorMessage)
                }
            })
        return result
    }

}
