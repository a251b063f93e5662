/*
 * Provides a shared Fragment base for filter screens that builds a filtered-count caption and
 * sends back presses to the host activity.
 */
package co.belrario.play.global.fragment

import androidx.fragment.app.Fragment
import co.belrario.play.R
import co.belrario.play.utils.NumberFormatUtils
import java.util.Locale

abstract  class BaseFilterFragment : Fragment() {
    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Returns an empty string when nothing was filtered out. Otherwise both counts pass through
     * NumberFormatUtils.toPersianDigits, so filteredSize 3 and availableSize 10 give "(3 <from>
     * 10)" with the converted digits.
     */
    protected fun getResultText(availableSize: Int, filteredSize: Int): String? {
        return if (availableSize == filteredSize) {
            ""
        }
        else {
            String.format(
                Locale.ENGLISH, "(%s %s %s)", NumberFormatUtils.toPersianDigits(filteredSize.toString()),
                getString(R.string.from), NumberFormatUtils.toPersianDigits(availableSize.toString())
            )
        }
    }

    /**
     * Returns null when no activity is attached.
     */
    protected fun backPressed(): Unit? {
        return activity?.onBackPressed()
    }
}
