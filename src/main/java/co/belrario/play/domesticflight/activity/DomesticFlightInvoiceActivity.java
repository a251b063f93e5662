/*
 * Shows the invoice for a domestic flight order before payment and hands the order to the payment
 * screen. The selected departure flight, and the return flight for two-way trips, come from intent
 * extras in readExtras. The order itself is fetched by refreshUi and stored in orderDetail. Only a
 * successful fetch reaches setupStepper, which calls the inherited refreshPrices and reveals the
 * content. The price getters, fragment arguments, route texts and passenger list all read
 * orderDetail, so they depend on it being loaded first. loadAdditionalData forwards the order,
 * discount and loyalty state to DomesticFlightPaymentActivity and waits for a result under the
 * GetOrderStatus request code.
 */
package co.belrario.play.domesticflight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import co.belrario.play.R;
import co.belrario.play.domesticflight.model.BookingResponse;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.global.activity.InvoiceActivity;
import co.belrario.play.global.adapter.InvoicePaxAdapter;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.InvoicePaxType;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.ItemSpacingDecoration;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Locale;

public class DomesticFlightInvoiceActivity extends InvoiceActivity {
    /**
     * This class assigns it only in refreshUi's success callback, so methods here that read it
     * expect that callback to have run. It is also passed whole to the payment screen under
     * order_detail_object_key.
     */
    protected BookingResponse orderDetail;

