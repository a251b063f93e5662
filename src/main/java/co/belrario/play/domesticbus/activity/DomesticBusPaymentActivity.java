/*
 * Runs the payment step for a domestic bus order, filling PaymentActivity's hooks from an order
 * detail model. setupHeader takes that model from the intent the invoice screen sent and shows the
 * detail list. refreshTotals can refetch it, replacing it only on a successful reply. The amount
 * getters, loyalty info and result extras all read the current model. Analytics events fire at
 * confirm, pay-click, bank-open and pending steps, and buildResultExtras packs the order summary
 * for the next screen.
 */
package co.belrario.play.domesticbus.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticbus.model.OrderDetailModel;
import co.belrario.play.global.activity.PaymentActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.CheckoutType;
import co.belrario.play.global.model.RedeemableScores;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.utils.AppUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class DomesticBusPaymentActivity extends PaymentActivity {

    /**
     * Set from the intent in setupHeader and replaced only by a successful refresh. Every amount
     * getter dereferences it, so setupHeader has to have run first.
     */
    protected OrderDetailModel orderDetailModel;
    private BusAvailableResult busAvailableResult;

    @Override protected String getUserEmail() {
        // Reads the stored user from the local Room database on the calling thread.
        return AppDatabase.getInstance().userDao().getUser().getEmail();
    }

    @Override protected boolean isCreditUser() {
        // Returns the order's discount-used flag. buildResultExtras uses it to decide whether
        // loyalty and discount are taken off the reported amount.
        return orderDetailModel.getResult().getDiscountUsed();
    }

    @Override protected void setupExtras() {
        super.setupExtras();
        // Needed for departureDateTime in buildResultExtras, so this must run before that method.
        busAvailableResult = getIntent().getParcelableExtra("bus_departure_select_product_key");
    }

    @Override protected RedeemableScores getLoyaltyInfo() {
        return orderDetailModel.getResult().getRedeemableScores();
    }

    @Override protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.OrderInvoiceScreen.BUS_ORDER_INVOICE);
    }

    @Override protected void onConfirmed() {
        // Checkout type is Credit when the credit covers the payment, otherwise Online. Both
        // events share the same parameters.
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "checkout_progress", buildCheckoutParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, getDiscountCode()));
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "confirm_domestic_bus", buildCheckoutParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, getDiscountCode()));
    }

    @Override protected void onPaymentPending() {
        // Goes to the WEB_ENGAGE tracker rather than Firebase, with parameters from
        // buildAnalyticsParams.
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticBus, "Checkout Confirmed - Bus", buildAnalyticsParams());
    }

    @Override protected void onPayClicked() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "begin_confirm_domestic_bus", buildCheckoutParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, getDiscountCode()));
    }

    @Override protected void onBankOpened() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "payment_domestic_bus", buildCheckoutParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, getDiscountCode()));
    }

    @Override protected void refreshTotals() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        // Refetches the order so the amounts reflect the server's current state.
        ApiClient.getInstance().create(OrderApi.class).getDomesticBustOrderDetail(orderId).enqueue(new BaseApiCallback<OrderDetailModel>() {

            @Override public void onSuccess(Call<OrderDetailModel> call, Response<OrderDetailModel> response, String message) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                if (response.body() == null) {
                    // A reply without a body shows the callback's message in the error layout.
                    startBankPayment(message);
                }
                else {
                    // Replaced only after isSuccess is checked, so a failed response keeps
                    // the model read by the amount getters.
                    OrderDetailModel body = response.body();
                    if (body.isSuccess()) {
                        orderDetailModel = body;
                        updatePayButtonText();
                    }
                    else {
                        // Shows the service's error message in the error layout, or false_service
                        // when the message is null.
                        submitOrderConfirmation(body.getError().getMessage() != null ? body.getError().getMessage() : getString(R.string.false_service));
                    }
                }
            }

            @Override public void onError(Call<OrderDetailModel> call, Throwable throwable, String message) {
                // Hides the progress bar and shows the message, since onSuccess has not run to do
                // it.
                showFatalError(message);
            }

        });
    }

    /**
     * Firebase checkout parameters for step 3, valued at the payable amount. The coupon is added
     * only when a discount code is present; for example, an empty code leaves out the COUPON key.
     */
    private Map<String, Object> buildCheckoutParams(final CheckoutType checkoutType, final String discountCode) {
        final Map<String, Object> params = new HashMap<>();
        params.put(FirebaseAnalytics.Param.CHECKOUT_STEP, 3);
        if (!TextUtils.isEmpty(getDiscountCode()))
            params.put(FirebaseAnalytics.Param.COUPON, discountCode);
        params.put(FirebaseAnalytics.Param.CHECKOUT_OPTION, checkoutType.name());
        params.put(FirebaseAnalytics.Param.CURRENCY, "USD");
        params.put(FirebaseAnalytics.Param.VALUE, getPayableAmount());
        return params;
    }

    private void showFatalError(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showLayoutWithIcon(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void submitOrderConfirmation(String message) {
        AppUtils.showLayoutWithIcon(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void startBankPayment(String message) {
        AppUtils.showLayoutWithIcon(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void updatePayButtonText() {
        // Rebuilds the detail list from the current model before the content and payment layouts
        // are shown.
        refreshDetailList();
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.paymentInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override protected Bundle buildResultExtras(boolean isDirectFromInvoice) {
        Bundle extras = new Bundle();
        extras.putString("providerNameDeparture", orderDetailModel.getResult().getCompanyName());
        extras.putString("businessType", BusinessType.DomesticBus.name());
        extras.putString("departureDateTime", busAvailableResult.getDepartureDateTime());
        extras.putString("originCityName", orderDetailModel.getResult().getOrginCityName());
        extras.putString("destinationCityName", orderDetailModel.getResult().getDestinationCityName());
        extras.putBoolean("isDirectFromInvoice", isDirectFromInvoice);
        extras.putString("orderId", orderId);
        // Credit users report the paid amount unchanged; others have loyalty and discount taken
        // off. Example: paid 500000, loyalty 30000 and discount 10000 give 460000 for a non-credit
        // user and 500000 for a credit user.
        extras.putString("totalPaidAmount", String.valueOf(orderDetailModel.getResult().getPaidAmount() - (isCreditUser() ? 0L : (getLoyaltyAmount() + getDiscountAmount()))));
        // True only when credit covers the payment and hybrid payment is enabled.
        extras.putBoolean("is_credit_payment", isCreditSufficient() && hybridEnabled);
        // Bus orders are always one-way, so the return provider name is left empty.
        extras.putBoolean("isTwoWay", false);
        extras.putString("provideNameReturn", "");
        // Added last, so any incoming extra with the same key replaces a value set above.
        extras.putAll(getIntent().getExtras());
        return extras;
    }

    @Override protected long getTotalAmount() {
        // Total before deductions; getPayableAmount below returns the server's paid amount.
        return orderDetailModel.getResult().getTotalPrice();
    }

    @Override protected long getPayableAmount() {
        return orderDetailModel.getResult().getPaidAmount();
    }

    @Override protected void saveUserStatus() {
        UserPreferences.saveLastUserStatus(ScreenNames.domesticBusPaymentScreen);
    }

    @Override protected void setupHeader() {
        // Reads the model the invoice screen put under this key, then shows it right away.
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("order_detail_object_key");
        updatePayButtonText();
        // Restores the discount code the invoice screen applied into the input field.
        if (discountApplied) {
            binding.discountLayout.discountCodeInput.setText(getIntent().getStringExtra("discount_code_key"));
        }
    }

    @Override protected String getUserMobile() {
        // Mobile number of the stored user, read the same way as the email.
        return AppDatabase.getInstance().userDao().getUser().getMobile();
    }
}
