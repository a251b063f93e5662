/*
 * Sends an order's notification settings to the coordinator API and reports the result through one
 * LiveData that the repository owns. updateNotification builds and enqueues the call, then returns
 * that LiveData right away, and the callback sets its value with the body, the validation text or
 * the exception.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.enums.HttpStatusCode
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.UpdateNotificationModel
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.CoordinatorApi
import co.belrario.play.helper.retrofit.model.contact.ContactInfo as OrderNotificationSettingDto
import retrofit2.Call
import retrofit2.Response

class UpdateNotificationRepository {

    /**
     * Every updateNotification call writes to this same instance, so an observer sees the result
     * of whichever request finished last.
     */
    val updateNotificationResponse = MutableLiveData<DataWrapper<UpdateNotificationModel?>>()

    fun updateNotification(orderId: String, orderNotificationSettingDto: OrderNotificationSettingDto): MutableLiveData<DataWrapper<UpdateNotificationModel?>> {
        val coordinatorApi = ApiClient.getInstance().create(CoordinatorApi::class.java)
        val call = coordinatorApi.updateNotification(orderId, orderNotificationSettingDto)
        call.enqueue(object : BaseApiCallback<UpdateNotificationModel>() {
            override fun onSuccess(call: Call<UpdateNotificationModel>, response: Response<UpdateNotificationModel>, validationResponse: String?) {
                // A body is wrapped only when the code matches the STATUS_CODE_200 entry; other
                // codes fall back to the validation text.
                if (response.code() == HttpStatusCode.STATUS_CODE_200.code)
                    updateNotificationResponse.value = DataWrapper(response.body())
                else
                    updateNotificationResponse.value = DataWrapper(validationResponse)
            }

            override fun onError(call: Call<UpdateNotificationModel>, t: Throwable?, validationResponse: String?) {
                updateNotificationResponse.value = DataWrapper(t as Exception, validationResponse)
            }
        })
        // enqueue does not wait for the response, so the returned LiveData is still empty or holds
        // an earlier result until the callback sets it.
        return updateNotificationResponse
    }
}
