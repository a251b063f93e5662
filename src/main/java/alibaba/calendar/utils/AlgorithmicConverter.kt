/*
 * Converts between Julian Day Numbers and dates of a 2820-year-cycle calendar whose months 1–6
 * have 31 days and later months 30. fromJdn finds the year arithmetically, then calls toJdn twice
 * to get day-of-year and day-of-month, so both must stay exact inverses.
 */
package alibaba.calendar.utils

import kotlin.math.ceil

object AlgorithmicConverter {
    private fun floor(d: Double): Long {
        return Math.floor(d).toLong()
    }

    /**
     * Converts a year/month/day of the 2820-year-cycle calendar to a Julian Day Number.
     */
    fun toJdn(year: Int, month: Int, day: Int): Long {
        val nypr = 1948321
        val rjyear: Long
        // Year 0 is skipped: -1 and 1 map to adjacent offsets -474 and -473, and fromJdn lowers a
        // computed year of 0 or less by one.
        rjyear = if (year >= 0) {
            year.toLong() - 474L
        } else {
            year.toLong() - 473L
        }
        val rjdet: Long = 474L + rjyear % 2820
        return day.toLong() + (if (month <= 7) (month.toLong() - 1) * 31 else (month.toLong() - 1) * 30 + 6) +
                (rjdet * 682 - 110) / 2816 + (rjdet - 1) * 365.toLong() + rjyear / 2820 * 1029983 + (nypr.toLong() - 1L)
    }

    /**
     * Inverse of [toJdn]: returns [year, month, day] for the given Julian Day Number.
     */
    fun fromJdn(jdn: Long): IntArray {
        val jdn0 = jdn - 2121446
        val cycle = jdn0 / 1029983
        val cyear = jdn0 % 1029983
        val rjyear: Long
        rjyear = if (cyear == 1029982L) {
            2820.toLong()
        } else {
            val aux = cyear / 366
            val rjet =
                floor((2134 * aux + 2816 * (cyear % 366) + 2815).toDouble() / 1028522.toDouble()) + aux + 1
            rjet
        }
        var year = (rjyear + 2820 * cycle + 474L).toInt()
        if (year <= 0) {
            year--
        }
        val yday = jdn - toJdn(year, 1, 1) + 1
        val month: Int
        // Example: yday 200 is past 186, so month = ceil(194/30) = 7, and the day is 200 - 186 =
        // 14.
        month = if (yday <= 186) {
            ceil(yday.toDouble() / 31.toDouble()).toInt()
        } else {
            ceil((yday - 6).toDouble() / 30.toDouble()).toInt()
        }
        return intArrayOf(year, month, (jdn - toJdn(year, month, 1)).toInt() + 1)
    }
}
