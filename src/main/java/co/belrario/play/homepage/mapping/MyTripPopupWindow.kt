/*
 * Builds a popup window that lists ModalActionType entries in a vertical RecyclerView and passes
 * the tapped entry to itemClick. The view is inflated and wired once, from init, so the content is
 * ready as soon as the object is constructed.
 */
package co.belrario.play.homepage.mapping

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.homepage.adapter.TripDetailDropdownAdapter
import co.belrario.play.homepage.enums.ModalActionType

class MyTripPopupWindow(
    private val context: Context?,
    private val items: MutableList<ModalActionType>,
    private val itemClick: ((ModalActionType) -> Unit)
) : PopupWindow() {

    /**
     * Both references are assigned in setupView and hold the list and adapter that back the popup.
     */
    private var actionList: RecyclerView? = null
    private var dropdownAdapter: TripDetailDropdownAdapter? = null

    init {
        setupView()
    }

    private fun setupView() {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.trip_detail_popup, null)
        actionList = root.findViewById(R.id.action_list)
        actionList!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        // Each tapped row's action is forwarded unchanged to the caller's itemClick.
        dropdownAdapter = TripDetailDropdownAdapter(items) {
            itemClick.invoke(it)
        }
        actionList!!.adapter = dropdownAdapter
        // The inflated root becomes the popup content only after the list has its layout manager
        // and adapter.
        contentView = root
    }
}
