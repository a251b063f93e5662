/*
 * Routes a deep-link string inside the app through a NavController, or opens it in a browser or in
 * WebViewActivity. processLink checks the scheme, logs an analytics event and sends any link that
 * contains "webview" (in any case) to openLink. Every other link is routed by host: the nav
 * graph's own deep links first, then a fixed table of prefixes mapped to destination ids, and
 * anything left over is posted to the shared UnsupportedDeepLink holder. Any exception thrown
 * along the way is caught and logged, so a malformed link does nothing.
 */
package co.belrario.play.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import co.belrario.play.R
import co.belrario.play.global.activity.WebViewActivity
import co.belrario.play.global.enums.HostType
import co.belrario.play.global.enums.LinkOpenType
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.MutableResultHolder
import co.belrario.play.useraccountmanager.AccountSession
import co.belrario.play.utils.CommonUtils
import java.util.Locale

class DeepLinkProcessor(private var navController: NavController, private var deepLink: String = "") {

    /**
     * The "webview" test looks at the whole string, query included, so any link whose text
     * contains that word takes the web path.
     */
    fun processLink() {
        try {
            if (DeepLinkValidator.isSchemeValid(deepLink)) {
                val uri = Uri.parse(deepLink)
                GlobalApplication.sendAnalyticsEvent("Feature", "DeepLink", deepLink, 0L)
                if (deepLink.lowercase(Locale.getDefault()).contains("webview")) {
                    openLink(uri)
                } else {
                    // A missing host is looked up as UNKNOWN, and such links are dropped without
                    // any action.
                    when (HostType.getEnumByName(uri.host ?: HostType.UNKNOWN.value)) {
                        HostType.UNKNOWN -> {}
                        HostType.EXTERNAL, HostType.IN_APP -> {
                            when {
                                navController.graph.hasDeepLink(uri) -> {
                                    navController.navigate(uri)
                                }
                                // The prefix table is checked twice, once as the test and once to
                                // get the id. The whole link goes to the destination under the key
                                // "action".
                                actionBelongsToActivity(deepLink) != null -> {
                                    actionBelongsToActivity(deepLink)?.let { action ->
                                        navController.navigate(action, bundleOf("action" to deepLink))
                                    }
                                }
                                else -> UnsupportedDeepLink.unsupportedDeepLink(deepLink)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.d("AlibabaUri", ex.message.toString())
        }
    }

    /**
     * Navigates straight to the given destination id, with no scheme or host checks.
     */
    fun processAction(action: Int, bundle: Bundle) {
        navController.navigate(action, bundle)
    }

    private fun openBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The activity is started from the application context rather than an Activity, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ContextCompat.startActivity(GlobalApplication.getAppContext(), intent, null)
    }

    private fun openLink(uri: Uri) {
        val link = uri.getQueryParameter("url")
        val linkOpenType = uri.getQueryParameter("type") ?: ""
        val title: String = uri.getQueryParameter("title") ?: ""
        if (link.isNullOrEmpty()) return
        // The type is uppercased before lookup. A missing type becomes an empty string, and
        // valueOf then throws IllegalArgumentException, which processLink catches and logs.
        when (LinkOpenType.valueOf(linkOpenType.uppercase(Locale.getDefault()))) {
            LinkOpenType.BROWSER -> {
                openBrowser(link)
            }
            LinkOpenType.WEBVIEW -> {
                // Only links with the in-app host get the login state and auth token added by
                // AccountSession; links from any other host open their URL unchanged.
                val fromApp = HostType.getEnumByName(uri.host ?: HostType.UNKNOWN.value) == HostType.IN_APP
                val newTripLink = if (fromApp) AccountSession.addAppParams(Uri.parse(link),
                    CommonUtils.isUserLoggedIn(), AccountSession.getAuthToken()) else Uri.parse(link)
                openWebView(newTripLink, title)
            }
            else -> {}
        }
    }

    private fun openWebView(uri: Uri, title: String) {
        val intent = Intent(GlobalApplication.getAppContext(), WebViewActivity::class.java)
        intent.putExtra("url", uri.toString())
        intent.putExtra("title", title)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ContextCompat.startActivity(GlobalApplication.getAppContext(), intent, null)
    }

    // Links handled by a destination reached by id rather than by the graph's own deep links.
    private fun actionBelongsToActivity(action: String): Int? {
        return when {
            action.startsWith("alibabair://external/product")
                    || action.startsWith("alibabair://in-app/product")
                    || action.startsWith("alibabair://external/search")
                    || action.startsWith("alibabair://in-app/search") -> R.id.productActivity
            action.startsWith("alibabair://in-app/reset-pass") || action.startsWith("alibabair://external/reset-pass") ->
                R.id.forgotPasswordBottomSheet
            else -> null
        }
    }

    /**
     * A process-wide singleton, so anything observing deepLinkLiveData sees unsupported links from
     * every DeepLinkProcessor instance.
     */
    object UnsupportedDeepLink {
        val deepLinkLiveData: MutableResultHolder<String> = MutableResultHolder()
        fun unsupportedDeepLink(deepLink: String) {
            // Empty strings are ignored, so the default empty deepLink never reaches observers.
            if (deepLink.isEmpty()) return
            deepLinkLiveData.value = deepLink
        }
    }

}
