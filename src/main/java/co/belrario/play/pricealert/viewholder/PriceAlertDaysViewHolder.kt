/*
 * Binds one DaysModel to a price alert list item. The background shows whether the item is
 * selected, the label shows the day count followed by a string resource, and a tap passes the
 * model to the adapter's itemClick callback.
 */
package co.belrario.play.pricealert.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.databinding.AdapterPriceDetailItemBinding
import co.belrario.play.pricealert.model.DaysModel
import co.belrario.play.utils.NumberFormatUtils
import java.util.Locale

class PriceAlertDaysViewHolder(
    private val adapterPriceDetailItemBinding: AdapterPriceDetailItemBinding,
    private val itemClick: (DaysModel) -> Unit
) :
    RecyclerView.ViewHolder(adapterPriceDetailItemBinding.root) {

    fun bind(daysModel: DaysModel) {
        adapterPriceDetailItemBinding.apply {
            percent.background =
                ContextCompat.getDrawable(root.context, getDrawable(daysModel.isSelected))
            // The day count goes through NumberFormatUtils.toPersianDigits before formatting, and
            // the label follows after a single space.
            percent.text = String.format(
                Locale.ENGLISH, "%s %s",
                NumberFormatUtils.toPersianDigits(daysModel.days.toString()),
                root.context.getString(R.string.future_day)
            )
        }
        // This is reset on every bind, so a recycled holder reports the model it now shows.
        adapterPriceDetailItemBinding.root.setOnClickListener {
            itemClick.invoke(daysModel)
        }
    }

    /**
     * Selected items get the filled drawable, and all others get the framed one.
     */
    private fun getDrawable(isSelected: Boolean) = when {
        isSelected -> R.drawable.ic_orange_fill
        else -> R.drawable.gray_frame_price_alert
    }
}
