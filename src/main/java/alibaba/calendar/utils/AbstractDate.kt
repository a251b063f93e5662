package alibaba.calendar.utils

abstract class AbstractDate {
    val year: Int
    val month: Int
    val dayOfMonth: Int

    /**
     * AbstractDate constructor
     *
     * @param year       the year in year-month-day format
     * @param month      the month in year-month-day format
     * @param dayOfMonth the day in year-month-day format
     */
    constructor(year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
    }

    /**
     * AbstractDate constructor (to be concrete)
     *
     * @param jdn the Julian Day Number to be converted into year-month-day format
     */
    constructor(jdn: Long) {
        val ymd = fromJdn(jdn)
        year = ymd[0]
        month = ymd[1]
        dayOfMonth = ymd[2]
    }

    /**
     * AbstractDate copy constructor
     */
    constructor(date: AbstractDate) : this(date.toJdn()) {}

    /**
     * @return Integer array which represents [year, month, dayOfMonth] respectively
     */
    protected abstract fun fromJdn(jdn: Long): IntArray

    abstract fun toJdn(): Long

    override fun equals(other: Any?): Boolean {
        if (javaClass != other!!.javaClass) return false
        if (other is AbstractDate) {
            return year == other.year && month == other.month && dayOfMonth == other.dayOfMonth
        }
        return false
    }

    override fun hashCode(): Int {
        return (year * 31 + month) * 31 + dayOfMonth
    }

    override fun toString(): String {
        return year.toString() + "-" + month + "-" + dayOfMonth
    }
}
