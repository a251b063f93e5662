/*
 * Sets the heading of a leg group to the return or departure flight string. The isReturn flag
 * fixed at construction picks the string, not the bound item, so one holder shows the same heading
 * on every rebind.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterInternationalFlightLegTitleItemBinding
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse.FlightLeg as FlightDetail

class InternationalFlightLegTitleViewHolder(
    private val adapterInternationalFlightLegTitleItemBinding: AdapterInternationalFlightLegTitleItemBinding,
    private val isReturn: Boolean
) : BaseInternationalLegViewHolder(adapterInternationalFlightLegTitleItemBinding.root) {

    override fun bind(item: FlightDetail) {
        // The string is read through the root view's context, so it follows the app's current
        // language resources.
        adapterInternationalFlightLegTitleItemBinding.title.text = if (isReturn) {
            adapterInternationalFlightLegTitleItemBinding.root.context.getString(R.string.return_flight)
        } else {
            adapterInternationalFlightLegTitleItemBinding.root.context.getString(R.string.departure_flight)
        }
    }
}
