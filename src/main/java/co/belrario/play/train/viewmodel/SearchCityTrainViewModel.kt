/*
 * Holds the train search request for the screens that share it and runs station lookups against
 * the train API. setSearchParam publishes a request to observers of getSearchTrainRequest.
 * searchCity starts a lookup and returns a fresh LiveData that receives a DataWrapper: the body on
 * success, or the error with its message.
 */
package co.belrario.play.train.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.TrainApi
import co.belrario.play.helper.retrofit.response.train.CityTrainResponse
import co.belrario.play.train.model.SearchTrainRequest
import retrofit2.Call
import retrofit2.Response

/**
 * Shared by the train search form and its station picker: the search being edited, and the
 * station search (the first 50 stations whose name holds the keyword).
 */
class SearchCityTrainViewModel : ViewModel() {
    private val searchTrainRequest = MutableLiveData<SearchTrainRequest>()
    private var call: Call<CityTrainResponse>? = null

    fun getSearchTrainRequest(): LiveData<SearchTrainRequest> = searchTrainRequest

    fun setSearchParam(request: SearchTrainRequest) {
        // Assigning value requires the main thread.
        searchTrainRequest.value = request
    }

    fun searchCity(keyword: String): LiveData<DataWrapper<CityTrainResponse>> {
        // A newer keyword replaces the search still in flight.
        call?.cancel()
        val result = MutableLiveData<DataWrapper<CityTrainResponse>>()
        // The keyword is trimmed and placed inside the q filter, so " Tehran " is sent as
        // q={ct:"Tehran"}, page 1.
        call = ApiClient.getInstance().create(TrainApi::class.java)
            .getCityList(1, 50, null, "q={ct:\"${keyword.trim()}\"}")
        call!!.enqueue(object : BaseApiCallback<CityTrainResponse>() {
            override fun onSuccess(call: Call<CityTrainResponse>, response: Response<CityTrainResponse>, message: String?) {
                result.value = DataWrapper(response.body())
            }

            override fun onError(call: Call<CityTrainResponse>, t: Throwable, message: String?) {
                // A Throwable that is not an Exception is wrapped, so DataWrapper always gets an
                // Exception.
                result.value = DataWrapper(t as? Exception ?: Exception(t), message)
            }
        })
        return result
    }
}
