/*
 * Shows the outcome of paying for a booking order and follows that order until its ticket is
 * issued. onCreate reads the order from the intent extras, then either treats the payment as
 * accepted (credit payment, or opened straight from the invoice) or reads the bank's verdict from
 * its return URL. An accepted payment starts polling the order status service with growing delays;
 * a finalized status fills in the receipt, runs the last stages of a staged progress-line
 * animation and sends purchase analytics, while most other outcomes open the order error screen
 * and finish this one. A failed bank payment instead shows the bank message and a back button and,
 * for bus orders, asks the server to cancel the sale. The screen also adds or removes calendar
 * reminders for the trip and restricts the back key while the order status is still open.
 */
package co.belrario.play.global.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import retrofit2.Response;

import retrofit2.Call;
import co.belrario.play.R;
import co.belrario.play.databinding.ActivityAfterBankBinding;
import co.belrario.play.domesticbus.model.BusCancelSaleModel;
import co.belrario.play.domesticflight.enums.ActionType;
import co.belrario.play.domesticflight.enums.BookingStatus;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.OrderStepperType;
import co.belrario.play.global.enums.PermissionId;
import co.belrario.play.helper.CalendarReminderManager;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.BusApi;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.helper.retrofit.common.ResultWrapper;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.tracker.adjust.AdjustTracker;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.tracker.firebaseevent.BusFirebaseTracker;
import co.belrario.play.tracker.firebaseevent.DomesticFlightFirebaseTracker;
import co.belrario.play.tracker.firebaseevent.HotelFirebaseTracker;
import co.belrario.play.tracker.firebaseevent.InternationalFlightFirebaseTracker;
import co.belrario.play.tracker.firebaseevent.TrainFirebaseTracker;
import co.belrario.play.analytics.trackingmap.MetrixTracker;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PermissionHelper;

