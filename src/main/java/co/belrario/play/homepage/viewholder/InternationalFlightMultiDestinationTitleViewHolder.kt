/*
 * Renders the title row for one leg of a multi-destination itinerary by joining the localized trip
 * label with the leg's routeNumber written as an ordinal.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterInternationalFlightLegTitleItemBinding
import co.belrario.play.format.toOrdinalNumber
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse.FlightLeg
import java.util.Locale

class InternationalFlightMultiDestinationTitleViewHolder(private val adapterInternationalFlightLegTitleItemBinding: AdapterInternationalFlightLegTitleItemBinding)
    : BaseInternationalLegViewHolder(adapterInternationalFlightLegTitleItemBinding.root) {

    override fun bind(item: FlightLeg) {
        // The two parts are joined by a single space, and the ordinal text comes from
        // toOrdinalNumber.
        adapterInternationalFlightLegTitleItemBinding.title.text = String.format(Locale.ENGLISH, "%s %s", adapterInternationalFlightLegTitleItemBinding.root.context.getString(R.string.trip)
                , item.routeNumber.toOrdinalNumber())
    }

}
