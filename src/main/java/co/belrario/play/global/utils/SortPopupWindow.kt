/*
 * A popup window whose content is a vertical list of sort items. Building it inflates the layout,
 * attaches an adapter over the given items, and passes each item tap on to itemClick. Size,
 * background and display are set by the caller, as SortMenuUtil.showCategoryMenu does.
 */
package co.belrario.play.global.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.global.enums.SortTypeMenuItem

/**
 * @param items dropdown menu items
 * @param itemClick handle to manage menu item click callback
 */
class SortPopupWindow(
    private val context: Context?,
    private val items: MutableList<SortTypeMenuItem>,
    private val itemClick: ((SortTypeMenuItem) -> Unit)
) : PopupWindow() {

    private var actionList: RecyclerView? = null
    private var dropdownAdapter: SortDropdownAdapter? = null

    init {
        setupView()
    }

    /**
     * Runs from init, so the content view and list are in place as soon as the constructor
     * returns.
     */
    private fun setupView() {
        // Inflated with a null parent because the popup has no parent view to attach to.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.trip_detail_popup, null)
        actionList = view.findViewById(R.id.action_list)
        actionList!!.setHasFixedSize(true)
        actionList!!.layoutManager = LinearLayoutManager(actionList!!.context)
        dropdownAdapter = SortDropdownAdapter(items) { item -> itemClick(item) }
        actionList!!.adapter = dropdownAdapter
        contentView = view
    }
}