import ir.metrix.sdk.MetrixCurrency;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AfterBankActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private ActivityAfterBankBinding binding;
    /**
     * Created on the first scheduled poll and bound to the looper of the thread that schedules it;
     * onDestroy clears its pending posts.
     */
    private Handler pollHandler;
    /**
     * Last non-null body from the order status call, kept whether or not it reports success;
     * onBackPressed reads it to decide whether leaving is allowed, and it stays null on the
     * bank-failure path.
     */
    private ResultWrapper orderStatusResult;
    /**
     * Filled in setupViews. setupAnimators and animateTransparentRevealLayout use its density to
     * turn dp offsets into pixels, so it must be filled before either runs.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Plays the scale and fade of the success badge together; it is configured in setupAnimators
     * and started only when sendingAnimator ends.
     */
    private AnimatorSet successBadgeAnimator = new AnimatorSet();
    private ObjectAnimator referenceAnimator;
    private ObjectAnimator ticketAnimator;
    private ObjectAnimator sendingAnimator;
    private String reserveNumber = "";
    private String providerNameDeparture;
    private String providerNameReturn;
    private String originCityName;
    /**
     * Paid amount as text, taken from the extra and possibly replaced by the amount value in the
     * bank URL. It is shown on screen and parsed as a number for analytics and revenue, where
     * parse failures are caught and logged.
     */
    private String totalPaidAmount = "";
    private String destinationCityName;
    private String departureDateTime;
    private String returnDateTime;
    /**
     * Decides what actionButton does. The shown code sets it only to BACK, on the bank-failure
     * path, and onBackPressed also treats BACK as leave to go home.
     */
    private ActionType actionType;
    /**
     * Copied from orderId in setupViews, so the reference code on the receipt is the order id
     * itself.
     */
    private String referenceCode = "";
    /**
     * Error text from the bank URL; when empty, the generic no-message string is shown instead.
     */
    private String bankErrorMessage = "";
    /**
     * Set by parseReturnUrl, or forced true for the invoice path in showBankResult; it picks the
     * branch that starts polling.
     */
    private boolean isPaymentSuccessful = false;
    /**
     * A credit payment skips the bank URL entirely and is shown as accepted at once.
     */
    private boolean isCreditPayment = false;
    private BusinessType businessType;
    private String orderId;
    private boolean isTwoWay;
    private String returnBankUrl;
    /**
     * Whether the departure reminder exists; refreshed in onResume and flipped by
     * toggleCalendarReminder so the calendar button label matches the stored reminders.
     */
    private boolean isAddedToCalendar = false;
    protected RelativeLayout transparentRevealLayout;
    /**
     * Chooses what a granted storage permission does: true opens the order PDF, false reveals
     * transparentRevealLayout.
     */
    protected boolean isWaitingForRevealPermission = false;
    /**
     * Number of order status requests started. pollOrderStatus increments it before each request,
     * so inside scheduleNextPoll it is at least 1 and pollCount - 1 is a valid index into
     * pollDelays.
     */
    private int pollCount = 0;
    // Delay in milliseconds before each repeated order status request.
    private int[] pollDelays = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 5000, 5000, 5000, 5000, 5000, 5000, 5000, 5000, 5000, 5000};
    /**
     * 26 with the table above (8 one-second, 8 three-second and 10 five-second entries). A poll
     * that ends with pollCount at 26 opens the error screen instead of waiting, so at most 26
     * requests run and only the first 25 delays are used, 8 + 24 + 45 = 77 seconds of waiting in
     * total.
     */
    private int maxPollCount = pollDelays.length;
    /**
     * Dispatches on actionType. CALL dials support with the first entry of
     * AppConstants.pendingItems, BACK behaves like the back key, and RETRY puts the reference row
     * back into its loading state and polls again without resetting pollCount, so retries share
     * the same overall limit.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (AfterBankActivity.this.actionType) {
                case CALL:
                    CommonUtils.callSupport(AfterBankActivity.this, AppConstants.pendingItems.get(0));
                    return;
                case BACK:
                    AfterBankActivity.this.onBackPressed();
                    return;
                case RETRY:
                    AfterBankActivity.this.binding.referenceProgress.setVisibility(View.VISIBLE);
                    AfterBankActivity.this.binding.referenceStatusText.setText(AfterBankActivity.this.getString(R.string.issue_reference_code));
                    AfterBankActivity.this.binding.referenceCodeText.setText("");
                    AfterBankActivity.this.binding.actionButton.setVisibility(View.GONE);
                    AfterBankActivity.this.pollOrderStatus();
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * The factory instance is used only for its class, which becomes the target of an explicit
     * intent carrying buildTicketBundle; when the factory returns null for the business type the
     * click does nothing.
     */
    private View.OnClickListener ticketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ShowTicketActivity ticketActivity = ShowTicketActivity.TicketActivityFactory.create(AfterBankActivity.this.businessType);
            if (ticketActivity != null) {
                Intent intent = new Intent(AfterBankActivity.this, ticketActivity.getClass());
                intent.putExtras(AfterBankActivity.this.buildTicketBundle());
                AfterBankActivity.this.startActivity(intent);
            }
        }
    };

    /**
     * Reports the receipt screen on every start, so coming back from another activity reports it
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.AccountScreen.ORDER_RECEIPT);
    }

    /**
     * The call order matters: readExtras sets businessType, orderId and the amount that later
     * steps read, setupViews fills displayMetrics that setupAnimators needs for its pixel offsets,
     * and setupAnimators creates referenceAnimator before either payment branch starts it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_after_bank);
        readExtras();
        setupListeners();
        setupViews();
        setupAnimators();
        // A credit payment has no bank redirect to read, so the payment row is marked accepted,
        // the second animation stage starts and polling begins directly.
        if (this.isCreditPayment) {
            this.binding.paymentProgress.setVisibility(View.GONE);
            this.binding.paymentStatusIcon.setImageResource(R.drawable.ic_check_circle_green_24dp);
            this.binding.paymentStatusText.setText(getString(R.string.accept_payment));
            this.binding.paymentStatusText.setAlpha(0.87f);
            this.binding.referenceProgress.setVisibility(View.VISIBLE);
            this.referenceAnimator.start();
            this.binding.referenceStatusText.setAlpha(0.87f);
            this.binding.referenceStatusText.setText(getString(R.string.issue_reference_code));
            if (!TextUtils.isEmpty(this.totalPaidAmount)) {
                // The amount passes through NumberFormatUtils.toPersianDigits, is grouped by
                // AppUtils.formatThousands and is followed by the currency unit; an empty amount
                // leaves the field untouched.
                this.binding.paidAmount.setText(String.format(Locale.ENGLISH, "%s %s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(this.totalPaidAmount)), FormatUtils.getCurrencyUnit()));
            }
            pollOrderStatus();
        } else {
            showBankResult();
        }
        // Hotel orders get no calendar button, so the reminder flow is reachable only for trips.
        if (this.businessType == BusinessType.Hotel) {
            this.binding.calendarButton.setVisibility(View.GONE);
        }
        setupOrderStepper();
        ViewHelper.setTransparentStatusBar(getWindow(), getWindow().getDecorView().getRootView());
    }

    private void setupOrderStepper() {
        AppUtils.updateOrderStepper(OrderStepperType.TICKET, this.binding.invoiceStepper);
    }

    /**
     * Records the purchase time, then a last-status screen name chosen by business type; any type
     * without a case keeps only the time.
     */
    private void savePurchaseStatus() {
        UserPreferences.saveLastPurchaseTime(System.currentTimeMillis());
        switch (this.businessType) {
            case DomesticFlight:
                UserPreferences.saveLastUserStatus(ScreenNames.domesticFlightPurchaseScreen);
                return;
            case DomesticTrain:
                UserPreferences.saveLastUserStatus(ScreenNames.domesticTrainPurchaseScreen);
                return;
            case DomesticBus:
                UserPreferences.saveLastUserStatus(ScreenNames.domesticBusPurchaseScreen);
                return;
            case InternationalFlight:
                UserPreferences.saveLastUserStatus(ScreenNames.internationalFlightPurchaseScreen);
                return;
            case Hotel:
                UserPreferences.saveLastUserStatus(ScreenNames.hotelPurchaseScreen);
                return;
            default:
                return;
        }
    }

    /**
     * The businessType extra must hold the name of a BusinessType constant, since valueOf throws
     * for any other value. Missing string extras fall back to empty text, except businessType and
     * orderId, and with no extras at all every field keeps its initial value.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.businessType = BusinessType.valueOf(extras.getString("businessType"));
            this.providerNameDeparture = extras.getString("providerNameDeparture", "");
            this.providerNameReturn = extras.getString("provideNameReturn", "");
            this.originCityName = extras.getString("originCityName", "");
            this.destinationCityName = extras.getString("destinationCityName", "");
            this.departureDateTime = extras.getString("departureDateTime", "");
            this.returnDateTime = extras.getString("returnDateTime", "");
            this.isTwoWay = extras.getBoolean("isTwoWay", false);
            this.totalPaidAmount = extras.getString("totalPaidAmount", "");
            this.orderId = extras.getString("orderId");
            this.isCreditPayment = extras.getBoolean("is_credit_payment", false);
            this.returnBankUrl = extras.getString("return_bank_url_key", "");
        }
    }

    private void setupViews() {
        this.binding.toolbar.title.setText(getString(R.string.payment_info));
        // Must run before setupAnimators: a new DisplayMetrics has density 0, which would make
        // every dp offset 0 pixels.
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.referenceCode = this.orderId;
        this.binding.showTicketButton.setText(getShowTicketText(this.businessType));
    }

    /**
     * Both flight types share one label; types without a case get an empty label.
     */
    private String getShowTicketText(BusinessType businessType) {
        switch (businessType) {
            case DomesticFlight:
            case InternationalFlight:
                return getString(R.string.show_ticket_text);
            case DomesticTrain:
                return getString(R.string.show_domestic_train_ticket);
            case DomesticBus:
                return getString(R.string.show_domestic_bus_ticket);
            case Hotel:
                return getString(R.string.show_voucher);
            default:
                return "";
        }
    }

    /**
     * Attaches the calendar, action, show-ticket and toolbar back handlers; the toolbar back
     * button goes through onBackPressed, so it obeys the same rule as the system back key.
     */
    private void setupListeners() {
        this.binding.calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AfterBankActivity.this.onCalendarClick(view);
            }
        });
        this.binding.actionButton.setOnClickListener(this.actionClickListener);
        this.binding.showTicketButton.setOnClickListener(this.ticketClickListener);
        this.binding.toolbar.touchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AfterBankActivity.this.onBackClick(view);
            }
        });
    }

    /**
     * Each dp value is converted as density * dp + 0.5 truncated to int, i.e. rounded to whole
     * pixels; at density 2.0, 280 dp gives 560 px. progressLine climbs in four stages through
     * translationY offsets of -280, -256, -220, -36 and 0 dp: the first stage starts here, the
     * second when payment is accepted, and the last two in showTicketSuccess.
     */
    private void setupAnimators() {
        ObjectAnimator paymentAnimator = ObjectAnimator.ofFloat(this.binding.progressLine, "translationY", (float) (-((int) ((this.displayMetrics.density * 280.0f) + 0.5d))), (float) (-((int) ((this.displayMetrics.density * 256.0f) + 0.5d)))).setDuration(1000);
        this.referenceAnimator = ObjectAnimator.ofFloat(this.binding.progressLine, "translationY", (float) (-((int) ((this.displayMetrics.density * 256.0f) + 0.5d))), (float) (-((int) ((this.displayMetrics.density * 220.0f) + 0.5d)))).setDuration(1000);
        this.ticketAnimator = ObjectAnimator.ofFloat(this.binding.progressLine, "translationY", (float) (-((int) ((this.displayMetrics.density * 220.0f) + 0.5d))), (float) (-((int) ((this.displayMetrics.density * 36.0f) + 0.5d)))).setDuration(1000);
        // The final stage runs 3000 ms, three times the others, and its end completes the sending
        // row in showTicketSuccess.
        this.sendingAnimator = ObjectAnimator.ofFloat(this.binding.progressLine, "translationY", (float) (-((int) ((this.displayMetrics.density * 36.0f) + 0.5d))), 0.0f).setDuration(3000);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.binding.successBadge, "scaleX", 1.5f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.binding.successBadge, "scaleY", 1.5f, 1.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.binding.successBadge, "alpha", 0.0f, 1.0f);
        // The badge shrinks from 1.5 times its size to normal while fading in, all over 800 ms.
        this.successBadgeAnimator.setDuration(800).playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        paymentAnimator.setInterpolator(new LinearInterpolator());
        this.referenceAnimator.setInterpolator(new LinearInterpolator());
        this.ticketAnimator.setInterpolator(new LinearInterpolator());
        this.sendingAnimator.setInterpolator(new LinearInterpolator());
        paymentAnimator.start();
        this.binding.progressLine.setVisibility(View.VISIBLE);
    }

    /**
     * Asynchronous. A null body is retried while requests remain, an unsuccessful wrapper opens
     * the error screen, and a successful one hands its booking status to handleOrderStatus. A
     * transport error goes straight to the error screen without any retry.
     */
    private void pollOrderStatus() {
        // Counted before the request is sent, which scheduleNextPoll relies on when it picks
        // pollDelays[pollCount - 1].
        this.pollCount++;
        ApiClient.getInstance().create(OrderApi.class).getOrderStatus(this.orderId).enqueue(new BaseApiCallback<ResultWrapper>() {
            @Override
            public void onSuccess(Call<ResultWrapper> call, Response<ResultWrapper> response, String message) {
                if (response.body() == null) {
                    AfterBankActivity.this.onNullResponse();
                    return;
                }
                // Stored before the success check, so onBackPressed sees even a rejected result.
                AfterBankActivity.this.orderStatusResult = response.body();
                if (AfterBankActivity.this.orderStatusResult.getSuccess()) {
                    AfterBankActivity.this.handleOrderStatus(AfterBankActivity.this.orderStatusResult.getResult());
                } else {
                    AfterBankActivity.this.onPurchaseRejected();
                }
            }

            @Override
            public void onError(Call<ResultWrapper> call, Throwable throwable, String message) {
                AfterBankActivity.this.onPollFailed();
            }
        });
    }

    /**
     * Only PAID and CONFIRMED keep polling and only FINALIZED completes the screen; every other
     * status, including unknown ones, opens the error screen, which finishes this activity. Only
     * FAILED passes a status name to that screen; the others pass an empty string.
     */
    private void handleOrderStatus(BookingStatus bookingStatus) {
        switch (bookingStatus) {
            case AWAITING_CONFIRM:
            case NEW:
                openErrorScreen("");
                break;
            case PAID:
            case CONFIRMED:
                // Payment is taken but the ticket is not issued yet, so wait by the next entry of
                // pollDelays and ask again; after the 26th request this opens the error screen
                // instead.
                scheduleNextPoll();
                break;
            case FINALIZED:
                showTicketSuccess();
                // sendPurchaseEvent parses orderId and the amount with Long.valueOf; if either is
                // not a whole number it throws before savePurchaseStatus runs, so the purchase
                // time is then not saved either.
                try {
                    sendPurchaseEvent(this.businessType);
                    savePurchaseStatus();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
                // Revenue needs totalPaidAmount as plain numeric text. Double.parseDouble
                // throws NumberFormatException on "" or on other text, which is only logged.
                try {
                    AdjustTracker.instance.trackRevenue("vchy0u", this.orderId, Double.parseDouble(this.totalPaidAmount), CommonUtils.getCurrencyCode());
                    MetrixTracker.instance.trackRevenue("uyotn", this.orderId, Double.parseDouble(this.totalPaidAmount), MetrixCurrency.IRR);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
                // Sent outside the try blocks because trackEvent catches its own failures.
                trackEvent("ecommerce_purchase");
                break;
            case FINALIZATION_UNKNOWN:
                openErrorScreen("");
                trackEvent("purchase_finalization_unknown");
                break;
            case CANCELLED:
                openErrorScreen("");
                trackEvent("purchase_cancelled");
                break;
            case FAILED:
                openErrorScreen(BookingStatus.FAILED.name());
                trackEvent("purchase_failed");
                break;
            default:
                openErrorScreen("");
                trackEvent("purchase_unknown");
                break;
        }
    }

    /**
     * Sends a WebEngage checkout event named by business type, with the order id and total as Long
     * values; parse failures propagate to the caller.
     */
    private void sendPurchaseEvent(BusinessType businessType) {
        TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, businessType, getCheckoutEventName(businessType), buildPurchaseParams(Long.valueOf(this.orderId), Long.valueOf(this.totalPaidAmount)));
    }

    private String getCheckoutEventName(BusinessType businessType) {
        switch (businessType) {
            case DomesticFlight:
                return "Checkout Completed - Domestic Flights";
            case DomesticTrain:
                return "Checkout Completed - Domestic Train";
            case DomesticBus:
                return "Checkout Completed - Bus";
            case InternationalFlight:
                return "Checkout Completed - International Flights";
            case Hotel:
                return "Checkout Completed - International Hotel";
            default:
                return "";
        }
    }

    /**
     * Builds a new map on each call; the keys are sent as written here.
     */
    private HashMap<String, Object> buildPurchaseParams(Long transactionId, Long totalValue) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Transaction Id", transactionId);
        params.put("Total Value", totalValue);
        return params;
    }

    /**
     * Any transport or server error ends the flow at once; the event is tracked after the error
     * screen has been started.
     */
    private void onPollFailed() {
        openErrorScreen("");
        trackEvent("purchase_failure");
    }

    /**
     * A response whose wrapper reports no success is final and is not retried.
     */
    private void onPurchaseRejected() {
        openErrorScreen("");
        trackEvent("purchase_false");
    }

    /**
     * An empty body is the only result that is retried on its own: it is reported, then polled
     * again while requests remain, and at the limit the error screen opens.
     */
    private void onNullResponse() {
        trackEvent("purchase_null_response");
        if (this.pollCount < this.maxPollCount) {
            scheduleNextPoll();
        } else {
            openErrorScreen("");
        }
    }

    /**
     * Every failed outcome goes through here. Finishing this activity means back from the error
     * screen does not return to this receipt.
     */
    private void openErrorScreen(String orderStatus) {
        Intent intent = new Intent(this, OrderErrorActivity.class);
        intent.putExtra("orderStatus", orderStatus);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the Firebase purchase map with the tracker for the current business type and sends
     * eventName with it; for ecommerce_purchase the same map is sent a second time under the
     * product-specific purchase name. Long.parseLong throws for empty or non-integer text such as
     * a decimal amount, and the catch then drops every event of the call after logging. Types
     * outside the five branches send nothing.
     */
    private void trackEvent(String eventName) {
        try {
            if (this.businessType == BusinessType.DomesticFlight) {
                Map<String, Object> ecommercePurchase = DomesticFlightFirebaseTracker.instance.getEcommercePurchase(Long.parseLong(this.totalPaidAmount), this.orderId);
                TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, eventName, ecommercePurchase);
                if (eventName.equals("ecommerce_purchase")) {
                    TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, getPurchaseEventName(this.businessType), ecommercePurchase);
                }
            } else if (this.businessType == BusinessType.DomesticBus) {
                Map<String, Object> ecommercePurchase = BusFirebaseTracker.instance.getEcommercePurchase(Long.parseLong(this.totalPaidAmount), this.orderId);
                TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, eventName, ecommercePurchase);
                if (eventName.equals("ecommerce_purchase")) {
                    TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, getPurchaseEventName(this.businessType), ecommercePurchase);
                }
            } else if (this.businessType == BusinessType.Hotel) {
                Map<String, Object> ecommercePurchase = HotelFirebaseTracker.instance.getEcommercePurchase(Long.parseLong(this.totalPaidAmount), this.orderId);
                TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, eventName, ecommercePurchase);
                if (eventName.equals("ecommerce_purchase")) {
                    TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, getPurchaseEventName(this.businessType), ecommercePurchase);
                }
            } else if (this.businessType == BusinessType.InternationalFlight) {
                Map<String, Object> ecommercePurchase = InternationalFlightFirebaseTracker.instance.getEcommercePurchase(Long.parseLong(this.totalPaidAmount), this.orderId);
                TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, eventName, ecommercePurchase);
                if (eventName.equals("ecommerce_purchase")) {
                    TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, getPurchaseEventName(this.businessType), ecommercePurchase);
                }
            } else if (this.businessType == BusinessType.DomesticTrain) {
                Map<String, Object> ecommercePurchase = TrainFirebaseTracker.instance.getEcommercePurchase(Long.parseLong(this.totalPaidAmount), this.orderId);
                TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, eventName, ecommercePurchase);
                if (eventName.equals("ecommerce_purchase")) {
                    TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, this.businessType, getPurchaseEventName(this.businessType), ecommercePurchase);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Product-specific purchase event name; unmatched types get a generic fallback name.
     */
    private String getPurchaseEventName(BusinessType businessType) {
        switch (businessType) {
            case DomesticFlight:
                return "purchase_domestic_flight";
            case DomesticTrain:
                return "purchase_domestic_train";
            case DomesticBus:
                return "purchase_domestic_bus";
            case InternationalFlight:
                return "purchase_international_flight";
            case Hotel:
                return "purchase_hotel";
            default:
                return "purchase_unknown_product";
        }
    }

    /**
     * Decides payment success: a true isDirectFromInvoice extra counts as paid without reading the
     * bank URL, otherwise parseReturnUrl sets isPaymentSuccessful and may replace totalPaidAmount
     * and bankErrorMessage. Success continues like a credit payment but with the online-payment
     * label; failure stops here without polling, so orderStatusResult stays null and actionType
     * BACK is what lets the user leave.
     */
    private void showBankResult() {
        this.binding.paymentStatusText.setAlpha(0.5f);
        if (getIntent().getExtras() == null || !getIntent().getExtras().getBoolean("isDirectFromInvoice", false)) {
            parseReturnUrl();
        } else {
            this.isPaymentSuccessful = true;
        }
        if (this.isPaymentSuccessful) {
            this.binding.paymentProgress.setVisibility(View.GONE);
            this.binding.paymentStatusIcon.setImageResource(R.drawable.ic_check_circle_green_24dp);
            this.binding.paymentStatusText.setText(getString(R.string.online_pay));
            this.binding.paymentStatusText.setAlpha(0.87f);
            this.binding.referenceProgress.setVisibility(View.VISIBLE);
            this.referenceAnimator.start();
            this.binding.referenceStatusText.setAlpha(0.87f);
            this.binding.referenceStatusText.setText(getString(R.string.issue_reference_code));
            if (!TextUtils.isEmpty(this.totalPaidAmount)) {
                this.binding.paidAmount.setText(String.format(Locale.ENGLISH, "%s %s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(this.totalPaidAmount)), FormatUtils.getCurrencyUnit()));
            }
            pollOrderStatus();
            return;
        }
        this.binding.paymentProgress.setVisibility(View.GONE);
        this.binding.paymentStatusIcon.setImageResource(R.drawable.ic_false_red_24dp);
        // An empty bank message falls back to the generic no-message text.
        this.binding.paymentStatusText.setText(TextUtils.isEmpty(this.bankErrorMessage) ? getString(R.string.bank_no_message) : this.bankErrorMessage);
        if (!TextUtils.isEmpty(this.totalPaidAmount)) {
            this.binding.paidAmount.setText(String.format(Locale.ENGLISH, "%s %s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(this.totalPaidAmount)), FormatUtils.getCurrencyUnit()));
        }
        this.binding.actionButton.setText(getString(R.string.back_to_search_page));
        this.binding.actionButton.setVisibility(View.VISIBLE);
        this.binding.paymentStatusText.setAlpha(0.87f);
        this.actionType = ActionType.BACK;
        // Only bus orders ask the server to cancel the sale after a failed bank payment.
        if (this.businessType == BusinessType.DomesticBus) {
            cancelBusSale();
        }
    }

    /**
     * Both callbacks are empty, so the cancellation result is neither shown nor retried.
     */
    private void cancelBusSale() {
        ApiClient.getInstance().create(BusApi.class).getSaleCancel(this.orderId).enqueue(new BaseApiCallback<BusCancelSaleModel>() {
            @Override
            public void onSuccess(Call<BusCancelSaleModel> call, Response<BusCancelSaleModel> response, String message) {
            }

            @Override
            public void onError(Call<BusCancelSaleModel> call, Throwable throwable, String message) {
            }
        });
    }

    // Reads the payment result fields from the query part of the bank's return URL.
    private void parseReturnUrl() {
        // The whole URL is lowercased first, so values such as the error message come out
        // lowercased too. Only pairs that split into exactly two parts are read, so key=a=b is
        // skipped, and so is key= because split drops the trailing empty piece. Keys are matched
        // with contains, so the first pair still matches when the path precedes it. For
        // "Successful=True&Amount=50000&ErrorMessage=x" this sets isPaymentSuccessful true,
        // totalPaidAmount "50000" and bankErrorMessage "x"; an empty URL gives no two-part pair
        // and leaves the payment unsuccessful.
        for (String pair : this.returnBankUrl.toLowerCase().split("&")) {
            if (pair.split("=").length == 2) {
                // issuesuccessful= also contains successful=, so it is excluded here and again
                // before the error-message check.
                if (pair.contains("successful=") && !pair.contains("issuesuccessful=")) {
                    this.isPaymentSuccessful = Boolean.parseBoolean(pair.split("=")[1]);
                } else if (pair.contains("reservenumber=")) {
                    this.reserveNumber = pair.split("=")[1];
                } else if (!pair.contains("referencenumber=")) {
                    if (pair.contains("amount=")) {
                        this.totalPaidAmount = pair.split("=")[1];
                    } else if (!pair.contains("result=") && !pair.contains("issuesuccessful=") && pair.contains("errormessage=")) {
                        this.bankErrorMessage = pair.split("=")[1];
                    }
                }
            }
        }
    }

    /**
     * isReturn keeps the return reminder apart from the departure reminder under the same order
     * id; toggleCalendarReminder later finds and cancels each by that pair.
     */
    private void saveCalendarEvent(String dateTime, String origin, String destination, String providerName, boolean isReturn) {
        CalendarReminderManager.getInstance().addEvent(this.orderId, dateTime, this.businessType, origin, destination, providerName, isReturn);
        this.binding.calendarButton.setText(getString(R.string.remove_from_calendar));
    }

    /**
     * Both flight types share one message; hotels and any other type get the default message.
     */
    private String getCalendarAddedMessage() {
        switch (this.businessType) {
            case DomesticFlight:
            case InternationalFlight:
                return getString(R.string.flight_detail_add_to_calendar);
            case DomesticTrain:
                return getString(R.string.train_detail_add_to_calendar);
            case DomesticBus:
                return getString(R.string.bus_detail_add_to_calendar);
            default:
                return getString(R.string.default_add_ticket_to_calendar_msg);
        }
    }

    /**
     * Example: after the 9th request pollCount is 9, so the next wait is pollDelays[8], 3000 ms.
     * Posting through the Handler keeps the pending poll cancellable from onDestroy.
     */
    private void scheduleNextPoll() {
        if (this.pollHandler == null) {
            this.pollHandler = new Handler();
        }
        if (this.pollCount >= this.maxPollCount) {
            openErrorScreen("");
        } else {
            this.pollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AfterBankActivity.this.pollOrderStatus();
                }
            }, this.pollDelays[this.pollCount - 1]);
        }
    }

    /**
     * Builds "mode origin to destination" from string resources and the city extras, with two-way
     * labels for two-way flights and trains. Domestic flights read isTwoWay from the intent again
     * rather than the field, which holds the same extra. Hotels show the provider name followed by
     * two empty strings, so the text ends in spaces.
     */
    private void showRouteSummary() {
        String routeSummary = "";
        switch (this.businessType) {
            case DomesticFlight:
                boolean isTwoWayExtra = getIntent().getBooleanExtra("isTwoWay", false);
                if (isTwoWayExtra) {
                    routeSummary = String.format(Locale.ENGLISH, "%s %s %s %s", getString(R.string.flight_two_ways), this.originCityName, getString(R.string.to), this.destinationCityName);
                } else if (!isTwoWayExtra) {
                    routeSummary = String.format(Locale.ENGLISH, "%s %s %s %s", getString(R.string.flight), this.originCityName, getString(R.string.to), this.destinationCityName);
                }
                this.binding.routeSummary.setText(routeSummary);
                return;
            case DomesticTrain:
                if (this.isTwoWay) {
                    routeSummary = String.format(Locale.ENGLISH, "%s %s %s %s", getString(R.string.train_two_ways), this.originCityName, getString(R.string.to), this.destinationCityName);
                } else if (!this.isTwoWay) {
                    routeSummary = String.format(Locale.ENGLISH, "%s %s %s %s", getString(R.string.train), this.originCityName, getString(R.string.to), this.destinationCityName);
                }
                this.binding.routeSummary.setText(routeSummary);
                return;
            case DomesticBus:
                this.binding.routeSummary.setText(String.format(Locale.ENGLISH, "%s %s %s %s", getString(R.string.bus), this.originCityName, getString(R.string.to), this.destinationCityName));
                return;
            case InternationalFlight:
                if (this.isTwoWay) {
                    routeSummary = String.format(Locale.ENGLISH, "%s %s %s %s", getString(R.string.flight_two_ways), this.originCityName, getString(R.string.to), this.destinationCityName);
                } else if (!this.isTwoWay) {
                    routeSummary = String.format(Locale.ENGLISH, "%s %s %s %s", getString(R.string.flight), this.originCityName, getString(R.string.to), this.destinationCityName);
                }
                this.binding.routeSummary.setText(routeSummary);
                return;
            case Hotel:
                this.binding.routeSummary.setText(String.format(Locale.ENGLISH, "%s %s %s %s", getString(R.string.hotel), this.providerNameDeparture, "", ""));
                return;
            default:
                this.binding.routeSummary.setText(routeSummary);
                return;
        }
    }

    /**
     * Called only for FINALIZED. It marks the reference and ticket rows done, shows referenceCode
     * bold, colored and 1.5 times larger across its full length, and starts the last progress-line
     * stage; when that stage ends the listener marks the sending row done, shows the badge and
     * starts successBadgeAnimator.
     */
    private void showTicketSuccess() {
        showRouteSummary();
        this.binding.referenceProgress.setVisibility(View.GONE);
        this.binding.referenceStatusIcon.setImageResource(R.drawable.ic_check_circle_green_24dp);
        this.binding.ticketProgress.setVisibility(View.VISIBLE);
        this.ticketAnimator.start();
        this.binding.ticketStatusText.setAlpha(0.87f);
        this.binding.referenceStatusText.setText(getString(R.string.reference_code));
        SpannableString spannableString = new SpannableString(this.referenceCode);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, this.referenceCode.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_cyan)), 0, this.referenceCode.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, this.referenceCode.length(), 0);
        this.binding.referenceCodeText.setText(spannableString);
        this.binding.ticketStatusText.setText(getString(R.string.ticket_in_processing));
        this.binding.ticketProgress.setVisibility(View.GONE);
        this.binding.ticketStatusIcon.setImageResource(R.drawable.ic_check_circle_green_24dp);
        this.binding.ticketStatusText.setText(getString(R.string.ticket_succeed));
        this.binding.sendingStatusText.setText(getString(R.string.sending_ticket_info));
        this.binding.sendingProgress.setVisibility(View.VISIBLE);
        this.binding.sendingStatusText.setAlpha(0.87f);
        this.sendingAnimator.start();
        this.sendingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AfterBankActivity.this.binding.sendingProgress.setVisibility(View.GONE);
                AfterBankActivity.this.binding.sendingStatusIcon.setImageResource(R.drawable.ic_check_circle_green_24dp);
                AfterBankActivity.this.binding.successBadge.setVisibility(View.VISIBLE);
                AfterBankActivity.this.binding.sendingStatusText.setText(AfterBankActivity.this.getString(R.string.ticket_info_was_send_to_email_phone));
                AfterBankActivity.this.successBadgeAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked until the polled status is FINALIZED, except on the bank-failure
        // path, where no status is fetched. Once finalized, back opens the home page instead
        // of simply finishing.
        if (this.actionType == ActionType.BACK) {
            CommonUtils.openHomepage();
        } else if (this.orderStatusResult == null || this.orderStatusResult.getResult() == null || this.orderStatusResult.getResult() != BookingStatus.FINALIZED) {
            AppUtils.showSnackbar(findViewById(R.id.after_bank_root), getString(R.string.please_wait_until_determine_order_status));
        } else {
            CommonUtils.openHomepage();
        }
    }

    /**
     * A granted calendar request repeats toggleCalendarReminder, which now passes its permission
     * check and adds or removes the reminders. For storage, isWaitingForRevealPermission chooses
     * between opening the order PDF and revealing the layout. Other request codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionId.CALENDAR.getValue()) {
            if (PermissionHelper.isAllZero(grantResults)) {
                toggleCalendarReminder();
            } else {
                PermissionHelper.showCalendarAccessSnackbar(findViewById(R.id.after_bank_root), this);
            }
        } else if (requestCode == PermissionId.STORAGE.getValue()) {
            if (PermissionHelper.isAllZero(grantResults)) {
                if (this.isWaitingForRevealPermission) {
                    AppUtils.openPdf(this, this.orderId, this.businessType.getValue());
                } else {
                    revealTransparentLayout();
                }
            } else {
                PermissionHelper.showCalendarAccessSnackbar(findViewById(R.id.after_bank_root), this);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Also runs after a permission dialog or another screen closes, so the button label follows
     * the reminder store. Only the departure reminder (isReturn false) is checked; store errors
     * are logged and leave the label as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            this.isAddedToCalendar = CalendarReminderManager.getInstance().hasReminder(this.orderId, false);
            if (this.isAddedToCalendar) {
                this.binding.calendarButton.setText(getString(R.string.remove_from_calendar));
            } else {
                this.binding.calendarButton.setText(getString(R.string.add_to_calendar));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Without WRITE_CALENDAR it only requests the permissions, and the result callback calls this
     * method again. With it, isAddedToCalendar chooses between removing the calendar events by
     * their stored ids and cancelling the reminders, or saving a departure reminder and, for
     * two-way trips, a return reminder with origin and destination swapped.
     */
    public void toggleCalendarReminder() {
        if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_CALENDAR)) {
            if (this.isAddedToCalendar) {
                CalendarReminderManager reminderManager = CalendarReminderManager.getInstance();
                String reminderOrderId = this.orderId;
                AppUtils.deleteCalendarEvent(Long.parseLong(reminderManager.findReminder(reminderOrderId, false).getEventId()));
                if (this.isTwoWay) {
                    try {
                        // For two-way orders the return event is removed by the id stored with the
                        // return reminder. A failure here is only logged, so the reminders are
                        // still cancelled.
                        AppUtils.deleteCalendarEvent(Long.parseLong(reminderManager.findReminder(reminderOrderId, true).getEventId()));
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
                CalendarReminderManager.getInstance().cancelReminder(this.orderId, false);
                if (this.isTwoWay) {
                    CalendarReminderManager.getInstance().cancelReminder(this.orderId, true);
                }
                this.isAddedToCalendar = false;
                this.binding.calendarButton.setText(getString(R.string.add_to_calendar));
                return;
            }
            saveCalendarEvent(this.departureDateTime, this.originCityName, this.destinationCityName, this.providerNameDeparture, false);
            if (this.isTwoWay) {
                saveCalendarEvent(this.returnDateTime, this.destinationCityName, this.originCityName, this.providerNameReturn, true);
            }
            this.isAddedToCalendar = true;
            this.binding.calendarButton.setText(getString(R.string.remove_from_calendar));
            AppUtils.showSnackbar(findViewById(R.id.after_bank_root), getCalendarAddedMessage());
            return;
        }
        PermissionHelper.requestCalendarPermission(this, PermissionId.CALENDAR.getValue(), AppConstants.calendarPermissions);
    }

    private void onCalendarClick(View view) {
        toggleCalendarReminder();
    }

    /**
     * Starts the slide-and-fade before making the layout visible; being final, subclasses can call
     * it but not override it.
     */
    protected final void revealTransparentLayout() {
        animateTransparentRevealLayout();
        this.transparentRevealLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The layout rises from 56 dp below its place (112 px at density 2.0) to 0 while fading from
     * transparent to opaque, over 600 ms with easing at both ends.
     */
    private void animateTransparentRevealLayout() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.transparentRevealLayout, "translationY", (float) ((int) ((this.displayMetrics.density * 56.0f) + 0.5d)), 0.0f), ObjectAnimator.ofFloat(this.transparentRevealLayout, "alpha", 0.0f, 1.0f));
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Carries only the business type name, order id and return date time to the ticket screen.
     */
    private Bundle buildTicketBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("businessType", this.businessType.name());
        bundle.putString("orderId", this.orderId);
        bundle.putString("returnDateTime", this.returnDateTime);
        return bundle;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Clearing every callback of pollHandler stops a scheduled poll from running after the
     * activity is destroyed; a request already sent is not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.pollHandler != null) {
            this.pollHandler.removeCallbacksAndMessages(null);
        }
    }
}
