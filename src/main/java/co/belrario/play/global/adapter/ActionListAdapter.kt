/*
 * A RecyclerView adapter over a nullable list of row types: each holder gets its inflated binding
 * and the click callback, and binding passes the type at that position.
 */
package co.belrario.play.global.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterProfileListItemBinding
import co.belrario.play.global.viewholder.ProfileItemViewHolder
import co.belrario.play.homepage.enums.ProfileItemType

/** The rows of one profile card; a tap hands the row's type to itemClick. */
class ActionListAdapter(
    private val items: List<ProfileItemType>?,
    private val itemClick: (ProfileItemType) -> Unit
) : RecyclerView.Adapter<ProfileItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfileItemViewHolder(
        AdapterProfileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemClick
    )

    /**
     * A null list reports zero rows, so get is never reached on it.
     */
    override fun onBindViewHolder(holder: ProfileItemViewHolder, position: Int) = holder.bind(items?.get(position))

    override fun getItemCount() = items?.size ?: 0
}
