/*
 * Binds one floating product button: a click passes the item to the itemClick lambda given to the
 * constructor, and the icon is tinted according to the item's disabled flag.
 */
package co.belrario.play.homepage.viewholder

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.databinding.FloatingProductBinding as AdapterFloatingProductAdapterBinding
import co.belrario.play.global.model.landing.MainProductItem
import co.belrario.play.utils.AppUtils

class FloatingProductViewHolder(
    private val adapterFloatingProductAdapterBinding: AdapterFloatingProductAdapterBinding,
    private val itemClick: (MainProductItem) -> Unit
) : RecyclerView.ViewHolder(adapterFloatingProductAdapterBinding.root) {

    /**
     * The click listener is replaced on every bind, so a reused view always reports its current
     * item.
     */
    fun bind(mainProductItem: MainProductItem) {
        adapterFloatingProductAdapterBinding.root.setOnClickListener {
            itemClick(mainProductItem)
        }

        // Disabled items get a medium gray tint and enabled ones dark gray; the tint is applied on
        // every bind, so a reused view never keeps the previous item's tint.
        ImageViewCompat.setImageTintList(
            adapterFloatingProductAdapterBinding.image,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    if (mainProductItem.disabled) R.color.medium_gray
                    else R.color.dark_gray
                )
            )
        )
        AppUtils.loadImage(mainProductItem.icon, adapterFloatingProductAdapterBinding.image)
    }
}
