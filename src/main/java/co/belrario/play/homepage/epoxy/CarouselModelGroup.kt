/*
 * Wraps a list of slider items into an Epoxy model group that holds one pager carousel, with each
 * slide bound to its item and given a new HomepageListeners click handler. The companion's shared
 * counter supplies ids for the slides, the carousel and the group. buildModels runs as the
 * superclass argument, before init, so the group always takes the last id. For example, a first
 * group with two items gives slides 0 and 1, then "carousel2", then group id 3. On attach, the
 * group links a dot indicator to the carousel's RecyclerView.
 */
package co.belrario.play.homepage.epoxy

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.SliderItemModel
import co.belrario.play.global.model.landing.SliderItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.epoxy.ModelGroupHolder
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator

class CarouselModelGroup(
    items: List<SliderItem>?,
    autoPlay: Boolean,
) : EpoxyModelGroup(R.layout.carousel_pager_layout, buildModels(items, autoPlay)) {

    init {
        // The id is taken after buildModels has already used its ids, so it never clashes with a
        // child id.
        id(nextId++)
    }

    companion object {

        /**
         * This counter is shared by every instance and never reset.
         */
        private var nextId = 0

        private fun buildModels(items: List<SliderItem>?, autoPlay: Boolean): List<EpoxyModel<*>> {
            val result: MutableList<EpoxyModel<*>> = ArrayList()
            // When items is null the group gets an empty model list and no carousel.
            if (items != null) {
                val children: MutableList<EpoxyModel<*>> = ArrayList()
                for (item in items) {
                    children.add(
                        SliderItemModel()
                            .withId(nextId++)
                            .setSliderItem(item)
                            .setClickListener(HomepageListeners())
                    )
                }
                result.add(
                    PagerCarouselModel()
                        .id("carousel" + (nextId++))
                        .setAutoPlay(autoPlay)
                        .setModels(children)
                )
            }
            return result
        }
    }

    override fun onViewAttachedToWindow(holder: ModelGroupHolder) {
        super.onViewAttachedToWindow(holder)
        val recyclerView: RecyclerView =
            (holder.rootView.findViewById<View>(R.id.carousel_recycleview) as RecyclerView)!!
        val mDotsIndicator =
            holder.rootView.findViewById<View>(R.id.dot_pager_indicator) as IndefinitePagerIndicator?

        // The page indicator is only shown when there is more than one page
        if (recyclerView?.adapter != null && recyclerView.adapter!!.itemCount > 1 && mDotsIndicator != null) {
            mDotsIndicator.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Returning the full span count makes the group fill a whole grid row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
