/*
 * Builds a trip detail screen as a list of cards, one row per entry of itemTypes in that order.
 * Each entry's value becomes the view type, the factory creates the matching holder with the click
 * handler, and binding feeds that holder the passenger list, the route detail or the payment info
 * depending on the card kind.
 */
package co.belrario.play.homepage.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.global.enums.TripDetailCardItemType
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.homepage.interfaces.TripDetailClickHandler
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.homepage.factory.TripDetailViewHolderFactory
import co.belrario.play.homepage.viewholder.BaseTripDetailViewHolder

class TripDetailAdapter(
        private val itemClick: TripDetailClickHandler,
        private val itemTypes: List<TripDetailCardItemType>,
        private val orderBaseModel: OrderBaseModel,
        private val paxList: List<TripPaxItemModel>,
        private val routDetail: RouteDetailModel?
) : RecyclerView.Adapter<BaseTripDetailViewHolder>() {

    override fun getItemCount(): Int {
        return itemTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTripDetailViewHolder {
        return TripDetailViewHolderFactory.create(parent, viewType, itemClick)
    }

    override fun onBindViewHolder(holder: BaseTripDetailViewHolder, position: Int) {
        // The view type is turned back into a card kind by indexing values(), so each kind's value
        // must equal its ordinal; a value of 2 resolves to the third declared constant, and any
        // kind other than the two below is bound with the payment info.
        when (TripDetailCardItemType.values()[holder.itemViewType]) {
            // toMutableList hands the holder a new list, so changes it makes do not reach paxList.
            TripDetailCardItemType.PASSENGER_LIST -> holder.bind(passengers = paxList.toMutableList())
            TripDetailCardItemType.ROUT_DETAIL_TRAIN -> holder.bind(routDetail = routDetail)
            else -> holder.bind(orderBaseModel)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemTypes[position].value
    }

    fun getCardItemList() = itemTypes

    fun getOrderDetail() = orderBaseModel

    fun getOrderBaseModel() = orderBaseModel


}
