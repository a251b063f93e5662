/*
 * Turns a slash- or dash-separated date into day plus month name. A Persian date is first
 * converted and its day shown in Persian digits. A null date gives an empty string.
 */
@file:JvmName("DateFormatKt")

package co.belrario.play.format

import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.AppUtils

fun getDayAndMonth(date: String?, isGregorian: Boolean): String {

  val inputDate = date?.replace("/", "-")

  return if (isGregorian) {
    // Expects year-month-day order, so index 2 is the day. Fewer than three parts throws.
    inputDate?.split("-")?.let { dateSplit ->
      dateSplit[2] + " " + AppUtils.getFarsiGregorianMonthName(dateSplit[1].toInt())
    } ?: ""
  } else {
    inputDate?.let { inputDate ->
      val persianDate = AppUtils.toPersianDate(inputDate)
      val dateSplit = persianDate.replace("/", "-").split("-")
      NumberFormatUtils.toPersianDigits(dateSplit[2]) + " " + AppUtils.getPersianMonthName(dateSplit[1].toInt())
    } ?: ""
  }
}
