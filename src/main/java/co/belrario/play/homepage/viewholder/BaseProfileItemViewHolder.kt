package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.homepage.enums.ProfileItemType

/** A section of the profile tab: a card of rows, the guest's login card, or a line of text. */
abstract class BaseProfileItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(profileItemType: MutableList<ProfileItemType>?, actionItem: ProfileItemType?, text: String?)
}
