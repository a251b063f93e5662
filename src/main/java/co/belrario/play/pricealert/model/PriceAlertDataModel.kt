/*
 * Holds one alert's state and carries it between sheets as a Parcelable under the bundle key that
 * PriceAlertRepository uses. A flight fills the route fields and dates; a hotel blanks the origin
 * fields and keeps its search in hotelSearchParams. day and percent hold the chosen options.
 * writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package co.belrario.play.pricealert.model

import android.os.Parcel
import android.os.Parcelable
import co.belrario.play.global.enums.BusinessType

/**
 * A price alert being set up, passed between the alert sheets: the route or hotel search, the
 * lowest price seen, the offered choices (options) and the chosen day count and price drop.
 */
class PriceAlertDataModel() : Parcelable {
    /**
     * Filled from the status check's day and percent lists, and parcelled as two int arrays, days
     * first.
     */
    var options: Options = Options()
    /**
     * The lowest price shown in the results; price reads and writes this same field.
     */
    var minPrice: Long = 0
    var originCity: String? = null
    var originCode: String? = null
    var destinationCity: String? = null
    var destinationCode: String? = null
    var origin: String? = null
    var destination: String? = null
    var departureDate: String = ""
    var returnDate: String = ""
    var date: String = ""
    var routeType: String? = null
    /**
     * Parcelled by its enum name and restored with valueOf, which throws if the name is not a
     * BusinessType constant.
     */
    var businessType: BusinessType = BusinessType.DomesticFlight
    var day: Int = 0
    var percent: Int = 0
    var adultCount: Int = 1
    var childCount: Int = 0
    var cabinClass: String? = null
    var id: String? = null
    var hotelSearchParams: HotelSearchParams = HotelSearchParams()

    var price: Long
        get() = minPrice
        set(value) { minPrice = value }
    /**
     * percent is a whole number. priceLimit divides it by 100 as a float, so a minPrice of 500000
     * at 20 gives 500000 × 0.8 = 400000.
     */
    val discountPercent: Int get() = percent
    val notifyDays: Int get() = day
    /** The price the alert waits for: the lowest price less the chosen percent. */
    val priceLimit: Long get() = (minPrice * (1 - percent / 100f)).toLong()

    class Options(var days: List<Int> = ArrayList(), var percents: List<Int> = ArrayList())

    class HotelSearchParams(
        var destination: String? = null,
        var rooms: String? = null,
        var checkIn: String? = null,
        var checkOut: String? = null
    )

    constructor(parcel: Parcel) : this() {
        // Reads in the order writeToParcel writes: two int arrays, minPrice, ten strings, the
        // business type name, four ints, two strings, then the four hotel strings. The !! reads
        // hold because the arrays and the three dates are never written as null.
        options = Options(parcel.createIntArray()!!.toList(), parcel.createIntArray()!!.toList())
        minPrice = parcel.readLong()
        originCity = parcel.readString()
        originCode = parcel.readString()
        destinationCity = parcel.readString()
        destinationCode = parcel.readString()
        origin = parcel.readString()
        destination = parcel.readString()
        departureDate = parcel.readString()!!
        returnDate = parcel.readString()!!
        date = parcel.readString()!!
        routeType = parcel.readString()
        businessType = BusinessType.valueOf(parcel.readString()!!)
        day = parcel.readInt()
        percent = parcel.readInt()
        adultCount = parcel.readInt()
        childCount = parcel.readInt()
        cabinClass = parcel.readString()
        id = parcel.readString()
        // The four strings are read back in the order they were written: destination, rooms,
        // check-in, check-out.
        hotelSearchParams = HotelSearchParams(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(options.days.toIntArray())
        parcel.writeIntArray(options.percents.toIntArray())
        parcel.writeLong(minPrice)
        parcel.writeString(originCity)
        parcel.writeString(originCode)
        parcel.writeString(destinationCity)
        parcel.writeString(destinationCode)
        parcel.writeString(origin)
        parcel.writeString(destination)
        parcel.writeString(departureDate)
        parcel.writeString(returnDate)
        parcel.writeString(date)
        parcel.writeString(routeType)
        parcel.writeString(businessType.name)
        parcel.writeInt(day)
        parcel.writeInt(percent)
        parcel.writeInt(adultCount)
        parcel.writeInt(childCount)
        parcel.writeString(cabinClass)
        parcel.writeString(id)
        parcel.writeString(hotelSearchParams.destination)
        parcel.writeString(hotelSearchParams.rooms)
        parcel.writeString(hotelSearchParams.checkIn)
        parcel.writeString(hotelSearchParams.checkOut)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceAlertDataModel> {
        override fun createFromParcel(parcel: Parcel): PriceAlertDataModel = PriceAlertDataModel(parcel)
        override fun newArray(size: Int): Array<PriceAlertDataModel?> = arrayOfNulls(size)
    }
}
