/*
 * Abstract host for a WebView page whose title and URL come from the subclass through getTitle and
 * getUrl. onCreateView inflates the layout, binds the fragment, fits the status bar unless told
 * not to, configures the WebView and loads getUrl, then wires the back button. Each view creation
 * wipes the WebView cache, history, two WebView database files and all cookies before loading. The
 * progress bar follows page start and finish. reload, showError and setRetryListener act on the
 * binding, so they need onCreateView to have run.
 */
package co.belrario.play.domesticflight.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.belrario.play.R;
import co.belrario.play.databinding.WebViewFragmentBinding;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;

public abstract class WebFragment extends Fragment {
    private WebViewFragmentBinding binding;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_web,
                container,
                false
        );
        binding.setFragment(this);
        applyStatusBarFit();
        setupWebView();
        setupBackButton();
        return binding.getRoot();
    }

    private void applyStatusBarFit() {
        // Fits only when arguments exist and "cancel_fit_status_bar_key" is false or absent; a
        // fragment with no arguments at all is not fitted.
        if (getArguments() != null && !getArguments().getBoolean("cancel_fit_status_bar_key", false)) {
            ViewHelper.fitStatusBar(binding.getRoot());
        }
    }

    private void setupWebView() {
        binding.toolbarBinding.title.setText(getTitle());

        AppUtils.setProgressVisible(binding.hotelTabs.progressBar, false);
        // enable JavaScript
        binding.webView.getSettings().setJavaScriptEnabled(true);

        // enable Local Storage API
        binding.webView.getSettings().setDomStorageEnabled(true);

        // Overwritten by the later setBuiltInZoomControls(true), so zoom controls end up enabled.
        binding.webView.getSettings().setBuiltInZoomControls(false);

        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.getSettings().setAllowFileAccess(true);

        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.getSettings().setAppCacheEnabled(true);

        binding.webView.clearCache(true);
        binding.webView.clearHistory();

        if (getActivity() != null) {
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");
        }

        CookieSyncManager.createInstance(getContext());
        // Runs before the loadUrl at the end of this method, so the first request is sent without
        // stored cookies.
        CookieManager.getInstance().removeAllCookie();

        // support zoom
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setUseWideViewPort(false);

        binding.webView.setWebChromeClient(new WebChromeClient());

        binding.webView.setFocusableInTouchMode(false);
        binding.webView.setFocusable(false);

        // Version 19 and above draw on a hardware layer; older versions use a software layer with
        // high render priority.
        if (Build.VERSION.SDK_INT >= 19)
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else {
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            binding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // Replaces the LOAD_DEFAULT mode set earlier, so pages are fetched without using the
        // cache.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        binding.webView.requestFocus(View.FOCUS_DOWN);

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppUtils.setProgressVisible(binding.hotelTabs.progressBar, true);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                AppUtils.setProgressVisible(binding.hotelTabs.progressBar, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page that reports a certificate error.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                super.shouldOverrideUrlLoading(view, url);
                // These schemes go to an external activity through ACTION_VIEW and return true;
                // any other URL is loaded into this same WebView. Example: a "mailto:" link leaves
                // the WebView, while an "https:" link stays in it.
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mailto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
                return false;
            }
        });

        // getUrl is first called here, during onCreateView, so a subclass must be able to return
        // its URL by then.
        binding.webView.loadUrl(getUrl());
    }

    private void setupBackButton() {
        binding.toolbarBinding.touchBack.setOnClickListener(this::navigateBack);
    }

    protected abstract String getTitle();

    protected abstract String getUrl();

    /**
     * Shows the progress bar at once; onPageFinished hides it when the reload completes.
     */
    public void reload() {
        AppUtils.setProgressVisible(binding.hotelTabs.progressBar, true);
        binding.webView.loadUrl(getUrl());
    }

    /**
     * Swaps the reload button for the text button carrying the message; setRetryListener attaches
     * its handler to that same text button.
     */
    public void showError(final String message) {
        binding.textButton.setText(message);
        binding.textButton.setVisibility(View.VISIBLE);
        binding.reloadButton.setVisibility(View.GONE);
    }

    public void setRetryListener(final View.OnClickListener onClickListener) {
        binding.textButton.setOnClickListener(onClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, not only the first.
        CommonUtils.applyPersianLocale(getActivity());
    }

    @SuppressWarnings("ConstantConditions")
    private void navigateBack(final View view) {
        getActivity().onBackPressed();
    }
}
