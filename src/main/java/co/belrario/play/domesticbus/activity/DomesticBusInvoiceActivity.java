/*
 * Shows the invoice for a domestic bus order before payment, then hands the order on to the
 * payment screen. refreshUi fetches the order detail by orderId and stores it in orderDetailModel;
 * on success it refreshes prices and shows the content. The price getters, fragment arguments and
 * header, seat and passenger views all read that stored model without a null check, so they depend
 * on a finished fetch. The bus product chosen earlier arrives as an intent extra, supplies the
 * dropping points and is forwarded to payment. Going back cancels the sale on the server and
 * closes the screen without waiting for the reply.
 */
package co.belrario.play.domesticbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticbus.model.BusCancelSaleModel;
import co.belrario.play.domesticbus.model.OrderDetailModel;
import co.belrario.play.global.activity.InvoiceActivity;
import co.belrario.play.global.adapter.InvoicePaxAdapter;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.InvoicePaxType;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.BusApi;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.ItemSpacingDecoration;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DomesticBusInvoiceActivity extends InvoiceActivity {

    /**
     * Null until refreshUi gets a non-null body, and assigned even when isSuccess is false. It is
     * forwarded whole to the payment screen under order_detail_object_key.
     */
    protected OrderDetailModel orderDetailModel;
    /**
     * Read from the intent in readExtras. createFragmentArgs needs it non-null for the
     * dropping-point text, and loadAdditionalData passes it on to payment.
     */
    private BusAvailableResult busAvailableResult;

    @Override protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the payment screen logs this screen again.
        ScreenTracker.trackScreen(ScreenTracker.InvoicePreviewScreen.BUS_INVOICE_PREVIEW);
    }

    @Override protected void readExtras() {
        super.readExtras();
        busAvailableResult = getIntent().getParcelableExtra("bus_departure_select_product_key");
    }

    @Override protected void initDetails() {
        UserPreferences.saveLastUserStatus(ScreenNames.domesticBusInvoiceScreen);
        // The same parameters go out under a bus-specific event name and a generic checkout name.
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "checkout_domestic_bus", buildCheckoutParams());
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "checkout_progress", buildCheckoutParams());
    }

    @Override protected long getBasePrice() {
        // Total price from the fetched order; this throws if called before refreshUi has stored a
        // model.
        return orderDetailModel.getResult().getTotalPrice();
    }

    @Override protected void fetchData() {
        Map<String, Object> params = new HashMap<>();
        // The value is the server's paid amount from getFinalPrice, so the order detail must
        // already be loaded.
        params.put(FirebaseAnalytics.Param.VALUE, getFinalPrice());
        params.put(FirebaseAnalytics.Param.CURRENCY, "USD");

        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "confirm_invoice_domestic_bus", params);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "confirm_invoice", params);
    }

    @Override protected long getFinalPrice() {
        // Paid amount as reported by the server, as opposed to the total price that getBasePrice
        // returns.
        return orderDetailModel.getResult().getPaidAmount();
    }

    @Override protected void loadAdditionalData() {
        final Intent paymentIntent = new Intent(this, DomesticBusPaymentActivity.class);
        paymentIntent.putExtra("orderId", orderId);
        paymentIntent.putExtra("__businessType", BusinessType.DomesticBus.name());
        paymentIntent.putExtra("order_status_in_payment", orderStatus);
        paymentIntent.putExtra("order_detail_object_key", orderDetailModel);
        paymentIntent.putExtra("is_discount_applied_key", discountApplied);
        paymentIntent.putExtra("is_loyalty_active_ley", loyaltyActive);
        paymentIntent.putExtra("is_loyalty_activated_key", loyaltyActivated);
        paymentIntent.putExtra("is_auto_discounted", priceDropped);
        paymentIntent.putExtra("discount_code_key", discountCode);
        // Passed on as it came; the payment screen does not read this key.
        paymentIntent.putExtra("bus_phone_number_key", getIntent().getStringExtra("bus_phone_number_key"));
        // Copying the incoming extras here replaces any key set above that also came in the
        // incoming intent. The product result is put after this call, so payment receives the
        // value read in readExtras.
        paymentIntent.putExtras(getIntent());
        paymentIntent.putExtra("bus_departure_select_product_key", busAvailableResult);
        // The payment screen is started for a result tagged with the GetOrderStatus request code.
        startActivityForResult(paymentIntent, RequestCode.GetOrderStatus.getValue());
    }

    @Override protected Bundle createFragmentArgs(boolean visible) {
        Bundle bundle = new Bundle();
        bundle.putInt("__businessType", businessType.getValue());
        bundle.putString("originCityName", orderDetailModel.getResult().getOrginCityName());
        bundle.putString("destinationCityName", orderDetailModel.getResult().getDestinationCityName());
        // Digits of the departure time are shown in Persian form.
        bundle.putString("leave_time_key", NumberFormatUtils.toPersianDigits(orderDetailModel.getResult().getDepartureTime()));
        bundle.putString("provider_name_key", orderDetailModel.getResult().getCompanyName());
        // The logo URL is built from the upper-cased company code.
        bundle.putString("providerLogo", AppUtils.busImageUrl(orderDetailModel.getResult().getCompanyCode().toUpperCase()));
        // The departure date is converted to Jalali ISO form before it is formatted for display.
        bundle.putString("date_time_key", PersianDateUtils.formatDate(AppUtils.toJalaliIsoDate(orderDetailModel.getResult().getDepartureDate())));
        bundle.putString("bus_description_key", orderDetailModel.getResult().getDescription());
        bundle.putString("bus_type_key", orderDetailModel.getResult().getBusType());
        // Empty when the last dropping point is the destination terminal or there are none.
        bundle.putString("bus_dropping_point_key", buildDroppingPointText(busAvailableResult.getDroppingPoints(), busAvailableResult.getDestinationTerminal()));
        return bundle;
    }

    /**
     * Returns a note naming the last dropping point only when it differs from the destination
     * terminal. Example: points [A, B] with terminal T give the fixed label followed by B. Points
     * [A, T] with terminal T, an empty list, or null all give "".
     */
    private String buildDroppingPointText(final List<String> droppingPoints, final String destinationTerminal) {
        if (droppingPoints == null || droppingPoints.size() == 0 || droppingPoints.get(droppingPoints.size() - 1).equals(destinationTerminal)) {
            return "";
        }
        else {
            return String.format("مقصد نهایی : %s", droppingPoints.get(droppingPoints.size() - 1));
        }
    }

    /**
     * Also hides the progress bar, because it is called from onError, where nothing else has
     * hidden it. The two helpers below run from onSuccess, which has already hidden it.
     */
    private void showFetchError(String message) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void showServiceError(String message) {
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void showApiError(String message) {
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    @Override protected void refreshUi() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        // Fetches the order detail asynchronously. The progress bar stays visible until either
        // callback fires.
        ApiClient.getInstance().create(OrderApi.class).getDomesticBustOrderDetail(orderId).enqueue(new BaseApiCallback<OrderDetailModel>() {

            @Override public void onSuccess(Call<OrderDetailModel> call, Response<OrderDetailModel> response, String message) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                // A response without a body shows the callback's message instead of order data.
                if (response.body() == null) {
                    showApiError(message);
                }
                else {
                    orderDetailModel = response.body();
                    if (orderDetailModel.isSuccess()) {
                        setupStepper();
                    }
                    else {
                        // Falls back to the false_service string when the error object or its
                        // message is null.
                        showServiceError(orderDetailModel.getError() != null && orderDetailModel.getError().getMessage() != null ? orderDetailModel.getError().getMessage() : getString(R.string.false_service));
                    }
                }
            }

            @Override public void onError(Call<OrderDetailModel> call, Throwable throwable, String message) {
                showFetchError(message);
            }

        });
    }

    private void setupStepper() {
        // Prices are recomputed from the new model before the content becomes visible.
        refreshPrices();
        binding.contentRoot.setVisibility(View.VISIBLE);
        binding.orderDetailRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the departure and seat cards from the order. The extra-fee card is always hidden for
     * buses.
     */
    @Override protected void loadDiscount() {
        // initialize UI
        orderDetailModel.getResult().setDepartureDate(orderDetailModel.getResult().getDepartureDate().replace("/", "-"));
        binding.primaryTxtDeparture.setText(String.format(Locale.ENGLISH, "%s %s - %s", getString(R.string.go_to), orderDetailModel.getResult().getDestinationCityName(), orderDetailModel.getResult().getCompanyName()));
        // Weekday and full date, the hour label, then the time in Persian digits.
        binding.secondaryTxtDeparture.setText(String.format(Locale.ENGLISH, "%s، %s %s", PersianDateUtils.formatWeekdayFullDate(AppUtils.toJalaliIsoDate(orderDetailModel.getResult().getDepartureDate())), getString(R.string.hour), NumberFormatUtils.toPersianDigits(orderDetailModel.getResult().getDepartureTime())));
        binding.primaryTxtReturn.setText(getString(R.string.seat_numbers));
        // Seat numbers are joined into one comma-separated string.
        binding.secondaryTxtReturn.setText(FormatUtils.formatCommaSeparatedValues(orderDetailModel.getResult().getSeatsList()));
        binding.extraFeeCard.setVisibility(View.GONE);
    }

    @Override protected void loadLoyalty() {
        // Passenger rows come straight from the order result.
        InvoicePaxAdapter invoicePaxAdapter = new InvoicePaxAdapter(orderDetailModel.getResult(), 1, InvoicePaxType.DomesticBus);
        binding.passengerList.setAdapter(invoicePaxAdapter);
        binding.passengerList.addItemDecoration(new ItemSpacingDecoration(this));
    }

    @Override public void onBackPressed() {
        // With exactly one fragment on the back stack, back only closes that fragment. Otherwise
        // the order is abandoned.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            getSupportFragmentManager().popBackStack();
        }
        else {
            AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
            // Shows the progress bar while the cancel request is sent, though the activity
            // finishes right after.
            setupClicks();
        }
    }

    private void setupClicks() {
        // Both callbacks ignore the result, and finish runs right after enqueue rather than in a
        // callback. The screen therefore closes whether or not the cancel succeeds.
        ApiClient.getInstance().create(BusApi.class).getSaleCancel(orderId).enqueue(new BaseApiCallback<BusCancelSaleModel>() {

            @Override public void onSuccess(Call<BusCancelSaleModel> call, Response<BusCancelSaleModel> response, String message) {
                // do nothing
            }

            @Override public void onError(Call<BusCancelSaleModel> call, Throwable throwable, String message) {
                // do nothing
            }

        });
        finish();
    }

}
