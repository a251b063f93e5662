/*
 * Sends a new phone number together with a temporary token to the account API and reports the
 * result through a single MutableLiveData. editPhone enqueues the call and returns that LiveData
 * before any reply arrives, so callers must observe it. The callback then sets it to either the
 * response body or an exception with a message.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.EditEmailResponse
import retrofit2.Call
import retrofit2.Response

class EditPhoneNumberRepository {

    /**
     * The same instance backs every editPhone call, so a later result overwrites an earlier one.
     */
    private val editPhoneResponse = MutableLiveData<DataWrapper<EditEmailResponse?>>()

    fun getEditPhoneResponse() = editPhoneResponse


    fun editPhone(
        phoneNumber: String,
        tempToken: String
    ): MutableLiveData<DataWrapper<EditEmailResponse?>> {

        val editEmailRequest =
            ApiClient.getInstance().create(AccountApi::class.java)
                .editPhone(phoneNumber, tempToken)
        editEmailRequest.enqueue(object : BaseApiCallback<EditEmailResponse>() {
            override fun onSuccess(
                call: Call<EditEmailResponse>,
                response: Response<EditEmailResponse>,
                message: String?
            ) {
                // Only a non-null body from a successful response counts as success. Otherwise a
                // new Exception is wrapped together with the message onSuccess received.
                if (response.body() != null && response.isSuccessful)
                    getEditPhoneResponse().value = DataWrapper(response.body())
                else
                    getEditPhoneResponse().value = DataWrapper(Exception(), message)

            }

            override fun onError(
                call: Call<EditEmailResponse>,
                throwable: Throwable?,
                message: String?
            ) {
                getEditPhoneResponse().value = DataWrapper(throwable as Exception, message)
            }
        })
        return editPhoneResponse
    }
}
