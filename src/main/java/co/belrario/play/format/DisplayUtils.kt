package co.belrario.play.format

import android.content.res.Resources

/** Sizes of the system's own bars, for screens drawn under them. */
object DisplayUtils {
    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
