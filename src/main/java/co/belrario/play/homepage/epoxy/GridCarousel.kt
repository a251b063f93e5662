package co.belrario.play.homepage.epoxy

import android.content.Context
import com.airbnb.epoxy.Carousel

/** The landing page's grid-collection row: a horizontal carousel of grid cells. */
class GridCarousel(context: Context) : Carousel(context)
