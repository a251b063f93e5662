/*
 * Fills the international-flight parts of an invoice screen built on InvoiceActivity. refreshUi
 * requests the order detail by orderId and stores it in orderDetail. On success, setupStepper
 * refreshes prices and reveals the content, while failures show the shared error layout. The
 * overridden hooks read orderDetail for prices, the route lines and the passenger list, so they
 * depend on that response having arrived. searchRequest and proposal from the intent feed the
 * route texts and the order-detail sheet, and loadAdditionalData opens the payment screen for a
 * GetOrderStatus result.
 */
package co.belrario.play.internationalflight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.global.activity.InvoiceActivity;
import co.belrario.play.global.adapter.InvoicePaxAdapter;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.InvoicePaxType;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.global.fragment.OrderDetailBottomSheet;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.internationalflight.model.OrderDetailResponse;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.ItemSpacingDecoration;

import java.util.Locale;

public class InternationalFlightInvoiceActivity extends InvoiceActivity {
    /**
     * Null until refreshUi gets a non-null body, and set then even when the response is flagged
     * unsuccessful.
     */
    protected OrderDetailResponse orderDetail;
    private SearchInternationalFlightRequest searchRequest;
    private Proposal proposal;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.InvoicePreviewScreen.INTERNATIONAL_FLIGHT_INVOICE_PREVIEW);
        // Retrieve search request and proposal from the intent
        searchRequest = getIntent().getParcelableExtra(AppConstants.internationalFlightSearchParamsKey);
        // Read on every start, so loadDiscount, createFragmentArgs and addProposalArgs see null
        // for these fields if they run before the first onStart.
        proposal = getIntent().getParcelableExtra(AppConstants.proposalKey);

    }

    @Override
    protected void initDetails() {
        // Records this screen as the last user status, then sends two checkout events, each with
        // its own bundle from buildCheckoutParams.
        UserPreferences.saveLastUserStatus(ScreenNames.internationalFlightInvoiceScreen);
        // Analytics
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight,
                "checkout_international_flight", buildCheckoutParams());
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight,
                "checkout_progress", buildCheckoutParams());
    }

    @Override
    protected long getBasePrice() {
        // The base price is the order's total price, while getFinalPrice below uses the paid
        // amount.
        return orderDetail.getResult().getTotalPrice();
    }

    @Override
    protected void fetchData() {
        // Analytics
        final Bundle params = new Bundle();
        params.putLong("value", getFinalPrice());
        params.putString("currency", "USD");
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight,
                "confirm_invoice_international_flight", null);
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight,
                "confirm_invoice", null);
    }

    @Override
    protected void loadDiscount() {

        // Both route lines use the getFarsiName results for the origin and destination cities.
        String cityFromFarsi = AppUtils.getFarsiName(searchRequest.getOriginCityModel());
        String cityToFarsi = AppUtils.getFarsiName(searchRequest.getDestinationCityModel());

// Formatting the departure date and time.
        String firstDepartureTime = PersianDateUtils.formatTimeOfDay(orderDetail.getResult().getItems().get(0).getFlightDetails().get(0).getDepartureDateTime());
        // Expects the departure value as a date and a time joined by "T", with a "yyyy-MM-dd"
        // date. The month part minus one indexes the month abbreviation, so "07" gives index 6,
        // and the day part such as "05" is shown as written.
        String[] firstDateTimeParts = orderDetail.getResult().getItems().get(0).getFlightDetails().get(0).getDepartureDateTime().split("T");
        String firstDate = AppUtils.getEnglishMonthAbbreviation(Integer.parseInt(firstDateTimeParts[0].split("-")[1]) - 1);
        // Produces "<Persian date> (<day> <month abbreviation>)" from the first flight detail of
        // the first item only. An empty item or detail list throws.
        String firstDepartureDate = String.format("%s (%s %s)", PersianDateUtils.formatDate(orderDetail.getResult().getItems().get(0).getFlightDetails().get(0).getDepartureDateTime()), firstDateTimeParts[0].split("-")[2], firstDate);

        // A second leg is shown only when the order has more than one item. Otherwise its texts
        // stay unset and binding.returnDetail is hidden.
        if (orderDetail.getResult().getItems().size() > 1) {
            // Formatting the departure date and time.
            String secondDepartureTime = PersianDateUtils.formatTimeOfDay(orderDetail.getResult().getItems().get(1).getFlightDetails().get(0).getDepartureDateTime());
            String[] SecondDateTimeParts = orderDetail.getResult().getItems().get(1).getFlightDetails().get(0).getDepartureDateTime().split("T");
            String secondDate = AppUtils.getEnglishMonthAbbreviation(Integer.parseInt(SecondDateTimeParts[0].split("-")[1]) - 1);
            String secondDepartureDate = String.format("%s (%s %s)", PersianDateUtils.formatDate(orderDetail.getResult().getItems().get(1).getFlightDetails().get(0).getDepartureDateTime()), SecondDateTimeParts[0].split("-")[2], secondDate);

            // The return row swaps the cities and puts the destination first, with the second
            // item's date and time below.
            binding.primaryTxtReturn.setText(String.format(Locale.ENGLISH, "%s %s %s", cityToFarsi, getString(R.string.to), cityFromFarsi));
            binding.secondaryTxtReturn.setText(String.format(Locale.ENGLISH, "%s، %s %s", secondDepartureDate, getString(R.string.hour), secondDepartureTime));
        } else
            binding.returnDetail.setVisibility(View.GONE);

        // Each primary line reads origin, the localized "to" word and destination. Each secondary
        // line reads the date, the hour label and the time.
        binding.primaryTxtDeparture.setText(String.format(Locale.ENGLISH, "%s %s %s", cityFromFarsi, getString(R.string.to), cityToFarsi));
        binding.secondaryTxtDeparture.setText(String.format(Locale.ENGLISH, "%s، %s %s", firstDepartureDate, getString(R.string.hour), firstDepartureTime));
        // The extra-fee card is always hidden here.
        binding.extraFeeCard.setVisibility(View.GONE);
    }


    @Override
    protected long getFinalPrice() {
        // The final price comes from the order's paid amount rather than its total price.
        return orderDetail.getResult().getPaidAmount();
    }

    @Override
    protected void loadAdditionalData() {
        // Passes the order state held by the base class to the payment screen and waits for a
        // GetOrderStatus result.
        Intent intent = new Intent(this, InternationalFlightPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("__businessType", BusinessType.InternationalFlight.name());
        intent.putExtra("order_status_in_payment", orderStatus);
        intent.putExtra("order_detail_object_key", orderDetail);
        intent.putExtra("is_discount_applied_key", discountApplied);
        intent.putExtra("is_loyalty_active_ley", loyaltyActive);
        intent.putExtra("is_loyalty_activated_key", loyaltyActivated);
        intent.putExtra("discount_code_key", discountCode);
        intent.putExtra("is_auto_discounted", priceDropped);
        // putExtras copies every extra of this screen's own intent, including the search request
        // and proposal, and any key equal to one set above replaces that value.
        intent.putExtras(getIntent());
        startActivityForResult(intent, RequestCode.GetOrderStatus.getValue());
    }

    @Override
    protected Bundle createFragmentArgs(boolean costCategory) {
        // Carries the business type as its int value and the search request. showFragment adds the
        // proposal afterwards.
        Bundle args = new Bundle();
        args.putInt("__businessType", businessType.getValue());
        args.putParcelable(AppConstants.internationalFlightSearchParamsKey, searchRequest);
        return args;
    }


    @Override
    protected void refreshUi() {
        // Show progress bar while refreshing data
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);

        // Create an instance of the API and get the order detail
        ApiClient.getInstance()
                .create(OrderApi.class)
                .getInternationalFlightOrderDetail(orderId)
                .enqueue(new BaseApiCallback<OrderDetailResponse>() {
                    @Override
                    public void onSuccess(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response, String message) {
                        // The progress bar is hidden before the body is checked, so every branch
                        // of the success path leaves it hidden.
                        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                        if (response.body() == null) {
                            // Handle error
                            showFailure(message);
                        } else {
                            // Stored before isSuccess is checked, so an unsuccessful response also
                            // replaces any earlier order detail.
                            orderDetail = response.body();
                            // Only a successful response reaches setupStepper. Otherwise the
                            // server message is shown, or false_service when that message is null.
                            if (orderDetail.isSuccess()) {
                                setupStepper();
                            } else {
                                // Handle API error
                                showApiError(orderDetail.getError().getMessage() != null ? orderDetail.getError().getMessage() : getString(R.string.false_service));
                            }
                        }
                    }

                    // Transport failures go to showError, the only helper that also hides the
                    // progress bar, because this path skipped the hiding done in onSuccess.
                    @Override
                    public void onError(Call<OrderDetailResponse> call, Throwable throwable, String message) {
                        // Handle error
                        showError(message);
                    }
                });
    }

    private void showError(String message) {
        // Show error message
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    /**
     * Uses the same layout and info icon as showError and showFailure but leaves the progress bar
     * alone.
     */
    private void showApiError(String message) {
        // Show API error message
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    private void showFailure(String message) {
        // Show failure message
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    /**
     * Runs only after a successful load. refreshPrices runs first, then the content and order
     * detail roots are made visible.
     */
    private void setupStepper() {
        // Called once the order detail has loaded successfully
        refreshPrices();
        binding.contentRoot.setVisibility(View.VISIBLE);
        binding.orderDetailRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadLoyalty() {
        // Builds the passenger list from the loaded order, taking the passenger count from the
        // size of its passenger list.
        InvoicePaxAdapter adapter = new InvoicePaxAdapter(
                orderDetail.getResult(),
                orderDetail.getResult().getPassengers().size(),
                InvoicePaxType.InternationalFlight
        );
        binding.passengerList.setAdapter(adapter);
        binding.passengerList.addItemDecoration(new ItemSpacingDecoration(this));
    }

    @Override
    public void showFragment(boolean costCategory) {
        // The sheet's arguments combine createFragmentArgs with the proposal read from the intent.
        OrderDetailBottomSheet orderDetailBottomSheet = new OrderDetailBottomSheet();
        orderDetailBottomSheet.setArguments(addProposalArgs(createFragmentArgs(costCategory)));
        orderDetailBottomSheet.show(getSupportFragmentManager(), orderDetailBottomSheet.getTag());
    }


    private Bundle addProposalArgs(Bundle args) {
        // Adds the proposal to the bundle it is given and returns that same bundle.
        args.putParcelable(AppConstants.proposalKey, proposal);
        return args;
    }


}
