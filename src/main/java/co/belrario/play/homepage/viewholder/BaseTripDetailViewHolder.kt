/*
 * A shared RecyclerView holder type for trip detail rows: callers bind every subclass the same
 * way, with an order, its passengers and route details.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel

abstract class BaseTripDetailViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){


    /**
     * The defaults let a caller bind with no arguments, which gives a null order, an empty
     * passenger list and null route details.
     */
    abstract fun bind(order: OrderBaseModel?=null,
                      passengers:MutableList<TripPaxItemModel> = mutableListOf(),
                      routDetail:RouteDetailModel?= null)


}
