/*
 * Provides the base screen for showing a booked ticket in a WebView, with actions to refresh,
 * download the PDF and add or remove calendar reminders; subclasses supply the page, the download
 * and the event texts. onCreate reads the order id and business type from the extras. Inside a try
 * it then inflates and binds the views, runs the subclass data load, syncs the calendar button and
 * PDF state, wires clicks, animates the action bar, and configures and loads the WebView. The
 * download and calendar actions first check their permission; a denied check triggers a request,
 * and a grant re-enters the same action through onRequestPermissionsResult. The nested factory
 * maps a business type to the subclass that shows its ticket.
 */
package co.belrario.play.global.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import co.belrario.play.R;
import co.belrario.play.domesticbus.activity.DomesticBusShowTicketActivity;
import co.belrario.play.domesticflight.activity.DomesticFlightShowTicketActivity;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.PermissionId;
import co.belrario.play.helper.CalendarReminderManager;
import co.belrario.play.internationalflight.activity.InternationalFlightShowTicketActivity;
import co.belrario.play.internationalhotel.activity.InternationalHotelShowVoucherActivity;
import co.belrario.play.train.activity.TrainShowTicketActivity;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.PermissionHelper;

public abstract class ShowTicketActivity extends BaseActivity implements View.OnClickListener, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {

