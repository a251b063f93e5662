/*
 * Shows the bus route section of a trip detail list. The outbound block and section title are
 * filled only when the order is a TicketResponse.TicketResult. Any other order, or a null one,
 * hides the whole item instead. The passengers and routDetail arguments are not read.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRoutDetailBinding
import co.belrario.play.helper.retrofit.model.booking.TicketResponse
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel

class RouteDetailBusViewHolder(private val adapterTripRouteDetailBinding: AdapterTripRoutDetailBinding) : BaseTripDetailViewHolder(adapterTripRouteDetailBinding.root) {
    override fun bind(order: OrderBaseModel?, passengers: MutableList<TripPaxItemModel>, routDetail: RouteDetailModel?) {
        (order as? TicketResponse.TicketResult)?.run {
            adapterTripRouteDetailBinding.outboundRoute.run {
                stopPointTitle.text = root.context.getString(R.string.final_destination)
                // joinToString uses ", " as its separator, so two entries A and B show as "A, B",
                // and an empty list shows an empty string.
                stopPointValue.text = droppingPoints.joinToString()
                // The second property is hidden because the bus route fills only the stop point
                // pair.
                secondPropertyValue.visibility = View.GONE
                secondPropertyTitle.visibility = View.GONE
                rootLayout.visibility = View.VISIBLE
            }
            adapterTripRouteDetailBinding.routeDetailTitle.text = adapterTripRouteDetailBinding.root.context.getString(R.string.route_detail)
        } ?: run {
            // Hiding the root keeps empty labels from showing when the order has no bus ticket
            // data.
            adapterTripRouteDetailBinding.root.visibility = View.GONE
        }

    }
}
