package co.belrario.play.global.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.global.model.BaseCityModel

/** A row of a city/station/hotel search list, bound to its model. */
abstract class BaseSearchCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(baseCityModel: BaseCityModel)
}
