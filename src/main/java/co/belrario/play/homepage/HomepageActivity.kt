/*
 * Runs the home screen: a bottom navigation bar with three navigation graphs (home, trip, profile)
 * built by NavigationSetupHelper, plus a badge on the third menu item that follows profile and
 * login state. Deep links from the intent are matched against each graph first; a match switches
 * tabs and then passes the link to DeepLinkProcessor, otherwise the link goes straight to the
 * processor. Links published on the processor's unsupported-link LiveData are retried against the
 * graphs before a snackbar shows. Navigation setup must run before any deep-link lookup, since
 * findGraph walks navControllers.
 */
package co.belrario.play.homepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import co.belrario.play.R
import co.belrario.play.analytics.TrackerManager
import co.belrario.play.enums.AnalyticsTracker
import co.belrario.play.databinding.HomeBaseBinding as ActivityHomePageBinding
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.deeplink.DeepLinkValidator
import co.belrario.play.format.NavigationSetupHelper
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.activity.BaseActivity
import co.belrario.play.global.activity.DebugActivity
import co.belrario.play.helper.AppPreferences
import co.belrario.play.homepage.viewmodel.HomePageViewModel
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

class HomepageActivity : BaseActivity() {
    private lateinit var activityHomePageBinding: ActivityHomePageBinding
    /**
     * LiveData of the selected tab's NavController; null until setupNavigation runs.
     */
    private var currentNavController: LiveData<NavController>? = null
    /**
     * menuView, itemView and the badge are resolved together by setupView and cleared together by
     * removeProfileBadge, so a non-null menuView means all three are cached.
     */
    private var menuView: BottomNavigationMenuView ?= null
    private var itemView: BottomNavigationItemView ?= null
    private var notificationBadgeView: View ?= null
    /**
     * Empty until setupNavigation fills it, so findGraph matches nothing before then.
     */
    private var navControllers: List<NavHostFragment> = ArrayList()

    private val viewModel: HomePageViewModel by lazy {
        ViewModelProviders.of(this).get(HomePageViewModel::class.java)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityHomePageBinding = DataBindingUtil.setContentView(this, R.layout.activity_home_page)

        val window = window
        ViewHelper.applyWindowInsets(window,activityHomePageBinding.root)

        // Must precede searchInAllHomePageGraph: findGraph iterates navControllers and
        // setDeepLinkProcessor dereferences currentNavController with !!.
        setupNavigation()
        isExistBugReport()
        setupProfileObserver()

        // Adds the badge at once for a logged-in user instead of waiting for the profile observer
        // to emit.
        if(CommonUtils.isUserLoggedIn())
            addProfileBadge()

        searchInAllHomePageGraph(getDeepLinkFromIntent(intent))
        setupUnSupportedDeepLinkObserver()

        TrackerManager.track(AnalyticsTracker.FIREBASE, "HomePage", null)
        checkIfShowLogin()
    }

    private fun setupNavigation() {
        val navGraphIds = listOf(R.navigation.home, R.navigation.trip, R.navigation.profile)
        val setup = NavigationSetupHelper.setupNavigation(activityHomePageBinding.bottomNavigation,
                navGraphIds, supportFragmentManager, R.id.nav_host_container, intent)

        currentNavController = setup.first
        navControllers = setup.second
    }

    private fun isExistBugReport(){
        // In debug mode a stored bug message opens DebugActivity once; clearing the preference
        // afterwards keeps it from reopening on the next launch.
        if(AppPreferences.isDebugMode() && !TextUtils.isEmpty(AppPreferences.getBugMessage())) {
            val intent = Intent(this, DebugActivity::class.java)
            intent.putExtra("ErrorMessage", AppPreferences.getBugMessage())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            AppPreferences.setBugMessage(null)
        }
    }

    private fun setupProfileObserver() {
        viewModel.getUserProfile().observe(this, Observer { profileView ->
            if(profileView == null && !CommonUtils.isUserLoggedIn())
                removeProfileBadge()
            else
                addProfileBadge()
        })
    }

