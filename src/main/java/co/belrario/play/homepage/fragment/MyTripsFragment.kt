/*
 * Shows the signed-in user's trips as a paged list, with a horizontal row of trip-type chips and
 * an empty-state card whose single button logs in, retries or goes back. onCreateView builds the
 * views once and observes the user profile. When a profile arrives and the list is empty, it also
 * observes paged orders and network messages from RecentTripViewModel. Orders fill TripAdapter,
 * and messages drive the empty state, skeleton and title. isRetry links the message handler to the
 * button, totalScrolledList is shared with ScrollListener to move the list title, and onStart
 * compares uuNumber with the stored profile to decide between refetching and clearing.
 */
package co.belrario.play.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.belrario.play.R
import co.belrario.play.databinding.MyTripsBinding as FragmentMyTripsBinding
import co.belrario.play.deeplink.DeepLinkConstants
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.adapter.TripTypeChipAdapter
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.adapter.TripAdapter
import co.belrario.play.homepage.enums.TripType
import co.belrario.play.homepage.interfaces.ICallbackActionTripModal
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.homepage.mapping.EmptyStateController
import co.belrario.play.homepage.mapping.MyTripModalController
import co.belrario.play.homepage.viewmodel.RecentTripViewModel
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.room.model.Order2 as OrderDetail
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.AppUtils

class MyTripsFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    ICallbackActionTripModal,
    TripClickHandler {

    /**
     * Set only on the first onCreateView call, because the view is cached in rootView and reused
     * afterwards.
     */
    private lateinit var fragmentMyTripsBinding: FragmentMyTripsBinding
    private lateinit var tripAdapter: TripAdapter
    /**
     * Set to true only when a network error is shown with no trips in the list. The empty-state
     * button reads it and clears it before refetching.
     */
    private var isRetry = false
    /**
     * Running total of the vertical scroll deltas reported by ScrollListener. The list title is
     * moved up by this amount, and the total goes back to 0 whenever the list is cleared.
     */
    private var totalScrolledList = 0
    /**
     * Holds the inflated view so that coming back from the back stack reuses it instead of
     * repeating the setup and adding observers again.
     */
    private var rootView: View? = null
    /**
     * userUniqueNumber of the profile that started the order observers. It is 0 until a profile
     * arrives, and onStart compares it with the stored profile.
     */
    private var uuNumber: Long = 0

    /**
     * Created on first use and scoped to this fragment, so it survives view recreation while the
     * fragment lives.
     */
    private val myTripsViewModel: RecentTripViewModel by lazy {
        ViewModelProviders.of(this).get(RecentTripViewModel::class.java)
    }

    /**
     * Called by the trip modal, which hands over a ready-made deep link to open against this
     * fragment's nav controller.
     */
    override fun onICallbackActionDetail(deepLink: String) {
        val navController = Navigation.findNavController(fragmentMyTripsBinding.getRoot())
        DeepLinkProcessor(navController, deepLink).processLink()
    }

    /**
     * The "more" button opens the same bottom sheet as a long press.
     */
    override fun actionMoreClick(position: Int, isReturn: Boolean) {
        handleOnClick(position, isReturn)
    }

    /**
     * Both calendar callbacks only report their result as a snackbar above snackBarAnchor.
     */
    override fun onICallbackAddToCalendar(message: String) {
        AppUtils.showAnchoredSnackbar(
            fragmentMyTripsBinding.snackBarAnchor,
            fragmentMyTripsBinding.root,
            message
        )
    }

    override fun onICallbackRemoveFromCalendar(message: String) {
        AppUtils.showAnchoredSnackbar(
            fragmentMyTripsBinding.snackBarAnchor,
            fragmentMyTripsBinding.root,
            message
        )
    }

    /**
     * toString on a missing status yields the text "null", which is still passed to
     * handleUnknownFinalization. When that call returns true, the click ends there.
     */
    override fun cardItemClick(position: Int, isReturn: Boolean) {
        val orderStatus = tripAdapter.currentList?.get(position)?.orderStatus.toString()

        val isUnknownFinalized = CommonUtils.handleUnknownFinalization(
            orderStatus,
            fragmentMyTripsBinding.snackBarAnchor,
            fragmentMyTripsBinding.root
        )

        if (isUnknownFinalized)
            return

        val navController = Navigation.findNavController(fragmentMyTripsBinding.root)

        // Throws if currentList or the item at position is null.
        val order = tripAdapter.currentList?.get(position)!!
        val orderId = order.orderId
        // The order's remark picks the business type, which picks the path segment of the
        // ticket-view deep link built from orderId.
        val businessType = BusinessType.findEnumByName(order.remark)
        val deepLinkTripType = DeepLinkConstants.businessTypeToPath(businessType)
        val deepLinkURL = DeepLinkGenerator.generateTicketViewDeepLink(orderId, deepLinkTripType)

        DeepLinkProcessor(navController, deepLinkURL).processLink()
    }

    /**
     * Returns true, so the long press is consumed and no normal click follows.
     */
    override fun cardItemLongClick(position: Int, isReturn: Boolean): Boolean {
        return handleOnLongClick(position, isReturn)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (rootView == null) {
            fragmentMyTripsBinding =
                FragmentMyTripsBinding.inflate(inflater, container, false)
            fragmentMyTripsBinding.setFragment(this)
            rootView = fragmentMyTripsBinding.root

            ViewHelper.setupTouchListener(fragmentMyTripsBinding.root)

            // This observer reads tripAdapter, which setupTripList creates two lines later. That
            // order works because LiveData only delivers to an owner that is at least started,
            // which happens after onCreateView returns.
            setupReadProfileObserver()

            setupTripList()

            setupRecycleTranslation()

            handleCtaActionClick()

            setupChipsRecyclerView()

            setTitle(getString(R.string.updating_my_trips))
        }

        return rootView
    }

    /**
     * There are three cases. If a profile exists and the list is empty, the logged-in UI, skeleton
     * and data observers start and uuNumber is stored. If a profile exists with trips already
     * listed, or there is no profile but the session counts as logged in, only the logged-in views
     * are shown. Otherwise the guest UI clears the list and shows a login call to action.
     */
    private fun setupReadProfileObserver() {

        myTripsViewModel.fetchUser().observe(this, Observer {

            if (it != null && tripAdapter.itemCount == 0) {

                updateLoginUi(true)

                EmptyStateController.setupEmptyStateWithCta(
                    fragmentMyTripsBinding.emptyStateBinding,
                    false
                )
                showSkeleton(true)

                setTitle(getString(R.string.updating_my_trips))

                setupOrderObserver(false)

                setupNetworkMessageObserver()

                uuNumber = it.userUniqueNumber

            } else if (CommonUtils.isUserLoggedIn()) {
                updateLoginUi(true)
            } else {
                updateLoginUi(false)

                EmptyStateController.setupEmptyStateWithCta(
                    fragmentMyTripsBinding.emptyStateBinding,
                    true,
                    getString(R.string.please_login_or_register),
                    getString(R.string.guest_description_my_trip),
                    getString(R.string.login_or_register_account),
                    R.drawable.ic_empty_state_trip_tour
                )

                showSkeleton(false)
            }
        })
    }

    /**
     * retryFetch is passed through to fetchTrips. Each page list it emits goes to
     * onOrderPageResult.
     */
    private fun setupOrderObserver(retryFetch: Boolean) {
        myTripsViewModel.fetchTrips(retryFetch).observe(this, Observer {
            onOrderPageResult(it)
        })
    }

    private fun setTitle(title: String) {
        fragmentMyTripsBinding.titleView.text = title
    }

    private fun setupNetworkMessageObserver() {
        myTripsViewModel.getNetworkMessage().observe(this, Observer {
            onNetworkMessageResult(it)
        })
    }

    /**
     * Only the guest branch touches pull-to-refresh, turning it off. It is turned back on only
     * when a non-empty page arrives in onOrderPageResult.
     */
    private fun updateLoginUi(isLogin: Boolean) {
        if (isLogin) {

            fragmentMyTripsBinding.recentTripList.visibility = View.VISIBLE
            fragmentMyTripsBinding.toolbarBackground.visibility = View.VISIBLE
            fragmentMyTripsBinding.guestTitle.visibility = View.GONE
            fragmentMyTripsBinding.businessTripList.visibility = View.VISIBLE
            fragmentMyTripsBinding.listTitle.visibility = View.VISIBLE

        } else {

            // Clearing the adapter, the scroll total and the ViewModel's trips together means a
            // later login starts from an empty list with the title unshifted.
            totalScrolledList = 0
            tripAdapter.submitList(null)
            myTripsViewModel.clearTrips()

            fragmentMyTripsBinding.recentTripList.visibility = View.GONE
            fragmentMyTripsBinding.toolbarBackground.visibility = View.GONE
            fragmentMyTripsBinding.guestTitle.visibility = View.VISIBLE
            fragmentMyTripsBinding.businessTripList.visibility = View.GONE
            fragmentMyTripsBinding.listTitle.visibility = View.GONE

            fragmentMyTripsBinding.pullToRefresh.isEnabled = false
        }
    }

    private fun setupRecycleTranslation() {

        fragmentMyTripsBinding.recentTripList.addOnScrollListener(
            ScrollListener(
                fragmentMyTripsBinding,
                this
            )
        )
    }

    private fun setupTripList() {
        tripAdapter = TripAdapter(this)

        with(fragmentMyTripsBinding.recentTripList) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = tripAdapter
        }
    }

    private fun handleOnLongClick(position: Int, isReturn: Boolean): Boolean {

        setupBottomSheet(position, isReturn)
        return true
    }

    private fun handleOnClick(position: Int, isReturn: Boolean) {

        setupBottomSheet(position, isReturn)
    }

    /**
     * Opens MyTripModalController for one leg of an order. isReturn selects details[1] over
     * details[0] and is passed on as index 1 or 0. isReturnTrip is true exactly when the order has
     * two details. A full refund shows the refunded text instead of the status name. For example,
     * an order with two details and isReturn true passes index 1, isReturnTrip true and the second
     * detail.
     */
    private fun setupBottomSheet(position: Int, isReturn: Boolean) {

        val order = tripAdapter.currentList?.get(position)

        val isReturnTrip = order?.details?.size == 2

        val orderStatus = order?.orderStatus.toString()

        val isUnknownFinalized = CommonUtils.handleUnknownFinalization(
            orderStatus,
            fragmentMyTripsBinding.snackBarAnchor,
            fragmentMyTripsBinding.root
        )

        if (isUnknownFinalized)
            return

        val businessType = order?.remark
        val detail = if (isReturn) order?.details?.get(1) else order?.details?.get(0)

        var finalizationStatus =
            if (AppUtils.isFullRefund(order?.refundStatus))
                getString(R.string.refunded_text)
            else
                AppUtils.getOrderStatusName(order?.orderStatus)

        val isInternationalFlight = order?.orderType

        // Throws if the fragment is not attached to an activity.
        val fragmentManager = activity!!.supportFragmentManager

        MyTripModalController(
            if (isReturn) 1 else 0, isReturnTrip,
            businessType,
            detail,
            finalizationStatus,
            isInternationalFlight,
            fragmentManager,
            this
        ).init()
    }

    private fun showSkeleton(show: Boolean) {
        AppUtils.toggleShimmer(
            fragmentMyTripsBinding.skeletonBinding.shimmerViewContainer,
            fragmentMyTripsBinding.skeletonBinding.root,
            show
        )
    }

    /**
     * Results are ignored once the user is logged out. A non-empty page turns on and stops the
     * refresh spinner, fills the list and hides the empty state and skeleton. An empty page on an
     * empty list keeps the skeleton showing and leaves the final state to onNetworkMessageResult.
     */
    private fun onOrderPageResult(orderDetails: PagedList<OrderDetail>?) {

        if (!CommonUtils.isUserLoggedIn())
            return

        if (orderDetails != null && orderDetails.size > 0) {

            fragmentMyTripsBinding.pullToRefresh.setOnRefreshListener(this)
            fragmentMyTripsBinding.pullToRefresh.isEnabled = true
            fragmentMyTripsBinding.pullToRefresh.isRefreshing = false
            tripAdapter.submitList(orderDetails)

            EmptyStateController.setupEmptyStateWithCta(
                fragmentMyTripsBinding.emptyStateBinding,
                false
            )

            showSkeleton(false)
            fragmentMyTripsBinding.listTitle.visibility = View.VISIBLE

        } else if (tripAdapter.itemCount == 0) {
            //is empty or has no trip at all
            showSkeleton(true)
        }
    }

    /**
     * A null or empty message only resets the title. The "no order" message shows a search call to
     * action and hides the list title, without setting isRetry. Any other message is shown as a
     * toast. It also shows the retry empty state and sets isRetry only if the list has no trips.
     * Every non-empty message hides the skeleton and stops the refresh spinner.
     */
    private fun onNetworkMessageResult(message: String?) {

        if (!CommonUtils.isUserLoggedIn())
            return

        if (!message.isNullOrEmpty()) {

            if (message != getString(R.string.you_do_not_have_any_order)) {
                updateUiRetry(message)
            }

            if (message == getString(R.string.you_do_not_have_any_order)) {

                EmptyStateController.setupEmptyStateWithCta(
                    fragmentMyTripsBinding.emptyStateBinding,
                    true,
                    getString(R.string.no_trip_exist),
                    getString(R.string.first_search_for_buying),
                    getString(R.string.search),
                    R.drawable.ic_empty_state_trip_tour
                )

                fragmentMyTripsBinding.listTitle.visibility = View.GONE

            } else if (tripAdapter.itemCount == 0) {

                //is empty or has no trip at all
                isRetry = true
                EmptyStateController.setupEmptyStateWithCta(
                    fragmentMyTripsBinding.emptyStateBinding,
                    true,
                    message,
                    getString(R.string.please_try_agian),
                    getString(R.string.retry),
                    R.drawable.ic_empty_state_trip_tour
                )

            }

            showSkeleton(false)
            setTitle(getString(R.string.my_trips_title))

            fragmentMyTripsBinding.pullToRefresh.isRefreshing = false

        } else
            setTitle(getString(R.string.my_trips_title))
    }

    private fun updateUiRetry(message: String) {
        AppUtils.showShortToast(message)
    }

    private fun setupChipsRecyclerView() {

        // Each chip tap passes its TripType to handleOnclick, which opens the trip-list deep link
        // for that type.
        val tripTypeChipAdapter = TripTypeChipAdapter(::handleOnclick)

        with(fragmentMyTripsBinding.businessTripList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = tripTypeChipAdapter
        }
    }

    private fun handleOnclick(tripType: TripType) {

        val deepLinkURL = DeepLinkGenerator.generateTripListDeepLink(
            DeepLinkConstants.tripTypeToPath(
                tripType
            )
        )
        sendToDeepLinkProcessor(deepLinkURL)
    }

    private fun sendToDeepLinkProcessor(deepLinkURL: String) {

        val navController = Navigation.findNavController(fragmentMyTripsBinding.root)

        DeepLinkProcessor(navController, deepLinkURL).processLink()
    }

    /**
     * The button's action depends on state, checked in this order: a logged-out user goes to OTP
     * login, a pending retry refetches, and anything else, such as the "no order" search button,
     * goes back through the activity.
     */
    private fun handleCtaActionClick() {

        fragmentMyTripsBinding.emptyStateBinding.cta.setOnClickListener {

            if (!CommonUtils.isUserLoggedIn()) {
                val navController = Navigation.findNavController(fragmentMyTripsBinding.getRoot())
                val deepLinkURL = DeepLinkGenerator.generateOtpLoginDeepLink(true)
                DeepLinkProcessor(navController, deepLinkURL).processLink()

            } else if (isRetry) {

                isRetry = false
                EmptyStateController.setupEmptyStateWithCta(
                    fragmentMyTripsBinding.emptyStateBinding,
                    false
                )

                showSkeleton(true)
                setTitle(getString(R.string.updating_my_trips))
                // Passing true asks fetchTrips for a retry fetch, and a new observer is registered
                // on the result.
                setupOrderObserver(true)

            } else {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * When logged in, the trips are refetched only if the stored profile belongs to the user who
     * loaded the list. Otherwise the list is cleared. On the first start uuNumber is still 0, so
     * unless the stored number is 0 this clears an already empty list.
     */
    override fun onStart() {
        super.onStart()

        if (CommonUtils.isUserLoggedIn()) {
            if (AppDatabase.getInstance().userProfileDao.userProfile != null && uuNumber == AppDatabase.getInstance().userProfileDao.userProfile.userUniqueNumber) {
                setTitle(getString(R.string.updating_my_trips))
                // The LiveData returned here is not observed. New data reaches the screen only
                // through observers already registered.
                myTripsViewModel.fetchTrips(true)
            } else {
                totalScrolledList = 0
                tripAdapter.submitList(null)
                myTripsViewModel.clearTrips()
            }
        }
    }

    /**
     * The spinner started by the pull is stopped later in onOrderPageResult or
     * onNetworkMessageResult.
     */
    override fun onRefresh() {
        setTitle(getString(R.string.updating_my_trips))
        myTripsViewModel.fetchTrips(true)
    }

    /**
     * A nested class, not an inner one, so it is given the fragment explicitly. It can still write
     * the fragment's private totalScrolledList because it is declared inside it.
     */
    class ScrollListener(
        private val binding: FragmentMyTripsBinding,
        private val fragment: MyTripsFragment
    ) :
        RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // For example, scrolling down 30 and then 20 pixels gives a total of 50 and a title
            // translationY of -50, while scrolling back up by 20 moves it to -30.
            fragment.totalScrolledList += dy
            binding.listTitle.translationY = -fragment.totalScrolledList.toFloat()
        }
    }
}
