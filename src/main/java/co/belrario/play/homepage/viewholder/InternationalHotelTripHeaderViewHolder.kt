/*
 * Fills an international hotel order's header card with its title, total price, night count, order
 * number and refund status, hotel address, dates, phone, name, image, star rating and region.
 * `bind` first sets the section title. Every other view is written only when the given order is an
 * `IntHotelOrderDetailResult`, whose nested `details.detail` supplies the hotel and stay data.
 */
package co.belrario.play.homepage.viewholder

import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.InternationalHotelDetailItemBinding as AdapterDetailInternationalHotelItemBinding
import co.belrario.play.format.PriceFormatter
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.FormatUtils
import co.belrario.play.utils.formatWeekdayFullDate
import co.belrario.play.utils.toPersianDigits
import java.util.Locale

class InternationalHotelTripHeaderViewHolder(private val adapterDetailInternationalHotelItemBinding: AdapterDetailInternationalHotelItemBinding) :
    BaseTripDetailViewHolder(adapterDetailInternationalHotelItemBinding.root) {

    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        adapterDetailInternationalHotelItemBinding.orderTitle.text =
            adapterDetailInternationalHotelItemBinding.root.context.getString(R.string.reserve_properties)

        // For any other order type, or a null order, only the title is set and the remaining views
        // are left as they are.
        if (order is IntHotelOrderDetailResult) {
            // `Locale.ENGLISH` fixes how `String.format` joins the two parts. The result is the
            // formatted price, a space, then the currency unit.
            adapterDetailInternationalHotelItemBinding.hotelPriceSection.totalPrice.text = String.format(
                Locale.ENGLISH, "%s %s",
                PriceFormatter.format(order.totalPrice),
                FormatUtils.getCurrencyUnit()
            )
            // The night count is converted to Persian digits before the label is appended, so 3
            // nights shows as "۳" followed by the night string.
            adapterDetailInternationalHotelItemBinding.hotelPriceSection.noStay.text = String.format(
                Locale.ENGLISH, "%s %s",
                order.details.detail.stayNo.toString().toPersianDigits(),
                adapterDetailInternationalHotelItemBinding.root.context.getString(R.string.night)
            )
            (adapterDetailInternationalHotelItemBinding.orderTypeLayout).apply {
                this.orderId.text = order.id.toString().toPersianDigits()
                orderType.text = BusinessType.Hotel.faName
                // Only the first provider's refund entry is checked. A null `refundStatus`, an
                // empty provider list or a false `fullyRefunded` all count as not refunded.
                val isRefunded =
                    order.refundStatus?.providersRefundStatus?.getOrNull(0)?.fullyRefunded == true

                if (isRefunded) {
                    status.text = this.rootLayout.context.getString(
                        R.string.refunded_text
                    )
                    status.setTextColor(
                        ContextCompat.getColor(
                            this.root.context,
                            R.color.red
                        )
                    )
                } else if (!isRefunded) {
                    status.text = this.rootLayout.context.getString(
                        R.string.finalized_status
                    )
                    status.setTextColor(
                        ContextCompat.getColor(
                            this.root.context,
                            R.color.dark_gray
                        )
                    )
                }
            }

            (adapterDetailInternationalHotelItemBinding.hotelInfo).apply {
                // Only "\n" characters are removed, so a multi-line address is shown run together
                // on one line.
                this.address.text = order.details.detail.hotel.address.replace("\n", "")
                this.checkIn.text = (order.details.detail.checkIn).formatWeekdayFullDate()
                this.checkOut.text = order.details.detail.checkOut.formatWeekdayFullDate()
                this.phone.text = order.details.detail.hotel.phone.toPersianDigits()
            }

            (adapterDetailInternationalHotelItemBinding.hotelHeader).apply {
                this.hotelName.text = order.details.detail.hotel.name.fa
                // The image is loaded only when the list is non-null and non-empty and the first
                // URL is non-empty. Otherwise `hotelImage` is not updated here.
                if (order.details.detail.hotel.images?.isNotEmpty() == true && (order.details.detail.hotel.images[0].url.isNotEmpty() == true))
                    AppUtils.loadImageDiskCache(
                        order.details.detail.hotel.images[0].url,
                        this.hotelImage
                    )
                // When `star` is null the rating bar is not updated. Otherwise its value is
                // converted to a float for the rating.
                order.details.detail.hotel.star?.run {
                    val rateNumber = this.toFloat()
                    this@apply.star.rating = rateNumber
                }

                // Uses the English country and city names, joined as "country, city".
                this.hotelRegion.text = String.format(
                    Locale.ENGLISH, "%s, %s",
                    order.details.detail.hotel.country.en,
                    order.details.detail.hotel.city.en
                )
            }
        }
    }
}
