package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse.FlightLeg as FlightDetail

/** A row of an international flight's leg list: a title or a leg. */
abstract class BaseInternationalLegViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: FlightDetail)
}
