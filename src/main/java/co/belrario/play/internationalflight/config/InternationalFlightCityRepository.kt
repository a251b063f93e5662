/*
 * Supplies the international airport list as LiveData. An empty-keyword request is answered from a
 * JSON copy in AppPreferences while that copy is under 72 hours old, and any other request calls
 * InternationalFlightApi. Successful network responses are posted and then handed to
 * savePopularCity, which refreshes that copy and its timestamp. The companion holds one shared
 * call and handler, so each network request cancels the previous one.
 */
package co.belrario.play.internationalflight.config

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.InternationalFlightApi
import co.belrario.play.helper.retrofit.flight.CityListResponse as InternationalAirportListResponse
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class InternationalFlightCityRepository {

    /**
     * getInstance uses double-checked locking on the companion with a volatile field so a single
     * repository is created.
     */
    companion object {
        @Volatile
        private var instance: InternationalFlightCityRepository? = null
        private var internationalFlightRetrofitHandler: BaseApiCallback<InternationalAirportListResponse>? = null
        private var internationalFlightCall: Call<InternationalAirportListResponse>? = null
        private var gson = Gson()
        // The popular list's own cache time (it shared the domestic city list's key before).
        private const val CACHE_TIME_KEY = "InternationalPopularAirportCacheTime"

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: InternationalFlightCityRepository().also { instance = it }
            }

    }

    private fun callService(
        filter: String,
        pageNo: Int,
        pageSize: Int
    ): MutableLiveData<DataWrapper<InternationalAirportListResponse>> {
        // Cancelling first keeps an older, slower response from reaching its LiveData once a newer
        // search has started.
        internationalFlightCall?.let {
            if (!it.isCanceled) it.cancel()
        }
        internationalFlightRetrofitHandler?.cancel()
        val liveData = MutableLiveData<DataWrapper<InternationalAirportListResponse>>()

        internationalFlightRetrofitHandler =
            object : BaseApiCallback<InternationalAirportListResponse>() {
                override fun onSuccess(
                    call: Call<InternationalAirportListResponse>,
                    response: Response<InternationalAirportListResponse>,
                    message: String?
                ) {
                    liveData.postValue(DataWrapper(response.body()))
                    // Every success is offered to the cache; savePopularCity decides whether to
                    // store it.
                    savePopularCity(response.body(),filter)
                }

                override fun onError(
                    call: Call<InternationalAirportListResponse>,
                    t: Throwable?,
                    message: String?
                ) {
                    liveData.postValue(DataWrapper(t as Exception, message))
                }
            }

        internationalFlightCall = ApiClient.getInstance()
            .create(InternationalFlightApi::class.java)
            .getAirports(filter,pageNo,pageSize)

        internationalFlightCall?.enqueue(internationalFlightRetrofitHandler)
        return liveData
    }

    fun savePopularCity(responseCity: InternationalAirportListResponse?, filter: String) {
        // Only the unfiltered (popular) list is cached, and only once the previous cache has expired
        if (getKeyword(filter).isEmpty() && isExpire()){
            // Failed or empty responses are not stored, leaving the old copy and timestamp in
            // place.
            if (responseCity != null && responseCity.isSuccess && responseCity.result != null && responseCity.result.items != null && responseCity.result.items.isNotEmpty()) {
                AppPreferences.setInternationalPopularAirport(gson.toJson(responseCity))
                AppPreferences.getPreferences().edit().putLong(CACHE_TIME_KEY, System.currentTimeMillis()).apply()
            }
        }
    }

    private fun isExpire(): Boolean {
        // A missing timestamp reads as 0 and so counts as expired; a copy saved 80 hours ago also
        // exceeds the 259,200,000 ms limit.
        return System.currentTimeMillis() - AppPreferences.getPreferences().getLong(CACHE_TIME_KEY, 0L) >= 72 * 60 * 60 * 1000
    }

    // Strips the query wrapper to get the bare search text
    private fun getKeyword(filter: String): String {
        // For example q={ct:"par"} becomes par, while an empty wrapper becomes an empty string,
        // marking the unfiltered request.
        return filter.replace("q={ct:\"","").replace("\"}","")
    }

    fun getCityList(
        filter: String,
        pageNo: Int,
        pageSize: Int
    ): MutableLiveData<DataWrapper<InternationalAirportListResponse>> {
        // The cache is used only for an empty keyword with a nonzero timestamp under 72 hours old.
        // If the copy was saved 10 hours ago, the stored list is returned without a network call,
        // and pageNo and pageSize are ignored.
        return if (getKeyword(filter).isEmpty() && AppPreferences.getPreferences().getLong(CACHE_TIME_KEY, 0L) != 0L && System.currentTimeMillis() - AppPreferences.getPreferences().getLong(CACHE_TIME_KEY, 0L) < 72 * 60 * 60 * 1000){
            val liveData = MutableLiveData<DataWrapper<InternationalAirportListResponse>>()
            // Set directly rather than posted, so the value is there at once; LiveData needs this
            // on the main thread.
            liveData.value = DataWrapper(gson.fromJson(AppPreferences.getInternationalPopularAirport(),InternationalAirportListResponse::class.java))
            liveData
        }
        else{
            callService(filter, pageNo, pageSize)
        }
    }

}
