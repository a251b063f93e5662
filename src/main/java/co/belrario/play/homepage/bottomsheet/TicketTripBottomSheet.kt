/*
 * Shared base of the trip action sheets. A subclass's onCreateView calls createView. createView
 * runs the base's argument and display setup and then the subclass's setupActionList. The subclass
 * in turn calls setupHeader, setupTrip or its own header code, and setupActions. setupActions
 * builds exactly three rows from the current reminder and download state and routes taps to the
 * base-class actions. download asks the subclass for a fresh repository each time and passes its
 * result, or a failure text, to handleGetTicketResponse.
 */
package co.belrario.play.homepage.bottomsheet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.databinding.OrderHeaderBinding
import co.belrario.play.homepage.adapter.ActionListAdapter
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet
import co.belrario.play.homepage.repository.BaseTicketRepository
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

/**
 * What the flight, train, bus and hotel trip sheets share: the order header, the trip row, the
 * action rows (trip detail, calendar reminder, ticket) and the ticket download.
 */
abstract class TicketTripBottomSheet : BaseTripModalBottomSheet() {

    /**
     * Called once per download, not cached, so each subclass builds a new repository for its order
     * here.
     */
    protected abstract fun ticketRepository(): BaseTicketRepository

    /** What each sheet's onCreateView does once its binding is inflated: reads its arguments and fills it. */
    protected fun createView(root: View): View {
        // getBundle and setupDisplayMetrics run before setupActionList, because setupActionList is
        // where the subclass fills its views from ticketDetail and the arguments.
        getBundle()
        setupDisplayMetrics()
        setupActionList()
        return root
    }

    protected fun setupHeader(header: OrderHeaderBinding) {
        header.orderType.text = arguments?.getString("order_type_name_key")
        // The order id is shown through NumberFormatUtils.toPersianDigits.
        header.orderId.text = NumberFormatUtils.toPersianDigits(ticketDetail.parentOrderId)
        header.status.text = orderStatusName
    }

    protected fun setupTrip(title: TextView, providerName: TextView, departureDate: TextView, logo: ImageView, kind: String) {
        // Example: kind "bus", origin A, destination B and an empty getTripTitle() give "bus A
        // <to> B " with a trailing space, which trim removes. trim only strips the ends, so an
        // empty origin still leaves a double space inside the title.
        title.text = String.format(Locale.ENGLISH, "%s %s %s %s %s", kind, ticketDetail.originName,
            getString(R.string.to), ticketDetail.destinationName, getTripTitle()).trim()
        providerName.text = ticketDetail.providerName
        departureDate.text = PersianDateUtils.formatDate(ticketDetail.departureDateTime)
        AppUtils.loadImageDiskCache(ticketDetail.providerLogo, logo)
    }

    protected fun setupActions(actionList: RecyclerView) {
        // Clearing first means a repeat call rebuilds the same three rows instead of appending to
        // the old ones.
        listItem.clear()
        listItem.add(ModalActionType.SHOW_DETAIL)
        // The second row is the reminder toggle and the third is the ticket toggle; each is chosen
        // from the state at the moment this runs.
        listItem.add(if (isReminderAdded()) ModalActionType.REMOVE_FROM_CALENDAR else ModalActionType.ADD_TO_CALENDAR)
        listItem.add(if (isTicketDownloaded()) ModalActionType.SHOW_TICKET else ModalActionType.DOWNLOAD_TICKET)
        actionList.layoutManager = LinearLayoutManager(context)
        actionList.adapter = ActionListAdapter(listItem, ::handleOnClick)
    }

    /**
     * SHOW_TICKET and DOWNLOAD_TICKET share openTicketView; every other action type, none of which
     * setupActions adds, is ignored.
     */
    private fun handleOnClick(action: ModalActionType) {
        when (action) {
            ModalActionType.SHOW_DETAIL -> showDetailAction()
            ModalActionType.ADD_TO_CALENDAR -> addToCalendarAction()
            ModalActionType.REMOVE_FROM_CALENDAR -> removeFromCalendarAction()
            ModalActionType.SHOW_TICKET, ModalActionType.DOWNLOAD_TICKET -> openTicketView()
            else -> {}
        }
    }

    /**
     * Observed with this fragment as owner. A null result is replaced by the download-failed text,
     * so handleGetTicketResponse always gets a non-null value.
     */
    override fun download() {
        ticketRepository().getTicket().observe(this, Observer {
            handleGetTicketResponse(it ?: getString(R.string.download_ticket_failed))
        })
    }
}
