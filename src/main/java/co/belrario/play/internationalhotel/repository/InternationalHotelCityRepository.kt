/*
 * A singleton repository that runs hotel-city suggestion searches and hands each result back as
 * LiveData. There are two search kinds: international and domestic. Each kind keeps its own
 * in-flight call and callback in companion-object state. Starting a new search cancels that kind's
 * previous one first. Both kinds write the same keyword field when they succeed.
 */
package co.belrario.play.internationalhotel.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.InternationalHotelApi
import co.belrario.play.internationalhotel.model.Suggestion
import retrofit2.Call
import retrofit2.Response

class InternationalHotelCityRepository {

    /**
     * State lives in the companion object, so it is shared process-wide rather than per repository
     * object.
     */
    companion object {
        @Volatile
        private var instance: InternationalHotelCityRepository? = null
        private var domesticHotelCallback: BaseApiCallback<Suggestion>? = null
        private var internationalHotelCallback: BaseApiCallback<Suggestion>? = null
        private var domesticHotelCall: Call<Suggestion>? = null
        private var internationalHotelCall: Call<Suggestion>? = null
        /**
         * Holds the filter of the most recent successful search of either kind, and stays empty
         * until one succeeds.
         */
        private var keyword: String = ""

        fun getInstance(): InternationalHotelCityRepository {
            return instance ?: synchronized(this) {
                instance ?: InternationalHotelCityRepository().also { instance = it }
            }
        }

    }
    fun getKeyword(): String {
        return keyword
    }
    fun getCityList(filter: String): MutableLiveData<DataWrapper<Suggestion>> {

        // Drop any request still in flight before starting a new search
        internationalHotelCallback?.apply { cancel() }

        // The previous call is cancelled here because its reference is overwritten below.
        if (internationalHotelCall?.isCanceled == false)
            internationalHotelCall?.cancel()

        // Each search gets a fresh LiveData, so observers of an earlier search receive nothing
        // further.
        val data = MutableLiveData<DataWrapper<Suggestion>>()

        internationalHotelCallback = object : BaseApiCallback<Suggestion>() {
            override fun onSuccess(call: Call<Suggestion>, response: Response<Suggestion>, errMsg: String?) {
                // The keyword changes only on success, so a failed search leaves the previous
                // value in place.
                keyword = filter
                data.value = DataWrapper(response.body())
            }

            override fun onError(call: Call<Suggestion>, t: Throwable?, errorMessage: String?) {
                data.value = DataWrapper(t as Exception, errorMessage)
            }
        }

        internationalHotelCall = ApiClient.getInstance()
            .create(InternationalHotelApi::class.java)
            .suggestion(filter)
        internationalHotelCall?.enqueue(internationalHotelCallback)

        return data
    }
    /**
     * Works like getCityList but uses its own call and callback slots, so domestic and
     * international searches never cancel each other.
     */
    fun getDomesticHotelCityList(filter: String): MutableLiveData<DataWrapper<Suggestion>> {

        // Drop any request still in flight before starting a new search
        domesticHotelCallback?.apply { cancel() }

        if (domesticHotelCall?.isCanceled == false)
            domesticHotelCall?.cancel()

        val data = MutableLiveData<DataWrapper<Suggestion>>()

        domesticHotelCallback = object : BaseApiCallback<Suggestion>() {
            override fun onSuccess(call: Call<Suggestion>, response: Response<Suggestion>, errMsg: String?) {
                keyword = filter
                data.value = DataWrapper(response.body())
            }

            override fun onError(call: Call<Suggestion>, t: Throwable?, errorMessage: String?) {
                data.value = DataWrapper(t as Exception, errorMessage)
            }
        }

        domesticHotelCall = ApiClient.getInstance()
            .create(InternationalHotelApi::class.java)
            .getDomesticHotelCity(filter,"[\"IR\"]")
        domesticHotelCall?.enqueue(domesticHotelCallback)

        return data
    }
}
