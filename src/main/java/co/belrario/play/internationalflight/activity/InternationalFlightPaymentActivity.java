/*
 * Drives the international flight payment screen on top of PaymentActivity, which calls these
 * overrides for amounts, contact details, analytics hooks and result extras. orderDetail is the
 * state they share: setupHeader fills it from the intent, and refreshTotals replaces it with each
 * successful order-detail fetch, redrawing through updatePayButtonText. Every amount, loyalty and
 * contact getter reads orderDetail, so none of them can run while it is null. buildResultExtras
 * turns the first one or two legs of the order into the bundle handed on after payment.
 */
package co.belrario.play.internationalflight.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.internationalflight.model.OrderDetailResponse;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.global.activity.PaymentActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.CheckoutType;
import co.belrario.play.global.model.RedeemableScores;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * International flight payment screen, in the form of the domestic one. Payment screen. orderDetail first comes from the invoice screen's extra in setupHeader and is
 * then replaced by each successful refreshTotals response.
 */
public class InternationalFlightPaymentActivity extends PaymentActivity {
    /**
     * The order detail as last received; its result holds the legs, prices, loyalty scores and
     * notification contacts that the methods below read.
     */
    public OrderDetailResponse orderDetail;

    @Override
    protected boolean isCreditUser() {
        // The order's discount-used flag serves as the credit-user test, which also decides in
        // buildResultExtras whether loyalty and discount are subtracted from the paid amount.
        return orderDetail.getResult().getDiscountUsed();
    }

    @Override
    protected RedeemableScores getLoyaltyInfo() {
        return orderDetail.getResult().getRedeemableScores();
    }

