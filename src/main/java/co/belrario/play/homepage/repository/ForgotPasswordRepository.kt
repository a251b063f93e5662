/*
 * Sends a forgot-password request and reports the outcome through a live data created fresh for
 * each call, so a caller only sees the result of its own request. A single shared instance is
 * created lazily. The callbacks set value directly, so they rely on Retrofit delivering them on
 * the main thread.
 */
package co.belrario.play.homepage.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.request.ChangePasswordRequest as UserInfo
import co.belrario.play.helper.retrofit.common.account.AccountResultEnvelope as ForgetPasswordResult
import retrofit2.Call
import retrofit2.Response

class ForgotPasswordRepository {

   companion object {
       @Volatile private var instance: ForgotPasswordRepository? = null

       /**
        * The volatile read skips the lock once an instance exists, and the second check inside
        * synchronized stops two threads from each creating one.
        */
       fun getInstance() =
           instance ?: synchronized(this) {
               instance ?: ForgotPasswordRepository()
                   .also { instance = it }
           }
    }

    fun forgotPassword(userInfo: UserInfo) : LiveData<DataWrapper<ForgetPasswordResult?>> {
        val resultLiveData = MutableLiveData<DataWrapper<ForgetPasswordResult?>>()

        ApiClient.getInstance().create(AccountApi::class.java)
            .forgotPassword(userInfo)
            .enqueue(object : BaseApiCallback<ForgetPasswordResult>() {

                override fun onSuccess(
                    call: Call<ForgetPasswordResult>,
                    response: Response<ForgetPasswordResult>,
                    errMsg: String?
                ) {
                    // A successful callback can still carry a null body or a body whose isSuccess
                    // is false, and both cases become an error wrapper built from errMsg.
                    if (response.body() != null) {
                        val body = response.body()!!
                        if (body.isSuccess) {
                            resultLiveData.value = (
                                DataWrapper(response.body())
                                )
                        } else {
                            resultLiveData.value = (
                                DataWrapper(errMsg)
                                )
                        }
                    } else {
                        resultLiveData.value = (
                            DataWrapper(errMsg)
                            )
                    }
                }

                override fun onError(
                    call: Call<ForgetPasswordResult>,
                    t: Throwable?,
                    extra: String?
                ) {
                    // The throwable is cast to Exception and stored in the wrapper together with
                    // extra.
                    resultLiveData.value = DataWrapper(
                        t as Exception, extra
                    )
                }
            })

        return resultLiveData
    }
}
