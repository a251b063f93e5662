/*
 * Fetches available trains for a request id through the train API and publishes the outcome as a
 * DataWrapper in LiveData. Each call to getTrainAvailable replaces the shared available field with
 * a fresh LiveData, cancels any earlier callback and call, then enqueues a new call whose callback
 * writes into that field.
 */
package co.belrario.play.train.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.R
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.train.TrainSearchResponse
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.TrainApi
import retrofit2.Call
import retrofit2.Response

object TrainListRepository {

    lateinit var available: MutableLiveData<DataWrapper<TrainSearchResponse>>

    private var availableCall: Call<TrainSearchResponse>? = null
    private var responseHandler: BaseApiCallback<TrainSearchResponse>? = null


    fun getTrainAvailable(requestId : String): LiveData<DataWrapper<TrainSearchResponse>> {
        // Since each call creates a new instance, a LiveData returned by an earlier call gets no
        // further values, and its request is cancelled just below.
        available = MutableLiveData()
        // Drop the previous request before starting a new one
        responseHandler?.cancel()
        availableCall?.apply { if (!isCanceled) cancel() }
        responseHandler = object : BaseApiCallback<TrainSearchResponse>() {

            override fun onSuccess(
                call: Call<TrainSearchResponse>,
                response: Response<TrainSearchResponse>,
                message: String?
            ) {
                // A successful response without a body is reported as data-less, carrying the
                // callback's message or, failing that, the generic failure string.
                response.body()?.apply {
                    available.value = DataWrapper(this)
                } ?: run {
                    available.value = DataWrapper(
                        null,
                        message ?: GlobalApplication.appContext.getString(R.string.failed_message)
                    )
                }
            }

            override fun onError(call: Call<TrainSearchResponse>, e: Throwable?, message: String?) {
                // A Throwable that is not an Exception is passed as null, so only the message
                // remains.
                available.value = DataWrapper(e as? Exception, message)
            }
        }
        availableCall = ApiClient.getInstance().create(TrainApi::class.java)
            .getAvailableTrainInfo(requestId)
        availableCall?.enqueue(responseHandler)

        return available
    }
}
