package co.belrario.play.format

import co.belrario.play.utils.AppUtils

/** An amount grouped in thousands, in Persian digits. */
object PriceFormatter {
    fun format(amount: Number?): String = AppUtils.formatPrice((amount ?: 0).toLong().toString())
}