    @Override
    protected void setupExtras() {
        super.setupExtras();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.OrderInvoiceScreen.INTERNATIONAL_FLIGHT_ORDER_INVOICE);
    }

    @Override
    protected void onConfirmed() {
        // Both events carry the same parameters; the checkout option is Credit when
        // isCreditSufficient holds, otherwise Online.
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "checkout_progress"
                , this.buildAnalyticsParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, this.getDiscountCode()));
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "confirm_international_flight"
                , this.buildAnalyticsParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, this.getDiscountCode()));
    }

    @Override
    protected void onPaymentPending() {
        // This event goes to WebEngage and uses the no-argument buildAnalyticsParams rather than
        // the two-argument one in this class.
        TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.InternationalFlight, "Checkout Confirmed - International Flights", this.buildAnalyticsParams());
    }

    @Override
    protected void onPayClicked() {
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "begin_confirm_international_flight"
                , this.buildAnalyticsParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, this.getDiscountCode()));
    }

    @Override
    protected void onBankOpened() {
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "payment_international_flight"
                , this.buildAnalyticsParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, this.getDiscountCode()));
    }

    @Override
    protected void refreshTotals() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        // The progress bar is hidden on every outcome: at the start of onSuccess, or inside
        // showFatalError on a network error.
        ApiClient.getInstance().create(OrderApi.class).getInternationalFlightOrderDetail(orderId).enqueue(new BaseApiCallback<OrderDetailResponse>() {
            @Override
            public void onSuccess(Call<OrderDetailResponse> c, Response<OrderDetailResponse> r, String requestId) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                // A null r.body() only shows the request id in the message layout. Despite its name,
                // startBankPayment starts nothing.
                if (r.body() == null) {
                    startBankPayment(requestId);
                } else {
                    OrderDetailResponse response = r.body();
                    // Only a successful response replaces orderDetail; on failure the previous
                    // detail stays, and the server's error message is shown in the message layout,
                    // or the generic false_service text when there is none.
                    if (response.isSuccess()) {
                        orderDetail = response;
                        updatePayButtonText();
                    } else {
                        submitOrderConfirmation(response.getError() != null && response.getError().getMessage() != null ? response.getError().getMessage() : getString(R.string.false_service));
                    }
                }
            }

            @Override
            public void onError(Call<OrderDetailResponse> c, Throwable t, String requestId) {
                showFatalError(requestId);
            }
        });
    }

    /**
     * Parameters for the Firebase checkout events: checkout_step is fixed at 3, currency at USD,
     * checkout_option holds the enum name (Credit or Online) and value is the order's paid amount.
     */
    private Map<String, Object> buildAnalyticsParams(CheckoutType checkoutType, String discountCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("checkout_step", 3);

        // The coupon key is added only for a non-empty code; the test reads getDiscountCode()
        // while the stored value is the argument, and every caller here passes getDiscountCode(),
        // so the two agree.
        if (!TextUtils.isEmpty(this.getDiscountCode()))
            params.put("coupon", discountCode);

        params.put("checkout_option", checkoutType.name());
        params.put("currency", "USD");
        params.put("value", this.getPayableAmount());
        return params;
    }

    /**
     * Unlike the other two message helpers, this one also hides the progress bar, as it serves the
     * network-error path.
     */
    private void showFatalError(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showLayoutWithIcon(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon,
                binding.layoutErrorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void submitOrderConfirmation(String message) {
        AppUtils.showLayoutWithIcon(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon,
                binding.layoutErrorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void startBankPayment(String message) {
        AppUtils.showLayoutWithIcon(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon,
                binding.layoutErrorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    /**
     * Redraws the detail list from orderDetail and reveals the content and payment sections;
     * setupHeader calls it with the intent's detail, and refreshTotals with each fresh one.
     */
    private void updatePayButtonText() {
        refreshDetailList();
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.paymentInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bundle buildResultExtras(boolean isDirectFromInvoice) {
        Bundle extras = new Bundle();
        // Leg 0's first flight detail supplies the departure airline, time and cities; an order
        // with no items or no flight details makes get(0) throw IndexOutOfBoundsException.
        extras.putString("providerNameDeparture", orderDetail.getResult().getItems().get(0).getFlightDetails().get(0).getAirlineName());
        extras.putString("businessType", BusinessType.InternationalFlight.name());
        extras.putString("departureDateTime", orderDetail.getResult().getItems().get(0).getFlightDetails().get(0).getDepartureDateTime());
        extras.putString("originCityName", orderDetail.getResult().getItems().get(0).getFlightDetails().get(0).getOriginName());
        extras.putString("destinationCityName", orderDetail.getResult().getItems().get(0).getFlightDetails().get(0).getDestinationName());
        // Exactly two items counts as a round trip; one item, or three or more, is treated as
        // one-way and gets no return keys.
        extras.putBoolean("isTwoWay", orderDetail.getResult().getItems().size() == 2);
        extras.putBoolean("isDirectFromInvoice", isDirectFromInvoice);
        extras.putString("orderId", orderId);
        // Credit payment is reported only when credit covers the amount and hybridEnabled is set.
        extras.putBoolean("is_credit_payment", isCreditSufficient() && hybridEnabled);
        // Credit users get the paid amount unchanged. For others, loyalty and discount are
        // subtracted: paid 1,000,000, loyalty 50,000, discount 20,000 gives 1,000,000 - 70,000 =
        // 930,000.
        extras.putString("totalPaidAmount", String.valueOf(orderDetail.getResult().getPaidAmount() - (isCreditUser() ? 0 : (getLoyaltyAmount() + getDiscountAmount()))));

        if (orderDetail.getResult().getItems().size() == 2) {
            extras.putString("returnDateTime", orderDetail.getResult().getItems().get(1).getFlightDetails().get(0).getDepartureDateTime());
            extras.putString("provideNameReturn", orderDetail.getResult().getItems().get(1).getFlightDetails().get(0).getAirlineName());
        }
        // Added last, so any intent extra with the same key overrides the value computed above.
        extras.putAll(this.getIntent().getExtras());
        return extras;
    }

    @Override
    protected long getTotalAmount() {
        // The total is the order's full price, while getPayableAmount returns its paid amount,
        // which also feeds the analytics value.
        return orderDetail.getResult().getTotalPrice();
    }

    @Override
    protected long getPayableAmount() {
        return orderDetail.getResult().getPaidAmount();
    }

    @Override
    protected void saveUserStatus() {
        // Records this screen as the user's last status under the international flight payment
        // screen name.
        UserPreferences.saveLastUserStatus(ScreenNames.internationalFlightPaymentScreen);
    }

    @Override
    protected void setupHeader() {
        // The invoice screen's order detail must be in this extra, since updatePayButtonText and
        // every getter read orderDetail next.
        orderDetail = (OrderDetailResponse) getIntent().getSerializableExtra("order_detail_object_key");
        updatePayButtonText();
        // The code input is refilled from the discount_code_key extra only when discountApplied is
        // set, so an applied code stays visible.
        if (discountApplied)
            binding.discountLayout.discountCodeInput.setText(getIntent().getStringExtra("discount_code_key"));
    }

    @Override
    protected String getUserEmail() {
        // Contact details come from the order's notification fields, not from the stored profile.
        return orderDetail.getResult().getNotificationEmail();
    }

    @Override
    protected String getUserMobile() {
        return orderDetail.getResult().getNotificationCellphoneNumber();
    }

}
