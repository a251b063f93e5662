package co.belrario.play.homepage.epoxy

import android.content.Context
import com.airbnb.epoxy.Carousel

/** The landing page's slider: one page at a time, sliding on by itself when auto play is on. */
class PagerCarouselHolder(context: Context) : Carousel(context) {
    private val snapHelper = AutoPagerSnapHelper(this)

    init {
        snapHelper.attachToRecyclerView(this)
    }

    // Paging comes from the AutoPagerSnapHelper above instead of Carousel's default snapping.
    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? = null

    fun setAutoPlay(autoPlay: Boolean) {
        snapHelper.setAutoSlide(autoPlay)
    }
}
