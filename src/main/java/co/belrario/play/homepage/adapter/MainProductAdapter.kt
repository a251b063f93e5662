/*
 * Shows the landing page's main products as floating chips. Each row is inflated from one binding
 * and bound to its product, and the click callback goes to each holder at creation so a tap can
 * report its product.
 */
package co.belrario.play.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.FloatingProductBinding
import co.belrario.play.global.model.landing.MainProductItem
import co.belrario.play.homepage.viewholder.FloatingProductViewHolder

/** The landing page's floating strip of main products, shown once the page scrolls. */
class MainProductAdapter(
    private val items: List<MainProductItem>,
    private val itemClick: (MainProductItem) -> Unit
) : RecyclerView.Adapter<FloatingProductViewHolder>() {

    /**
     * Only one view type, so viewType is ignored. attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FloatingProductViewHolder(FloatingProductBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemClick)

    override fun onBindViewHolder(holder: FloatingProductViewHolder, position: Int) = holder.bind(items[position])

    /**
     * The count follows the list given at construction; the adapter never replaces that list.
     */
    override fun getItemCount() = items.size
}
