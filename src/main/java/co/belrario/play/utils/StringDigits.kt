package co.belrario.play.utils

/** The string with its digits in Persian; null gives "". */
fun String?.toPersianDigits(): String = NumberFormatUtils.toPersianDigits(this ?: "")