    /**
     * Flights the user selected, read from intent extras. returnProduct stays null unless the
     * isTwoWay extra is true, so the return branch of createFragmentArgs needs a two-way trip.
     */
    private FlightInfo departureProduct, returnProduct;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.InvoicePreviewScreen.DOMESTIC_FLIGHT_INVOICE_PREVIEW);
    }

    @Override
    protected void readExtras() {
        super.readExtras();

        // getBooleanExtra defaults to false, so an intent without isTwoWay is treated as one-way
        // and the return product is never read.
        if (getIntent().getBooleanExtra("isTwoWay", false))
            returnProduct = getIntent().getParcelableExtra("domestic_flight_return_select_product_key");

        departureProduct = getIntent().getParcelableExtra("domestic_flight_departure_select_product_key");
    }

    @Override
    protected void initDetails() {
        // Records this screen as the user's last status, then sends two Firebase checkout events,
        // building a fresh parameter set for each.
        UserPreferences.saveLastUserStatus(ScreenNames.domesticFlightInvoiceScreen);
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, "checkout_domestic_flight", buildCheckoutParams());
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, "checkout_progress", buildCheckoutParams());
    }

    @Override
    protected long getBasePrice() {
        // The base price is the order's total price and the final price below is its paid amount.
        // Both come from the server order, not from the selected products.
        return orderDetail.getResult().getTotalPrice();
    }

    @Override
    protected void fetchData() {
        Bundle params = new Bundle();
        params.putLong("value", getFinalPrice());
        params.putString("currency", "USD");
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, "confirm_invoice_domestic_flight", null);
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, "confirm_invoice", null);
    }

    @Override
    protected long getFinalPrice() {
        return orderDetail.getResult().getPaidAmount();
    }

    @Override
    protected void loadAdditionalData() {
        // DomesticFlightPaymentActivity reads the extras put here. It takes the order from
        // order_detail_object_key in setupHeader and the code from discount_code_key.
        Intent paymentIntent = new Intent(this, DomesticFlightPaymentActivity.class);
        paymentIntent.putExtra("orderId", orderId);
        paymentIntent.putExtra("__businessType", BusinessType.DomesticFlight.name());
        paymentIntent.putExtra("order_status_in_payment", orderStatus);
        paymentIntent.putExtra("order_detail_object_key", orderDetail);
        paymentIntent.putExtra("is_discount_applied_key", discountApplied);
        paymentIntent.putExtra("is_loyalty_active_ley", loyaltyActive);
        paymentIntent.putExtra("is_loyalty_activated_key", loyaltyActivated);
        paymentIntent.putExtra("discount_code_key", discountCode);
        paymentIntent.putExtra("is_auto_discounted", priceDropped);
        // Also copies every extra this screen received, such as isTwoWay and the selected product
        // keys. An incoming extra with the same key as one put above replaces it.
        paymentIntent.putExtras(getIntent());

        startActivityForResult(paymentIntent, RequestCode.GetOrderStatus.getValue());
    }

    /**
     * Fills the details for one leg. isReturn picks flights index 1 and returnProduct; otherwise
     * index 0 and departureProduct. With isReturn true, the order needs at least two flights and
     * returnProduct must be set, or get(1) or the returnProduct calls throw.
     */
    @Override
    protected Bundle createFragmentArgs(boolean isReturn) {
        Bundle args = new Bundle();

        args.putInt("__businessType", businessType.getValue());
        args.putString("originCityName", orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getOriginName());
        args.putString("destinationCityName", orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getDestinationName());
        args.putString("leave_time_key", PersianDateUtils.formatTimeOfDay(orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getDepartureDateTime()));

        if (isReturn) {
            // If the product's arrival time equals its default arrival time, the arrival is shown
            // as an empty string. Otherwise only the time part of the ISO date-time is kept.
            if (returnProduct.getArrivalDateTime().equals(returnProduct.getDefaultArrivalDateTime()))
                args.putString("arrival_tme_key", "");
            else
                args.putString("arrival_tme_key", AppUtils.getTimeFromIsoDateTime(returnProduct.getArrivalDateTime()));

            // Duration runs from the ordered flight's departure time to the selected product's
            // arrival time, both reduced to times of day first.
            args.putString("duration_key", PersianDateUtils.formatHourMinuteDifference(AppUtils.getTimeFromIsoDateTime(orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getDepartureDateTime())
                    , AppUtils.getTimeFromIsoDateTime(returnProduct.getArrivalDateTime())));
            args.putString("refund_identity_key", returnProduct.getRefundIdentity());
            args.putString("aircraft_key", returnProduct.getAircraft());

            // stop_key is put only for flights with a stop, so for direct flights the key is
            // absent from the bundle.
            if (returnProduct.hasStop()) {
                args.putString("stop_key", getString(R.string.connection_with_dash));
            }
        } else {
            // Same rule as the return leg: a default arrival time gives an empty arrival string.
            if (departureProduct.getArrivalDateTime().equals(departureProduct.getDefaultArrivalDateTime()))
                args.putString("arrival_tme_key", "");
            else
                args.putString("arrival_tme_key", AppUtils.getTimeFromIsoDateTime(departureProduct.getArrivalDateTime()));

            args.putString("duration_key", PersianDateUtils.formatHourMinuteDifference(AppUtils.getTimeFromIsoDateTime(orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getDepartureDateTime())
                    , AppUtils.getTimeFromIsoDateTime(departureProduct.getArrivalDateTime())));
            args.putString("refund_identity_key", departureProduct.getRefundIdentity());
            args.putString("aircraft_key", departureProduct.getAircraft());

            if (departureProduct.hasStop()) {
                args.putString("stop_key", getString(R.string.connection_with_dash));
            }
        }

        args.putString("duration_key", PersianDateUtils.formatHourMinuteDifference(AppUtils.getTimeFromIsoDateTime(orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getDepartureDateTime())
                , isReturn ? PersianDateUtils.formatTimeOfDay(returnProduct.getArrivalDateTime()) : PersianDateUtils.formatTimeOfDay(departureProduct.getArrivalDateTime())));

        // Airline, logo, flight number and date come from the server order. Flight class and cabin
        // come from the selected product.
        args.putString("provider_name_key", orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getAirline());
        args.putString("providerLogo", AppUtils.airlineImageUrl(orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getAirlineCode()));
        args.putString("flight_number_key", orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getFlightNumber());
        args.putString("flight_class_key", isReturn ? returnProduct.getFlightClass() : departureProduct.getFlightClass());
        args.putString("date_time_key", PersianDateUtils.formatDate(orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getDepartureDateTime()));

        // A baggage of 0 shows the unknown string. Otherwise, for example, 20 becomes "20" in
        // Persian digits followed by the kilogram string.
        args.putString("baggage_key", orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getBaggage() != 0 ? String.format(Locale.ENGLISH, "%s %s", NumberFormatUtils.toPersianDigits(String.valueOf(orderDetail.getResult().getFlights().get(isReturn ? 1 : 0).getBaggage())), getString(R.string.kilogram)) : getString(R.string.unknown));

        args.putString("flight_system_key", AppUtils.formatThousands(isReturn ? returnProduct.getCabinClass() : departureProduct.getCabinClass()));
        return args;
    }

    @Override
    protected void refreshUi() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        // Fetches the order by orderId. The progress bar is hidden at the start of onSuccess,
        // before any branch, and in showError on transport failure.
        ApiClient.getInstance().create(OrderApi.class).getDomesticFlightOrderDetail(orderId).enqueue(new BaseApiCallback<BookingResponse>() {
            @Override
            public void onSuccess(Call<BookingResponse> c, Response<BookingResponse> r, String requestId) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                // A null from r.body() shows the request id. An unsuccessful response shows the
                // server message, or false_service when there is no error or message.
                if (r.body() == null)
                    showNetworkError(requestId);

                else {
                    orderDetail = r.body();
                    if (orderDetail.isSuccess())
                        setupStepper();
                    else
                        showErrorMessage(orderDetail.getError() != null && orderDetail.getError().getMessage() != null ? orderDetail.getError().getMessage() : getString(R.string.false_service));
                }
            }

            @Override
            public void onError(Call<BookingResponse> c, Throwable t, String requestId) {
                showError(requestId);
            }
        });

    }

    @Override
    protected void loadDiscount() {
        if (orderDetail.getResult().getFlights().size() > 1) {   // if two-way invoice
            // The return line reads origin, the to string and destination, then the airline after
            // a dash. The second line holds the date, the hour string and the time of day.
            binding.primaryTxtReturn.setText(String.format(Locale.ENGLISH, "%s %s %s - %s", orderDetail.getResult().getFlights().get(1).getOriginName(), getString(R.string.to), orderDetail.getResult().getFlights().get(1).getDestinationName(), orderDetail.getResult().getFlights().get(1).getAirline()));

            binding.secondaryTxtReturn.setText(String.format(Locale.ENGLISH, "%s\u060c %s %s",
                    PersianDateUtils.formatDate(orderDetail.getResult().getFlights().get(1).getDepartureDateTime()),
                    getString(R.string.hour),
                    PersianDateUtils.formatTimeOfDay(orderDetail.getResult().getFlights().get(1).getDepartureDateTime())));
        } else {
            // One-way orders, with a single flight, hide the whole return block.
            binding.returnDetail.setVisibility(View.GONE);
        }

        binding.primaryTxtDeparture.setText(String.format(Locale.ENGLISH, "%s %s %s - %s", orderDetail.getResult().getFlights().get(0).getOriginName(),
                getString(R.string.to), orderDetail.getResult().getFlights().get(0).getDestinationName(),
                orderDetail.getResult().getFlights().get(0).getAirline()));

        binding.secondaryTxtDeparture.setText(String.format(Locale.ENGLISH, "%s\u060c %s %s", PersianDateUtils.formatDate(orderDetail.getResult().getFlights().get(0).getDepartureDateTime()),
                getString(R.string.hour), PersianDateUtils.formatTimeOfDay(orderDetail.getResult().getFlights().get(0).getDepartureDateTime())));

    }

    @Override
    protected void loadLoyalty() {
        // The passenger adapter gets the whole result and its passenger count, so the list size
        // follows getPassengers.
        InvoicePaxAdapter ipa = new InvoicePaxAdapter(orderDetail.getResult(), orderDetail.getResult().getPassengers().size(), InvoicePaxType.DomesticFlight);
        binding.passengerList.setAdapter(ipa);
        binding.passengerList.addItemDecoration(new ItemSpacingDecoration(this));
    }

    /**
     * Hides the progress bar and shows requestId in the error layout. Used when no response
     * arrived at all.
     */
    private void showError(String requestId) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon,
                binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, requestId);
    }

    private void showErrorMessage(String message) {
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon,
                binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    /**
     * Uses the same layout as showError but leaves the progress bar alone, since the success
     * callback has already hidden it.
     */
    private void showNetworkError(String requestId) {
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon,
                binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, requestId);
    }

    private void setupStepper() {
        // setupStepper is reached only from a successful fetch, so refreshPrices here can read
        // orderDetail's prices.
        refreshPrices();
        binding.contentRoot.setVisibility(View.VISIBLE);
        binding.orderDetailRoot.setVisibility(View.VISIBLE);
    }

}
