/*
 * Shows the rooms of a hotel order inside a trip detail row. When the order is an
 * IntHotelOrderDetailResult, it sets the section title and hands the order's rooms, phone number
 * and meal plan to a nested HotelRoomAdapter. Any other order, including null, leaves the views as
 * they were.
 */
package co.belrario.play.homepage.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import co.belrario.play.R
import co.belrario.play.databinding.HotelRoomDetailBinding as AdapterHotelRoomDetailItemBinding
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult
import co.belrario.play.homepage.adapter.HotelRoomAdapter
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel

class HotelRoomDetailViewHolder(private val adapterDetailDomesticFlightItemBinding: AdapterHotelRoomDetailItemBinding) :
    BaseTripDetailViewHolder(adapterDetailDomesticFlightItemBinding.root) {

    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        // The is check also smart-casts order so its details can be read, and a null order fails
        // it.
        if (order is IntHotelOrderDetailResult) {
            with(adapterDetailDomesticFlightItemBinding) {
                title.text = root.context.getString(R.string.room_and_passenger_title)

                recyclerView.apply {
                    // Turned off so the inner list does not take scroll gestures itself and moves
                    // with the enclosing list.
                    isNestedScrollingEnabled = false
                    layoutManager = LinearLayoutManager(context)
                    // A new adapter is built on every bind, so a recycled holder shows the current
                    // order's rooms and not the previous one's.
                    adapter = HotelRoomAdapter(
                        order.details.detail.rooms,
                        order.details.detail.phoneNumber,
                        order.details.detail.mealPlan
                    )
                }
            }
        }
    }
}
