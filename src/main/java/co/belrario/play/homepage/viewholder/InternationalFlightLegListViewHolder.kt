/*
 * Turns an international flight itinerary into a flat list of rows for a vertical
 * InternationalFlightLegAdapter. bind casts the order to ItineraryData and passes its items to
 * getFlightLegs. getFlightLegs numbers each leg, marks it DEPARTING_LEG in cachedInfo and moves
 * stop lists between consecutive legs. With more than one item it also puts a title row before
 * each item's legs, typed by getLegType. The legs of the order are changed in place, and the
 * cachedInfo marker keeps a later bind with the same order from moving stops twice.
 */
package co.belrario.play.homepage.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterInternationalFlightLegDetailItemBinding as AdapterInternationalFlightLegListItemBinding
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse.FlightLeg as FlightDetail
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse.ItineraryData
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse.FlightItem as Item
import co.belrario.play.homepage.adapter.InternationalFlightLegAdapter
import co.belrario.play.homepage.enums.InternationalFlightLegType
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel

class InternationalFlightLegListViewHolder(
    private val adapterInternationalFlightLegListItemBinding: AdapterInternationalFlightLegListItemBinding
) :
    BaseTripDetailViewHolder(adapterInternationalFlightLegListItemBinding.root) {
    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        // A null order leaves the list unbound, and a non-null order that is not ItineraryData
        // throws at the cast.
        order?.let {
            val orderDetail = order as ItineraryData
            with(adapterInternationalFlightLegListItemBinding.list) {
                layoutManager =
                    LinearLayoutManager(adapterInternationalFlightLegListItemBinding.root.context, RecyclerView.VERTICAL, false)
                // A fresh adapter is made per bind so the rows match the order just bound.
                adapter = InternationalFlightLegAdapter(getFlightLegs(orderDetail.items))
            }
        }
    }

    /**
     *  flightLegs to use in adapter
     */
    private fun getFlightLegs(items: List<Item>): MutableList<FlightDetail> {
        // Empty items match neither when branch, so the list comes back empty and no rows are
        // shown.
        val list: MutableList<FlightDetail> = mutableListOf()
        when {
            items.size > 1 -> {
                //several flight items: a title row before the legs of each item
                items.forEachIndexed { indexFlightItems, flightItem ->
                    //title row for this item
                    val routeInfo = FlightDetail().apply {
                        // This row carries a title type in cachedInfo instead of DEPARTING_LEG,
                        // and it holds no leg data.
                        cachedInfo = getLegType(indexFlightItems, flightItem.multiDestination)
                        // routeNumber is 1-based, so the second item's title row gets 2.
                        routeNumber = indexFlightItems + 1
                    }
                    list.add(routeInfo)
                    flightItem.flightDetails.forEachIndexed { indexLegList, flightLeg ->
                        val stopsMerged = flightLeg.cachedInfo == InternationalFlightLegType.DEPARTING_LEG
                        // lehNumber starts again at 1 within each item.
                        flightLeg.lehNumber = indexLegList + 1
                        flightLeg.cachedInfo = InternationalFlightLegType.DEPARTING_LEG
                        // Each leg takes the next leg's stops, and the next leg's list is then
                        // replaced. For legs A, B, C with stops [a], [b], [c], the result is
                        // A=[a,b], B=[c], C=[]. The change is made in place; legs already marked
                        // DEPARTING_LEG by an earlier call are not shifted again.
                        flightLeg.stopDescription.apply {
                            //add next leg info
                            if (!stopsMerged && indexLegList < flightItem.flightDetails.lastIndex) {
                                // The index check keeps the last leg from reading past the end of
                                // flightDetails.
                                addAll(flightItem.flightDetails[indexLegList + 1].stopDescription)
                                flightItem.flightDetails[indexLegList + 1].stopDescription =
                                    mutableListOf()
                            }
                        }
                        list.add(flightLeg)
                    }
                }
            }
            // With one item there is no title row, and routeNumber is set on each leg instead.
            items.size == 1 -> { //single flight item: legs only, no title row
                items.forEachIndexed { indexFlightItems, flightItem ->
                    flightItem.flightDetails.forEachIndexed { indexLegList, flightLeg ->
                        flightLeg.lehNumber = indexLegList + 1
                        // This is always 1 here, because the only item has index 0.
                        flightLeg.routeNumber = indexFlightItems + 1
                        val stopsMerged = flightLeg.cachedInfo == InternationalFlightLegType.DEPARTING_LEG
                        flightLeg.cachedInfo = InternationalFlightLegType.DEPARTING_LEG
                        flightLeg.stopDescription.apply {
                            //add next leg info
                            if (!stopsMerged && indexLegList < flightItem.flightDetails.lastIndex) {
                                addAll(flightItem.flightDetails[indexLegList + 1].stopDescription)
                                flightItem.flightDetails[indexLegList + 1].stopDescription =
                                    mutableListOf()
                            }
                        }
                        list.add(flightLeg)
                    }
                }
            }
        }
        return list
    }

    /**
     * Multi-destination items always get MULTI_DESTINATION_TITLE. Otherwise index 0 is departing
     * and every later index is returning, so a round trip of two items gives DEPARTING_TITLE, then
     * RETURNING_TITLE.
     */
    private fun getLegType(index: Int, isMultiDestination: Boolean): InternationalFlightLegType {
        return when (isMultiDestination) {
            true -> {
                InternationalFlightLegType.MULTI_DESTINATION_TITLE
            }
            false -> {
                when (index) {
                    0 -> InternationalFlightLegType.DEPARTING_TITLE
                    else -> InternationalFlightLegType.RETURNING_TITLE
                }
            }
        }
    }
}
