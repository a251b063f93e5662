package alibaba.calendar.utils

/**
 * A Persian (Shamsi) date. The lookup table gives the observed calendar for the years it covers;
 * the 2820-year arithmetic rule is used outside them.
 */
class PersianDate : AbstractDate {
    constructor(year: Int, month: Int, dayOfMonth: Int) : super(year, month, dayOfMonth)
    constructor(jdn: Long) : super(jdn)
    constructor(date: AbstractDate) : super(date)

    override fun toJdn(): Long {
        val jdn = LookupTableConverter.toJdn(year, month, dayOfMonth)
        return if (jdn != -1L) jdn else AlgorithmicConverter.toJdn(year, month, dayOfMonth)
    }

    override fun fromJdn(jdn: Long): IntArray =
        LookupTableConverter.fromJdn(jdn) ?: AlgorithmicConverter.fromJdn(jdn)
}
