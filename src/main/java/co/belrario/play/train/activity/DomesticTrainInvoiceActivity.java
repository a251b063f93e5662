/*
 * Reads the departing train from the extras, fetches the order detail by orderId and, on a
 * successful body, refreshes prices and shows the content. The price getters, fragment arguments,
 * leg texts, passenger list and payment hand-off all read the stored order. Analytics go to
 * Firebase through TrackerManager under the DomesticTrain business. The payment screen is opened
 * for a result and receives the order together with every incoming extra.
 */
package co.belrario.play.train.activity;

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
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.OrderApi;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.helper.train.model.order.TrainInfo;
import co.belrario.play.helper.train.model.order.TripItem;
import co.belrario.play.helper.train.model.order.TripResponse;
import java.util.ArrayList;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.ItemSpacingDecoration;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Train invoice step, in the form of the bus and hotel ones: it loads the order (one item per
 * leg) from the server, fills the shared invoice layout and passes the order on to
 * DomesticTrainPaymentActivity. Most overrides read tripResponse, so they run after refreshUi
 * has stored it.
 */
public class DomesticTrainInvoiceActivity extends InvoiceActivity {

    /**
     * Null until the first non-null body arrives. Any non-null body replaces it, successful or
     * not.
     */
    protected TripResponse tripResponse;
    /**
     * Null when the intent has no departureTrainInfo. Each reader checks for that and either uses
     * an empty company name or leaves the train keys out.
     */
    private TrainOffer departureTrain;

