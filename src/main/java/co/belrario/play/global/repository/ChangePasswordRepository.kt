/*
 * Sends a password change request through the account API and reports the outcome through
 * LiveData. changePassword enqueues the call and returns the repository's single MutableLiveData
 * at once. The callback later sets that LiveData to a DataWrapper holding either the response body
 * or an exception with a message. Every call reuses the same LiveData, so observers see each new
 * result replace the last one.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.request.ChangePasswordRequest as UserInfo
import co.belrario.play.helper.retrofit.common.account.AccountResultResponse as ChangePasswordResult
import retrofit2.Call
import retrofit2.Response

class ChangePasswordRepository {

    /**
     * Created once per repository, so results from repeated changePassword calls land here one
     * after another.
     */
    private val changePasswordResponse = MutableLiveData<DataWrapper<ChangePasswordResult?>>()


    fun getChangePasswordResponse() = changePasswordResponse

    fun changePassword(userInfo: UserInfo): MutableLiveData<DataWrapper<ChangePasswordResult?>> {

        // This local Call shadows the field of the same name. That is why the callbacks reach the
        // LiveData through the getter and the return uses this.
        val changePasswordResponse =
            ApiClient.getInstance().create(AccountApi::class.java).changePassword(userInfo)
        changePasswordResponse.enqueue(object : BaseApiCallback<ChangePasswordResult>() {
            override fun onSuccess(
                call: Call<ChangePasswordResult>,
                response: Response<ChangePasswordResult>,
                message: String?
            ) {
                // A null body or a non-2xx status becomes a failure wrapper that carries a blank
                // Exception and the message given to onSuccess.
                if (response.body() != null && response.isSuccessful)
                    getChangePasswordResponse().value =
                        DataWrapper(response.body())
                else
                    getChangePasswordResponse().value =
                        DataWrapper(Exception(), message)
            }

            override fun onError(
                call: Call<ChangePasswordResult>,
                throwable: Throwable?,
                message: String?
            ) {
                getChangePasswordResponse().value = DataWrapper(throwable as Exception, message)
            }
        })
        return this.changePasswordResponse
    }
}
