package co.belrario.play.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates of the search forms ("yyyy-MM-dd") as instants for the analytics attributes. */
object DateTimeUtils {
    @JvmStatic
    fun getUTCDate(date: String): Date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)!!
}
