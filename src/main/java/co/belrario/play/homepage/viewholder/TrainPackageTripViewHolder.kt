/*
 * Binds one row of the trip list for a hotel-and-train package order. The first detail gives the
 * title's destination, the hotel picture and the outbound train. A second detail, when present,
 * fills the return train, and without it the return views are hidden. Taps go to TripClickHandler
 * through its alias methods, which lead to actionMoreClick, cardItemClick and cardItemLongClick.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import co.belrario.play.R
import co.belrario.play.databinding.TrainPackageTripItemBinding as AdapterTrainPackageTripItemBinding
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.room.model.Order2 as OrderDetail
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

/** A hotel-and-train package order: the hotel picture, the outbound train and the return train. */
class TrainPackageTripViewHolder(
    private val binding: AdapterTrainPackageTripItemBinding,
    private val tripClickHandler: TripClickHandler
) : BaseTripViewHolder(binding.root) {

    override fun bind(position: Int, orderDetail: OrderDetail?) {
        val details = orderDetail?.details
        // A null order or an empty detail list hides the whole row and returns before any other
        // view is touched.
        if (details.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        // Set back to visible, because a holder hidden for an empty order can be bound again with
        // real data.
        binding.root.visibility = View.VISIBLE
        val context = binding.root.context
        binding.title.text = String.format(Locale.ENGLISH, "%s %s %s",
            context.getString(R.string.hotel_tour), details[0].destinationName, context.getString(R.string.and_rounded_train))
        binding.productType.text = orderDetail.orderType
        AppUtils.loadImageDiskCache(details[0].hotelImage, binding.hotelImage)
        AppUtils.loadImageDiskCache(details[0].providerLogo, binding.departureProviderLogo)
        binding.departureTitle.text = details[0].providerName
        binding.departureDate.text = PersianDateUtils.formatDateTimeRange(details[0].departureDateTime)
        // The second detail is the return train. When it is absent, the return title, date, logo
        // and divider are all hidden.
        val returnLeg = details.getOrNull(1)
        val returnVisibility = if (returnLeg == null) View.GONE else View.VISIBLE
        binding.returnTitle.visibility = returnVisibility
        binding.returnDate.visibility = returnVisibility
        binding.returnProviderLogo.visibility = returnVisibility
        binding.divider.visibility = returnVisibility
        if (returnLeg != null) {
            AppUtils.loadImageDiskCache(returnLeg.providerLogo, binding.returnProviderLogo)
            binding.returnTitle.text = returnLeg.providerName
            binding.returnDate.text = PersianDateUtils.formatDateTimeRange(returnLeg.departureDateTime)
        }
        // The position is read when the tap happens, and the leg flag is always false for this
        // row.
        binding.actionMore.setOnClickListener { tripClickHandler.onActionMoreClick(getRowItem2(), false) }
        binding.root.setOnClickListener { tripClickHandler.onItemClick(getRowItem2(), false) }
        binding.root.setOnLongClickListener { tripClickHandler.onItemLongClick(getRowItem2(), false) }
    }
}
