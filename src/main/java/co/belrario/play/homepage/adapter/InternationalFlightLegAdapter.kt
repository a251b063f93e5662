/*
 * Shows the legs of an international flight with more than one row layout. Each item's cachedInfo
 * enum picks the row kind. Its ordinal is used as the view type, and the factory turns that type
 * into the matching view holder.
 */
package co.belrario.play.homepage.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse.FlightLeg as FlightDetail
import co.belrario.play.homepage.factory.InternationalFlightLegFactory
import co.belrario.play.homepage.viewholder.BaseInternationalLegViewHolder

/** Title and leg rows of an international flight; each row's kind is in its cachedInfo. */
class InternationalFlightLegAdapter(private val items: List<FlightDetail>) : RecyclerView.Adapter<BaseInternationalLegViewHolder>() {
    /**
     * The factory must map each ordinal to the holder for that kind of row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InternationalFlightLegFactory.create(parent, viewType)

    override fun onBindViewHolder(holder: BaseInternationalLegViewHolder, position: Int) = holder.bind(items[position])

    /**
     * Ordinal as view type: the enum's second constant gives type 1. Reordering the enum therefore
     * shifts every type the factory sees.
     */
    override fun getItemViewType(position: Int) = items[position].cachedInfo.ordinal

    override fun getItemCount() = items.size
}
