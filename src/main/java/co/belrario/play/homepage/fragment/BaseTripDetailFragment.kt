/*
 * Provides the shared base screen for one trip order's details. On first view creation it shows a
 * loading skeleton and, when the user is logged in, asks the subclass to fetch the order. The
 * subclass reports back through setupCardItemList on success, or through one of the failure
 * handlers that switch to a retry empty state. Popup menu and card clicks lead to calendar
 * reminders, map navigation, refunds, sharing and the ticket PDF, each gated by a runtime
 * permission. Fields remember the pending action across a permission request so
 * onRequestPermissionsResult can resume it. Subclasses supply the order id, ticket type, card
 * items, passengers, download and the map and reminder hooks.
 */
package co.belrario.play.homepage.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import co.belrario.play.R
import co.belrario.play.databinding.TripDetailFragmentBinding as FragmentTripDetailBinding
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.PermissionId
import co.belrario.play.global.enums.TripDetailCardItemType
import co.belrario.play.global.model.IndraError
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.homepage.adapter.TripDetailAdapter
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.interfaces.TripDetailClickHandler
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.homepage.mapping.EmptyStateController
import co.belrario.play.homepage.mapping.MyTripPopupWindow
import co.belrario.play.utils.AppConstants
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PermissionHelper
import java.util.Locale

abstract class BaseTripDetailFragment : Fragment(), TripDetailClickHandler {

