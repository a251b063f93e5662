package co.belrario.play.homepage.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.OrderApi
import co.belrario.play.helper.retrofit.model.search.BookingDetailResponse as TripDetailDomesticFlightResponse
import retrofit2.Call
import retrofit2.Response

class DomesticFlightOrderDetailRepository {

    /**
     * Each call puts a new live data in the shared field and returns it. The callbacks write to
     * the live data created by their own call, and they set value directly, so they
     * rely on Retrofit delivering callbacks on the main thread.
     */
    private fun callOrder(orderId : String) : LiveData<DataWrapper<TripDetailDomesticFlightResponse?>> {
        val data = MutableLiveData<DataWrapper<TripDetailDomesticFlightResponse?>>()
        getData = data
        ApiClient.getInstance().create(OrderApi::class.java)
            .getNewDomesticFlightOrderDetail(orderId)
            .enqueue(object : BaseApiCallback<TripDetailDomesticFlightResponse>() {

                override fun onSuccess(
                    call: Call<TripDetailDomesticFlightResponse>,
                    response: Response<TripDetailDomesticFlightResponse>,
                    errMsg: String?
                ) {
                    // A missing body is wrapped the same way as a present one, and errMsg is not
                    // passed on.
                    data.value =
                        DataWrapper(response.body())
                }

                override fun onError(
                    call: Call<TripDetailDomesticFlightResponse>,
                    t: Throwable?,
                    extra: String?
                ) {
                    // The failure reaches observers as the throwable plus the handler's extra
                    // text.
                    data.value = DataWrapper(
                        t as Exception, extra
                    )
                }
            })

        return data
    }

    fun getOrder(orderId : String) : LiveData<DataWrapper<TripDetailDomesticFlightResponse?>> {
       return callOrder(orderId)
    }

    companion object {
        // Shared live data, replaced on every order request
        private var getData = MutableLiveData<DataWrapper<TripDetailDomesticFlightResponse?>>()

        @Volatile private var instance: DomesticFlightOrderDetailRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check stops two threads from each creating one.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: DomesticFlightOrderDetailRepository().also { instance = it }
            }
    }
}
