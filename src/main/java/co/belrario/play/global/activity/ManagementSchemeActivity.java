package co.belrario.play.global.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.belrario.play.R;
import co.belrario.play.utils.AppConstants;

/**
 * The bank gateway (extras "bankUrl", "isCharge", "comeFomInvoice" and the after-bank extras),
 * the captcha page for HTTP 429 ("Recaptcha") and the return to the app through the
 * playalibaba:// scheme. The page's return URL carries the outcome in its query: a charge hands
 * it back as the "result" extra; a payment opens AfterBankActivity with it as
 * "return_bank_url_key".
 */
public class ManagementSchemeActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_scheme);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(AppConstants.appScheme + "://")) {
                    onReturn(Uri.parse(url));
                    return true;
                }
                return false;
            }
        });
        Uri data = getIntent().getData();
        if (data != null && AppConstants.appScheme.equals(data.getScheme())) {
            onReturn(data);
        } else if (getIntent().getBooleanExtra("Recaptcha", false)) {
            webView.loadUrl(AppConstants.errorPageUrl);
        } else {
            webView.loadUrl(getIntent().getStringExtra("bankUrl"));
        }
    }

    private void onReturn(Uri uri) {
        String query = uri.getEncodedQuery() == null ? "" : uri.getEncodedQuery();
        if (getIntent().getBooleanExtra("isCharge", false)) {
            setResult(RESULT_OK, new Intent().putExtra("result", query));
        } else if (getIntent().getBooleanExtra("comeFomInvoice", false)) {
            Intent intent = new Intent(this, AfterBankActivity.class);
            intent.putExtras(getIntent().getExtras());
            intent.putExtra("return_bank_url_key", query);
            startActivity(intent);
            setResult(RESULT_OK);
        }
        finish();
    }
}
