/*
 * Fetches an order's status through OrderApi and publishes the outcome into one shared LiveData.
 * getOrderStatus starts an asynchronous call and returns that holder at once, either empty or
 * still holding an earlier result. The callback replaces its value later, so callers must observe
 * the holder rather than read it. Every call writes to the same holder, so a later request
 * overwrites an earlier one's result.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.enums.HttpStatusCode
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.OrderApi
import co.belrario.play.helper.retrofit.common.ResultWrapper as OrderStatusResponse
import retrofit2.Call
import retrofit2.Response

class OrderStatusRepository {

    private val orderStatusResponse = MutableLiveData<DataWrapper<OrderStatusResponse?>>()

     fun getOrderStatusResponse(): MutableLiveData<DataWrapper<OrderStatusResponse?>> {
         return orderStatusResponse
     }

    fun getOrderStatus(orderId: String): MutableLiveData<DataWrapper<OrderStatusResponse?>> {
        ApiClient.getInstance().create(OrderApi::class.java)
            .getOrderStatus(orderId).enqueue(object : BaseApiCallback<OrderStatusResponse>() {
                override fun onSuccess(
                    call: Call<OrderStatusResponse>,
                    response: Response<OrderStatusResponse>,
                    isRefreshToken: String?
                ) {
                    // Only an exact 200 counts as success; a 201 or 204 falls to the else branch
                    // and carries the callback's string instead of the body.
                    if (response.code() == HttpStatusCode.STATUS_CODE_200.code) {
                        getOrderStatusResponse().value = DataWrapper(response.body())
                    } else {
                        getOrderStatusResponse().value = DataWrapper(isRefreshToken)
                    }
                }

                override fun onError(call: Call<OrderStatusResponse>, e: Throwable?, s: String?) {
                    getOrderStatusResponse().value = DataWrapper(e as Exception, s)
                }
            })
        return orderStatusResponse
    }

}
