package co.belrario.play.homepage.viewholder

import android.view.View
import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRoutDetailBinding
import co.belrario.play.databinding.StopPointBaseBinding as RoutDetailItemBinding
import co.belrario.play.helper.retrofit.model.global.OrderBaseModel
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
        // When routDetail is null nothing is rebound, so a recycled holder keeps the text and
        // visibility set by its previous bind.
        routDetail?.let { routeDetail ->
            adapterTripRouteDetailBinding.routeDetailTitle.text = adapterTripRouteDetailBinding.root.context.getString(R.string.route_detail)
            if (routeDetail.isRoundTrip) {
                bindRouteItem(adapterTripRouteDetailBinding.departingRoutDetailItem,routeDetail.departingCityList,routeDetail.departingSecondaryText,false)
                bindRouteItem(adapterTripRouteDetailBinding.returningRoutDetailItem,routeDetail.returningCityList,routeDetail.returningSecondaryText,true)
                adapterTripRouteDetailBinding.departingRoutDetailItem.routDetailItem.visibility = View.VISIBLE
                adapterTripRouteDetailBinding.returningRoutDetailItem.routDetailItem.visibility = View.VISIBLE
            } else {
                bindRouteItem(adapterTripRouteDetailBinding.departingRoutDetailItem, routeDetail.departingCityList, routeDetail.departingSecondaryText, false)
                adapterTripRouteDetailBinding.departingRoutDetailItem.routDetailItem.visibility = View.VISIBLE
                // Visibility is set in both branches because holders are reused. GONE keeps the
                // hidden return item from taking space on one-way trips.
                adapterTripRouteDetailBinding.returningRoutDetailItem.routDetailItem.visibility = View.GONE
            }
        }

    }


    private fun bindRouteItem(
        routDetailItemBinding: RoutDetailItemBinding,
        stopPoint: String?,
        secondProperty: String?,
        isReturn: Boolean
    ) {
        // isReturn picks the suffix, giving "<stop_point> <return_title>" for the return leg and
        // "<stop_point> <departure>" otherwise.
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
        // A null value shows as empty text.
        routDetailItemBinding.secondProperty.text = secondProperty
        routDetailItemBinding.stopPoint.text = stopPoint
    }

}
