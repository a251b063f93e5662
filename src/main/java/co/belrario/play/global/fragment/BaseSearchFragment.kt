package co.belrario.play.global.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import co.belrario.play.databinding.CloseMessageBaseBinding
import co.belrario.play.databinding.FragmentBaseSearchBinding
import co.belrario.play.format.DisplayUtils
import co.belrario.play.widget.CustomScrollView

/**
 * Base of the search forms (bus, train, hotel, flight): the header's back button, the business
 * message of the remote config under the header (closable; a closed one stays closed through
 * setBusinessTypeMessageDismissd / setBusinessTypeFlags), and the bar heights for the colourful
 * header background.
 */
abstract class BaseSearchFragment : Fragment() {

    private var businessTypeMessageDismissed = false

    abstract fun getScrollView(): CustomScrollView
    abstract fun backPressed()
    abstract fun getFragmentBaseSearchBinding(): FragmentBaseSearchBinding
    abstract fun getColorfulView(): View
    abstract fun getMessageLayoutBinding(): CloseMessageBaseBinding
    abstract fun getGapView(): View
    open fun getBusinessMessage(): String? = null

    open fun getKeyword(): String = ""

    /** Records that the current business message was closed. */
    open fun setBusinessTypeFlags() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFragmentBaseSearchBinding().back.setOnClickListener { backPressed() }
        getMessageLayoutBinding().closeImage.setOnClickListener {
            businessTypeMessageDismissed = true
            setBusinessTypeFlags()
            showBusinessMessage()
        }
        showBusinessMessage()
    }

    fun setBusinessTypeMessageDismissd(dismissed: Boolean) {
        businessTypeMessageDismissed = dismissed
    }

    fun showBusinessMessage() {
        val message = getBusinessMessage()
        val visible = !businessTypeMessageDismissed && !message.isNullOrEmpty()
        getMessageLayoutBinding().messageText.text = message
        getMessageLayoutBinding().root.visibility = if (visible) View.VISIBLE else View.GONE
        getGapView().visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getToolbarHeight(): Int {
        val value = TypedValue()
        return if (requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
            TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics) else 0
    }

    fun getStatusBarHeight(): Int = DisplayUtils.getStatusBarHeight(resources)
}
