/*
 * Binds one PercentModel to a price alert list item in the same way as the days list. Selection
 * picks the background, the label shows the value and a percent sign, and a tap hands the model to
 * the itemClick callback.
 */
package co.belrario.play.pricealert.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.databinding.AdapterPriceDetailItemBinding
import co.belrario.play.global.model.PercentModel
import co.belrario.play.utils.NumberFormatUtils
import java.util.Locale

class PriceAlertPercentViewHolder(
    private val adapterPriceDetailItemBinding: AdapterPriceDetailItemBinding,
    private val itemClick: (PercentModel) -> Unit
) :
    RecyclerView.ViewHolder(adapterPriceDetailItemBinding.root) {

    fun bind(percentModel: PercentModel) {
        adapterPriceDetailItemBinding.apply {
            percent.background =
                ContextCompat.getDrawable(root.context, getDrawable(percentModel.isSelected))
            // The "%" is passed as an argument, not written in the pattern, so it is never read as
            // a format specifier. A value of 5 shows its converted digits, a space, then %.
            percent.text = String.format(
                Locale.ENGLISH, "%s %s",
                NumberFormatUtils.toPersianDigits(percentModel.percent.toString()),
                "%"
            )
        }
        // This is replaced on each bind, so a reused holder never reports a stale model.
        adapterPriceDetailItemBinding.root.setOnClickListener {
            itemClick.invoke(percentModel)
        }
    }

    private fun getDrawable(isSelected: Boolean): Int {
        return when {
            isSelected -> R.drawable.ic_orange_fill
            else -> R.drawable.gray_frame_price_alert
        }
    }
}
