/*
 * Submits a new email address through AccountApi.editEmail and reports the result asynchronously
 * through editEmailResponse. The method returns that LiveData before the request completes.
 * Success posts an EditEmailResponseModel, and failure posts a DataWrapper with the throwable and
 * message.
 */
package co.belrario.play.otp.repository

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.EditEmailResponse
import co.belrario.play.helper.retrofit.model.otp.EditEmailResponseModel

class EditEmailRepository {
    /**
     * Every editEmail call on this instance posts into this one LiveData. Because postValue hands
     * values to the main thread, only the latest of several quick posts may reach observers.
     */
    val editEmailResponse = MutableLiveData<DataWrapper<EditEmailResponseModel>>()

    fun editEmail(email: String): MutableLiveData<DataWrapper<EditEmailResponseModel>> {
        ApiClient.getInstance()
            .create(AccountApi::class.java)
            .editEmail(email)
            .enqueue(object : BaseApiCallback<EditEmailResponse>() {
                override fun onSuccess(call: Call<EditEmailResponse>, response: Response<EditEmailResponse>, message: String?) {
                    // On success, response.body(), response.code() and the message are wrapped together
                    // in EditEmailResponseModel for the caller to inspect.
                    editEmailResponse.postValue(DataWrapper(EditEmailResponseModel(response.body(), response.code(), message)))
                }

                override fun onError(call: Call<EditEmailResponse>, throwable: Throwable?, message: String?) {
                    editEmailResponse.postValue(DataWrapper(throwable as Exception, message))
                }
            })
        // The LiveData is returned right away, and the enqueued call fills it later.
        return editEmailResponse

    }
}
