/*
 * Fills one trip row for an international hotel order. bind reads the order's first line item and
 * writes the hotel name and city, order type, check-in and check-out dates, order number and night
 * count into the binding, passing dates and numbers through the Persian date and digit helpers. It
 * then hands the binding to setupOrderStatusUi to pick a status look, and routes taps, long
 * presses and the more button to the TripClickHandler. Rows are recycled, so every status branch
 * sets the visibility of the status views and the opacity of the title and more button again.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.InternationalHotelTripItemBinding as AdapterInternationalHotelTripItemBinding
import co.belrario.play.domesticflight.enums.BookingStatus
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.room.model.Order2 as OrderDetail
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

class InternationalHotelTripViewHolder(
  private val binding: AdapterInternationalHotelTripItemBinding,
  private val tripClickHandler: TripClickHandler
) : BaseTripViewHolder(binding.root) {

  override fun bind(position: Int, orderDetail: OrderDetail?) {
    // A null order returns at once, so the row keeps whatever text and listeners it held from its
    // previous binding.
    if (orderDetail == null) return
    // Only the first detail entry is shown, so details must hold at least one item or the index
    // lookup throws.
    val tripItem = orderDetail.details[0]

    AppUtils.loadImageDiskCache(tripItem.hotelImage, binding.providerLogo)
    // The hotel name and city are joined by one space.
    binding.title.text = String.format(
      Locale.ENGLISH, "%s %s",
      tripItem.hotelName,
      tripItem.cityName
    )

    binding.productType.text = orderDetail.orderType
    // Each date line is the localized label, a space, then the date in slash form with converted
    // digits.
    binding.checkIn.text = String.format(
      Locale.ENGLISH, "%s %s",
      binding.root.context.getString(R.string.check_in),
      NumberFormatUtils.toPersianDigits(PersianDateUtils.toPersianSlashDate(tripItem.checkInDate))

    )
    binding.checkOut.text = String.format(
      Locale.ENGLISH, "%s %s",
      binding.root.context.getString(R.string.check_out),
      NumberFormatUtils.toPersianDigits(PersianDateUtils.toPersianSlashDate(tripItem.checkOutDate))

    )

    binding.orderId.text = String.format(
      Locale.ENGLISH, "%s %s",
      binding.root.context.getString(R.string.order_number),
      NumberFormatUtils.toPersianDigits(orderDetail.orderId)
    )
    // Night count comes from daysBetween on the two dates, e.g. 3 becomes "(" + converted "3" + "
    // " + the night string + ")".
    binding.numberOfNight.text = String.format(
      Locale.ENGLISH, "(%s %s)",
      NumberFormatUtils.toPersianDigits(PersianDateUtils.daysBetween(tripItem.checkInDate, tripItem.checkOutDate).toString()),
      binding.root.context.getString(R.string.night)
    )

    setupOrderStatusUi(binding, orderDetail)

    // adapterPosition is read when the tap happens, not at bind time, so the handler gets the
    // row's current position.
    binding.actionMore.setOnClickListener {
      tripClickHandler.onActionMoreClick(adapterPosition, false)
    }
    binding.root.setOnLongClickListener {
      tripClickHandler.onItemLongClick(adapterPosition, false)
    }

    binding.root.setOnClickListener {
      tripClickHandler.onItemClick(adapterPosition, false)
    }

  }


  /**
   * change binding ui base on order's refund status
   * if refundStatus is null or nothing was refunded, the order status decides the ui.
   * */

  private fun setupOrderStatusUi(
    binding: AdapterInternationalHotelTripItemBinding,
    orderDetail: OrderDetail
  ) {
    when {
      // A refund wins over any order status, but only when refundStatus exists and its refunded
      // line item count is not zero; a count of 0 falls through to the status checks.
      orderDetail.refundStatus != null && orderDetail.refundStatus.refundedLineItemsCount != 0 -> {
        binding.refundCountShape.visibility = View.VISIBLE
        binding.refundedText.visibility = View.VISIBLE

        binding.refundedText.text = binding.root.context.getString(R.string.refunded_text)

        binding.refundCountShape.setImageResource(R.drawable.ic_noun_refund)
        binding.refundedText.setTextColor(
          ContextCompat.getColor(
            itemView.context,
            R.color.red
          )
        )
        binding.refundCountShape.setColorFilter(
          ContextCompat.getColor(
            binding.root.context,
            R.color.red
          )
        )
        binding.title.alpha = 1f
        binding.actionMore.alpha = 1f
        binding.whiteScrim.visibility = View.GONE
      }

      // An unknown finalization shows the orange in-progress badge, dims the title and more button
      // to 0.4 and shows the white scrim over the row.
      orderDetail.orderStatus == BookingStatus.FINALIZATION_UNKNOWN.typeName -> {
        binding.refundCountShape.visibility = View.VISIBLE
        binding.refundedText.visibility = View.VISIBLE

        binding.refundCountShape.setImageResource(R.drawable.ic_finalization_unknown)
        binding.refundedText.text =
          itemView.context.getString(R.string.in_progress_refund)
        binding.refundedText.setTextColor(
          ContextCompat.getColor(
            itemView.context,
            R.color.based_orange
          )
        )
        binding.refundCountShape.setColorFilter(
          ContextCompat.getColor(
            binding.root.context,
            R.color.based_orange
          )
        )
        binding.title.alpha = 0.4f
        binding.actionMore.alpha = 0.4f
        binding.whiteScrim.visibility = View.VISIBLE
        binding.refundedCount.visibility = View.GONE
      }

      else -> {
        // Otherwise both badge views are hidden and opacity and scrim are reset, so a recycled row
        // does not keep a previous order's state.
        binding.refundCountShape.visibility = View.GONE
        binding.refundedText.visibility = View.GONE

        binding.title.alpha = 1f
        binding.actionMore.alpha = 1f
        binding.whiteScrim.visibility = View.GONE
      }
    }
  }



}
