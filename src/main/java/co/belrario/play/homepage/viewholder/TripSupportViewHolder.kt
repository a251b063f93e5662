/*
 * Binds the trip support card. Its address and support rows pass taps to the
 * TripDetailClickHandler, and its texts come from the ConfigRepository configuration rather than
 * from the order, passengers or route given to bind.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.databinding.AdapterTripSupportItemBinding
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.homepage.interfaces.TripDetailClickHandler
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.utils.NumberFormatUtils

class TripSupportViewHolder(
    private val adapterTripSupportItemBinding: AdapterTripSupportItemBinding,
    private val itemClick: TripDetailClickHandler
) : BaseTripDetailViewHolder(adapterTripSupportItemBinding.root) {
    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {

        adapterTripSupportItemBinding.addressClick.setOnClickListener {
            itemClick.onAddressClick()
        }
        adapterTripSupportItemBinding.supportClick.setOnClickListener {
            itemClick.onCallSupportClick()
        }

        // Only the first configured phone is shown, in Persian digits. An empty phone list gives
        // an empty string, while a missing config, contactUs or phone list passes null to
        // toPersianDigits.
        adapterTripSupportItemBinding.supportSubTitle.text = NumberFormatUtils.toPersianDigits(
            ConfigRepository.getInstance().getConfigure()?.contactUs?.phones?.let {
                if (it.isEmpty()) "" else it[0]
            }
        )

        // A missing config, contactUs or address leaves the address text empty.
        adapterTripSupportItemBinding.address.text =
            ConfigRepository.getInstance().getConfigure()?.contactUs?.address ?: ""

    }
}