    /**
     * MIME type put on the share intent, so receiving apps are offered the ticket as a PDF.
     */
    private val shareFileType = "application/pdf"
    protected lateinit var fragmentTripDetailBinding: FragmentTripDetailBinding
    protected lateinit var tripDetailAdapter: TripDetailAdapter
    /**
     * Caches the inflated view so that later onCreateView calls return it without inflating,
     * binding or fetching again.
     */
    private var rootView: View? = null
    private lateinit var menu: MyTripPopupWindow
    /**
     * Set by handleLocation before a location permission request, so the LOCATION result branch
     * can open the same map target; it must be set before that branch reads it.
     */
    private lateinit var currentNavigateModalActionType: ModalActionType
    /**
     * Remembers whether the departure or return leg was asked for, so the calendar action can be
     * repeated once the permission is granted.
     */
    private var wantReturnTripAddToCaendar: Boolean = false
    /**
     * True after any of the three order failure handlers has run, and false after a successful
     * load or the login empty state; onStart reads it.
     */
    private var hasOrderError: Boolean = false
    /**
     * Tells handleGetTicketResponse what to do when a download finishes: true opens the share
     * sheet, false opens the PDF.
     */
    private var shareAfterDownload: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Everything in this block runs once per cached view, including the order fetch, so coming
        // back to a kept view does not reload it.
        if (rootView == null) {
            fragmentTripDetailBinding = FragmentTripDetailBinding.inflate(inflater, container, false)
            fragmentTripDetailBinding.setPresenter(this)
            ViewHelper.initLayout(fragmentTripDetailBinding.root)
            // The skeleton stays visible until setupCardItemList or a failure handler hides it.
            showSkeleton(true)
            initDoubleButtonLayout()
            setupTitle()
            // A logged-out user gets the login empty state in place of a fetch; the CTA listener
            // set below then starts the login.
            val isLoggedIn = CommonUtils.isUserLoggedIn()
            if (isLoggedIn) {
                getOrder()
            } else if (!isLoggedIn) {
                setupLoginEmptyState(true)
            }
            handleBack()
            handleEmptyStateCtaActionClick()
            rootView = fragmentTripDetailBinding.root
        }
        return rootView
    }

    abstract fun getPaxList(orderBaseModel: OrderBaseModel): List<TripPaxItemModel>

    /**
     * Runs after the view exists, so the subclass hooks can read the binding to reflect files that
     * are already downloaded.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        checkIsTicketDownloaded()
        checkIsVoucherDownloaded()
    }

    protected open fun checkIsTicketDownloaded() {}
    protected open fun initDoubleButtonLayout() {}
    protected open fun checkIsVoucherDownloaded() {}

    protected fun showSkeleton(show: Boolean) {
        val skeletonBinding = fragmentTripDetailBinding.skeletonBinding
        AppUtils.toggleShimmer(skeletonBinding.shimmerViewContainer, skeletonBinding.root, show)
    }

    private fun setupTitle() {
        val title = fragmentTripDetailBinding.toolbarBinding.title
        // The order id's digits go through toPersianDigits, and Locale.ENGLISH keeps String.format
        // from converting them to another locale's digits.
        val formattedOrderId = NumberFormatUtils.toPersianDigits(getOrderId())
        title.text = String.format(Locale.ENGLISH,"%s %s", getString(R.string.order_number), formattedOrderId)
    }

    private fun handleBack() {
        fragmentTripDetailBinding.toolbarBinding.touchBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * The same CTA does two jobs: when logged in it retries the fetch after an order error, and
     * when logged out it opens the login flow.
     */
    private fun handleEmptyStateCtaActionClick() {
        fragmentTripDetailBinding.emptyStateBinding.cta.setOnClickListener {
            val isLoggedIn = CommonUtils.isUserLoggedIn()
            if (isLoggedIn) {
                // Hides the empty state and shows the skeleton again before refetching, matching
                // the state onCreateView starts in.
                EmptyStateController.setupEmptyStateWithCta(
                    fragmentTripDetailBinding.emptyStateBinding,
                    false
                )
                showSkeleton(true)
                getOrder()
            } else if (!isLoggedIn) {
                val navController = Navigation.findNavController(fragmentTripDetailBinding.root)
                val deepLink = DeepLinkGenerator.generateOtpLoginDeepLink(true)
                // After the login deep link is dispatched, setupProfileObserver lets the subclass
                // react once the login completes; the default does nothing.
                DeepLinkProcessor(navController, deepLink).processLink()
                setupProfileObserver()
            }
        }
    }

    open fun setupProfileObserver() {}


    override fun onAddToCalendarClick(isReturn: Boolean) {
        handleAddToCalendarAction(isReturn)
    }

    abstract fun getDeleteCalendarMessage(): String

    abstract fun getBusinessType(): BusinessType

    abstract fun getOrder()


    /**
     * Shared failure path: hide the skeleton, mark the error for onStart and show a retry empty
     * state. A null message falls back to the failed_response string.
     */
    protected fun handleOnFailedOrder(message: String?) {
        showSkeleton(false)
        hasOrderError = true
        EmptyStateController.setupEmptyStateWithCta(
            fragmentTripDetailBinding.emptyStateBinding,
            true,
            message ?: getString(R.string.failed_response),
            null,
            getString(R.string.retry),
            R.drawable.ic_empty_travel
        )
    }

    protected fun handleOnFalseOrder(indraError: IndraError?) {
        showSkeleton(false)
        hasOrderError = true
        // Unlike handleOnFailedOrder, an empty message also falls back: a null error, or one whose
        // message is "", shows false_service.
        EmptyStateController.setupEmptyStateWithCta(
            fragmentTripDetailBinding.emptyStateBinding,
            true,
            indraError?.message.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.false_service),
            null,
            getString(R.string.retry),
            R.drawable.ic_empty_travel
        )
    }

    /**
     * Used when no order came back at all; it always shows the failed_connection text.
     */
    protected fun handleOnNullOrder() {
        showSkeleton(false)
        hasOrderError = true
        EmptyStateController.setupEmptyStateWithCta(
            fragmentTripDetailBinding.emptyStateBinding,
            true,
            getString(R.string.failed_connection),
            null,
            getString(R.string.retry),
            R.drawable.ic_empty_travel
        )
    }

    /**
     * true hides the download button, its background and divider, hides the skeleton and clears
     * hasOrderError, then shows the login prompt. false brings the button views back and passes
     * false on to EmptyStateController.
     */
    protected fun setupLoginEmptyState(isShow: Boolean) {

        if (isShow) {
            fragmentTripDetailBinding.downloadTicketButton.visibility = View.GONE
            fragmentTripDetailBinding.ctaBackground.visibility = View.GONE
            fragmentTripDetailBinding.ctaDivider.visibility = View.GONE
        } else if (!isShow) {
            fragmentTripDetailBinding.downloadTicketButton.visibility = View.VISIBLE
            fragmentTripDetailBinding.ctaBackground.visibility = View.VISIBLE
            fragmentTripDetailBinding.ctaDivider.visibility = View.VISIBLE
        }

        if (isShow) {
            showSkeleton(false)
            hasOrderError = false
        }
        EmptyStateController.setupEmptyStateWithCta(
            fragmentTripDetailBinding.emptyStateBinding,
            isShow,
            getString(R.string.please_login_or_register),
            getString(R.string.empty_string),
            getString(R.string.login_sing_up),
            R.drawable.ic_empty_state_trip_tour
        )
    }

    /**
     * A new popup is built on each call from getPopUpMenuItems; choosing an item runs its action
     * and then dismisses the popup.
     */
    fun showCategoryMenu() {

        menu = MyTripPopupWindow(context, getPopUpMenuItems().toMutableList()) {
            handlePopupMenuItemClick(it)
            // The lambda reads menu, which is assigned before any item can be clicked.
            menu.dismiss()
        }

        menu.height = ViewGroup.LayoutParams.WRAP_CONTENT
        menu.width = ViewGroup.LayoutParams.WRAP_CONTENT
        menu.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches plus focus let a tap outside the popup or the back key dismiss it.
        menu.isOutsideTouchable = true
        menu.isFocusable = true

        // Elevation on PopupWindow exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            menu.elevation = 100f
        menu.showAsDropDown(fragmentTripDetailBinding.popupMenuAnchor)
    }

    abstract fun getOrderId(): String

    abstract fun getTicketType(): TicketType

    /**
     * Plain and departure variants both pass isReturn = false, and REFUND behaves like
     * REFUND_DEPARTURE. Any action type not listed here is ignored.
     */
    private fun handlePopupMenuItemClick(actionType: ModalActionType) {

        when (actionType) {
            ModalActionType.ADD_TO_CALENDAR, ModalActionType.ADD_TO_CALENDAR_DEPARTURE -> {
                handleAddToCalendarAction(false)
            }
            ModalActionType.ADD_TO_CALENDAR_RETURN -> {
                handleAddToCalendarAction(true)
            }
            ModalActionType.REMOVE_FROM_CALENDAR, ModalActionType.REMOVE_FROM_CALENDAR_DEPARTURE -> {
                removeFromCalendar(false)
            }
            ModalActionType.REMOVE_FROM_CALENDAR_RETURN -> {
                removeFromCalendar(true)
            }

            ModalActionType.NAVIGATE_TO_DESTINATION_AIRPORT -> {
                handleLocation(actionType)
            }

            ModalActionType.NAVIGATE_TO_ORIGIN_AIRPORT -> {
                handleLocation(actionType)
            }

            ModalActionType.SHARE_TICKET -> {
                share()
            }

            ModalActionType.NAVIGATE_AIRPORT -> {
                handleLocation(actionType)
            }

            ModalActionType.REFUND_DEPARTURE -> {
                openRefundPage(false)
            }
            ModalActionType.REFUND_RETURN -> {
                openRefundPage(true)
            }
            ModalActionType.REFUND -> {
                openRefundPage(false)
            }
            ModalActionType.NAVIGATE_HOTEL -> {
                handleLocation(actionType)
            }
            else -> {
            }
        }
    }

    /**
     * The action type is saved before the permission request, so a grant can reopen the same
     * destination.
     */
    private fun handleLocation(actionType: ModalActionType) {
        currentNavigateModalActionType = actionType
        val hasLocation = checkLocationPermission()
        if (hasLocation) {
            openMap(actionType)
        } else if (!hasLocation) {
            PermissionHelper.requestLocationPermission(this,
                PermissionId.LOCATION.value, AppConstants.locationPermissions
            )
        }
    }

    /**
     * Hook with an empty default; subclasses open the map for the chosen destination.
     */
    protected open fun openMap(modalActionType: ModalActionType) {

    }

    /**
     * Hook with an empty default; subclasses create the reminder for the chosen leg.
     */
    protected open fun addReminder(isReturn: Boolean) {

    }

    /**
     * Cancels the stored reminder, confirms with the subclass message and refreshes the first card
     * so its calendar state is redrawn.
     */
    private fun removeFromCalendar(isReturnTrip: Boolean) {
        CalendarReminderManager.getInstance().cancelReminder(getOrderId(), isReturnTrip)
        AppUtils.showAnchoredSnackbar(fragmentTripDetailBinding.snackBarAnchor, fragmentTripDetailBinding.root, getDeleteCalendarMessage())
        tripDetailAdapter.notifyItemChanged(0)
    }

    protected fun updateAdapter(tripDetailCardItemType: TripDetailCardItemType) {
        // Refreshes only the card whose type matches, found by its position in the adapter's card
        // list.
        tripDetailAdapter.notifyItemChanged(tripDetailAdapter.getCardItemList().indexOf(tripDetailCardItemType))
    }

    abstract fun getCardItems(): List<TripDetailCardItemType>

    protected abstract fun getRouteDetail(): RouteDetailModel?

    fun setupCardItemList(orderBaseModel: OrderBaseModel) {
        showSkeleton(false)
        hasOrderError = false
        tripDetailAdapter = TripDetailAdapter(
            this,
            getCardItems(),
            orderBaseModel,
            getPaxList(orderBaseModel),
            getRouteDetail()
        )
        with(fragmentTripDetailBinding.tripRecycler) {
            layoutManager = LinearLayoutManager(context)
            adapter = tripDetailAdapter
        }
        fragmentTripDetailBinding.moreIcon.visibility = View.VISIBLE
    }

    protected abstract fun getPopUpMenuItems(): List<ModalActionType>

    fun handleDownloadTicketAction() {
        getTicket()
    }

    /**
     * Acts as a toggle. With calendar permission, an existing reminder for that leg is removed and
     * a missing one is added. Without permission, the request is made and the CALENDAR result
     * calls this method again with the saved leg.
     */
    private fun handleAddToCalendarAction(isReturnTrip: Boolean) {
        wantReturnTripAddToCaendar = isReturnTrip
        if (PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_CALENDAR)) {
            val hasReminder = CalendarReminderManager.getInstance().hasReminder(getOrderId(), wantReturnTripAddToCaendar)
            if (hasReminder) {
                removeFromCalendar(wantReturnTripAddToCaendar)
            } else if (!hasReminder) {
                addReminder(wantReturnTripAddToCaendar)
                tripDetailAdapter.notifyItemChanged(0)
            }

        } else {
            PermissionHelper.requestCalendarPermission(this,
                PermissionId.CALENDAR.value, AppConstants.calendarPermissions
            )
        }
    }

    protected open fun showAddToCalendarMessage(message: String) {
        AppUtils.showAnchoredSnackbar(fragmentTripDetailBinding.snackBarAnchor, view, message)
    }

    override fun onAddressClick() {

        // Opens the configured office location in whatever app handles the view intent.
        val openUri = generateGeoUri()
        val openMapIntent = Intent(Intent.ACTION_VIEW, openUri)
        startActivity(openMapIntent)

    }

    /**
     * A missing config, contactUs or location gives coordinate 0. For example, with no location
     * the query becomes loc:0,0.
     */
    private fun generateGeoUri(): Uri {
        val configure = ConfigRepository.getInstance().configure
        val contactUs = configure?.contactUs
        return Uri.parse("http://maps.google.com/maps?q=loc:${contactUs?.location?.latitude
            ?: 0},${contactUs?.location?.longitude
            ?: 0}")
    }

    override fun onCallSupportClick() {
        val context = this.context
        val contactUs = ConfigRepository.getInstance().configure?.contactUs
        // Takes the first configured phone. An empty list gives "", and a missing config gives
        // null; both are passed on to callSupport.
        val phoneNumber: String? = contactUs?.phones?.let { if (it.isEmpty()) "" else it[0] }
        CommonUtils.callSupport(context, phoneNumber)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start because the cached view skips onCreateView's checks. This keeps the
        // login empty state and the CTA buttons in step with the current session. An order error
        // shown while logged in is kept.
        val isLoggedIn = CommonUtils.isUserLoggedIn()
        // Logged out gives setupLoginEmptyState(true). Logged in with no error gives
        // setupLoginEmptyState(false), which restores the buttons. Logged in with an error changes
        // nothing.
        if (!isLoggedIn || !hasOrderError) setupLoginEmptyState(!isLoggedIn)
    }

    /**
     * The Persian name is chosen over the Latin one for each part on its own. For example, Persian
     * first name "" with Latin "A", and Persian last name "B", give "A B".
     */
    internal fun getPaxItem(
        latinName: String,
        latinLastName: String,
        persianName: String,
        persianLastName: String,
        identificationCode: String
    ): TripPaxItemModel {
        return TripPaxItemModel(
            String.format(
                Locale.ENGLISH,
                "%s %s",
                persianName.takeIf { it.isNotEmpty() } ?: latinName,
                persianLastName.takeIf { it.isNotEmpty() } ?: latinLastName
            ),
            String.format(
                Locale.ENGLISH,
                "%s", identificationCode
            )

        )
    }

    /**
     * The three one-liners below pass subclass callbacks on to the shared handlers.
     */
    protected fun handleErrorMessage(message: String?) = handleGetTicketResponse(message)

    protected fun handleOnFailedConnection() = handleOnNullOrder()

    protected fun showMessage(message: String) = showAddToCalendarMessage(message)

    /**
     * Subclasses call this when a download ends. A non-empty message is an error shown in a
     * snackbar. Otherwise, if the PDF now exists, shareAfterDownload decides between sharing and
     * opening it.
     */
    protected fun handleGetTicketResponse(message: String?) {
        setupLoadingTicket(false)
        if (!message.isNullOrEmpty()) AppUtils.showAnchoredSnackbar(fragmentTripDetailBinding.snackBarAnchor, rootView, message)
        else {
            when (isFileSaved) {
                true -> if (shareAfterDownload) openShareIntent() else showPdf()
                false -> AppUtils.showAnchoredSnackbar(fragmentTripDetailBinding.snackBarAnchor, rootView, message)
            }
        }
    }


    /**
     * While loading, the button shows the downloading text and is disabled, and the progress bar
     * is visible. Ending the load re-enables the button and hides the bar, but the button text is
     * left as it was.
     */
    private fun setupLoadingTicket(isLoading: Boolean) {
        if (isLoading) {
            with(fragmentTripDetailBinding.downloadTicketButton) {
                text = getDownloadingText()
                isEnabled = false
            }
            fragmentTripDetailBinding.progressBar.visibility = View.VISIBLE
        } else if (!isLoading) {
            fragmentTripDetailBinding.downloadTicketButton.isEnabled = true
            fragmentTripDetailBinding.progressBar.visibility = View.GONE
        }
    }

    protected open fun getDownloadingText(): String = getString(R.string.downloading_ticket)


    /**
     * Checks the download path on every read, so it always reflects the current file rather than a
     * cached flag.
     */
    protected val isFileSaved: Boolean
        get() = AppUtils.pdfExistsInDownloadPath(getOrderId(), getTicketType())


    private fun showPdf() {
        val context = this.context!!
        AppUtils.openPdfFromContext(context, getOrderId(), getBusinessType().value)
    }

    private fun checkStoragePermission(): Boolean {
        return PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }


    private fun checkLocationPermission(): Boolean {
        return PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
    }


    /**
     * Storage permission is checked before any PDF access; once granted, the STORAGE result branch
     * continues with setupPdf.
     */
    fun getTicket() {

        var hasPermission = checkStoragePermission()
        if (hasPermission) {
            setupPdf()
        } else if (!hasPermission) {
            requestStoragePermission()
        }
    }

    /**
     * An existing PDF opens at once. Otherwise a download starts in open mode, and
     * handleGetTicketResponse finishes the flow.
     */
    private fun setupPdf() {

        when (isFileSaved) {
            true -> showPdf()
            false -> {
                shareAfterDownload = false
                setupLoadingTicket(true)
                download()
            }
        }
    }

    abstract fun download()

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is turned back into a PermissionId by its position in values().
        when (PermissionId.values()[requestCode]) {

            PermissionId.CALENDAR -> {
                // Only the first grant result is checked, and an empty array, as from a cancelled
                // request, counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleAddToCalendarAction(wantReturnTripAddToCaendar)
                } else {
                    AppUtils.showLongToast(getString(R.string.rationale_message_access_calendar))
                }
            }

            PermissionId.STORAGE -> {

                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupPdf()
                } else {
                    AppUtils.showLongToast(getString(R.string.rationale_meesage_access_storge))
                }
            }

            PermissionId.LOCATION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMap(currentNavigateModalActionType)
                } else {
                    AppUtils.showLongToast(getString(R.string.rationale_meesage_location))
                }
            }
            else -> {}
        }
    }

    /**
     * The label and icon show "show" when the PDF is already in the download path, and "download"
     * otherwise.
     */
    protected open fun updateDownloadButton() {
        val downloadTicket = fragmentTripDetailBinding.downloadTicketButton
        when (isFileSaved) {
            true -> {
                downloadTicket.text = getString(R.string.show_ticket)
                downloadTicket.icon =
                    ContextCompat.getDrawable(downloadTicket.context!!, ModalActionType.SHOW_TICKET.icon)
            }
            false -> {
                downloadTicket.text = getString(R.string.download_ticket)
                downloadTicket.icon =
                    ContextCompat.getDrawable(downloadTicket.context!!, ModalActionType.DOWNLOAD_TICKET.icon)
            }
        }
    }

    abstract fun openRefundPage(isReturn: Boolean)

    // ------------------- Share Action --------------- //

    abstract fun getTicketUri(): Uri?

    private fun share() {
        // Without storage permission this only makes the request and returns.
        if (!checkStoragePermission()) {
            requestStoragePermission()
            return
        }
        when (isFileSaved) {
            true -> openShareIntent()
            false -> {
                // Sets share mode before downloading, so the completion handler opens the share
                // sheet instead of the PDF.
                shareAfterDownload = true
                setupLoadingTicket(true)
                download()
            }
        }

    }

    /**
     * The chooser is used when some app can take the intent. Otherwise the intent is started
     * directly, and ActivityNotFoundException is shown as a snackbar.
     */
    private fun openShareIntent() {
        val shareIntent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, getTicketUri())
            .setType(shareFileType)
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_to_social_app))
        if (shareIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.share_to_social_app)
                )
            )
        } else {
            try {
                startActivity(shareIntent)
            } catch (e: ActivityNotFoundException) {
                AppUtils.showAnchoredSnackbar(fragmentTripDetailBinding.snackBarAnchor, rootView, getString(R.string.failed_response))
            }

        }
    }

    /**
     * Uses PermissionId.STORAGE's value as the request code, so the result lands in the STORAGE
     * branch.
     */
    private fun requestStoragePermission() {
        PermissionHelper.requestStoragePermission(this,
            PermissionId.STORAGE.value, AppConstants.storagePermissions
        )
    }

}
