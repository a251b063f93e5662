/*
 * Fetches a page of bus stations matching a filter and keeps only the latest request alive. Each
 * call cancels the previous request and callback held in the companion object before enqueuing a
 * new one.
 */
package co.belrario.play.domesticbus.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.domesticbus.model.BusStationModel
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.BusApi
import retrofit2.Call
import retrofit2.Response

class BusCityRepository {

    /**
     * Each call returns its own LiveData, so a cancelled earlier request never reaches the new
     * observer. Results and errors go through postValue, which may be called from any thread.
     */
    fun getCityList(filter: String,pageNo: Int,pageSize:Int): MutableLiveData<DataWrapper<BusStationModel>> {
        busCall?.let { if (!it.isCanceled) busCall?.cancel() }
        busStationCallback?.cancel()
        val busStationList = MutableLiveData<DataWrapper<BusStationModel>>()
        busStationCallback = object : BaseApiCallback<BusStationModel>() {
            override fun onSuccess(call: Call<BusStationModel>, response: Response<BusStationModel>, errMsg: String?) {
                busStationList.postValue(DataWrapper(response.body()))
            }

            override fun onError(call: Call<BusStationModel>, t: Throwable?, errorMessage: String?) {
                busStationList.postValue(DataWrapper(t as Exception,errorMessage))
            }
        }
        busCall = ApiClient.getInstance().create(BusApi::class.java).getBusStation(filter,pageNo,pageSize)
        busCall?.enqueue(busStationCallback!!)
        return busStationList
    }

    companion object {
        @Volatile
        private var instance : BusCityRepository? = null
        private var busStationCallback: BaseApiCallback<BusStationModel>? = null
        private var busCall: Call<BusStationModel>? = null
        /**
         * Double-checked locking on the volatile field keeps concurrent first calls to a single
         * instance.
         */
        fun getInstance(): BusCityRepository = instance ?: synchronized(this) {
            instance ?: BusCityRepository().also { instance = it }
        }
    }
}
