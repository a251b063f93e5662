/*
 * Supplies the domestic-flight data and analytics that the inherited payment flow asks for. The
 * order detail either arrives from the order API in fetchOrderDetail or is read from a serialized
 * intent extra in restoreOrderDetail. Either way it is stored in orderDetail, and the invoice and
 * payment footer are then revealed. Several overrides read orderDetail.getResult() without checks,
 * so one of those two paths must have filled it first. The tracking overrides send one checkout
 * parameter bundle under different event names. buildPaymentArgs packs the first item, and the
 * second one for round trips, into a Bundle for the next payment step.
 */
package co.belrario.play.nationalflight.activity;

import android.os.Bundle;
import android.view.View;

import c.b_2;
import c.r;

import co.belrario.play.R;
import co.belrario.play.tracking.AnalyticsScreen;
import co.belrario.play.tracking.AnalyticsTracker;
import co.belrario.play.global.activity.PaymentBaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.CheckoutType;
import co.belrario.play.global.model.RedeemableScores;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.RetrofitCallback;
import co.belrario.play.helper.retrofit.RetrofitClient;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.nationalflight.model.OrderDetailResponse;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.analytics.AnalyticsManager;
import co.belrario.play.utils.analytics.ScreenTracker;
import co.belrario.play.utils.analytics.EngagementEvents.AnalyticsEvent;
import co.belrario.play.utils.analytics.EngagementEvents.AnalyticsProvider;

public class DomesticFlightPaymentActivity extends PaymentBaseActivity {

    /**
     * Null until the fetch callback receives a non-null body or restoreOrderDetail reads the
     * intent extra. A body whose isSuccess() is false is stored too, so non-null does not mean the
     * result is usable.
     */
    public OrderDetailResponse orderDetail;

    @Override
    protected boolean isDiscountUsed() {
        // Like getRedeemableScores below, this follows getResult() with no null checks, so it is
        // only valid after a successful load.
        return orderDetail.getResult().getDiscountUsed();
    }

    @Override
    protected RedeemableScores getRedeemableScores() {
        return orderDetail.getResult().getRedeemableScores();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this activity logs the invoice screen again.
        ScreenTracker.trackScreen(ScreenTracker.Screen.DOMESTIC_FLIGHT_ORDER_INVOICE);
    }

