package co.belrario.play.otp.repository

import androidx.lifecycle.MutableLiveData
import c.b
import c.r
import co.belrario.play.R
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.common.BaseResponse
import co.belrario.play.helper.retrofit.model.otp.RelatedAccountModel
import co.belrario.play.helper.retrofit.model.otp.UserAccountParam

/**
 * Holds two independent LiveData fields, one per request, and each is reused across calls on this
 * instance.
 */
class PrimaryEmailSelectionRepository {

    val relatedAccounts = MutableLiveData<DataWrapper<RelatedAccountModel>>()
    val setPrimaryEmailResponse = MutableLiveData<DataWrapper<String>>()

    fun fetchRelatedAccounts(userAccountParam: UserAccountParam): MutableLiveData<DataWrapper<RelatedAccountModel>> {
        ApiClient.getInstance()
                .create(AccountApi::class.java)
                .fetchRelatedAccount(userAccountParam)
                .a(object : BaseApiCallback<RelatedAccountModel>() {
                    override fun onSuccess(call: b<RelatedAccountModel>, response: r<RelatedAccountModel>, message: String?) {
                        // A null from response.f() is never passed on as data. Instead, the
                        // message is published, or retry_service_error when the message is null.
                        if (null != response.f()) {
                            relatedAccounts.`a`(DataWrapper(response.f()!!))
                        } else {
                            relatedAccounts.`a`(DataWrapper(message
                                    ?: GlobalApplication.getAppContext().getString(R.string.retry_service_error)))
                        }
                    }

                    override fun onError(call: b<RelatedAccountModel>, throwable: Throwable?, message: String?) {
                        relatedAccounts.`a`(DataWrapper(throwable as Exception, message))
                    }
                })
        return relatedAccounts
    }

    fun sendPrimaryEmail(email: String?, tempToken: String?, phoneNumber: String?): MutableLiveData<DataWrapper<String>> {
        // UserAccountParam takes phoneNumber first and email last, the reverse of this method's
        // parameter order.
        val userAccountParam = UserAccountParam(phoneNumber, tempToken, email)
        ApiClient.getInstance()
                .create(AccountApi::class.java)
                .sendPrimaryEmail(userAccountParam)
                .a(object : BaseApiCallback<BaseResponse>() {
                    override fun onSuccess(call: b<BaseResponse>, response: r<BaseResponse>, message: String?) {
                        // Only 200 from response.b() counts as success. Any other value takes the
                        // same message-or-retry_service_error fallback.
                        if (response.b() == 200) {
                            val wrapper = DataWrapper<String>()
                            // Success carries no payload here, so an empty string is set as the
                            // data.
                            wrapper.setData("")
                            setPrimaryEmailResponse.`a`(wrapper)
                        } else {
                            setPrimaryEmailResponse.`a`(DataWrapper(message
                                    ?: GlobalApplication.getAppContext().getString(R.string.retry_service_error)))
                        }
                    }

                    override fun onError(call: b<BaseResponse>, throwable: Throwable?, message: String?) {
                        // The cast requires throwable to be a non-null Exception.
                        setPrimaryEmailResponse.`a`(DataWrapper(throwable as Exception, message))
                    }
                })
        return setPrimaryEmailResponse
    }
}
