/*
 * Shows an order's passengers in a list with dividers. At first it lists at most three rows, plus
 * a "+ N others" caption that, once tapped, hides itself and shows every passenger. The adapter
 * reads paxItemsShow, a list this holder owns and refills in place, so every refill is followed by
 * notifyDataSetChanged. Each bind rebuilds the adapter, reapplies the threshold and reattaches the
 * caption listener with the new passenger list.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripDetailPaxListItemBinding
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.homepage.adapter.PaxListAdapter
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.utils.NumberFormatUtils
import java.util.Locale

class TripPaxListViewHolder(private val adapterTripDetailPaxListItemBinding: AdapterTripDetailPaxListItemBinding) :
    BaseTripDetailViewHolder(adapterTripDetailPaxListItemBinding.root) {

    /**
     * With 5 passengers, 3 rows show and the caption reads "+ 2" in Persian digits, followed by
     * the others_pax text.
     */
    private val paxShowThreshold = 3
    /**
     * Each PaxListAdapter made in bind holds this same list, so it is cleared and refilled rather
     * than replaced.
     */
    private var paxItemsShow = mutableListOf<TripPaxItemModel>()

    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        adapterTripDetailPaxListItemBinding.paxList.apply {
            // This manager only supplies the orientation for the divider; a separate manager is
            // set on the list below.
            val mLayoutManager = LinearLayoutManager(context)
            // Decorations pile up on a RecyclerView, so this guard stops a rebound holder from
            // drawing a second divider.
            if (itemDecorationCount == 0) addItemDecoration(
                DividerItemDecoration(context, mLayoutManager.orientation).apply {
                    setDrawable(ContextCompat.getDrawable(context, R.drawable.divider)!!)
                }
            )
            layoutManager = LinearLayoutManager(context)
            // A new adapter is made on every bind, but it always wraps the same paxItemsShow list.
            adapter = PaxListAdapter(paxItemsShow)
            setHasFixedSize(true)
        }

        // Only the first paxShowThreshold passengers are listed until the caption is tapped
        if (passengers.size > paxShowThreshold) {
            adapterTripDetailPaxListItemBinding.morePaxCaption.visibility = View.VISIBLE
            paxItemsShow.clear()
            paxItemsShow.addAll(passengers.subList(0, paxShowThreshold))
            adapterTripDetailPaxListItemBinding.paxList.adapter!!.notifyDataSetChanged()
        } else {
            adapterTripDetailPaxListItemBinding.morePaxCaption.visibility = View.GONE
            paxItemsShow.clear()
            paxItemsShow.addAll(passengers)
            adapterTripDetailPaxListItemBinding.paxList.adapter!!.notifyDataSetChanged()
        }

        adapterTripDetailPaxListItemBinding.title.text =
            adapterTripDetailPaxListItemBinding.root.context.getString(R.string.passengers_name)
        adapterTripDetailPaxListItemBinding.paxNameTitle.text =
            adapterTripDetailPaxListItemBinding.root.context.getString(R.string.passenger_name)
        adapterTripDetailPaxListItemBinding.identificationTitle.text =
            adapterTripDetailPaxListItemBinding.root.context.getString(R.string.national_code_or_passport_identification)

        // The count is formatted even when the caption is hidden; with 2 passengers it would be
        // -1, but the caption is GONE then.
        adapterTripDetailPaxListItemBinding.morePaxCaption.text = String.format(
            Locale.ENGLISH, "+ %s %s",
            NumberFormatUtils.toPersianDigits((passengers.size - paxShowThreshold).toString()),
            adapterTripDetailPaxListItemBinding.root.context.getString(R.string.others_pax)
        )


        // The listener is replaced on every bind, so a tap expands to this bind's passengers and
        // not a list from an earlier order.
        handleMoreCLik(passengers)
    }

    /**
     * Nothing collapses the list again after a tap; only the next bind reapplies the threshold.
     */
    private fun handleMoreCLik(paxItems: MutableList<TripPaxItemModel>) {
        adapterTripDetailPaxListItemBinding.morePaxCaption.setOnClickListener {
            adapterTripDetailPaxListItemBinding.morePaxCaption.visibility = View.GONE
            paxItemsShow.clear()
            paxItemsShow.addAll(paxItems)
            adapterTripDetailPaxListItemBinding.paxList.adapter!!.notifyDataSetChanged()
        }
    }
}
