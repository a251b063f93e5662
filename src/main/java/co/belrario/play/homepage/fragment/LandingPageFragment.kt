/*
 * Builds a home screen around an Epoxy list whose scroll position drives the header, toolbar,
 * badge and a floating product strip, and adds an update banner, an info banner and deep-link
 * routing. The scroll listener adds to the shared yScroll counter and passes it to
 * updateToolbarUi; setEpoxyData resets it to zero whenever new content is pushed. LiveData from
 * LandingPageViewModel feeds setEpoxyData and setupFloatingProductItems, and profile and balance
 * changes re-render the same home page value. Deep links come from three sources: the launch
 * intent's data, extras from a promotion notification, and a request-code extra read on each
 * resume.
 */
package co.belrario.play.homepage.fragment

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.databinding.LandingPageBinding as FragmentLandingPageBinding
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.format.DisplayUtils
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.RequestCode
import co.belrario.play.global.model.landing.BaseModel
import co.belrario.play.global.model.landing.MainProductItem
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.global.viewmodel.LandingPageViewModel
import co.belrario.play.homepage.adapter.MainProductAdapter
import co.belrario.play.homepage.epoxy.EpoxyController
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils
import com.airbnb.epoxy.EpoxyRecyclerView

class LandingPageFragment : Fragment() {

    private lateinit var fragmentLandingPageBinding: FragmentLandingPageBinding
    private lateinit var recycleView: EpoxyRecyclerView
    private lateinit var viewMode: LandingPageViewModel

