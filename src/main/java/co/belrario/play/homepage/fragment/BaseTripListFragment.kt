/*
 * Shows a paged list of the user's trip orders with pull-to-refresh, a shimmer skeleton and an
 * empty state whose button can start login, retry the fetch or open a product page. Subclasses
 * supply the business type, empty-state image, product deeplink, title and the observers. Those
 * observers report back through onOrderPageResult and onNetworkMessageResult, which switch between
 * the list, the skeleton and the empty state. A card tap opens the ticket view through a generated
 * deeplink, while a long press or the more action opens a modal for the outbound or return leg.
 * The isRetry flag carries an error state over to the next button tap.
 */
package co.belrario.play.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.belrario.play.R
import co.belrario.play.databinding.TripListFragmentBinding as FragmentTripListBinding
import co.belrario.play.deeplink.DeepLinkConstants
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.adapter.TripAdapter
import co.belrario.play.homepage.interfaces.ICallbackActionTripModal
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.homepage.mapping.EmptyStateController
import co.belrario.play.homepage.mapping.MyTripModalController
import co.belrario.play.room.model.Order2 as OrderDetail
import co.belrario.play.room.model.TripItem
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.AppUtils

/**
 * onRefresh from SwipeRefreshLayout.OnRefreshListener is not defined here, so each concrete
 * subclass must provide it along with the abstract members.
 */
