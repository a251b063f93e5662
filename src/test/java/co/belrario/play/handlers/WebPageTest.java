/*
 * Launches WebViewActivity with url and title extras, then checks that the WebView loaded that url
 * and that the screen's binding shows the title. It then hands the page's WebViewClient a fake
 * request whose Authorization header is "Bearer web-token-1". The client is expected to split that
 * header into token type and token and store both in AccountSession, where the test reads them
 * back.
 */
package co.belrario.play.handlers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import co.belrario.play.R;
import co.belrario.play.databinding.WebViewBinding;
import co.belrario.play.global.activity.WebViewActivity;
import co.belrario.play.useraccountmanager.AccountSession;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Web pages: the page of the link is loaded under its title, and the
 * token a web login sends in a page request's Authorization header becomes the account's token.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void showsThePageAndKeepsTheTokenOfAWebLogin() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://pages.example/login").putExtra("title", "Login");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView page = activity.findViewById(R.id.link_webview);
        assertEquals("https://pages.example/login", shadowOf(page).getLastLoadedUrl());
        // The screen's own title (the toolbar include holds a second, unused R.id.title before it).
        WebViewBinding screen = DataBindingUtil.getBinding(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Login", screen.title.getText().toString());

        // shouldInterceptRequest is called directly rather than through a page load; only the
        // request headers matter here.
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request("Bearer web-token-1"));
        assertEquals("web-token-1", AccountSession.getAuthToken());
        assertEquals("Bearer", AccountSession.getLoginResult().getTokenType());
    }

    /**
     * A minimal request: a fixed URL, GET, not the main frame, no redirect or gesture, and a
     * single Authorization header carrying the given value.
     */
    private static WebResourceRequest request(String authorization) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://pages.example/api/account"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.singletonMap("Authorization", authorization); }
        };
    }
}
