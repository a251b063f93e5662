/*
 * Declares a Retrofit GET endpoint for calendar events; the returned Call sends nothing until the
 * caller executes or enqueues it.
 */
package co.belrario.play.helper.retrofit.api

import co.belrario.play.helper.retrofit.model.global.CalendarEventResponse as CalendarEventModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarEventApi {
    @GET("api/v1/basic-info/calendar-events")
    fun getCalendarEvent(@Query("version") version: String): Call<CalendarEventModel>
}
