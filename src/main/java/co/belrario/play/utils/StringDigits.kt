package co.belrario.play.utils

/** The string with its digits in Persian; null gives "". */
fun String?.toPersianDigits(): String = NumberFormatUtils.toPersianDigits(this ?: "")

/** The date (yyyy-MM-dd...) as weekday and full Persian date, like PersianDateUtils.formatWeekdayFullDate. */
fun String.formatWeekdayFullDate(): String = PersianDateUtils.formatWeekdayFullDate(this)
