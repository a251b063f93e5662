/*
 * Fills the detail card for one flight leg with its route label, its origin and destination codes
 * and airport names, Jalali and Gregorian departure and arrival times, baggage, airline, duration,
 * flight number and logo. Each bind call writes every one of these views, so a recycled holder
 * shows none of the text from an earlier leg. The stop rows are shown or hidden as a pair by
 * showStopDescription and hideStopDescription. Their text is built by
 * generateStopDescriptionString.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import co.belrario.play.R
import co.belrario.play.databinding.AdapterInternationalFlightLegDetailBinding as InternationalFlightLegDetailLayoutBinding
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse.FlightLeg
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

class InternationalFlightTripLegViewHolder(private val internationalFlightLegDetailLayoutBinding: InternationalFlightLegDetailLayoutBinding)
    : BaseInternationalLegViewHolder(internationalFlightLegDetailLayoutBinding.root) {

    override fun bind(item: FlightLeg) {
        with(internationalFlightLegDetailLayoutBinding) {

            // The label pattern is applied with Locale.ENGLISH, while lehNumber is converted to
            // Persian digits on its own before it is inserted.
            legTitle.text = String.format(Locale.ENGLISH
                    , "%s %s", root.context.getString(R.string.route), NumberFormatUtils.toPersianDigits(item.lehNumber.toString()))

            originTitle.text = String.format(Locale.ENGLISH
                    , "%s: %s", root.context.getString(R.string.origin), item.origin)

            destinationTitle.text = String.format(Locale.ENGLISH
                    , "%s: %s", root.context.getString(R.string.destination), item.destination)

            origin.text = String.format(Locale.ENGLISH
                    , "%s: %s", root.context.getString(R.string.airport), item.originName)

            destination.text = String.format(Locale.ENGLISH
                    , "%s: %s", root.context.getString(R.string.airport), item.destinationName)

            jalaliOriginDateTime.text = PersianDateUtils.formatDateTimeRange(item.departureDateTime)
            gregorianOriginDateTime.text = PersianDateUtils.formatEnglishDate(item.departureDateTime)

            jalaliDestinationDateTime.text = PersianDateUtils.formatDateTimeRange(item.arrivalDateTime)
            gregorianDestinationDateTime.text = PersianDateUtils.formatEnglishDate(item.arrivalDateTime)

            // Only the first baggage entry is shown, and a null or empty list gives blank text
            // instead of an index error.
            baggage.text = if (item.baggage.isNullOrEmpty())
                ""
            else
                NumberFormatUtils.toPersianDigits(item.baggage[0])

            airline.text = item.airlineName
            duration.text = AppUtils.formatDuration(item.flightDuration)
            flightNumber.text = item.flightNumber

            AppUtils.loadImageDiskCache(item.airlineLogo, legAirlineLog)

            // The stop title and its description are hidden together when there are no stops, so
            // no empty stop heading is left on the card.
            if (item.stopDescription.isNullOrEmpty()) {
                hideStopDescription()
            } else {
                showStopDescription()
                stopDescription.text = generateStopDescriptionString(item.stopDescription)
            }
        }
    }

    private fun showStopDescription() {
        internationalFlightLegDetailLayoutBinding.stopDescription.visibility = View.VISIBLE
        internationalFlightLegDetailLayoutBinding.stopTitle.visibility = View.VISIBLE
    }

    private fun hideStopDescription() {
        internationalFlightLegDetailLayoutBinding.stopDescription.visibility = View.GONE
        internationalFlightLegDetailLayoutBinding.stopTitle.visibility = View.GONE
    }

    /**
     * generate a string using stop-info details
     */
    private fun generateStopDescriptionString(items: List<String>): String {
        var result = ""

        // Each stop is added after a newline and a dash, so ["IST", "DXB"] yields " \n- IST \n-
        // DXB", which keeps the leading space and line break from the empty start.
        for (stop in items) {
            result = String.format(Locale.ENGLISH, "%s \n- %s"
                    , result, stop)
        }

        return result
    }

}
