/*
 * Fetches the cheapest fares for a route over a window of days around a reference date, and
 * derives a calendar range and a price range from the last loaded result. The LiveData, the
 * in-flight call and its callback live in the companion object, so every instance shares them.
 * Each getCheapest call replaces the LiveData and cancels the earlier call, so observers must
 * switch to the newly returned LiveData. The date and price helpers read whatever that latest
 * LiveData holds.
 */
package co.belrario.play.domesticflight.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.domesticflight.model.FareSearchResponse
import co.belrario.play.domesticflight.model.FlightSearchRequest
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.DomesticFlightApi
import co.belrario.play.utils.PersianDateUtils
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

class DomesticFlightCheapestRepository {

    companion object {
        @Volatile
        private var instance: DomesticFlightCheapestRepository? = null
        private var callCheapestFlight: Call<FareSearchResponse>? = null
        private var cheapestCallback: BaseApiCallback<FareSearchResponse>? = null
        private var cheapestFlight = MutableLiveData<DataWrapper<FareSearchResponse?>>()

        fun getInstance(): DomesticFlightCheapestRepository =
                instance ?: synchronized(this) {
                    instance
                            ?: DomesticFlightCheapestRepository()
                                    .also { instance = it }
                }

    }

    fun getCheapest(
        fromId: String,
        toId: String,
        referenceDate: String,
        forwardDays: Int,
        backwardDays: Int
    ): LiveData<DataWrapper<FareSearchResponse?>>? {
        // The callbacks write to this shared field, not to a captured object, so the previous
        // callback and call are cancelled to keep a late response out of the new LiveData.
        cheapestFlight = MutableLiveData()
        cheapestCallback?.cancel()
        if (callCheapestFlight != null && !callCheapestFlight!!.isCanceled)
            callCheapestFlight?.cancel()

        cheapestCallback = object : BaseApiCallback<FareSearchResponse>() {
            override fun onSuccess(
                call: Call<FareSearchResponse?>?,
                response: Response<FareSearchResponse?>?,
                errorMsg: String?
            ) {
                // A null body still emits a DataWrapper, so observers get null data rather than no
                // update.
                cheapestFlight.value = DataWrapper(response?.body())
            }

            override fun onError(
                call: Call<FareSearchResponse?>?,
                t: Throwable?,
                extra: String?
            ) {
                cheapestFlight.value = DataWrapper(t as Exception?, extra)

            }

        }

        callCheapestFlight = ApiClient.getInstance()
            .create(DomesticFlightApi::class.java)
            .cheapestFlight(
                getCheapestParams(
                    fromId,
                    toId,
                    referenceDate,
                    forwardDays,
                    backwardDays
                )
            )
        // enqueue is asynchronous, so the returned LiveData stays empty until one of the callbacks
        // above runs.
        callCheapestFlight!!.enqueue(cheapestCallback!!)
        return cheapestFlight

    }

    private fun getCheapestParams(
        fromId: String,
        toId: String,
        referenceDate: String,
        forwardDays: Int,
        backwardDays: Int
    ): FlightSearchRequest = FlightSearchRequest().apply {
        setReferenceDate(referenceDate)
        setForwardDay(forwardDays)
        setBackwardDay(backwardDays)
        setOrigin(fromId)
        setDestination(toId)
    }

    fun getDays() = getFareSearchResponses()

    fun getStartDate() = getStartDateOfWeek()

    fun getEndDate() = getEndDateOfWeek()

    fun getDayTypes() = getMinMaxPrice()

    /**
     * Null until a response arrives, or when the body or its result is null.
     */
    fun getFareSearchResponses(): List<FareSearchResponse.FareDate>? {
        return cheapestFlight.value?.data?.result
    }

    /**
     * The first entry of the loaded result is taken as the start of the range (now while none is loaded:
     * the results screen reads it on opening, before its first fare window arrives).
     */
    fun getStartDateOfWeek(): Calendar =
        PersianDateUtils.parseDateTime(cheapestFlight.value?.data?.result?.getOrNull(0)?.date.toString()).let {
            val cal = Calendar.getInstance().apply {
                // If the parsed date is null, the current time is kept.
                time = it ?: time
            }
            // Only the hour and minute fields are set; seconds and milliseconds keep their parsed
            // or current values.
            cal.run {
                set(Calendar.HOUR, 0)
                set(Calendar.MINUTE, 1)
            }
            return@let cal
        }

    /**
     * Mirrors the start date but uses the last entry. With an empty list the index is -1 and
     * getOrNull returns null, and with no result the whole argument is null.
     */
    fun getEndDateOfWeek(): Calendar =
        PersianDateUtils.parseDateTime(cheapestFlight.value?.data?.result?.size?.let { size ->
            cheapestFlight.value?.data?.result?.getOrNull(size - 1)?.date.toString()
        }).let {
            val cal = Calendar.getInstance().apply {
                time = it ?: time
            }
            cal.run {
                set(Calendar.HOUR, 23)
                set(Calendar.MINUTE, 59)
            }
            return@let cal
        }

    /**
     * Skips sold-out days and days whose time is not later than now, then returns the smallest and
     * largest of the remaining prices as Ints. It returns (-1, -1) when nothing is loaded or no
     * day qualifies. Example: a sold-out day at 100 and open future days at 500 and 300 give (300,
     * 500).
     */
    fun getMinMaxPrice(): Pair<Int, Int> {
        val list = ArrayList<Int>()
        var minPrice = -1
        var maxPrice = -1
        cheapestFlight.value?.data?.result?.indices?.let {
            for (index in it) {
                if (cheapestFlight.value?.data?.result!![index].isSoldOut
                    || PersianDateUtils.parseTimeMillis(cheapestFlight.value?.data?.result!![index].date) <= System.currentTimeMillis())
                    continue
                cheapestFlight.value?.data?.result?.get(index)?.price?.let {
                    list.add(it.toInt())
                }
            }
            // With a single price, min equals max: [700] gives (700, 700).
            if (list.size == 1) {
                minPrice = list[0]
                maxPrice = list[0]

            } else if (list.size > 1) {
                minPrice = Collections.min(list)
                maxPrice = Collections.max(list)
            }
            return Pair(minPrice, maxPrice)

        }
        // Reached only when the result list is null.
        return Pair(minPrice, maxPrice)


    }


}
