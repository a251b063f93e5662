/*
 * Loads one international hotel order's detail through OrderApi and hands it out as LiveData
 * wrapped in DataWrapper. A lazily created shared instance, guarded by double-checked locking on
 * the companion, serves every caller. getOrder calls callOrder, which returns immediately. The
 * enqueued request later sets either the response body, passed on unchanged, or the throwable with
 * its extra message.
 */
package co.belrario.play.homepage.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.OrderApi
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailModel as TripDetailInternationalHotelResponse
import retrofit2.Call
import retrofit2.Response

class InternationalHotelOrderDetailRepository {

    companion object {
        @Volatile
        private var instance: InternationalHotelOrderDetailRepository? = null
        private var getData = MutableLiveData<DataWrapper<TripDetailInternationalHotelResponse>>()

        fun getInstance() = instance
                ?: synchronized(this) {
            instance ?: InternationalHotelOrderDetailRepository().also {
                instance = it
            }
        }
    }

    private fun callOrder(orderId: String): LiveData<DataWrapper<TripDetailInternationalHotelResponse>> {

        getData = MutableLiveData()
        // result pins this call's holder, so the callback writes to it even if a later call
        // reassigns the shared getData before this reply arrives.
        val result = getData

        val orderApi = ApiClient.getInstance().create(OrderApi::class.java)
        orderApi.getNewInternationalHotelOrderDetail(orderId).enqueue(object : BaseApiCallback<TripDetailInternationalHotelResponse>() {
            override fun onSuccess(call: Call<TripDetailInternationalHotelResponse>, response: Response<TripDetailInternationalHotelResponse>, errMsg: String?) {
                result.value = DataWrapper(response.body())
            }

            override fun onError(call: Call<TripDetailInternationalHotelResponse>, t: Throwable?, extra: String?) {
                result.value = DataWrapper(t as Exception, extra)
            }
        })

        return getData
    }

    fun getOrder(orderId: String) = callOrder(orderId)
}
