package co.belrario.play.global.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.belrario.play.R
import co.belrario.play.databinding.WebViewBinding as ActivityWebviewBinding
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.useraccountmanager.AccountSession
import co.belrario.play.utils.CommonUtils

class WebViewActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    //--------------------------------------------------------------------------------------------
    //region properties of WebViewActivity

    /** The URL of the WebView content */
    private lateinit var url: String
    /** The Title of the WebView content */
    private var title: String? = null
    /** This variable check whether for this transaction token is find or not */
    private var isAuthorizationTokenFind = false
    /** This variable may say app sure that user login or not */
    private var isUserLogin = false
    /** Custom UI Data Binding Layout to get appropriate view controls */
    private lateinit var binding: ActivityWebviewBinding

    //endregion
    //--------------------------------------------------------------------------------------------
    //region Override functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        binding.setActivity(this)
        binding.pullToRefresh.setOnRefreshListener(this)

        val window = window
        val rootView = window.decorView.rootView
        ViewHelper.setupWindow(window, rootView)
        url = intent.getStringExtra("url")!!
        title = intent.getStringExtra("title")

        setupData()

        setupWebViewSetting()
        openURL()
        handleBackClick()
    }

    public override fun onStart() {
        super.onStart()
        CommonUtils.applyPersianLocale(this)
    }

    /**
     * This method replace super keydown method of this activity
     * @param keyCode code of key that user click on it
     * @param event event of key
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            handleOnBackPressedWebView()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }

    }

    /**
     * This method closes the activity
     */
    fun handleOnClose() {
        finish()
    }

    /**
     * This method used for override swipe refresher
     */
    override fun onRefresh() {
        binding.horizontalProgressbar.visibility = View.VISIBLE
        binding.linkWebview.loadUrl(url)
    }

    //endregion
    //--------------------------------------------------------------------------------------------
    //region EventListeners

    /**
     * This method reads the Authorization header of a request and stores its token
     * in the account manager, once, when the user is not logged in
     * @param isAuthorizationTokenFind whether a token was already stored
     * @param isUserLogin whether the user is logged in
     * @param request intercepted WebView request
     * @return always null, so the request is loaded normally
     */
    private fun handleAuthorizationHeader(isAuthorizationTokenFind: Boolean, isUserLogin: Boolean, request: WebResourceRequest): WebResourceResponse? {

        var tokenValues: List<String>? = null
        if (!isAuthorizationTokenFind && !isUserLogin && request.url.host == Uri.parse(url).host && request.requestHeaders.containsKey("Authorization")){
            tokenValues = request.requestHeaders["Authorization"]?.split("\\s".toRegex())

            if (tokenValues != null && tokenValues.size != 2) {
                return null
            }
            addTokenToAccountManager(tokenValues)
            this.isAuthorizationTokenFind = true
        }
        
        return null
    }

    /**
     * This method used to store json token to Created account manager
     * @param authListString user request tokens
     * Account Manager stored these parameters with specification user name and password
     */
    private fun addTokenToAccountManager(authListString: List<String>?) {

        val loginResult = LoginResponse.Result()

        loginResult.tokenType = authListString!![0]
        loginResult.accessToken = authListString[1]
        loginResult.expiresIn = "864000".toInt()

        AccountSession.saveAccount("alibaba", "ACCOUNT_PASSWORD_PLACEHOLDER", loginResult)
    }

    /**
     * This method handles users click on back button:
     * it returns to past viewing pages in webview, or closes the activity when there are none.
     */
    private fun handleOnBackPressedWebView() {
        if (binding.linkWebview.canGoBack()) {
            binding.linkWebview.goBack()
        } else {
            finish()
        }
    }

    //endregion
    //--------------------------------------------------------------------------------------------
    //region Useful functions

    /**
     * This method used for settings that necessary for loading views from WebView
     */
    private fun setupWebViewSetting() {
        binding.linkWebview.clearCache(true)
        binding.linkWebview.clearHistory()
        clearCookies()
        val webSettings = binding.linkWebview.settings
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
    }

    /**
     * This method used for clean cookie data of webView
     */
    private fun clearCookies() {
        WebStorage.getInstance().deleteAllData()
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeAllCookie()
    }

    /**
     * This method sets the toolbar title and the user login state
     */
    private fun setupData(){

        binding.title.text = if (title.isNullOrEmpty()) getString(R.string.alibaba) else title
        isUserLogin = CommonUtils.isUserLoggedIn()
    }

    /**
     * This method configures the webview clients and loads the page
     */
    private fun openURL() {

        binding.linkWebview.webChromeClient = WebChromeClient()

        if (Build.VERSION.SDK_INT >= 19) {
            //chromium, enable hardware acceleration
            binding.linkWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            //older Android version, disable hardware acceleration
            binding.linkWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.linkWebview.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

        binding.linkWebview.webViewClient = object: WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
                return handleAuthorizationHeader(isAuthorizationTokenFind, isUserLogin, request)
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.horizontalProgressbar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.horizontalProgressbar.visibility = View.GONE
                binding.title.text = if (title.isNullOrEmpty()) view?.title else title
                binding.pullToRefresh.isRefreshing = false
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                super.shouldOverrideUrlLoading(view, url)

                return if (url.startsWith("tel:") ||
                        url.startsWith("sms:") ||
                        url.startsWith("smsto:") ||
                        url.startsWith("mailto:") ||
                        url.startsWith("mms:") ||
                        url.startsWith("mmsto:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    true
                } else {
                    view.loadUrl(url)
                    true
                }
            }
        }
        binding.linkWebview.loadUrl(url)
    }

    private fun handleBackClick() {
        binding.toolbar.touchBack.setOnClickListener {
            handleOnBackPressedWebView()
        }
    }

    //endregion
}