    @Override
    protected void trackConfirm() {
        // This call is outside the try below, so an exception from it reaches the caller, while
        // failures in the two logEvent calls are only logged.
        EventTracker.logCheckout(getCheckoutEvent());
        try {
            // The checkout type is Credit whenever credit is available, whether or not the user
            // picked it; buildPaymentArgs instead also requires isCreditPayment.
            EventTracker.logEvent("checkout_progress", EventTracker.buildCheckoutParams(
                    BusinessType.DomesticFlight,
                    isCreditAvailable() ? CheckoutType.Credit : CheckoutType.Online,
                    getIntent().getStringExtra(IntentKeys.EXTRA_ORIGIN),
                    getIntent().getStringExtra(IntentKeys.EXTRA_DESTINATION),
                    getIntent().getBooleanExtra("isTwoWay", false)
            ));

            // Same parameters as the event above; if building or logging the first event throws,
            // this one is skipped.
            EventTracker.logEvent("confirm_domestic_flight", EventTracker.buildCheckoutParams(
                    BusinessType.DomesticFlight,
                    isCreditAvailable() ? CheckoutType.Credit : CheckoutType.Online,
                    getIntent().getStringExtra(IntentKeys.EXTRA_ORIGIN),
                    getIntent().getStringExtra(IntentKeys.EXTRA_DESTINATION),
                    getIntent().getBooleanExtra("isTwoWay", false)
            ));
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }

    @Override
    protected void trackCheckoutConfirmed() {
        AnalyticsManager.trackEvent(AnalyticsProvider.WEB_ENGAGE, BusinessType.DomesticFlight, AnalyticsEvent.CHECKOUT_CONFIRMED, getEventProperties());
    }

    @Override
    protected void trackBeginConfirm() {
        try {
            // Each tracking method has its own try, so a failed analytics call is logged and never
            // interrupts the payment flow.
            EventTracker.logEvent("begin_confirm_domestic_flight", EventTracker.buildCheckoutParams(
                    BusinessType.DomesticFlight,
                    isCreditAvailable() ? CheckoutType.Credit : CheckoutType.Online,
                    getIntent().getStringExtra(IntentKeys.EXTRA_ORIGIN),
                    getIntent().getStringExtra(IntentKeys.EXTRA_DESTINATION),
                    getIntent().getBooleanExtra("isTwoWay", false)
            ));
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }

    @Override
    protected void trackPayment() {
        try {
            EventTracker.logEvent("payment_domestic_flight", EventTracker.buildCheckoutParams(
                    BusinessType.DomesticFlight,
                    isCreditAvailable() ? CheckoutType.Credit : CheckoutType.Online,
                    getIntent().getStringExtra(IntentKeys.EXTRA_ORIGIN),
                    getIntent().getStringExtra(IntentKeys.EXTRA_DESTINATION),
                    getIntent().getBooleanExtra("isTwoWay", false)
            ));
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }

    @Override
    protected void fetchOrderDetail() {
        // The spinner shown here is hidden again in onResponse and, through showRequestFailure, in
        // onFailure.
        ViewUtils.setLoadingVisible(binding.loadingLayout.progressBar, true);
        RetrofitClient.getInstance()
                .create(OrderApi.class)
                .getDomesticFlightOrderDetail(orderId)
                .a(new RetrofitCallback<OrderDetailResponse>() {
                    @Override
                    public void onResponse(b_2<OrderDetailResponse> call, r<OrderDetailResponse> response, String errorMessage) {
                        ViewUtils.setLoadingVisible(binding.loadingLayout.progressBar, false);
                        // A null response.e() shows the error view with the callback's message and
                        // leaves orderDetail unchanged.
                        if (response.e() == null) {
                            showEmptyResponse(errorMessage);
                        } else {
                            orderDetail = response.e();
                            if (orderDetail.isSuccess()) {
                                showContent();
                            } else {
                                // Uses the server's error message when both the error and its
                                // message exist, otherwise the generic false_service string.
                                showOrderError(orderDetail.getError() != null && orderDetail.getError().getMessage() != null ? orderDetail.getError().getMessage() : getString(R.string.false_service));
                            }
                        }
                    }

                    @Override
                    public void onFailure(b_2<OrderDetailResponse> call, Throwable throwable, String errorMessage) {
                        showRequestFailure(errorMessage);
                    }
                });
    }

    private void showRequestFailure(String errorMessage) {
        ViewUtils.setLoadingVisible(binding.loadingLayout.progressBar, false);
        // Unlike the two helpers below, this one hides the spinner itself, because onFailure does
        // not.
        ViewUtils.showErrorView(binding.errorLayout.errorRoot, binding.errorLayout.errorIcon, binding.errorLayout.errorText, R.drawable.ic_info_24dp, errorMessage);
    }

    private void showOrderError(String errorMessage) {
        // The spinner was already hidden in onResponse before this is reached, so only the error
        // view is shown.
        ViewUtils.showErrorView(binding.errorLayout.errorRoot, binding.errorLayout.errorIcon, binding.errorLayout.errorText, R.drawable.ic_info_24dp, errorMessage);
    }

    private void showEmptyResponse(String errorMessage) {
        ViewUtils.showErrorView(binding.errorLayout.errorRoot, binding.errorLayout.errorIcon, binding.errorLayout.errorText, R.drawable.ic_info_24dp, errorMessage);
    }

    private void showContent() {
        // The invoice is bound before its container becomes visible, so the user never sees an
        // empty invoice.
        bindInvoice();
        binding.invoiceContent.setVisibility(View.VISIBLE);
        binding.paymentFooter.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bundle buildPaymentArgs(boolean directFromInvoice) {
        Bundle bundle = new Bundle();
        // Airline, departure time and city names all come from item 0; an order with no items
        // would fail here.
        bundle.putString("providerNameDeparture", orderDetail.getResult().getItems().get(0).getAirline());
        bundle.putString("businessType", BusinessType.DomesticFlight.name());
        bundle.putString("departureDateTime", orderDetail.getResult().getItems().get(0).getDepartureDateTime());
        bundle.putString("originCityName", orderDetail.getResult().getItems().get(0).getOriginName());
        bundle.putString("destinationCityName", orderDetail.getResult().getItems().get(0).getDestinationName());
        // Exactly two items mean a round trip. With one item this is false, and with three it is
        // also false and the return keys below are skipped.
        bundle.putBoolean("isTwoWay", orderDetail.getResult().getItems().size() == 2);
        bundle.putBoolean("isDirectFromInvoice", directFromInvoice);
        bundle.putString("orderId", orderId);
        // Example: credit is available but the user chose online payment, so this is false.
        bundle.putBoolean("is_credit_payment", isCreditAvailable() && isCreditPayment);
        // Example: paid 1,000,000, price before discount 1,200,000, after 1,100,000. With no
        // discount used this gives 1,000,000 − 100,000 = 900,000. With the discount already used
        // it stays 1,000,000.
        bundle.putString("totalPaidAmount", String.valueOf(orderDetail.getResult().getPaidAmount() - (isDiscountUsed() ? 0L : getPriceBeforeDiscount() - getPriceAfterDiscount())));

        if (orderDetail.getResult().getItems().size() == 2) {
            bundle.putString("returnDateTime", orderDetail.getResult().getItems().get(1).getDepartureDateTime());
            bundle.putString("provideNameReturn", orderDetail.getResult().getItems().get(1).getAirline());
        }
        // Copied last, so any intent extra with the same key as a computed value (for example
        // isTwoWay or orderId) replaces it.
        bundle.putAll(getIntent().getExtras());
        return bundle;
    }

    @Override
    protected long getTotalPrice3() {
        return orderDetail.getResult().getTotalPrice();
    }

    @Override
    protected long getPaidAmount3() {
        return orderDetail.getResult().getPaidAmount();
    }

    @Override
    protected void trackScreen() {
        AnalyticsTracker.trackScreen(AnalyticsScreen.DOMESTIC_FLIGHT_PAYMENT);
        GlobalApplication.trackScreen("DomesticFlightPayment");
    }

    @Override
    protected void restoreOrderDetail() {
        // Fills the screen from the object passed in the intent, with no network call or spinner.
        // The discount code field is only filled when hasDiscountCode is set.
        orderDetail = (OrderDetailResponse) getIntent().getSerializableExtra("order_detail_object_key");
        showContent();
        if (hasDiscountCode) {
            binding.discountLayout.discountCodeInput.setText(getIntent().getStringExtra("discount_code_key"));
        }
    }
}
