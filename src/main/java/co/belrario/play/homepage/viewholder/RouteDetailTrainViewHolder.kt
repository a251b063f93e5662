/*
 * Fills the route-detail card of a train trip from a RouteDetailModel. bind sets the section
 * title, then calls bindRouteItem for the outbound leg and, only for round trips, again for the
 * inbound leg with isReturn set. bindRouteItem labels each leg block by appending the departure or
 * return string to the stop-point and train-feature labels, and shows the leg's city list and
 * secondary text as the values.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRoutDetailBinding
import co.belrario.play.databinding.StopPointBaseBinding as RoutDetailItemBinding
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import java.util.Locale

class RouteDetailTrainViewHolder(private val adapterTripRouteDetailBinding: AdapterTripRoutDetailBinding) :
    BaseTripDetailViewHolder(
        adapterTripRouteDetailBinding.root
    ) {

    override fun bind(
        orderDetail: OrderBaseModel?,
        paxItems: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        // A null routDetail updates nothing, so a recycled holder keeps whatever it showed before.
        routDetail?.let { routeDetail ->
            adapterTripRouteDetailBinding.routeDetailTitle.text = adapterTripRouteDetailBinding.root.context.getString(R.string.route_detail)
            // Both branches set the visibility of both blocks, because holders are reused. Without
            // that, a one-way trip bound after a round trip would still show the old inbound
            // block.
            if (routeDetail.isRoundTrip) {
                bindRouteItem(adapterTripRouteDetailBinding.outboundRoute,routeDetail.departingCityList,routeDetail.departingSecondaryText,false)
                bindRouteItem(adapterTripRouteDetailBinding.inboundRoute,routeDetail.returningCityList,routeDetail.returningSecondaryText,true)
                adapterTripRouteDetailBinding.outboundRoute.rootLayout.visibility = View.VISIBLE
                adapterTripRouteDetailBinding.inboundRoute.rootLayout.visibility = View.VISIBLE
            } else {
                bindRouteItem(adapterTripRouteDetailBinding.outboundRoute, routeDetail.departingCityList, routeDetail.departingSecondaryText, false)
                adapterTripRouteDetailBinding.outboundRoute.rootLayout.visibility = View.VISIBLE
                adapterTripRouteDetailBinding.inboundRoute.rootLayout.visibility = View.GONE
            }
        }

    }


    private fun bindRouteItem(
        routDetailItemBinding: RoutDetailItemBinding,
        stopPoint: String?,
        secondProperty: String?,
        isReturn: Boolean
    ) {
        // Locale.ENGLISH keeps the "%s %s" join the same on every device; for example, label texts
        // "Stop point" and "Return" give "Stop point Return".
        routDetailItemBinding.stopPointTitle.text = String.format(
            Locale.ENGLISH,
            "%s %s",
            routDetailItemBinding.root.context.getString(R.string.stop_point),
            if (isReturn)
                routDetailItemBinding.root.context.getString(R.string.return_title)
            else
                routDetailItemBinding.root.context.getString(R.string.departure)
        )
        routDetailItemBinding.secondPropertyTitle.text = String.format(
            Locale.ENGLISH,
            "%s %s",
            routDetailItemBinding.root.context.getString(R.string.train_feature),
            if (isReturn)
                routDetailItemBinding.root.context.getString(R.string.return_title)
            else
                routDetailItemBinding.root.context.getString(R.string.departure)
        )
        // A null value shows as empty text in the TextView.
        routDetailItemBinding.secondPropertyValue.text = secondProperty
        routDetailItemBinding.stopPointValue.text = stopPoint
    }

}