    private fun addProfileBadge(){
        // Guard keeps the badge from being added twice when both onCreate and the observer call
        // this; adding a view that already has a parent throws.
        if(notificationBadgeView != null) return
        setupView()
        itemView?.addView(notificationBadgeView)
    }

    private fun removeProfileBadge() {
        setupView()
        itemView?.removeView(notificationBadgeView)
        // Nulling all three makes the next addProfileBadge resolve the views again and inflate a
        // fresh badge.
        menuView = null
        itemView = null
        notificationBadgeView = null
    }

    private fun setupView() {
        if(menuView != null) return
        // Takes the first child of the bottom navigation as its menu and index 2 as the third
        // item; either cast throws if the layout differs.
        menuView = activityHomePageBinding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        itemView = menuView?.getChildAt(2) as BottomNavigationItemView
        // Inflated with menuView only for layout params and not attached, so addProfileBadge
        // attaches it to the item.
        notificationBadgeView =  LayoutInflater.from(this).inflate(R.layout.notification_badge_layout, menuView, false)
    }

    private fun searchInAllHomePageGraph(deepLink: String?): Boolean {
        var isHandled = findGraph(deepLink)

        // An unmatched non-null link goes straight to the processor; an empty string also reaches
        // it, since findGraph returns false for it.
        if(!isHandled && deepLink != null)
            setDeepLinkProcessor(deepLink)

        return isHandled
    }

    private fun setupUnSupportedDeepLinkObserver() {
        DeepLinkProcessor.UnsupportedDeepLink.deepLinkLiveData.observe(this, Observer {
            // A link that matches a graph is routed there and no snackbar is shown.
            if (findGraph(it)) return@Observer

            AppUtils.showSnackbarWithAction(
                    activityHomePageBinding.bottomNavigation,
                    activityHomePageBinding.root,
                    getString(R.string.deeplink_unsupported),
                    getString(R.string.close)
            )
        })
    }

    private fun findGraph(deepLink: String?): Boolean {
        if (deepLink == null || deepLink.isEmpty()) return false
        var isHandled = false

        val deepLinkUri: Uri = Uri.parse(deepLink)
        for (navHost in navControllers) {
            // The first graph declaring the URI wins; the break stops the search there.
            if (navHost.navController.graph.hasDeepLink(deepLinkUri)) {
                val handler = Handler()
                // Posting defers the tab switch until the current work, such as onCreate,
                // finishes; the selected menu item is the one whose id equals the graph's start
                // destination.
                handler.post {
                    activityHomePageBinding.bottomNavigation.selectedItemId = navHost.navController.graph.startDestination
                    // setDeepLinkProcessor posts again, so processing runs in a later message than
                    // the tab switch.
                    setDeepLinkProcessor(deepLink)
                }
                isHandled = true
            }
            if (isHandled) break
        }

        return isHandled
    }

    private fun setDeepLinkProcessor(deepLink: String) {
        val handler = Handler()
        handler.post {
            val deepLinkValidator: String = DeepLinkValidator.paxValidator(deepLink)
            // Both !! throw if navigation was never set up or no controller has been selected yet.
            DeepLinkProcessor(currentNavController!!.value!!, deepLinkValidator).processLink()
        }
    }

    private fun getDeepLinkFromIntent(intent: Intent?): String? {
        var deepLink: String? = null
        if (intent != null) {
            // The "action" extra wins over the data URI when an intent carries both.
            deepLink = intent.getStringExtra("action")

            if (deepLink != null) return deepLink
        }

        if (intent != null) {
            deepLink = intent.dataString
        }
        return deepLink
    }

    override fun onNewIntent(intent: Intent?) {
        searchInAllHomePageGraph(getDeepLinkFromIntent(intent))
        super.onNewIntent(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs setup again so navControllers and currentNavController point at the restored
        // fragments.
        setupNavigation()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when no controller is available.
        return currentNavController?.value?.navigateUp() ?: false
    }

    private fun checkIfShowLogin(){
        // The login sheet shows only when the launching intent sets this extra to true; a missing
        // extra defaults to false.
        if (!intent.getBooleanExtra("need_login_show_key", false))
            return

        val bottomSheet = OtpLoginBottomSheet()
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }
}
