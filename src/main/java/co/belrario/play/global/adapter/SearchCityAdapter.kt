/*
 * Turns each BaseCityModel row into an int view type, which is the ordinal of its CityItemViewType
 * or -1 when it has none. When RecyclerView asks for a holder, the adapter decodes that int back
 * into the enum, and the chosen holder then draws the row's model. The list is held by reference,
 * not copied, so code that changes it must notify the adapter. Clicks reach the one
 * CityItemClickHandler, which is passed to most of the holders.
 */
package co.belrario.play.global.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterInternationalFlightPopularCityItemBinding
import co.belrario.play.databinding.AdapterInternationalFlightRecentCityItemBinding
import co.belrario.play.databinding.AdapterInternationalHotelItemBinding
import co.belrario.play.databinding.CityHeaderBinding
import co.belrario.play.databinding.CityItemBinding
import co.belrario.play.databinding.InternationalHotelPopularItemBinding
import co.belrario.play.databinding.IntlFlightAirportItemBinding
import co.belrario.play.databinding.IntlFlightCityItemBinding
import co.belrario.play.databinding.IntlFlightCountryItemBinding
import co.belrario.play.domesticbus.holder.BusCityViewHolder
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.enums.CityItemViewType
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder
import co.belrario.play.global.viewholder.CityHeaderViewHolder
import co.belrario.play.internationalflight.holder.AdapterInternationalFlightRecentSearchCity
import co.belrario.play.internationalflight.holder.InternationalFlightAirportViewHolder
import co.belrario.play.internationalflight.holder.InternationalFlightCityViewHolder
import co.belrario.play.internationalflight.holder.InternationalFlightCountryViewHolder
import co.belrario.play.internationalflight.viewholder.InternationalFlightPopularCityViewHolder
import co.belrario.play.internationalhotel.holder.InternationalHotelCityViewHolder
import co.belrario.play.internationalhotel.holder.InternationalHotelPopularViewHolder

/**
 * The rows of a city picker: each row's view type (a plain city or station when it has none)
 * picks its view holder; taps go to the picker.
 */
class SearchCityAdapter(
    private val itemClick: CityItemClickHandler,
    private val items: MutableList<BaseCityModel>
) : RecyclerView.Adapter<BaseSearchCityViewHolder>() {

    /**
     * RecyclerView view types are plain ints, so the enum travels as its ordinal: an
     * INTERNATIONAL_FLIGHT_CITY row gives 5, and a row with no type gives -1.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType?.ordinal ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSearchCityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Reverses getItemViewType: a negative type means no enum, and any other value is used as
        // an index into values(), so both sides depend on the same enum order.
        return when (if (viewType < 0) null else CityItemViewType.values()[viewType]) {
            // Header rows, plain or empty, share one holder and get no click handler.
            CityItemViewType.HEADER, CityItemViewType.EMPTY_HEADER ->
                CityHeaderViewHolder(CityHeaderBinding.inflate(inflater, parent, false))
            // Country rows, like headers, are built without the click handler.
            CityItemViewType.COUNTRY ->
                InternationalFlightCountryViewHolder(IntlFlightCountryItemBinding.inflate(inflater, parent, false))
            CityItemViewType.INTERNATIONAL_FLIGHT_AIRPORT ->
                InternationalFlightAirportViewHolder(IntlFlightAirportItemBinding.inflate(inflater, parent, false), itemClick)
            CityItemViewType.INTERNATIONAL_FLIGHT_CITY ->
                InternationalFlightCityViewHolder(IntlFlightCityItemBinding.inflate(inflater, parent, false), itemClick)
            CityItemViewType.INTERNATIONAL_FLIGHT_POPULAR_CITY ->
                InternationalFlightPopularCityViewHolder(AdapterInternationalFlightPopularCityItemBinding.inflate(inflater, parent, false) as AdapterInternationalFlightPopularCityItemBinding, itemClick)
            CityItemViewType.INTERNATIONAL_FLIGHT_RECENT_CITY ->
                AdapterInternationalFlightRecentSearchCity(AdapterInternationalFlightRecentCityItemBinding.inflate(inflater, parent, false), itemClick)
            // Both hotel kinds share one holder, and the flag is true only for cities: type 8
            // (INTERNATIONAL_HOTEL_CITY) gives true and type 9 (INTERNATIONAL_HOTEL_HOTEL) gives
            // false.
            CityItemViewType.INTERNATIONAL_HOTEL_CITY, CityItemViewType.INTERNATIONAL_HOTEL_HOTEL ->
                InternationalHotelCityViewHolder(AdapterInternationalHotelItemBinding.inflate(inflater, parent, false), itemClick,
                    viewType == CityItemViewType.INTERNATIONAL_HOTEL_CITY.ordinal)
            CityItemViewType.INTERNATIONAL_HOTEL_POPULAR ->
                InternationalHotelPopularViewHolder(InternationalHotelPopularItemBinding.inflate(inflater, parent, false), itemClick, true)
            // Recent rows and untyped rows share BusCityViewHolder and differ only in this flag:
            // true here, false for the untyped case below.
            CityItemViewType.RECENT_CITY ->
                BusCityViewHolder(CityItemBinding.inflate(inflater, parent, false), itemClick, true)
            null -> BusCityViewHolder(CityItemBinding.inflate(inflater, parent, false), itemClick, false)
        }
    }

    /**
     * The holder receives the whole model and decides for itself what to show.
     */
    override fun onBindViewHolder(holder: BaseSearchCityViewHolder, position: Int) = holder.bind(items[position])

    /**
     * Reads the shared list's size on every call, so it reflects the list as it stands at that
     * moment.
     */
    override fun getItemCount(): Int = items.size
}
