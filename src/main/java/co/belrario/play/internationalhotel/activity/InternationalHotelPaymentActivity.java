/*
 * Runs the payment step for an international hotel order by filling in the hooks of the shared
 * PaymentActivity. setupHeader takes the order detail from the launching intent and shows it.
 * refreshTotals later refetches the order by orderId and, on success, replaces orderDetail, so the
 * amount, contact and loyalty getters read whichever copy arrived last. The tracking hooks send
 * analytics events built from the current payment mode and discount code, and buildResultExtras
 * packs the order summary for the result screen.
 */
package co.belrario.play.internationalhotel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.global.activity.PaymentActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.CheckoutType;
import co.belrario.play.global.model.RedeemableScores;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailModel;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class InternationalHotelPaymentActivity extends PaymentActivity {

    /**
     * Null until setupHeader reads it from the intent; every getter here calls getResult() on it,
     * so setupHeader must have run first.
     */
    public IntHotelOrderDetailModel orderDetail;

    @Override
    protected RedeemableScores getLoyaltyInfo() {
        return orderDetail.getResult().getRedeemableScores();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.OrderInvoiceScreen.INTERNATIONAL_HOTEL_ORDER_INVOICE);
    }

    @Override
    protected void setupHeader() {
        // If the intent lacks this extra, orderDetail stays null and showContent and the getters
        // fail.
        orderDetail = (IntHotelOrderDetailModel) getIntent().getSerializableExtra("order_detail_object_key");

        showContent();

        // discountApplied comes from PaymentActivity; when it is set, the code passed in the
        // intent is put back into the input.
        if (discountApplied)
            binding.discountLayout.discountCodeInput.setText(getIntent().getStringExtra("discount_code_key"));

    }

    @Override
    protected void saveUserStatus() {
        UserPreferences.saveLastUserStatus(ScreenNames.internationalHotelPaymentScreen);
    }

    @Override
    protected void onConfirmed() {
        //checkout_progress
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "checkout_progress", buildCheckoutParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, getDiscountCode()));
        // Both events share the same parameters: the Credit option when isCreditSufficient()
        // holds, otherwise Online.
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "confirm_hotel", buildCheckoutParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, getDiscountCode()));

    }
    @Override
    protected void onPaymentPending(){
        // The try keeps a failure while building the parameters or sending the event from escaping
        // this hook.
        try {
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.Hotel, "Checkout Confirmed - International Hotel", buildAnalyticsParams());

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }


    @Override
    protected void onPayClicked() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "begin_confirm_hotel", buildCheckoutParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, getDiscountCode()));
    }

    @Override
    protected void onBankOpened() {
        //payment_hotel
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "payment_hotel", buildCheckoutParams(isCreditSufficient() ? CheckoutType.Credit : CheckoutType.Online, getDiscountCode()));

    }

    @Override
    protected boolean isCreditUser() {
        // The order's discount-used flag, as the other products' payment screens read it: once the
        // server has taken the discount off paidAmount, totalPaidAmount keeps paidAmount unchanged.
        return Boolean.TRUE.equals(orderDetail.getResult().getDiscountUsed());
    }

    @Override
    protected void refreshTotals() {
        // Both callbacks hide the progress again: onSuccess directly, and onError through
        // showLoadError.
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);

        ApiClient.getInstance().create(OrderApi.class).getInternationalHotelOrderDetail(orderId).enqueue(new BaseApiCallback<IntHotelOrderDetailModel>() {
            @Override
            public void onSuccess(Call<IntHotelOrderDetailModel> call, Response<IntHotelOrderDetailModel> response, String errorMessage) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                // A null body shows the callback's message. A body whose isSuccess() is false
                // shows the server's error message, or the false_service string when either the
                // error or its message is null.
                if (response.body() == null) {
                    showRequestError(errorMessage);
                } else {
                    IntHotelOrderDetailModel body = response.body();
                    if (body.isSuccess()) {
                        // Assigned before showContent so the getters read the refreshed totals; on
                        // any failure the previous orderDetail is kept.
                        orderDetail = body;
                        showContent();
                    } else {
                        showOrderError(body.getError() != null && body.getError().getMessage() != null ?
                                body.getError().getMessage() : getString(R.string.false_service));
                    }
                }
            }

            @Override
            public void onError(Call<IntHotelOrderDetailModel> call, Throwable t, String error) {
                showLoadError(error);

            }
        });
    }

    /**
     * For example, Credit with code "X" and a paidAmount of 750 gives {checkout_step=3, coupon=X,
     * checkout_option=Credit, currency=USD, value=750}. With an empty code, the coupon key is left
     * out.
     */
    private Map<String, Object> buildCheckoutParams(CheckoutType type, String discountCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("checkout_step", 3);

        if (!TextUtils.isEmpty(getDiscountCode())) {
            map.put("coupon", discountCode);
        }

        map.put("checkout_option", type.name());
        map.put("currency", "USD");
        map.put("value", getPayableAmount());
        return map;
    }

    /**
     * Also hides the progress, because the onError path has not done so yet.
     */
    private void showLoadError(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showLayoutWithIcon(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    /**
     * The order and request error helpers show the same layout and icon; they differ only in which
     * branch calls them.
     */
    private void showOrderError(String message) {
        AppUtils.showLayoutWithIcon(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void showRequestError(String message) {
        AppUtils.showLayoutWithIcon(binding.layoutErrorBinding.errorLayout, binding.layoutErrorBinding.errorIcon, binding.layoutErrorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void showContent() {
        refreshDetailList();

        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.paymentInfoLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected Bundle buildResultExtras(boolean isDirectFromInvoice) {
        Bundle bundle = new Bundle();
        // providerNameDeparture and originCityName both take the hotel's English name.
        bundle.putString("providerNameDeparture", orderDetail.getResult().getDetails().getDetail().getHotel().getName().getEn());
        bundle.putString("businessType", BusinessType.Hotel.name());
        bundle.putString("originCityName", orderDetail.getResult().getDetails().getDetail().getHotel().getName().getEn());
        bundle.putBoolean("isDirectFromInvoice", isDirectFromInvoice);
        bundle.putString("orderId", orderId);
        // Unless the order's paid amount already has the discount off (isCreditUser), loyalty and
        // discount are both taken off it. For example, 1000 - (200 + 50) = 750.
        bundle.putString("totalPaidAmount", String.valueOf(orderDetail.getResult().getPaidAmount() - (isCreditUser() ? 0L : getLoyaltyAmount() + getDiscountAmount())));
        // True only when the credit covers the payment and hybridEnabled is also set.
        bundle.putBoolean("is_credit_payment", isCreditSufficient() && hybridEnabled);
        // putAll runs last, so any intent extra with one of the keys above replaces the value set
        // here.
        bundle.putAll(getIntent().getExtras());
        return bundle;
    }

    @Override
    protected long getTotalAmount() {
        // The total price is reported separately from the payable amount, which is the order's
        // paidAmount.
        return orderDetail.getResult().getTotalPrice();
    }

    @Override
    protected long getPayableAmount() {
        return orderDetail.getResult().getPaidAmount();
    }

    @Override
    protected String getUserEmail() {
        return orderDetail.getResult().getNotificationEmail();
    }

    @Override
    protected String getUserMobile() {
        return orderDetail.getResult().getNotificationCellphoneNumber();
    }
}