abstract class BaseTripListFragment : Fragment(), TripClickHandler,
    ICallbackActionTripModal, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created on the first onCreateView; any access before that throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    protected lateinit var fragmentTripListBinding: FragmentTripListBinding
    private lateinit var tripAdapter: TripAdapter
    /**
     * Caches the inflated root so that later onCreateView calls, for example when the fragment's
     * view is requested again, return the same view without inflating or registering observers a
     * second time.
     */
    private var rootView: View? = null
    /**
     * Set only when an error message arrives while the list is empty, and cleared by the next
     * button tap so that that tap refetches instead of navigating.
     */
    private var isRetry = false

    abstract fun getEmptyStateImage(): Int
    abstract fun getBusinessType(): BusinessType
    abstract fun getProductPageDeeplink(): String
    /**
     * Called with false when the view is first built and with true when the user taps retry after
     * an error.
     */
    abstract fun setupOrderObserver(retryFetch: Boolean)
    abstract fun setupNetworkMessageObserver()
    abstract fun setupProfileObserver()
    abstract fun setupTitle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            fragmentTripListBinding = FragmentTripListBinding.inflate(inflater, container, false)
            fragmentTripListBinding.setFragment(this)
            ViewHelper.applyInsets(fragmentTripListBinding.root)
            // A logged-in user sees an updating title until onNetworkMessageResult calls
            // setupTitle.
            if (CommonUtils.isUserLoggedIn()) setTitle(getString(R.string.updating_my_trips))
            else setupTitle()
            setupTripList()
            handleBackAction()
            // Only attaches the empty-state button listener; no fetch happens here.
            retryGetOrders()
            EmptyStateController.setupEmptyStateWithCta(
                fragmentTripListBinding.emptyStateTrip,
                isShow = false
            )
            // Observers are registered last because their results touch tripAdapter and the
            // binding, which must already exist.
            setupOrderObserver(retryFetch = false)
            setupNetworkMessageObserver()
            rootView = fragmentTripListBinding.root
        }

        return rootView
    }

    private fun setupBottomSheet(position: Int, isReturn: Boolean) {
        // currentList is null until the first submitList, so order, its details and correctDetail
        // can all be null.
        val order = tripAdapter.currentList?.get(position)

        // Handle unknown finalization status
        if (CommonUtils.handleUnknownFinalization(
                order?.orderStatus.toString(),
                fragmentTripListBinding.snackBarAnchor,
                fragmentTripListBinding.root
            )
        ) {
            return
        }

        // A trip counts as a round trip when it has exactly two details; isReturn picks index 1
        // (the return leg), otherwise index 0.
        val isRoundedTrip = order?.details?.size == 2
        val remark = order?.remark
        val correctDetail: TripItem? = order?.details?.get(
            if (isReturn) {
                1
            } else {
                0
            }
        )

        // A full refund overrides the normal status label, so a refunded order is labelled as
        // refunded whatever its orderStatus is.
        val orderStatusText = if (AppUtils.isFullRefund(order?.refundStatus)) {
            requireContext().getString(R.string.refunded_text)
        } else {
            AppUtils.getOrderStatusName(order?.orderStatus)
        }

        // The first argument repeats the same leg index used to pick correctDetail.
        val myTripModalController = MyTripModalController(
            if (isReturn) {
                1
            } else {
                0
            },
            isRoundedTrip,
            remark,
            correctDetail,
            orderStatusText,
            order?.orderType,
            activity!!.supportFragmentManager,
            this
        )
        myTripModalController.init()
    }

    private fun handleBackAction() {
        fragmentTripListBinding.toolbar.touchBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    protected fun setTitle(title: String) {
        fragmentTripListBinding.toolbar.title.text = title
    }

    /**
     * Only error messages other than the no-order text reach this toast.
     */
    private fun updateUiRetry(message: String) {
        AppUtils.showShortToast(message)
    }

    private fun setupTripList() {
        tripAdapter = TripAdapter(this)
        fragmentTripListBinding.tripList.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = tripAdapter
        }
    }

    /**
     * The more action and a long press both open the same bottom sheet for the chosen leg.
     */
    override fun actionMoreClick(position: Int, isReturn: Boolean) {
        handleOnClick(position, isReturn)
    }

    override fun onICallbackActionDetail(deepLink: String) {
        // The modal's detail action hands its deeplink to DeepLinkProcessor, which navigates with
        // this view's NavController.
        val navController = fragmentTripListBinding.getRoot().findNavController()
        DeepLinkProcessor(navController, deepLink).processLink()
    }

    /**
     * isReturn is not used here: both legs open the same ticket view, keyed only by orderId.
     */
    override fun cardItemClick(position: Int, isReturn: Boolean) {
        // Handle unknown finalization status
        if (CommonUtils.handleUnknownFinalization(
                tripAdapter.currentList?.get(
                    position
                )?.orderStatus.toString(),
                fragmentTripListBinding.snackBarAnchor,
                fragmentTripListBinding.root
            )
        ) {
            return
        }

        val navController = fragmentTripListBinding.root.findNavController()
        val deeplink = DeepLinkGenerator.generateTicketViewDeepLink(
            orderId = tripAdapter.currentList?.get(position)!!.orderId,
            businessTypePath = DeepLinkConstants.businessTypeToPath(getBusinessType())
        )
        DeepLinkProcessor(navController, deeplink).processLink()
    }

    override fun cardItemLongClick(position: Int, isReturn: Boolean): Boolean {
        // Returning true marks the long press as handled.
        return handleOnLongClick(position, isReturn)
    }

    private fun handleOnLongClick(position: Int, isReturn: Boolean): Boolean {
        setupBottomSheet(position, isReturn)
        return true
    }

    private fun handleOnClick(position: Int, isReturn: Boolean) {
        setupBottomSheet(position, isReturn)
    }

    protected fun onOrderPageResult(orderDetails: PagedList<OrderDetail>?) {
        // A non-empty page replaces the list and hides the skeleton and empty state. An empty or
        // null page shows the skeleton only when the adapter is empty, so with 5 items already
        // shown an empty result changes nothing.
        if (orderDetails != null && orderDetails.size > 0) {
            tripAdapter.submitList(orderDetails)
            // hide the empty state
            EmptyStateController.setupEmptyStateWithCta(
                fragmentTripListBinding.emptyStateTrip,
                isShow = false
            )
            showSkeleton(false)
            // Pull-to-refresh is enabled only after the first non-empty page, and its spinner is
            // stopped here.
            fragmentTripListBinding.pullToRefresh.setOnRefreshListener(this)
            fragmentTripListBinding.pullToRefresh.isEnabled = true
            fragmentTripListBinding.pullToRefresh.isRefreshing = false
        } else {
            // show the skeleton only while the list has no items
            if (tripAdapter.itemCount == 0) {
                showSkeleton(true)
            }
        }
    }

    protected fun showSkeleton(show: Boolean) {
        AppUtils.toggleShimmer(
            fragmentTripListBinding.skeletonTripList.shimmerViewContainer,
            fragmentTripListBinding.skeletonTripList.root,
            show
        )
    }

    protected fun onNetworkMessageResult(message: String?) {
        // A null or empty message means no error. A guest with no items gets the login empty
        // state; otherwise only the title is restored.
        if (message == null || message.isEmpty()) {
            if (tripAdapter.itemCount == 0 && !CommonUtils.isUserLoggedIn()) {
                showSkeleton(false)
                EmptyStateController.setupEmptyStateWithCta(
                    emptyStateTripBinding = fragmentTripListBinding.emptyStateTrip,
                    isShow = true,
                    title = resources.getString(R.string.please_login_or_register),
                    description = resources.getString(R.string.guest_description_my_trip),
                    ctaName = resources.getString(R.string.login_or_register_account),
                    image = R.drawable.ic_guest_trip

                )
            } else {
                setupTitle()
            }
        } else {
            // Messages are classified by comparing them with the no-order string resource, so a
            // logged-in user with no orders gets the search empty state without a toast.
            if (message != resources.getString(R.string.you_do_not_have_any_order)) {
                updateUiRetry(message)
            }

            // a logged-in user without any order gets the search empty state
            if (message == resources.getString(R.string.you_do_not_have_any_order)) {
                EmptyStateController.setupEmptyStateWithCta(
                    emptyStateTripBinding = fragmentTripListBinding.emptyStateTrip,
                    isShow = true,
                    title = resources.getString(R.string.no_trip_exist),
                    description = resources.getString(R.string.first_search_for_buying),
                    ctaName = resources.getString(R.string.search),
                    image = getEmptyStateImage()
                )
            } else {
                // An error replaces the list only when nothing is shown yet, and sets isRetry so
                // that the button retries the fetch.
                if (tripAdapter.itemCount == 0) {
                    isRetry = true
                    EmptyStateController.setupEmptyStateWithCta(
                        emptyStateTripBinding = fragmentTripListBinding.emptyStateTrip,
                        isShow = true,
                        title = message,
                        description = resources.getString(R.string.please_try_agian),
                        ctaName = resources.getString(R.string.retry),
                        image = R.drawable.ic_guest_trip
                    )
                }
            }
            // For any non-empty message the skeleton and the refresh spinner stop, whichever
            // branch ran.
            showSkeleton(false)
            fragmentTripListBinding.pullToRefresh.isRefreshing = false
            setupTitle()
        }
    }

    private fun retryGetOrders() {
        fragmentTripListBinding.emptyStateTrip.cta.setOnClickListener {
            handleCtaActionClick()
        }
    }

    private fun handleCtaActionClick() {
        // The button has three outcomes: a guest is sent to OTP login, a logged-in user after an
        // error refetches, and any other logged-in user is sent to the product page.
        if (!CommonUtils.isUserLoggedIn()) {
            // The profile observer is registered before navigating away so that the profile update
            // after login is caught.
            setupProfileObserver()

            // Observe the profile before opening the login page
            val navController = fragmentTripListBinding.root.findNavController()
            val deeplink = DeepLinkGenerator.generateOtpLoginDeepLink(requireCompleteProfile = true)
            DeepLinkProcessor(navController, deeplink).processLink()
        } else {
            if (isRetry) {
                isRetry = false
                setupOrderObserver(retryFetch = true)
            } else {
                // The product page receives the subclass's deeplink under the "action" key.
                val bundle = bundleOf(
                    "action" to getProductPageDeeplink()
                )
                fragmentTripListBinding.root.findNavController()
                    .navigate(
                        R.id.productActivity,
                        bundle
                    )
            }
        }
    }

    override fun onICallbackAddToCalendar(message: String) {
        AppUtils.showShortToast(message)
    }

    override fun onICallbackRemoveFromCalendar(message: String) {
        AppUtils.showShortToast(message)
    }

    /**
     * Used by subclasses. It differs from the guest state above in its button label, description
     * and image.
     */
    protected fun setupLoginEmptyState() {
        EmptyStateController.setupEmptyStateWithCta(
            emptyStateTripBinding = fragmentTripListBinding.emptyStateTrip,
            isShow = true,
            title = resources.getString(R.string.please_login_or_register),
            description = resources.getString(R.string.empty_string),
            ctaName = resources.getString(R.string.login_sing_up),
            image = R.drawable.ic_empty_state_trip_tour
        )
    }
}