    /**
     * Becomes true only after the first non-null home page value is rendered; until then profile
     * and balance updates do not re-render.
     */
    private var isEpoxySet = false
    /**
     * Makes sure the launch intent's link is processed at most once per fragment instance, even if
     * onActivityCreated runs again.
     */
    private var isIntentDeepLinkHandled = false
    /**
     * Caches the inflated root so a recreated view reuses the same binding instead of inflating
     * and initializing again.
     */
    private var rootView: View? = null
    private var statusBarHeight: Int = 0
    /**
     * Running sum of scroll deltas, used as the distance from the top; it is set back to 0
     * whenever new data scrolls the list to position 0.
     */
    private var yScroll: Int = 0
    private var pixel48DP: Int = 0
    private var pixel56DP: Int = 0
    private var offsetFloatingDP: Int = 0
    /**
     * Set to twice main_product_height; below this scroll distance the floating product strip
     * stays hidden.
     */
    private var visibleFloatingProductThreshold: Int = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Setup runs once per instance. The order matters: initView sets recycleView and
        // statusBarHeight, which initViewDimension and initEpoxy need, and initViewModel assigns
        // viewMode before setupFloatingProductItems reads it.
        if (rootView == null) {
            initView(inflater, container)
            initViewDimension()
            initEpoxy()
            initViewModel()
            setupFloatingProductItems()
            initUpdateMessage()
            initOverallMessage()
            readIntentExtra()

            rootView = fragmentLandingPageBinding.root
        }
        return fragmentLandingPageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the cached root is returned.
        viewMode.getCalendarEvent()
    }

    private fun initView(inflater: LayoutInflater, container: ViewGroup?) {
        fragmentLandingPageBinding = FragmentLandingPageBinding.inflate(inflater, container, false)
        fragmentLandingPageBinding.lifecycleOwner = this
        recycleView = fragmentLandingPageBinding.epoxyList

        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is the change since the last callback, so summing gives the total offset;
                // scrolling back up subtracts.
                yScroll += dy
                updateToolbarUi(yScroll)
            }
        })

        // Below Lollipop statusBarHeight stays 0, so the toolbar, list margin and header height
        // use only their dp sizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarHeight = DisplayUtils.getStatusBarHeight(resources)
        }

    }

    private fun setupFloatingProductItems() {
        // On the first call the LiveData may have no value yet, which gives an empty list and an
        // early return; the home page observer calls this again once data arrives.
        val mainProductItems = getMainProductItems(viewMode.getHomePageData().value)
        if (mainProductItems.size == 0) return

        // The span count equals the item count so all items sit in one row; 4 items give 4
        // columns.
        val layoutManager = GridLayoutManager(
                fragmentLandingPageBinding.floatingProductList.context,
                mainProductItems.size
        )
        fragmentLandingPageBinding.floatingProductList.setHasFixedSize(true)
        fragmentLandingPageBinding.floatingProductList.addItemDecoration(DividerItemDecoration(fragmentLandingPageBinding.floatingProductList.context, DividerItemDecoration.HORIZONTAL))
        fragmentLandingPageBinding.floatingProductList.layoutManager = layoutManager
        // Taps on disabled items are ignored; enabled items route their action string through the
        // deep-link processor.
        fragmentLandingPageBinding.floatingProductList.adapter = MainProductAdapter(mainProductItems) {
            if (!it.disabled)
                handleDeepLink(it.action)
        }
    }

    /**
     * Takes the first model whose mainProducts is non-null and flattens its nested item lists into
     * one list; a null input or no match gives an empty list.
     */
    private fun getMainProductItems(baseModel: List<BaseModel>?): ArrayList<MainProductItem> {
        val mainItem = baseModel?.firstOrNull { it.mainProducts != null }?.mainProducts
        val mainProductItems = ArrayList<MainProductItem>()
        mainItem?.mainProductItem?.forEach {
            mainProductItems.addAll(it)
        }
        return mainProductItems
    }

    private fun initViewModel() {
        viewMode = ViewModelProviders.of(this).get(LandingPageViewModel::class.java)
        if (isEpoxySet) setEpoxyData(viewMode.getHomePageData().value)

        fragmentLandingPageBinding.setViewModel(viewMode)
        // Null emissions are skipped; the fragment is the lifecycle owner, so updates stop when it
        // is destroyed.
        viewMode.getHomePageData().observe(this, Observer {
            it?.let {
                setEpoxyData(it)
                isEpoxySet = true
                setupFloatingProductItems()
            }
        })

        // Profile and balance rows appear inside the home page content, so any change to them
        // re-pushes the current home page value once the first render has happened.
        viewMode.readProfileFromDb().observe(this, Observer {
            if (isEpoxySet) setEpoxyData(viewMode.getHomePageData().value)
        })
        viewMode.readBalanceFromDb().observe(this, Observer {
            if (isEpoxySet) setEpoxyData(viewMode.getHomePageData().value)
        })
    }

    /**
     * Pushes data to the shared EpoxyController, then jumps to the top and zeroes yScroll so the
     * toolbar state matches the real position; without the reset the summed offset would drift
     * from the list.
     */
    private fun setEpoxyData(data: List<BaseModel>?) {
        EpoxyController.setData(data)
        fragmentLandingPageBinding.epoxyList.scrollToPosition(0)
        yScroll = 0
        updateToolbarUi(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flag is set before processing, so the intent link is handled once.
        if (!isIntentDeepLinkHandled) {
            isIntentDeepLinkHandled = true
            handleDeepLink()
        }
    }


    private fun handleDeepLink() {
        val navController = Navigation.findNavController(fragmentLandingPageBinding.root)
        // When the activity, intent or data is null, Kotlin's nullable toString passes the string
        // "null" to the processor.
        val deeplink = activity?.intent?.data.toString()
        DeepLinkProcessor(navController, deeplink).processLink()
    }


    /**
     * The header moves up by the scroll distance and fades out over 104dp, and the badge fades
     * over 52dp. For example, at density 2 and y = 104px, header alpha is 1 - 104/208 = 0.5 and
     * badge alpha is 1 - 104/104 = 0. Past 124dp the toolbar takes the card color and the badge
     * becomes a fully opaque white circle.
     */
    private fun updateToolbarUi(yTranslation: Int) {
        val updateYTranslation = -yTranslation.toFloat()
        fragmentLandingPageBinding.headerColorBackground.translationY = updateYTranslation
        fragmentLandingPageBinding.headerColorBackground.alpha =
                (1f - yTranslation.toFloat() / AppUtils.dpToPx(Resources.getSystem().displayMetrics, 104))
        fragmentLandingPageBinding.badgeBackground.alpha =
                (1f - yTranslation.toFloat() / AppUtils.dpToPx(Resources.getSystem().displayMetrics, 52))
        if (yTranslation > AppUtils.dpToPx(Resources.getSystem().displayMetrics, 124)) {
            fragmentLandingPageBinding.toolbar.setBackgroundColor(getToolbarColor())
            // context!! requires the fragment to be attached whenever scrolling or data updates
            // call this method.
            fragmentLandingPageBinding.badgeBackground.background = ContextCompat.getDrawable(context!!, R.drawable.circle_white)
            fragmentLandingPageBinding.badgeBackground.alpha = 1f
        } else {
            fragmentLandingPageBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent))
            fragmentLandingPageBinding.badgeBackground.background = ContextCompat.getDrawable(context!!, R.drawable.circle_base_orange)
        }

        // The floating card has three zones: hidden up to the threshold T, sliding down inside the
        // next 48dp, and pinned after that. At density 2 (48dp = 96px, 8dp = 16px), y = T+40 gives
        // translationY 56, and from y = T+96 it stays at 112, so the motion is continuous.
        if (yTranslation > visibleFloatingProductThreshold && yTranslation < visibleFloatingProductThreshold + pixel48DP) {
            fragmentLandingPageBinding.floatingProductCard.translationY =
                    (yTranslation.toFloat() - visibleFloatingProductThreshold.toFloat()) +
                            offsetFloatingDP
            fragmentLandingPageBinding.floatingProductCard.visibility = View.VISIBLE
            fragmentLandingPageBinding.toolbarElevation.visibility = View.VISIBLE
        } else if (yTranslation <= visibleFloatingProductThreshold) {
            fragmentLandingPageBinding.floatingProductCard.translationY = 0f
            fragmentLandingPageBinding.floatingProductCard.visibility = View.GONE
            fragmentLandingPageBinding.toolbarElevation.visibility = View.GONE
        } else {
            fragmentLandingPageBinding.floatingProductCard.visibility = View.VISIBLE
            fragmentLandingPageBinding.toolbarElevation.visibility = View.VISIBLE
            fragmentLandingPageBinding.floatingProductCard.translationY =
                    pixel48DP.toFloat() + offsetFloatingDP.toFloat()
        }

    }

    /**
     * Resolves the theme attribute into TypedValue.data, which holds the color int for a color
     * value; with no context, data keeps its default of 0, which is fully transparent.
     */
    private fun getToolbarColor(): Int {
        return TypedValue().run {
            context?.theme?.resolveAttribute(R.attr.backgroundCardColor, this, true)
            this.data
        }
    }

    /**
     * Converts fixed dp sizes to pixels with the system display metrics and lays views out below
     * the status bar. It must run after initView so that statusBarHeight is already known.
     */
    private fun initViewDimension() {

        visibleFloatingProductThreshold = resources.getDimension(R.dimen.main_product_height).toInt() * 2
        pixel48DP = AppUtils.dpToPx(Resources.getSystem().displayMetrics, 48)
        pixel56DP = AppUtils.dpToPx(Resources.getSystem().displayMetrics, 56)
        offsetFloatingDP = AppUtils.dpToPx(Resources.getSystem().displayMetrics, 8)

        val toolbarLayoutParams = fragmentLandingPageBinding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        toolbarLayoutParams.setMargins(0, 0, 0, 0)
        // The toolbar covers the status bar plus 56dp, and the list's top margin below matches it,
        // so content starts under the toolbar.
        toolbarLayoutParams.height = pixel56DP + statusBarHeight
        fragmentLandingPageBinding.toolbar.layoutParams = toolbarLayoutParams

        val contentRecycleView = recycleView
                .layoutParams as ConstraintLayout.LayoutParams
        contentRecycleView.setMargins(
                0, statusBarHeight + AppUtils.dpToPx(Resources.getSystem().displayMetrics, 56), 0, 0
        )
        recycleView.layoutParams = contentRecycleView


        fragmentLandingPageBinding.floatingProductCard.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(0, statusBarHeight, 0, 0)
        }

        // The colored header spans the status bar plus 172dp (104 + 64 + 4); 104dp is also the
        // fade distance used in updateToolbarUi.
        fragmentLandingPageBinding.headerColorBackground.layoutParams.height =
                statusBarHeight + AppUtils.dpToPx(Resources.getSystem().displayMetrics, 104 + 64 + 4)
    }

    private fun initEpoxy() {
        val layoutManager = LinearLayoutManager(activity)
        recycleView.layoutManager = layoutManager
        recycleView.setHasFixedSize(true)

        // The adapter comes from EpoxyController through its class-level access, so every instance
        // of this fragment binds the same adapter.
        recycleView.adapter = EpoxyController.adapter
    }

    private fun initUpdateMessage() {
        val messageBinding = fragmentLandingPageBinding.messageUpdateBinding
        if (CommonUtils.isUpdateAvailable()) {
            setupUpdateAnimation(messageBinding.rootLayout)
            messageBinding.rootLayout.visibility = View.VISIBLE

            // Uses the configured message when it is non-empty; otherwise it falls back to the
            // default update text.
            messageBinding.messageText.text =
                    ConfigRepository.getInstance().getConfigRootData()?.message.takeIf { !it.isNullOrEmpty() }
                            ?: getString(
                                    R.string.default_update_application_text
                            )

            handleUpdateClick()
        } else {
            messageBinding.rootLayout.visibility = View.GONE
        }
    }


    private fun initOverallMessage() {
        val messageState = ConfigRepository.getInstance().getConfigure()
        // getConfigure() must return non-null here, because the !! throws otherwise. The banner
        // shows only when the config reports an info message and the text is non-empty.
        val showMessage = messageState?.hasInfoMessage()!!
                && messageState?.infoMessage.isNullOrEmpty().not()
        if (showMessage) {
            fragmentLandingPageBinding.messageBinding.messageText.text =
                    messageState?.infoMessage
            fragmentLandingPageBinding.messageBinding.rootCard.visibility = View.VISIBLE
            handleMessageCloseClick()
        } else {
            // The close listener is attached in both branches, so it is always wired up.
            handleMessageCloseClick()
            fragmentLandingPageBinding.messageBinding.rootCard.visibility = View.GONE
        }
    }

    private fun handleMessageCloseClick() {
        fragmentLandingPageBinding.messageBinding.closeImage.setOnClickListener {
            fragmentLandingPageBinding.messageBinding.rootCard.visibility = View.GONE
        }
    }

    private fun handleUpdateClick() {
        fragmentLandingPageBinding.messageUpdateBinding.actionButton.setOnClickListener {
            CommonUtils.openPlayStore(context)
        }
    }

    private fun setupUpdateAnimation(view: FrameLayout) {
        // The values run from 48dp to 0, so the banner slides up into place over 700 ms.
        val endDistenceDp = floatArrayOf(AppUtils.dpToPx(Resources.getSystem().displayMetrics, 48).toFloat(), 0f)

        ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                *endDistenceDp
        ).apply {
            duration = 700
            start()
        }
    }


    /**
     * Only the "BusinessPromotion" kind is acted on. "__kind" is removed afterwards so a later
     * read does nothing, but the business type and deep link extras stay on the intent.
     */
    private fun readIntentExtra() {
        val notificationKind = activity?.intent?.getStringExtra("__kind")
        if (notificationKind.isNullOrEmpty().not()) {
            if (notificationKind == "BusinessPromotion") {
                val businessType =
                        activity?.intent?.getStringExtra("__businessType")
                val deepLink = activity?.intent?.getStringExtra("deep_link_key")

                handleBusinessPromotionNotification(businessType, deepLink)
            }
            activity?.intent?.removeExtra("__kind")
        }
    }

    private fun handleBusinessPromotionNotification(promotionKind: String?, deepLink: String?) {
        // Both values must be non-empty, and only the six listed travel and hotel types are
        // routed; any other type is ignored.
        if (!promotionKind.isNullOrEmpty() && !deepLink.isNullOrEmpty()) {
            val type = BusinessType.findEnumByName(promotionKind)
            when (type) {
                BusinessType.InternationalFlight,
                BusinessType.DomesticBus,
                BusinessType.DomesticTrain,
                BusinessType.DomesticFlight,
                BusinessType.Tour,
                BusinessType.Hotel -> handleDeepLink(deepLink)
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        callProfileService()
        val extras = activity?.intent?.extras
        // A value of 0 or a missing key means there is no pending request. The key is removed
        // before dispatch so later resumes do not repeat the navigation, and a code that matches
        // no branch is dropped.
        if (extras != null && extras.getInt(
                        "request_available_key",
                        0
                ) != 0
        ) {
            val requestCode = extras.getInt("request_available_key", 0)
            activity?.intent?.removeExtra("request_available_key")
            when (requestCode) {
                RequestCode.GetDomesticFlightAvailable.value ->
                    handleDeepLink(getString(R.string.deep_link_in_app_domestic_flight_search))
                RequestCode.GetDomesticTrainAvailable.value ->
                    handleDeepLink(getString(R.string.deep_link_in_app_train_search))
                RequestCode.GetDomesticBusAvailable.value ->
                    handleDeepLink(getString(R.string.deep_link_in_app_bus_search))
                RequestCode.GetInternationalFlightAvailable.value ->
                    handleDeepLink(getString(R.string.deep_link_in_app_international_flight_search))
                RequestCode.GetHotelAvailable.value ->
                    handleDeepLink(getString(R.string.deep_link_in_app_international_hotel_search))
                RequestCode.GetDomesticHotelAvailable.value ->
                    handleDeepLink(getString(R.string.deep_link_in_app_domestic_hotel_search))
            }
        }
    }

    /**
     * Asks the view model for the profile only when the user is logged in and no profile row is
     * stored yet.
     */
    private fun callProfileService() {
        if (CommonUtils.isUserLoggedIn()) {
            val database = AppDatabase.getInstance()
            val profileDao = database.userProfileDao
            if (profileDao.getItem() == null) viewMode.getProfile()
        }
    }

    private fun handleDeepLink(deepLink: String) {
        // Looks up the NavController from the fragment rather than from the root view, as the
        // parameterless overload does.
        DeepLinkProcessor(NavHostFragment.findNavController(this), deepLink).processLink()
    }
}