    protected String orderId;
    protected BusinessType businessType;
    protected WebView webView;
    protected Button downloadButton, addToCalendarButton;
    protected ImageView navigationButton;
    protected TextView titleView;
    protected RelativeLayout downloadLayout;
    /**
     * ticketReady mirrors whether the PDF exists, and addedToCalendar mirrors whether the outbound
     * reminder exists. This class only reads hasReturnEvent.
     */
    protected boolean ticketReady, addedToCalendar, hasReturnEvent;
    protected String detailsText = "", detailsNote = "";
    /**
     * These event texts are passed to addCalendarEvent as its departure time; an empty one adds no
     * event.
     */
    protected String outboundEvent, returnEvent;
    protected String outboundTitle, returnTitle;
    protected String outboundDetail, returnDetail;
    protected String originCityName, destinationCityName, providerName, departureDateTime, cityCode;
    private RelativeLayout loadingLayout;
    private PercentRelativeLayout actionLayout;
    private ImageView refreshButton, touchBackButton;
    private AnimatorSet entranceAnimator;
    /**
     * Filled by startEntranceAnimation; animateDownloadLayout and setupWebView read its density,
     * so they depend on that call having run first.
     */
    private final DisplayMetrics metrics = new DisplayMetrics();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelper.setupWindow(getWindow(), getWindow()
                .getDecorView().getRootView());
        // The extras are read before the try, so an exception thrown here is not handled by the
        // catch below.
        loadTicketExtras();
        try {
            setContentView(R.layout.activity_show_ticket);
            bindViews();
            loadTicketData();
            // Runs after loadTicketData so the reminder lookup uses the data the subclass has just
            // loaded.
            updateCalendarButton();
            setClickListeners();
            startEntranceAnimation();
            setupWebView();
            onAfterViews();
        } catch (Exception e) {
            // Any failure during view setup closes the screen. A message mentioning "webview", in
            // any case, calls openTicketInBrowser and finishes without a toast.
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("webview")) {
                openTicketInBrowser();
                finish();
            } else {
                AppUtils.showLongToast(getString(R.string.eror_showing_in_ticket));
                finish();
            }
        }
    }

    /**
     * Refreshes the PDF state, then looks up the outbound (non-return) reminder for this order to
     * choose the button text.
     */
    protected void updateCalendarButton() {
        checkTicketStatus();
        addedToCalendar = CalendarReminderManager.getInstance().hasReminder(orderId, false);
        if (addedToCalendar) {
            addToCalendarButton.setText(getString(R.string.remove_from_calendar));
        } else {
            addToCalendarButton.setText(getString(R.string.add_to_calendar));
        }
    }

    private void bindViews() {
        loadingLayout = findViewById(R.id.loading_layout);
        webView = findViewById(R.id.web_view);
        actionLayout = findViewById(R.id.action_layout);
        refreshButton = findViewById(R.id.refresh);
        touchBackButton = findViewById(R.id.touch_back);
        downloadButton = findViewById(R.id.download);
        addToCalendarButton = findViewById(R.id.add_to_calendar);
        titleView = findViewById(R.id.title);
        downloadLayout = findViewById(R.id.download_layout);
        navigationButton = findViewById(R.id.navigation);
    }

    /**
     * onAfterLoad runs before ticketReady is updated, and onTicketStatusChanged also receives the
     * new value before the field changes.
     */
    protected void checkTicketStatus() {
        onAfterLoad();
        if (AppUtils.pdfExists(orderId, businessType.getValue())) {
            onTicketStatusChanged(true);
            ticketReady = true;
        } else {
            onTicketStatusChanged(false);
            ticketReady = false;
        }
    }

    private void setClickListeners() {
        refreshButton.setOnClickListener(this);
        touchBackButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        addToCalendarButton.setOnClickListener(this);
        navigationButton.setOnClickListener(this);
    }

    /**
     * The action bar slides up from 48dp to 0 while fading in over 600 ms; with density 2.0 the
     * start offset is (int)(96 + 0.5) = 96 px.
     */
    private void startEntranceAnimation() {
        ShowTicketActivity.this.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        entranceAnimator = new AnimatorSet();
        ObjectAnimator transitionAnimator = ObjectAnimator.ofFloat(actionLayout, "translationY",
                (int) (48.0f * metrics.density + 0.5), 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(actionLayout, "alpha", 0, 1);
        entranceAnimator.playTogether(transitionAnimator, alphaAnimator);
        entranceAnimator.setDuration(600);
        entranceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        entranceAnimator.start();
        actionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same entrance as the action bar but from 56dp; with density 3.0 the start offset is
     * (int)(168 + 0.5) = 168 px.
     */
    private void animateDownloadLayout() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(downloadLayout, "translationY",
                (int) (56.0f * metrics.density + 0.5), 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(downloadLayout, "alpha", 0, 1);
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Shows the loading overlay, then clears the WebView cache, history, its databases and all
     * cookies on every call before loading the ticket page.
     */
    protected void setupWebView() {
        loadingLayout.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        // The later setCacheMode(LOAD_NO_CACHE) overrides this, and built-in zoom is likewise
        // switched back on further down.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webView.clearCache(true);
        webView.clearHistory();
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        webView.setInitialScale(100);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);
        // On API 19 and above the view uses a hardware layer; below that it uses a software layer
        // with high render priority.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.requestFocus(View.FOCUS_DOWN);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Leaves 56dp above and 60dp below for the toolbar and action bar; with density 2.0 that
        // is 112 px and 120 px.
        params.setMargins(0, (int) (56.0f * metrics.density + 0.5)
                , 0, (int) (60 * metrics.density + 0.5));
        webView.setLayoutParams(params);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading overlay is visible from the start of each page until onPageFinished
                // hides it.
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return false;
            }

        });
        // Called after the client is set, so the loading callbacks apply to this first load.
        loadTicketPage();
    }

    /**
     * Runs the entrance animation, shows the download panel, then hands over to the subclass to
     * start the download.
     */
    protected final void showDownloadLayout() {
        animateDownloadLayout();
        downloadLayout.setVisibility(View.VISIBLE);
        startDownload();
    }

    /**
     * Toggles between two states. With calendar permission, the remove branch deletes the calendar
     * events and cancels the reminders. The add branch creates the outbound event and, when
     * hasReturnEvent holds, the return one. Without permission, it only requests access.
     */
    private void toggleCalendarEvent() {
        if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_CALENDAR)) {
            if (addedToCalendar) { // delete reminder
                // Parsing the outbound event id is not wrapped, so an id that is not a number
                // throws out of this method.
                long eventId = Long.parseLong(CalendarReminderManager.getInstance().findReminder(orderId, false).getEventId());
                AppUtils.deleteCalendarEvent(eventId);
                if (hasReturnEvent) {
                    // A failure while removing the return event is only logged, so the outbound
                    // reminder is still cancelled below.
                    try {
                        AppUtils.deleteCalendarEvent(Long.parseLong(CalendarReminderManager.getInstance().findReminder(orderId, true).getEventId())); //Return event id is stored with the return reminder
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
                CalendarReminderManager.getInstance().cancelReminder(orderId, false);
                if (hasReturnEvent)
                    CalendarReminderManager.getInstance().cancelReminder(orderId, true);
                addedToCalendar = false;
                addToCalendarButton.setText(getString(R.string.add_to_calendar));
            } else { // add reminder
                if (TextUtils.isEmpty(outboundEvent)) {
                    AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.problem_add_calendar_retry_again));
                } else {
                    // For the outbound event the details fill origin and destination in order
                    // (outboundDetail, returnDetail). The return event below passes them swapped.
                    addCalendarEvent(outboundEvent, outboundDetail, returnDetail, outboundTitle, false);
                }
                if (hasReturnEvent) {
                    if (TextUtils.isEmpty(returnEvent)) {
                        AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.problem_add_calendar_retry_again));
                    } else {
                        addCalendarEvent(returnEvent, returnDetail, outboundDetail, returnTitle, true);
                    }
                }
                // The state becomes "added" only when the outbound event text is non-empty, since
                // removal looks up the outbound reminder.
                if (TextUtils.isEmpty(outboundEvent)) {
                    // do nothing
                } else {
                    addedToCalendar = true;
                    addToCalendarButton.setText(getString(R.string.remove_from_calendar));
                    onCalendarUpdated();
                }
            }
        } else {
            // The result arrives in onRequestPermissionsResult, which calls this method again when
            // access is granted.
            PermissionHelper.requestCalendarPermission(
                    this,
                    PermissionId.CALENDAR.getValue(),
                    AppConstants.calendarPermissions);
        }
    }

    /**
     * isReturn is passed on to addEvent and selects the same reminder slot that findReminder and
     * cancelReminder use with true or false.
     */
    protected void addCalendarEvent(String departureTime, String origin, String destination, String carrier, Boolean isReturn) {
        // An empty departure time adds nothing and leaves the button text unchanged.
        if (TextUtils.isEmpty(departureTime))
            return;
        CalendarReminderManager.getInstance().addEvent(orderId, departureTime, businessType, origin, destination, carrier, isReturn);
        addToCalendarButton.setText(getString(R.string.remove_from_calendar));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                loadTicketPage();
                break;
            case R.id.touch_back:
                finish();
                break;
            case R.id.download:
                // With storage access, an existing PDF is opened directly; otherwise the download
                // panel starts a download.
                if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (ticketReady) {
                        AppUtils.openPdf(this, orderId, businessType.getValue());
                    } else {
                        showDownloadLayout();
                    }
                } else {
                    PermissionHelper.requestStoragePermission(this, PermissionId.STORAGE.getValue(), AppConstants.storagePermissions);
                }
                break;
            case R.id.add_to_calendar:
                toggleCalendarEvent();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A calendar grant retries the toggle, and a storage grant repeats the download branch
        // from onClick. Other request codes go to the superclass.
        if (requestCode == PermissionId.CALENDAR.getValue()) {
            if (PermissionHelper.isAllZero(grantResults)) {
                toggleCalendarEvent();
            } else {
                PermissionHelper.showCalendarAccessSnackbar(findViewById(R.id.root), this);
            }
        } else if (requestCode == PermissionId.STORAGE.getValue()) {
            if (PermissionHelper.isAllZero(grantResults)) {
                if (ticketReady) {
                    AppUtils.openPdf(this, orderId, businessType.getValue());
                } else {
                    showDownloadLayout();
                }
            } else {
                PermissionHelper.showCalendarAccessSnackbar(findViewById(R.id.root), this);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Without extras, businessType and orderId keep their current values; orderId falls back to ""
     * when only that key is missing.
     */
    private void loadTicketExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            businessType = BusinessType.valueOf(args.getString("businessType"));
            orderId = args.getString("orderId", "");
        }
    }

    /**
     * Covers five business types; any other type gives null.
     */
    public static class TicketActivityFactory {

        public static ShowTicketActivity create(BusinessType businessType) {
            switch (businessType) {
                case DomesticFlight:
                    return new DomesticFlightShowTicketActivity();
                case InternationalFlight:
                    return new InternationalFlightShowTicketActivity();
                case DomesticTrain:
                    return new TrainShowTicketActivity();
                case DomesticBus:
                    return new DomesticBusShowTicketActivity();
                case Hotel:
                    return new InternationalHotelShowVoucherActivity();
                default:
                    return null;
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The locale is applied again on every start, not only on creation.
        CommonUtils.applyPersianLocale(this);
    }

    protected abstract void openTicketInBrowser();

    /**
     * Empty by default; called from checkTicketStatus with whether the PDF file exists.
     */
    protected void onTicketStatusChanged(Boolean pdfAvailable) {
    }

    protected abstract void onCalendarUpdated();

    protected abstract void loadTicketPage();

    protected abstract void startDownload();

    protected abstract void loadTicketData();

    /**
     * Empty hook, run at the start of every checkTicketStatus call.
     */
    protected void onAfterLoad() {
    }

    /**
     * Empty hook, run last in the try block of onCreate, after the WebView is set up.
     */
    protected void onAfterViews() {
    }

}
