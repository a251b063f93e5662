/*
 * Fetches the details of one train order by its ID and returns them as LiveData that is filled in
 * when the response arrives. A single instance is created lazily through getInstance. Its
 * companion also holds getData, which every call to callOrder repoints at that call's new holder.
 * getOrder simply forwards to callOrder. On success the response body is posted as it is, with no
 * check of a success flag or of null.
 */
package co.belrario.play.homepage.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.OrderApi
import co.belrario.play.helper.retrofit.model.train.TrainSearchResponse as TripDetailTrainResponse
import retrofit2.Call
import retrofit2.Response

class TrainOrderDetailRepository {


    companion object {
        @Volatile
        private var instance: TrainOrderDetailRepository? = null
        /**
         * Lives in the companion, so it is shared by every caller and refers to the holder of the
         * most recent call.
         */
        private var getData: MutableLiveData<DataWrapper<TripDetailTrainResponse?>> = MutableLiveData()

        fun getInstance(): TrainOrderDetailRepository =
                instance ?: synchronized(this) {
                    instance
                            ?: TrainOrderDetailRepository().also { instance = it }
                }
    }

    /**
     * Public entry point; the request itself is built in callOrder.
     */
    fun getOrder(orderId:String) = callOrder(orderId)

    private fun callOrder(orderId:String): LiveData<DataWrapper<TripDetailTrainResponse?>> {
        // Replaced on each call. The callbacks below post to the LiveData created for this
        // call, so a response reaches the caller that made the request.
        val data = MutableLiveData<DataWrapper<TripDetailTrainResponse?>>()
        // With overlapping calls, this field ends up pointing at whichever call ran last, while
        // each caller keeps its own returned holder.
        getData = data
        ApiClient.getInstance().create(OrderApi::class.java).getNewTrainOrderDetail(orderId)
                .enqueue(object : BaseApiCallback<TripDetailTrainResponse>(){

                    override fun onSuccess(
                            call: Call<TripDetailTrainResponse>,
                            response: Response<TripDetailTrainResponse>,
                            errMsg: String?
                    ) {
                        // A null body is wrapped and posted as well, so observers must handle a
                        // wrapper that contains no response.
                        data.postValue(DataWrapper(response.body()))
                    }

                    override fun onError(
                            call: Call<TripDetailTrainResponse>,
                            t: Throwable?,
                            extra: String?
                    ) {
                        // The failure wrapper carries the throwable together with the extra text
                        // from the callback.
                        data.postValue(DataWrapper(t as Exception,extra))
                    }

                })
        return data
    }
}
