/*
 * Shows a bottom sheet of actions for one train-and-hotel package order: a header and order
 * summary built from ticketDetail, and a list of actions whose labels depend on whether a calendar
 * reminder, a downloaded ticket or a saved voucher already exist. Clicks on the list come back to
 * handleOnClick, which routes them to calendar, ticket, voucher or detail handlers. The ticket and
 * the voucher are each fetched through a repository's LiveData observed with this fragment as
 * lifecycle owner, and the repository's reply is then passed to a response handler.
 */
package co.belrario.play.homepage.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.Observer
import co.belrario.play.R
import co.belrario.play.databinding.TrainPackageTripSheetBindingBase as TrainPackageTripBottomSheetBinding
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.PermissionId
import co.belrario.play.homepage.adapter.ActionListAdapter
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet
import co.belrario.play.homepage.repository.TrainPackageTicketRepository
import co.belrario.play.homepage.repository.TrainPackageVoucherRepository
import co.belrario.play.utils.AppConstants
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PermissionHelper
import co.belrario.play.widget.ItemSpacingDecoration
import java.util.Locale

class TrainPackageTripBottomSheet : BaseTripModalBottomSheet() {

    private lateinit var trainPackageTripBottomSheetBinding: TrainPackageTripBottomSheetBinding

    override fun getAddToCalendarMessage(): String {
        return getString(R.string.tour_detail_add_to_calendar)
    }

    override fun getRemoveFromCalendarMessage(): String {
        return getString(R.string.delete_trip_reminder_tour)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be inflated before setupData and setupActionList run, since both write
        // into its views.
        trainPackageTripBottomSheetBinding = TrainPackageTripBottomSheetBinding.inflate(inflater, container, false)
        trainPackageTripBottomSheetBinding.setHandler(this)
        setupDisplayMetrics()
        getBundle()
        setupData()
        setupActionList()
        return trainPackageTripBottomSheetBinding.root
    }

    fun setupData() {
        trainPackageTripBottomSheetBinding.headerInclude.let {
            AppUtils.loadImageDiskCache(ticketDetail.leadImageUrl, it.departureProviderLogo)
            AppUtils.loadImageDiskCache(ticketDetail.badgeUrl, it.returnProviderLogo)
            // With Locale.ENGLISH, the header reads as the hotel-tour label, the destination name
            // and the round-train label, joined by single spaces.
            it.destinationCityName.text = String.format(
                Locale.ENGLISH,
                "%s %s %s",
                getString(R.string.hotel_tour),
                ticketDetail.destinationName,
                getString(R.string.and_rounded_train)
            )
        }
        trainPackageTripBottomSheetBinding.orderTypeInclude.let {
            it.orderType.text = arguments?.getString("order_type_name_key")
            it.orderId.text = String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(ticketDetail.parentOrderId))
            it.status.apply {
                text = getString(R.string.finalized_status)
                // The `!!` throws if the sheet has no context, so this must only run while the
                // fragment is attached.
                setTextColor(ContextCompat.getColor(this@TrainPackageTripBottomSheet.context!!, R.color.dark_gray))
            }
        }
    }

    /**
     * Always adds the same five entries in a fixed order. Each toggle reflects calendar and disk
     * state at the moment this runs, so a label does not change on its own after a later download
     * or calendar change.
     */
    override fun setupActionList() {
        listItem.apply {
            add(ModalActionType.SHOW_DETAIL)
            add(if (isReminderAdded()) ModalActionType.REMOVE_FROM_CALENDAR else ModalActionType.ADD_TO_CALENDAR)
            add(if (isTicketDownloaded()) ModalActionType.SHOW_TICKET else ModalActionType.DOWNLOAD_TICKET)
            add(if (isVoucherSaved()) ModalActionType.SHOW_VOUCHER else ModalActionType.DOWNLOAD_VOUCHER)
            add(ModalActionType.NON_REFUNDABLE)
        }
        trainPackageTripBottomSheetBinding.actionList.apply {
            context?.let {
                addItemDecoration(ItemSpacingDecoration(it))
            }
            layoutManager = LinearLayoutManager(context)
            adapter = ActionListAdapter(listItem, ::handleOnClick)
        }
    }

    /**
     * NON_REFUNDABLE, and any other type not listed, reaches the empty else branch and does
     * nothing.
     */
    private fun handleOnClick(modalItemType: ModalActionType) {
        when (modalItemType) {
            ModalActionType.ADD_TO_CALENDAR -> addToCalendarAction()
            ModalActionType.REMOVE_FROM_CALENDAR -> removeFromCalendarAction()
            // Both ticket actions go through openTicketView, whether or not the file already
            // exists.
            ModalActionType.DOWNLOAD_TICKET, ModalActionType.SHOW_TICKET -> openTicketView()
            ModalActionType.DOWNLOAD_VOUCHER, ModalActionType.SHOW_VOUCHER -> downloadVoucher()
            ModalActionType.SHOW_DETAIL -> showDetailAction()
            else -> {}
        }
    }

    override fun getBusinessType() = BusinessType.TrainPackage

    override fun download() {
        // A null value from the repository is turned into the generic download-failed message
        // before handleGetTicketResponse sees it.
        TrainPackageTicketRepository(ticketDetail.parentOrderId, FileType.PDF).getTicket().observe(this, Observer {
            handleGetTicketResponse(it ?: getString(R.string.download_ticket_failed))
        })
    }

    override fun getTicketType(): TicketType {
        return TicketType.TRAIN_PACKAGE_TICKET
    }

    private fun downloadVoucher() {
        // Without storage permission the voucher is not opened here; only the permission request
        // is made, with PermissionId.STORAGE.value as its request code.
        if (checkPermission()) {
            openVoucherView()
        } else {
            PermissionHelper.requestStoragePermission(
                this,
                PermissionId.STORAGE.value,
                AppConstants.storagePermissions
            )
        }
    }

    private fun openVoucherView() {
        // A voucher already saved under parentOrderId is shown straight away, without fetching it
        // again.
        if (isVoucherSaved()) {
            showPdf()
        } else {
            setupVoucherPdf()
        }
    }

    private fun setupVoucherPdf() {
        TrainPackageVoucherRepository(ticketDetail.parentOrderId, FileType.PDF).getTicket().observe(this, Observer {
            handleGetVoucherResponse(it ?: getString(R.string.download_ticket_failed))
        })
    }

    /**
     * A non-empty string is an error message and is shown as a toast. An empty string means the
     * fetch finished, and the PDF is opened only if the voucher file now exists.
     */
    private fun handleGetVoucherResponse(error: String) {
        if (error.isNotEmpty()) {
            AppUtils.showShortToast(error)
        } else {
            if (isVoucherSaved()) {
                showPdf()
            } else {
                AppUtils.showShortToast(error)
            }
        }
    }

    private fun isVoucherSaved(): Boolean {
        // Checks the download path by parentOrderId and the voucher ticket type, which keeps it
        // apart from the ticket file of the same order.
        return AppUtils.pdfExistsInDownloadPath(ticketDetail.parentOrderId, TicketType.TRAIN_PACKAGE_VOUCHER)
    }
}
