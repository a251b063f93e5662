/*
 * Covers two account requests: fetchRelatedAccounts loads the accounts tied to a user, and
 * sendPrimaryEmail submits a chosen email together with a phone number and a temporary token. Each
 * method enqueues its call and returns its own LiveData field at once, and the callbacks post into
 * that field later. The success paths here filter the response: a missing body or a non-200 status
 * becomes a DataWrapper built from the message text. When the message is null, the text falls back
 * to the retry_service_error string resource.
 */
package co.belrario.play.otp.repository

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response
import co.belrario.play.R
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.common.BaseResponse
import co.belrario.play.helper.retrofit.model.otp.RelatedAccountModelHolder as RelatedAccountModel
import co.belrario.play.helper.retrofit.model.otp.RelatedAccountRequest as UserAccountParam

class PrimaryEmailSelectionRepository {

    /**
     * Receives the RelatedAccountModelHolder body, or the fallback message, from every
     * fetchRelatedAccounts call on this instance.
     */
    val relatedAccounts = MutableLiveData<DataWrapper<RelatedAccountModel>>()
    /**
     * Receives the outcome of every sendPrimaryEmail call on this instance. It is kept separate
     * from relatedAccounts so the results of the two requests do not overwrite each other.
     */
    val setPrimaryEmailResponse = MutableLiveData<DataWrapper<String>>()

    fun fetchRelatedAccounts(userAccountParam: UserAccountParam): MutableLiveData<DataWrapper<RelatedAccountModel>> {
        ApiClient.getInstance()
                .create(AccountApi::class.java)
                .fetchRelatedAccount(userAccountParam)
                .enqueue(object : BaseApiCallback<RelatedAccountModel>() {
                    override fun onSuccess(call: Call<RelatedAccountModel>, response: Response<RelatedAccountModel>, message: String?) {
                        // A null from response.body() is never passed on as data. Instead, the
                        // message is published, or retry_service_error when the message is null.
                        if (null != response.body()) {
                            relatedAccounts.postValue(DataWrapper(response.body()!!))
                        } else {
                            relatedAccounts.postValue(DataWrapper(message
                                    ?: GlobalApplication.getAppContext().getString(R.string.retry_service_error)))
                        }
                    }

                    override fun onError(call: Call<RelatedAccountModel>, throwable: Throwable?, message: String?) {
                        relatedAccounts.postValue(DataWrapper(throwable as Exception, message))
                    }
                })
        return relatedAccounts
    }

    fun sendPrimaryEmail(email: String?, tempToken: String?, phoneNumber: String?): MutableLiveData<DataWrapper<String>> {
        // Arguments go to the RelatedAccountRequest constructor in the order phone number, token,
        // email, which is not this method's parameter order.
        val userAccountParam = UserAccountParam(phoneNumber, tempToken, email)
        ApiClient.getInstance()
                .create(AccountApi::class.java)
                .sendPrimaryEmail(userAccountParam)
                .enqueue(object : BaseApiCallback<BaseResponse>() {
                    override fun onSuccess(call: Call<BaseResponse>, response: Response<BaseResponse>, message: String?) {
                        // Only 200 from response.code() counts as success. Any other value takes the
                        // same message-or-retry_service_error fallback.
                        if (response.code() == 200) {
                            // The body of a 200 response is never read. Success is signalled by a
                            // wrapper filled through setData, not by server content.
                            val wrapper = DataWrapper<String>()
                            wrapper.setData("")
                            setPrimaryEmailResponse.postValue(wrapper)
                        } else {
                            setPrimaryEmailResponse.postValue(DataWrapper(message
                                    ?: GlobalApplication.getAppContext().getString(R.string.retry_service_error)))
                        }
                    }

                    override fun onError(call: Call<BaseResponse>, throwable: Throwable?, message: String?) {
                        setPrimaryEmailResponse.postValue(DataWrapper(throwable as Exception, message))
                    }
                })
        return setPrimaryEmailResponse
    }
}
