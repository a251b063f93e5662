/*
 * Supplies the domestic flight city list as LiveData. It serves the list from JSON stored in
 * AppPreferences while the saved timestamp is under 259200000 ms old, and otherwise fetches it
 * through DomesticFlightApi. callService posts the network result and passes it to saveCityList,
 * which writes the JSON and the time. Keyword filtering fills the single shared filterList, so
 * every filtered result is the same object and the next filtered call overwrites it.
 */
package co.belrario.play.domesticflight.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.R
import co.belrario.play.domesticflight.model.CityListResponse
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.DomesticFlightApi
import co.belrario.play.utils.FormatUtils
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class DomesticFlightCityRepository {
    companion object {
        @Volatile
        private var instance: DomesticFlightCityRepository? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: DomesticFlightCityRepository().also { instance = it }
            }
    }

    private val gson = Gson()
    private val filterList = CityListResponse()


    fun getCityList(keyword: String): MutableLiveData<DataWrapper<CityListResponse>> {
        // cached city list is valid for three days
        return if (AppPreferences.getDomesticFlightCityCacheTime() == 0L ||
            (System.currentTimeMillis() - AppPreferences.getDomesticFlightCityCacheTime()) >= 259200000L
        ) {
            // The keyword is applied to the fetched list. The returned data stays empty until the
            // network call posts its result.
            callService(keyword)
        } else {
            // On the cached path the value is set directly, so an observer gets the list as soon
            // as it subscribes; setValue requires this call to run on the main thread.
            MutableLiveData<DataWrapper<CityListResponse>>().apply {
                value = DataWrapper(filterCityByKeyword(keyword))
            }
        }
    }

    /**
     * When cities is null, the list is parsed from the stored JSON. contains is case-sensitive, so
     * the keyword "ab" keeps "Cabo" but drops "ABC". An empty keyword returns the list itself, not
     * a copy.
     */
    private fun filterCityByKeyword(keyword: String, cities: CityListResponse? = null): CityListResponse {
        val items = cities ?:
            gson.fromJson(AppPreferences.getDomesticFlightCity(), CityListResponse::class.java)
        if (keyword.isEmpty()) {
            return items
        }
        setupFilterList()
        filterList.result.addAll(items.result.filter { it.name.contains(keyword) })
        return filterList
    }

    /**
     * While isSuccess is false, this marks filterList successful and gives it a new list. Later
     * calls clear that list, which also empties any result handed out earlier.
     */
    private fun setupFilterList() {
        if (!filterList.isSuccess) {
            filterList.isSuccess = true
            filterList.result = arrayListOf()
        } else {
            filterList.result.clear()
        }
    }

    /**
     * When the cache is missing or expired, the fetched list reaches the preferences only through
     * saveCityList. The LiveData returned by callService is dropped here, and the caller gets null
     * this time.
     */
    fun getCacheCityList(): CityListResponse? {
        if (AppPreferences.getDomesticFlightCityCacheTime() == 0L || (System.currentTimeMillis() - AppPreferences.getDomesticFlightCityCacheTime()) >= 259200000L) {
            callService()
            return null
        } else {
            return gson.fromJson(
                AppPreferences.getDomesticFlightCity(),
                CityListResponse::class.java
            )
        }
    }

    private fun callService(keyword: String = ""): MutableLiveData<DataWrapper<CityListResponse>> {
        val data = MutableLiveData<DataWrapper<CityListResponse>>()

        ApiClient.getInstance().create(DomesticFlightApi::class.java).cities.enqueue(
            object : BaseApiCallback<CityListResponse>() {
                override fun onSuccess(
                    call: Call<CityListResponse>,
                    response: Response<CityListResponse>,
                    message: String?
                ) {
                    if (response.body() != null) {
                        val cityListResponse = FormatUtils.normalizeCityNames(response.body())
                        // postValue works from any thread. The list is filtered only for a
                        // non-empty keyword and a successful response, while saveCityList always
                        // gets the unfiltered normalized list.
                        data.postValue(DataWrapper(
                            if (keyword.isNotEmpty() && cityListResponse?.isSuccess == true)
                                filterCityByKeyword(keyword, cityListResponse)
                            else cityListResponse))
                        saveCityList(cityListResponse)
                    } else {
                        data.postValue(
                            DataWrapper(GlobalApplication.getAppContext().getString(R.string.failed_message)))
                    }
                }

                override fun onError(
                    call: Call<CityListResponse>,
                    e: Throwable?,
                    message: String?
                ) {
                    data.postValue(DataWrapper(message))
                }
            })
        return data
    }

    /**
     * A failed or empty response is not stored, so the previous cache and its timestamp stay in
     * place.
     */
    fun saveCityList(responseCity: CityListResponse?) {
        if (responseCity != null && responseCity.isSuccess && responseCity.result.isNotEmpty()) {
            AppPreferences.setDomesticFlightCity(gson.toJson(responseCity))
            AppPreferences.setDomesticFlightCityCacheTime(System.currentTimeMillis())
        }
    }

}