    @Override protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.InvoicePreviewScreen.TRAIN_INVOICE_PREVIEW);
    }

    @Override protected void readExtras() {
        super.readExtras();
        departureTrain = getIntent().getParcelableExtra("departureTrainInfo");
    }

    @Override protected void initDetails() {
        // Records this screen as the user's last status, then sends two Firebase events with the
        // same inherited checkout parameters: one named for the train and one generic.
        UserPreferences.saveLastUserStatus(ScreenNames.domesticTrainInvoiceScreen);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "checkout_domestic_train", buildCheckoutParams());
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "checkout_progress", buildCheckoutParams());
    }

    @Override protected long getBasePrice() {
        // Returns the order's total price, while getFinalPrice returns the paid amount. Both read
        // tripResponse and throw a NullPointerException while it is still null.
        return tripResponse.getResult().getTotalPrice();
    }

    @Override protected void fetchData() {
        Map<String, Object> params = new HashMap<>();
        // The event value is the paid amount from getFinalPrice, so this method also needs
        // tripResponse to be set.
        params.put(FirebaseAnalytics.Param.VALUE, getFinalPrice());
        params.put(FirebaseAnalytics.Param.CURRENCY, "USD");

        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "confirm_invoice_domestic_train", params);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "confirm_invoice", params);
    }

    @Override protected long getFinalPrice() {
        return tripResponse.getResult().getPaidAmount();
    }

    @Override protected void loadAdditionalData() {
        final Intent paymentIntent = new Intent(this, DomesticTrainPaymentActivity.class);
        // The payment screen reads these keys back. Its setupHeader takes order_detail_object_key
        // as the starting order, and it refills the discount input from discount_code_key when
        // discountApplied is true.
        paymentIntent.putExtra("orderId", orderId);
        paymentIntent.putExtra("__businessType", BusinessType.DomesticTrain.name());
        paymentIntent.putExtra("order_status_in_payment", orderStatus);
        paymentIntent.putExtra("order_detail_object_key", tripResponse);
        paymentIntent.putExtra("is_discount_applied_key", discountApplied);
        paymentIntent.putExtra("is_loyalty_active_ley", loyaltyActive);
        paymentIntent.putExtra("is_loyalty_activated_key", loyaltyActivated);
        paymentIntent.putExtra("is_auto_discounted", priceDropped);
        paymentIntent.putExtra("discount_code_key", discountCode);
        // The search and train extras go along; the keys set above keep their values.
        Bundle extras = new Bundle(getIntent().getExtras());
        // For example, an incoming orderId extra is overwritten by the field's value here, while
        // departureTrainInfo and returnTrainInfo pass through unchanged.
        extras.putAll(paymentIntent.getExtras());
        paymentIntent.replaceExtras(extras);
        // Started for a result, so the payment screen's answer comes back under the GetOrderStatus
        // request code.
        startActivityForResult(paymentIntent, RequestCode.GetOrderStatus.getValue());
    }

    /** The first leg of the order, with the departing train that was picked. */
    @Override protected Bundle createFragmentArgs(boolean visible) {
        // Only the first item is read, and an order with no items throws IndexOutOfBoundsException
        // here.
        TripItem item = tripResponse.getResult().getItems().get(0);
        Bundle bundle = new Bundle();
        // The inherited businessType is stored as its numeric value, unlike the payment intent,
        // which sends the enum name.
        bundle.putInt("__businessType", businessType.getValue());
        bundle.putString("originCityName", item.getOriginName());
        bundle.putString("destinationCityName", item.getDestinationName());
        bundle.putString("date_time_key", PersianDateUtils.formatDate(item.getDepartureDateTime()));
        bundle.putString("leave_time_key", NumberFormatUtils.toPersianDigits(PersianDateUtils.formatTimeOfDay(item.getDepartureDateTime())));
        if (departureTrain != null) {
            bundle.putString("arrival_tme_key", NumberFormatUtils.toPersianDigits(PersianDateUtils.formatTimeOfDay(departureTrain.getArrivalDateTime())));
            bundle.putString("provider_name_key", departureTrain.getCompanyName());
            bundle.putString("train_salon_name", departureTrain.getWagonName());
            bundle.putString("providerLogo", AppUtils.trainImageUrl(departureTrain.getLogoSuffix()));
        }
        // Builds one label per departing wagon entry: the seat_numbers text, a space, then
        // compartment and seat number in Persian digits. For example, compartment 3 and number 12
        // become the label followed by 3 - 12. With no wagon data the list is empty but is still
        // put in the bundle.
        ArrayList<String> seats = new ArrayList<>();
        if (item.getWagons() != null && item.getWagons().getDeparting() != null) {
            for (TrainInfo wagon : item.getWagons().getDeparting()) {
                seats.add(String.format(Locale.ENGLISH, "%s %s", getString(R.string.seat_numbers), NumberFormatUtils.toPersianDigits(wagon.getCompartmentNumber() + " - " + wagon.getNumber())));
            }
        }
        bundle.putStringArrayList("train_reserve_seat_name_key", seats);
        return bundle;
    }

    private void showError(String message) {
        // Hides the spinner and shows the message with the info icon in the error layout. The
        // content roots are not touched.
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_24dp, message);
    }

    @Override protected void refreshUi() {
        // The spinner shows while the request runs. Both callbacks hide it again, onError through
        // showError.
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        // A null body shows the callback message, an unsuccessful one the server's message (or
        // false_service); only a successful body reveals the content.
        ApiClient.getInstance().create(OrderApi.class).getTrainOrderDetail(orderId).enqueue(new BaseApiCallback<TripResponse>() {

            @Override public void onSuccess(Call<TripResponse> call, Response<TripResponse> response, String message) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                if (response.body() == null) {
                    showError(message);
                } else {
                    // Stored before the success check, so an unsuccessful body still replaces any
                    // earlier order.
                    tripResponse = response.body();
                    if (tripResponse.isSuccess()) {
                        refreshPrices();
                        binding.contentRoot.setVisibility(View.VISIBLE);
                        binding.orderDetailRoot.setVisibility(View.VISIBLE);
                    } else {
                        showError(tripResponse.getError() != null && tripResponse.getError().getMessage() != null ? tripResponse.getError().getMessage() : getString(R.string.false_service));
                    }
                }
            }

            @Override public void onError(Call<TripResponse> call, Throwable throwable, String message) {
                // Network or parsing failures show the callback's message, and tripResponse keeps
                // its previous value.
                showError(message);
            }

        });
    }

    @Override protected void loadDiscount() {
        // The departure texts come from the first item. The company part is empty when no
        // departure train was passed in.
        TripItem item = tripResponse.getResult().getItems().get(0);
        binding.primaryTxtDeparture.setText(String.format(Locale.ENGLISH, "%s %s - %s", getString(R.string.go_to), item.getDestinationName(), departureTrain != null ? departureTrain.getCompanyName() : ""));
        binding.secondaryTxtDeparture.setText(String.format(Locale.ENGLISH, "%s، %s %s", PersianDateUtils.formatWeekdayFullDate(item.getDepartureDateTime()), getString(R.string.hour), NumberFormatUtils.toPersianDigits(PersianDateUtils.formatTimeOfDay(item.getDepartureDateTime()))));
        // More than one item means a return leg, and the second item plus the returnTrainInfo
        // extra fill the return texts. Any items after the second are ignored. With a single item,
        // the return texts are hidden.
        if (tripResponse.getResult().getItems().size() > 1) {
            TripItem back = tripResponse.getResult().getItems().get(1);
            TrainOffer returnTrain = getIntent().getParcelableExtra("returnTrainInfo");
            binding.primaryTxtReturn.setText(String.format(Locale.ENGLISH, "%s %s - %s", getString(R.string.go_to), back.getDestinationName(), returnTrain != null ? returnTrain.getCompanyName() : ""));
            binding.secondaryTxtReturn.setText(String.format(Locale.ENGLISH, "%s، %s %s", PersianDateUtils.formatWeekdayFullDate(back.getDepartureDateTime()), getString(R.string.hour), NumberFormatUtils.toPersianDigits(PersianDateUtils.formatTimeOfDay(back.getDepartureDateTime()))));
        } else {
            binding.primaryTxtReturn.setVisibility(View.GONE);
            binding.secondaryTxtReturn.setVisibility(View.GONE);
        }
        binding.extraFeeCard.setVisibility(View.GONE);
    }

    @Override protected void loadLoyalty() {
        // The adapter gets the order result and its passenger count. A null passenger list throws
        // a NullPointerException here.
        InvoicePaxAdapter invoicePaxAdapter = new InvoicePaxAdapter(tripResponse.getResult(), tripResponse.getResult().getPassengers().size(), InvoicePaxType.DomesticTrain);
        binding.passengerList.setAdapter(invoicePaxAdapter);
        binding.passengerList.addItemDecoration(new ItemSpacingDecoration(this));
    }
}
