/*
 * Converts between Persian calendar dates and Julian Day Numbers using a table of year start days
 * built once when the object initializes. The init block walks forward year by year from 1206,
 * adding 365 or 366 days to the previous start. toJdn and fromJdn both read that table, and a
 * year's index in it is the year minus startingYear.
 */
package alibaba.calendar.utils

import java.util.Arrays
import kotlin.math.ceil

object LookupTableConverter {



    private var startingYear = 1206

    /**
     * Holds one entry per year from 1206 through 1497 (292 entries), each being the JDN of that
     * year's first day.
     */
    private val yearsStartingJdn: LongArray = LongArray(1498 - startingYear)

    init{
        val yearsIndexesWithTwoDigitEsfand = intArrayOf(
            1210, 1214, 1218, 1222, 1226, 1230, 1234, 1238, 1243, 1247, 1251, 1255, 1259, 1263,
            1267, 1271, 1276, 1280, 1284, 1288, 1292, 1296, 1300, 1304, 1309, 1313,
            1317, 1321, 1325, 1329, 1333, 1337, 1342, 1346, 1350, 1354, 1358, 1362,
            1366, 1370, 1375, 1379, 1383, 1387, 1391, 1395, 1399, 1403, 1408, 1412,
            1416, 1420, 1424, 1428, 1432, 1436, 1441, 1445, 1449, 1453, 1457, 1461,
            1465, 1469, 1474, 1478, 1482, 1486, 1490, 1494, 1498
        )
        yearsStartingJdn[0] = 2388438L
        for (i in 0 until yearsStartingJdn.size -1){
            val year = startingYear + i
            // Years found in the list get 366 days and all others get 365. binarySearch only works
            // if the list stays sorted ascending.
            var isTwoDigitEsfand = Arrays.binarySearch(yearsIndexesWithTwoDigitEsfand, year) < 0
            yearsStartingJdn[i+1] = yearsStartingJdn[i] + ((if(isTwoDigitEsfand) 365 else 366))
        }
    }

    //this is used for converting date to jdn only working relyable for dates after 1206 persian
    fun toJdn (year: Int, month : Int, day : Int) : Long {

        // Years outside the table return -1 rather than throwing.
        if(year < startingYear || year > startingYear + (yearsStartingJdn.size -1))
            return -1

        var counterJdn = yearsStartingJdn[year - startingYear]
        // Months 1 to 6 have 31 days and later months have 30, so month 8 day 1 adds 7*30+6 = 216
        // days.
        counterJdn += (if (month > 7) (month - 1) * 30 + 6 else (month -1) * 31  )+ day - 1L
        return counterJdn

    }

    fun fromJdn (jdn : Long) : IntArray?{

        if(jdn < yearsStartingJdn[0] || jdn > yearsStartingJdn[yearsStartingJdn.size -1])
            return null

        // No year is longer than 366 days, so this guess never overshoots, and the loop then walks
        // forward to the right year.
        var yearCounter = (jdn - yearsStartingJdn[0]).toInt() / 366
        while(yearCounter < yearsStartingJdn.size -1 && jdn >= yearsStartingJdn[yearCounter + 1]){
            yearCounter++
        }

        val year = startingYear + yearCounter
        val dayOfYear = jdn - yearsStartingJdn[yearCounter] + 1
        // For example, day 187 gives ceil(181/30) = 7 and then day 187-186 = 1, which is month 7
        // day 1. Day 217 gives ceil(211/30) = 8 and day 217-216 = 1.
        val month = if(dayOfYear <= 186) ceil(dayOfYear.toDouble() / 31).toInt() else ceil((dayOfYear.toDouble() - 6) / 30).toInt()
        val day = (dayOfYear - if (month > 7) (month - 1) * 30 + 6 else (month -1) * 31).toInt()

        return intArrayOf(year, month, day)
    }


}
