/*
 * Runs a domestic bus availability search and keeps polling until the server reports the results
 * complete or the retry budget runs out. getAvailable sends the request, and its callback passes
 * the body to handleOnSuccessDomesticBusAvailable. That method either publishes to the LiveData or
 * calls scheduleRetry, which posts another getAvailable with isPoll set. The LiveData, handler,
 * counter, pending call and callback all live in the companion object, so every instance shares
 * one search at a time.
 */
package co.belrario.play.domesticbus.repository

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import co.belrario.play.R
import co.belrario.play.domesticbus.model.BusAvailableModel
import co.belrario.play.domesticbus.model.BusAvailableResult
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.BusApi
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.LinkedList

class BusAvailableRepository {

    /**
     * A null body is treated as a transient failure and retried while attempts remain. Only once
     * they are exhausted does the message depend on whether partial results were already
     * published.
     */
    private fun handleOnSuccessDomesticBusAvailable(busAvailableModel: BusAvailableModel?, origin: String, destination: String, departureDate: String, passengerCount: Int) {
        if (busAvailableModel == null) {
            if (isAvailableAttempting()) {
                scheduleRetry(origin, destination, departureDate, passengerCount)
            } else {
                if (getDepartureCachedAvailable().size == 0) {
                    busAvailableList.value = DataWrapper( GlobalApplication.getAppContext().getString(R.string.not_found_bus))
                } else {
                    busAvailableList.value = DataWrapper( GlobalApplication.getAppContext().getString(R.string.failed_message))
                }
            }
        } else if (busAvailableModel.isSuccess) {
            val results = busAvailableModel.result
            busAvailableModel.result = setDisplayIndex(results)
            busAvailableList.value = DataWrapper(busAvailableModel)
            // Partial results are shown at once, and an incomplete response triggers another poll.
            // Once the budget is spent, the last partial list simply stays published with no
            // further message.
            if (!busAvailableModel.completed) {
                if (isAvailableAttempting()) {
                    scheduleRetry(origin, destination, departureDate, passengerCount)
                }
            }
        } else {
            // A response that reports failure is published straight away and never retried.
            if (getDepartureCachedAvailable().size == 0) {
                busAvailableList.value = DataWrapper( GlobalApplication.getAppContext().getString(R.string.not_found_bus))
            } else {
                busAvailableList.value = DataWrapper(GlobalApplication.getAppContext().getString(R.string.false_service))
            }
        }
    }

    /**
     * The Handler is created lazily on the calling thread's looper and reused. The counter is
     * bumped before the delay is looked up, so the first retry waits 2000 ms, the second 3000 ms
     * and every later one 4000 ms.
     */
    private fun scheduleRetry(origin: String, destination: String, departureDate: String, passengerCount: Int) {
        if (handler == null)
            handler = Handler()
        retryCount++
        handler!!.postDelayed({ getAvailable(origin, destination, departureDate, passengerCount, true) }, getDelayTime(retryCount).toLong())
    }

    // Allows retries while the counter is at most 7, then resets it.
    private fun isAvailableAttempting(): Boolean {
        // The counter starts at 0 and scheduleRetry increments it, so checks pass at 0 through 7
        // and up to eight retries run before the ninth check fails.
        if (retryCount <= 7) {
            return true
        } else {
            retryCount = 0
            return false
        }
    }

    /**
     * The ArrayList is a new list but holds the same result objects, so displayIndex is also
     * written onto the caller's elements; three results get 0, 1 and 2.
     */
    private fun setDisplayIndex(busAvailable: List<BusAvailableResult>): List<BusAvailableResult> {
        val ret = ArrayList(busAvailable)
        for (i in busAvailable.indices)
            ret[i].displayIndex = i
        return ret
    }

    fun getAvailableResults() = getDepartureCachedAvailable()

    /**
     * Reads the results from whatever was last published, or returns an empty list before anything
     * has been posted.
     */
    fun getDepartureCachedAvailable(): List<BusAvailableResult> {
        return if (busAvailableList.value == null) {
            LinkedList()
        } else (busAvailableList.value?.data as BusAvailableModel).result
    }
    private
    fun getDelayTime(countRequest: Int): Int {
        return when (countRequest) {
            1 -> 2000
            2 -> 3000
            else -> 4000
        }
    }

    companion object {
        @Volatile
        private var instance: BusAvailableRepository? = null
        private var busAvailableList: MutableLiveData<DataWrapper<BusAvailableModel>> = MutableLiveData()
        private var handler: Handler? = null
        private var retryCount = 0
        private var availableCallback: BaseApiCallback<BusAvailableModel>? = null
        private var availableCall: Call<BusAvailableModel>? = null
        fun getInstance(): BusAvailableRepository =
                instance ?: synchronized(BusAvailableRepository) {
                    instance ?: BusAvailableRepository().also { instance = it }
                }
    }


    fun getAvailable(origin: String, destination: String, departureDate: String, passengerCount: Int, isPoll: Boolean = false): MutableLiveData<DataWrapper<BusAvailableModel>> {
        // Each search gets a fresh LiveData (a poll keeps the one the screen observes), and the
        // previous handler and call are cancelled so a slower, older response cannot overwrite newer results.
        if (!isPoll) {
            busAvailableList = MutableLiveData()
            retryCount = 0
            handler?.removeCallbacksAndMessages(null)
        }
        // The pending request and its callback are cancelled on polls too, so at most one request
        // is outstanding.
        availableCallback?.cancel()
        availableCall?.let { if (!it.isCanceled) availableCall?.cancel() }
        availableCallback = object : BaseApiCallback<BusAvailableModel>() {
            override fun onSuccess(call: Call<BusAvailableModel>?, response: Response<BusAvailableModel>?, errMsg: String?) {
                handleOnSuccessDomesticBusAvailable(response?.body(), origin, destination, departureDate, passengerCount)
            }

            override fun onError(call: Call<BusAvailableModel>?, t: Throwable, errorMessage: String?) {
                busAvailableList.value = DataWrapper(t as Exception, errorMessage)
            }
        }
        availableCall = ApiClient.getInstance().create(BusApi::class.java).getBusAvailable(origin, destination, departureDate, passengerCount)
        availableCall!!.enqueue(availableCallback!!)
        // A later non-poll search replaces the companion's LiveData, so an observer of this
        // returned object receives nothing further.
        return busAvailableList
    }
}
