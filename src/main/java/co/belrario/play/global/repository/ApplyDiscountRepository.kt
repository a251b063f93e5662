/*
 * Sends a discount code for an order to the order API and reports the result through one LiveData.
 * applyDiscount queues the call and returns that LiveData at once, before any value is set. The
 * callback fills it later with the body on a 200 reply, or with a message otherwise. Every call
 * shares the same field, so an observer sees the latest result.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.domesticflight.model.DiscountResponse as DiscountCodeResponse
import co.belrario.play.global.enums.HttpStatusCode
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.OrderApi
import retrofit2.Call
import retrofit2.Response

class ApplyDiscountRepository() {

    val applyDiscountResponse: MutableLiveData<DataWrapper<DiscountCodeResponse>> = MutableLiveData()

    fun applyDiscount(orderId: String, discountCode: String): MutableLiveData<DataWrapper<DiscountCodeResponse>> {
        ApiClient.getInstance().create(OrderApi::class.java).useDiscountCode(orderId, discountCode).enqueue(object : BaseApiCallback<DiscountCodeResponse>() {
            override fun onSuccess(call: Call<DiscountCodeResponse>, response: Response<DiscountCodeResponse>, message: String?) {
                // Only a 200 counts as success. For any other code that reaches onSuccess, such as
                // 400, only the message is wrapped.
                if (response.code() == HttpStatusCode.STATUS_CODE_200.code) {
                    applyDiscountResponse.value = DataWrapper(response.body())
                } else {
                    applyDiscountResponse.value = DataWrapper(message)
                }
            }

            override fun onError(call: Call<DiscountCodeResponse>, throwable: Throwable?, message: String?) {
                applyDiscountResponse.value = DataWrapper(throwable as Exception, message)
            }
        })
        // The request is still in flight here, so the value stays empty or stale until a callback
        // runs.
        return applyDiscountResponse
    }
}
