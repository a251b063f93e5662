/*
 * Fetches price-alert details for a business type, origin and destination. Callers share a lazily
 * created singleton. Each getPriceAlertDetail call replaces the companion's LiveData with a new
 * one, enqueues the request and returns that new instance. The callback then fills it with the
 * body or an error.
 */
package co.belrario.play.pricealert.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.PriceAlertApi
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertDetailResponse
import retrofit2.Call
import retrofit2.Response

class PriceAlertDetailRepository {
    companion object {
        /**
         * Volatile makes a fully built instance visible to other threads without them entering the
         * lock.
         */
        @Volatile
        private var instance: PriceAlertDetailRepository? = null
        private var priceAlertDetailResponseLiveData: MutableLiveData<DataWrapper<PriceAlertDetailResponse?>> =
            MutableLiveData()

        fun getInstance(): PriceAlertDetailRepository {
            // The second null test inside the lock stops two threads that both saw null from each
            // creating an instance.
            return instance ?: synchronized(this) {
                instance ?: PriceAlertDetailRepository().also { instance = it }
            }
        }
    }


    fun getPriceAlertDetail(
        businessType: BusinessType,
        origin: String,
        destination: String
    ): MutableLiveData<DataWrapper<PriceAlertDetailResponse?>> {
        priceAlertDetailResponseLiveData = MutableLiveData()
        // Captured locally so this call's callback writes to the LiveData it returned, even if a
        // later call has already replaced the companion field.
        val liveData = priceAlertDetailResponseLiveData
        val priceAlertCancelApi = ApiClient.getInstance().create(PriceAlertApi::class.java)
        priceAlertCancelApi.getPriceAlertDetail(
            businessType.name.toLowerCase(),
            origin,
            destination
        ).enqueue(object : BaseApiCallback<PriceAlertDetailResponse>() {
            override fun onSuccess(
                call: Call<PriceAlertDetailResponse>,
                response: Response<PriceAlertDetailResponse>,
                errMsg: String?
            ) {
                liveData.value = DataWrapper(response.body())
            }

            override fun onError(call: Call<PriceAlertDetailResponse>, t: Throwable?, extra: String?) {
                liveData.value = DataWrapper(t as Exception, extra)
            }
        })
        return liveData
    }

}
