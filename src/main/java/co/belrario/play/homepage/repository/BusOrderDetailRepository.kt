/*
 * Fetches domestic bus order details and wraps either the response body or the error in a
 * DataWrapper exposed as LiveData. getInstance hands out one shared instance. Each request first
 * puts a new holder into the companion-level data field, then enqueues the call whose callback
 * fills that holder.
 */
package co.belrario.play.homepage.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.OrderApi
import co.belrario.play.helper.retrofit.model.booking.TicketResponse as TripDetailBusResponse
import retrofit2.Call
import retrofit2.Response

class BusOrderDetailRepository {
	
	fun getOrder(orderId: String): LiveData<DataWrapper<TripDetailBusResponse>> {
		return callOrder(orderId)
	}
	
	private fun callOrder(orderId: String): LiveData<DataWrapper<TripDetailBusResponse>> {
		// The also block stores this holder in the companion's data, so the data returned below is
		// this same result; a later call replaces data with its own holder.
		val result = MutableLiveData<DataWrapper<TripDetailBusResponse>>().also { data = it }
		ApiClient.getInstance().create(OrderApi::class.java).getNewDomesticBustOrderDetail(orderId)
			.enqueue(object : BaseApiCallback<TripDetailBusResponse>() {
				override fun onSuccess(
					call: Call<TripDetailBusResponse>,
					response: Response<TripDetailBusResponse>,
					msg: String?
				) {
					result.value = DataWrapper<TripDetailBusResponse>(response.body())
				}
				
				override fun onError(call: Call<TripDetailBusResponse>, e: Throwable?, msg: String?) {
					result.value = DataWrapper<TripDetailBusResponse>(e as Exception, msg)
				}
			})
		return data
	}
	
	companion object {
		
		private var data = MutableLiveData<DataWrapper<TripDetailBusResponse>>()
		
		@Volatile
		private var instance: BusOrderDetailRepository? = null
		
		/**
		 * The volatile field is read without a lock, and only the synchronized block creates the
		 * instance, so concurrent first calls end up sharing one object.
		 */
		fun getInstance(): BusOrderDetailRepository = instance ?: synchronized(this) {
			instance ?: BusOrderDetailRepository().also { instance = it }
		}
	}
}
