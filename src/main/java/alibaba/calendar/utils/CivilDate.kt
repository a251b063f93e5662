/*
 * Represents a civil date whose Julian Day Number is computed with integer formulas. It uses
 * Gregorian rules for dates after 1582-10-14 and Julian-calendar rules before that.
 */
package alibaba.calendar.utils

class CivilDate : AbstractDate {
    constructor(year: Int, month: Int, dayOfMonth: Int) : super(year, month, dayOfMonth)
    constructor(jdn: Long) : super(jdn)
    constructor(date: AbstractDate) : super(date)

    private fun julianFromJdn(jdn: Long): IntArray {
        val i = jdn + 1402
        val j = (i - 1) / 1461
        val l = i - 1461 * j
        val n = (l - 1) / 365 - l / 1461
        val i1 = l - 365 * n + 30
        val j1: Long = 80 * i1 / 2447
        val day = (i1 - 2447 * j1 / 80).toInt()
        val i2: Long = j1 / 11
        val month = (j1 + 2 - 12 * i2).toInt()
        val year = (4 * j + n + i2 - 4716).toInt()
        return intArrayOf(year, month, day)
    }

    private fun julianToJdn(year: Long, month: Long, day: Long): Long {
        return 367 * year - 7 * (year + 5001 + (month - 9) / 7) / 4 + 275 * month / 9 + day + 1729777
    }

    /**
     * Example: 2000-01-01 gives j=6800 and k=-1, so 2483334 + 336 - 51 + 1 - 32075 = 2451545.
     */
    override fun toJdn(): Long {
        val year = this.year.toLong()
        val month = this.month.toLong()
        val day = this.dayOfMonth.toLong()
        val jdn: Long
        jdn = if (year > 1582 || year == 1582L && month > 10 || year == 1582L && month == 10L && day > 14) {
            val j = 4800 + year
            // k is -1 for January and February and 0 otherwise, because division truncates toward
            // zero. This counts those months as part of the previous year.
            val k: Long = (month - 14) / 12
            1461 * (j + k) / 4 + 367 * (month - 2 - 12 * k) / 12 -
                    3 * ((year + 4900 + k) / 100) / 4 + day - 32075
        } else {
            julianToJdn(year, month, day)
        }
        return jdn
    }

    /**
     * Runs from the AbstractDate constructor before this class is initialized, so it may use only
     * its argument.
     */
    override fun fromJdn(jdn: Long): IntArray {
        val day: Int
        val month: Int
        val year: Int
        // Above 2299160 the Gregorian inverse runs; at or below it, julianFromJdn handles the day.
        if (jdn > 2299160) {
            val l = jdn + 68569
            val n: Long = 4 * l / 146097
            val l1 = l - (146097 * n + 3) / 4
            val i1: Long = 4000 * (l1 + 1) / 1461001
            val l2 = l1 - 1461 * i1 / 4 + 31
            val j1: Long = 80 * l2 / 2447
            day = (l2 - 2447 * j1 / 80).toInt()
            val l3 = j1 / 11
            month = (j1 + 2 - 12 * l3).toInt()
            year = (100 * (n - 49) + i1 + l3).toInt()
        } else {
            return julianFromJdn(jdn)
        }
        return intArrayOf(year, month, day)
    }
}
