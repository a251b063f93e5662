/*
 * Base bottom sheet that offers actions on one trip: adding or removing a calendar reminder,
 * opening the ticket through a deep link, and opening the ticket PDF. getBundle must run before
 * any action, because ticketDetail is lateinit and filled only there. setListener must also run
 * first, since the callback is lateinit and every result is reported through it. Adding a reminder
 * and opening the PDF each check a runtime permission first. A granted storage request resumes
 * through onRequestPermissionsResult, and subclasses report finished downloads through
 * handleGetTicketResponse.
 */
package co.belrario.play.homepage.fragment

import android.content.pm.PackageManager
import android.util.DisplayMetrics
import co.belrario.play.R
import co.belrario.play.deeplink.DeepLinkConstants
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.PermissionId
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.homepage.interfaces.ICallbackActionTripModal
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.room.model.TripItem as TicketDetail
import co.belrario.play.utils.AppConstants
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.PermissionHelper
import java.util.LinkedList
import java.util.Locale

abstract class BaseTripModalBottomSheet : RoundedBottomSheetDialogFragment() {

    protected lateinit var ticketDetail: TicketDetail
    private var isRoundedTrip = false
    private var isReturnTrip = false
    private lateinit var iCallbackActionTripModal: ICallbackActionTripModal

    protected var orderStatusName = ""
        private set

    protected val listItem = LinkedList<ModalActionType>()
    protected val displayMetrics = DisplayMetrics()

    fun setListener(iCallbackActionTripModal: ICallbackActionTripModal) {
        this.iCallbackActionTripModal = iCallbackActionTripModal
    }

    /**
     * Only round trips get a label, wrapped in parentheses: the return string for the return leg,
     * the departure string otherwise. One-way trips get an empty string.
     */
    protected fun getTripTitle(): String {
        return if (isRoundedTrip) {
            if (isReturnTrip) {
                String.format(Locale.ENGLISH, "(%s)", getString(R.string.return_title))
            } else {
                String.format(Locale.ENGLISH, "(%s)", getString(R.string.departure))
            }
        } else ""
    }

    // Reads the trip details passed in the fragment arguments.
    protected fun getBundle() {
        // If the key or the arguments are missing, null is cast to a non-null type and this
        // throws. The `!!` calls below also throw when arguments are absent.
        ticketDetail = arguments?.getSerializable("trip_detail_key") as TicketDetail
        isRoundedTrip = arguments!!.getBoolean("is_rounded_trip_key", false)
        isReturnTrip = arguments!!.getBoolean("is_return_trip_key", false)
        orderStatusName = arguments!!.getString("order_status_name_key", "")
    }

    /**
     * Fills the shared displayMetrics in place. Returns null and leaves it unchanged when the
     * fragment has no activity.
     */
    protected fun setupDisplayMetrics() =
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

    protected fun removeFromCalendarAction() {
        // Reminders are keyed by parentOrderId plus isReturnTrip, so the two legs of a round trip
        // keep separate reminders.
        CalendarReminderManager.getInstance().cancelReminder(ticketDetail.parentOrderId, isReturnTrip)
        iCallbackActionTripModal.showRemoveFromCalendarMessage(getRemoveFromCalendarMessage())
        dismiss()
    }

    protected fun addToCalendarAction() {
        // Without permission this only requests it and leaves the sheet open. The CALENDAR branch
        // of onRequestPermissionsResult does nothing, so no reminder is added until the action
        // runs again.
        if (PermissionHelper.hasPermission(activity, android.Manifest.permission.WRITE_CALENDAR)) {
            // Skips adding a duplicate reminder. The sheet is dismissed either way.
            if (!isReminderAdded()) {
                addReminder()
            }
            dismiss()
        } else {
            PermissionHelper.requestCalendarPermission(
                activity,
                PermissionId.CALENDAR.value,
                AppConstants.calendarPermissions
            )
        }
    }

    protected fun showDetailAction() {
        iCallbackActionTripModal.onTicketViewRequested(
            DeepLinkGenerator.generateTicketViewDeepLink(
                ticketDetail.parentOrderId,
                DeepLinkConstants.businessTypeToPath(getBusinessType())
            )
        )
        dismiss()
    }

    /**
     * Passes the fragment itself to the storage request, whereas the calendar request passes the
     * activity.
     */
    fun openTicketView() {
        when (checkPermission()) {
            true -> {
                setupPdf()
            }
            false -> {
                PermissionHelper.requestStoragePermission(
                    this,
                    PermissionId.STORAGE.value,
                    AppConstants.storagePermissions
                )
            }
        }
    }

    protected fun checkPermission() =
        PermissionHelper.hasPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)


    protected fun showPdf() {
        // Throws if the fragment is no longer attached to a context.
        AppUtils.openPdfFromContext(context!!, ticketDetail.parentOrderId, getBusinessType().value)
        dismiss()
    }

    // Shows the ticket PDF if it is already on disk, otherwise starts downloading it.
    private fun setupPdf() {
        when (isTicketDownloaded()) {
            true -> {
                showPdf()
            }
            false -> {
                AppUtils.showShortToast(getDownloadingText())
                download()
            }
        }
    }

    protected open fun getDownloadingText(): String = getString(R.string.downloading_ticket)

    /**
     * A non-empty message is an error and is shown as is. An empty message means the download
     * finished, and the PDF opens if the file is now on disk.
     */
    protected fun handleGetTicketResponse(message: String) {
        if (message.isNotEmpty()) {
            AppUtils.showShortToast(message)
            return
        }
        when (isTicketDownloaded()) {
            true -> {
                showPdf()
            }
            false -> {
                AppUtils.showShortToast(message)
            }
        }
    }

    /**
     * The file is found by parentOrderId together with the subclass's ticket type.
     */
    protected fun isTicketDownloaded() = AppUtils.pdfExistsInDownloadPath(
        ticketDetail.parentOrderId,
        getTicketType()
    )

    private fun addReminder() {
        // An empty departure time cannot be scheduled, so the user sees a retry toast and the
        // listener is not told of a success.
        if (ticketDetail.departureDateTime.isEmpty()) {
            AppUtils.showShortToast(getString(R.string.problem_add_calendar_retry_again))
        } else {
            CalendarReminderManager.getInstance().addEvent(
                ticketDetail.parentOrderId,
                ticketDetail.departureDateTime,
                getBusinessType(),
                ticketDetail.originName,
                ticketDetail.destinationName,
                ticketDetail.providerName,
                isReturnTrip
            )
            iCallbackActionTripModal.showAddToCalendarMessage(getAddToCalendarMessage())
        }
    }

    protected fun isReminderAdded(): Boolean =
        CalendarReminderManager.getInstance().hasReminder(ticketDetail.parentOrderId, isReturnTrip)

    abstract fun getTicketType(): TicketType

    abstract fun getAddToCalendarMessage(): String

    abstract fun getRemoveFromCalendarMessage(): String

    abstract fun getBusinessType(): BusinessType

    abstract fun download()

    abstract fun setupActionList()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // The request code is used as an index into PermissionId, so each request code passed as a
        // `.value` must equal that constant's position. A code outside the range throws.
        val permissionId = PermissionId.values()[requestCode]
        when (permissionId) {
            PermissionId.CALENDAR -> {
            }
            PermissionId.STORAGE -> when {
                // grantResults can be empty when the request is cancelled. Only the first result
                // is checked, and a granted storage permission goes straight back into setupPdf.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> setupPdf()
                else -> AppUtils.showLongToast(getString(R.string.rationale_meesage_access_storge))
            }
            else -> {}
        }
    }

}
