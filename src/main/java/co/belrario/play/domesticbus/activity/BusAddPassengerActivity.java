/*
 * Collects the one passenger for a domestic bus booking and turns that choice into an order. The
 * chosen seat numbers and the bus offer come from the launching intent. They fill the shared
 * base-activity fields and a caption showing the seat count. Tapping a passenger toggles
 * selection, and any earlier selection is cleared first. Confirming builds a PassengerInfo from
 * the first selected passenger and posts it as a basket. The returned basket is then checked out,
 * and the invoice screen opens with the order id. The loading layout stays up across both requests
 * and is hidden on each path that ends them.
 */
package co.belrario.play.domesticbus.activity;

import android.content.Intent;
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
import co.belrario.play.global.activity.AddPassengerBaseActivity;
import co.belrario.play.global.adapter.PassengerAdapter;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.BusApi;
import co.belrario.play.helper.retrofit.api.CoordinatorApi;
import co.belrario.play.helper.retrofit.common.basket.BasketResponse;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse.Passenger;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;
import co.belrario.play.helper.retrofit.model.booking.PassengerInfo;
import co.belrario.play.helper.retrofit.model.train.ContactInfo;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BusAddPassengerActivity extends AddPassengerBaseActivity {

    /**
     * Offer passed in under "bus_departure_select_product_key". It supplies the seat capacity and
     * proposal id, and is forwarded unchanged to the invoice screen.
     */
    private BusAvailableResult busResult;

    private String origin;
    private String destination;
    /**
     * Static, so one list is shared by every instance of this activity; each onCreate replaces it
     * from the intent. It feeds the caption, the PassengerInfo seats and the "Seat Count"
     * analytics attribute.
     */
    private static ArrayList<Integer> selectedSeats = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.AddPassengerScreen.BUS_ADD_PASSENGER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readExtras must run first: bindTripInfo reads busResult and
        // selectedSeats.size(), which are null until the extras are read.
        readExtras();
        bindTripInfo();
        UserPreferences.saveLastUserStatus(ScreenNames.domesticBusAddPassengerScreen);

    }

    private void readExtras() {
        // The caller must supply both extras. If either is absent, the getter returns null and
        // bindTripInfo fails on its first use.
        selectedSeats = getIntent().getIntegerArrayListExtra("bus_selected_seat_key");
        busResult = getIntent().getParcelableExtra("bus_departure_select_product_key");

    }

    private void bindTripInfo() {
        businessType = BusinessType.DomesticBus;
        // The base class's passenger cap becomes the number of free seats the offer reports.
        maxPassengerCount = busResult.getAvailableSeats();
        // Bus trips here are one-way, so confirmSelectedPassengers sends the proposal id only
        // once.
        isRoundTrip = false;

        businessCaption.setVisibility(View.VISIBLE);
        captionElevation.setVisibility(View.VISIBLE);
        // The seat count is converted to Persian digits on its own; Locale.ENGLISH only keeps the
        // %s joining stable. Example: seats [12, 13] give size 2, and toPersianDigits("2") sits
        // between the two caption strings.
        businessCaption.setText(String.format(Locale.ENGLISH, "%s %s %s", getString(R.string.you_text), NumberFormatUtils.toPersianDigits(String.valueOf(selectedSeats.size())), getString(R.string.bus_caption_passenger_text)));

        titleText.setText(R.string.bus_passenger_title);

        travelDate = getIntent().getStringExtra(AppConstants.busDepartureDateKey);
        origin = getIntent().getStringExtra(AppConstants.originCodeKey);
        destination = getIntent().getStringExtra(AppConstants.busDestinationCodeKey);

    }


    @Override
    public void onPassengerItemChanged(Passenger item, PassengerAdapter.PassengerViewHolder helper) {

        // selectedPassengers is looked up by passenger id. A null entry means this passenger is
        // not selected yet, so the tap selects; otherwise it deselects.
        if (selectedPassengers.get(item.getId()) == null) {
            // A failed check returns before clear(), so the earlier selection and its row image
            // stay as they were.
            if (!super.validatePassengerAge(item)) {
                return;
            }

            if (!super.validatePersianName(item)) {
                return;
            }

            // Clearing first keeps at most one passenger selected, since one PassengerInfo carries
            // all the chosen seats.
            selectedPassengers.clear();
            selectPassenger(item);
            passengerAdapter.fadeImage(
                    GlobalApplication.getAppContext(),
                    helper.selectedImage,
                    R.drawable.circle_shape_waite,
                    R.drawable.ic_hotel_selected_pass);
        } else {
            deselectPassenger(item);
            passengerAdapter.fadeImage(
                    GlobalApplication.getAppContext(),
                    helper.selectedImage,
                    R.drawable.blue_gray_circle,
                    R.drawable.ic_person);
        }
        // Refreshes every row, not only the tapped one, because clear() may have dropped a
        // passenger shown in another row.
        passengerAdapter.notifyDataSetChanged();

    }


    /**
     * Maps a list passenger to the request model, holding all selected seats under that one name.
     * getGender() must be non-null: "male" in any letter case gives "Mr", and every other value
     * gives "Ms".
     */
    private PassengerInfo buildPassengerInfo(Passenger item) {


        PassengerInfo passengerInfo = new PassengerInfo();

        // The test is OR, so the Persian pair is used as soon as either Persian part is present.
        // Example: Persian first name set and Persian last name empty gives an empty last name,
        // not the Latin one.
        if (!TextUtils.isEmpty(item.getNamePersian()) || !TextUtils.isEmpty(item.getLastNamePersian())) {
            passengerInfo.setFirstName(item.getNamePersian());
            passengerInfo.setLastName(item.getLastNamePersian());
        } else {
            passengerInfo.setFirstName(item.getName());
            passengerInfo.setLastName(item.getLastName());
        }

        passengerInfo.setSeats(selectedSeats);
        passengerInfo.setTitle(item.getGender().toLowerCase().equals("male") ? "Mr" : "Ms");


        return passengerInfo;
    }

    @Override
    public void confirmSelectedPassengers() {
        if (!validateCounts()) {
            return;
        }
        // Only the first selected passenger is used. validateCounts above must guarantee the
        // list is not empty.
        final ArrayList<Passenger> items = getSelectedPassengers();

        // Shown before any request. Only the callbacks below (or checkoutBasket's) hide it.
        AppUtils.setProgressVisible(loadingLayout, true);

        // Provider items for the basket, here the offer's proposal id.
        List<String> providerIds = new LinkedList<>();
        providerIds.add(busResult.getProposalId());

        if (isRoundTrip) {
            providerIds.add(busResult.getProposalId());
        }

        PassengerInfo basket = buildPassengerInfo(items.get(0));
        basket.setSeats(selectedSeats);
        basket.setTitle(items.get(0).getGender().toLowerCase().equals("male") ? "Mr" : "Ms");
        basket.setProviderItemIds(providerIds);

        // The search box is cleared and hidden before the request starts.
        searchEditText.setText("");
        searchLayout.setVisibility(View.INVISIBLE);
        // begin_checkout fires on each confirm attempt, before the basket call. The WebEngage
        // "Checkout Started" event fires only after checkout succeeds.
        trackBeginCheckout();

        TrackerManager.INSTANCE
                .sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "add_passenger_domestic_bus", null);

        // Two steps: add to basket, then check out the returned basket id in checkoutBasket.
        ApiClient.getInstance().create(BusApi.class).addToBasket(basket)
                .enqueue(new BaseApiCallback<BasketResponse>() {
                    @Override
                    public void onSuccess(Call<BasketResponse> call, Response<BasketResponse> response, String message) {
                        // No body means no basket id to check out; the message supplied by the
                        // callback is shown instead.
                        if (response.body() == null) {
                            AppUtils.setProgressVisible(loadingLayout, false);
                            showMessage(message);
                            return;
                        }
                        BasketResponse basketResponse = response.body();
                        if (basketResponse.isSuccess()) {
                            // The progress is left visible here; checkoutBasket hides it
                            // when checkout answers.
                            checkoutBasket(basketResponse.getBasket().getId());
                        } else {
                            AppUtils.setProgressVisible(loadingLayout, false);
                            // Falls back to the generic false_service text when the server error
                            // or its message is missing.
                            showMessage(basketResponse.getError() != null && basketResponse.getError().getMessage() != null ? basketResponse.getError().getMessage() : getString(R.string.false_service));
                        }
                    }

                    @Override
                    public void onError(Call<BasketResponse> call, Throwable t, String message) {
                        AppUtils.setProgressVisible(loadingLayout, false);
                        showMessage(message);
                    }
                });
    }


    /**
     * Second request of the booking. It checks out the basket created by addToBasket, sending
     * contact fields as empty strings. On success it opens the invoice with the server's order id.
     * The progress is hidden as soon as any answer arrives.
     */
    private void checkoutBasket(long basketId) {


        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setNotificationEmail("");
        contactInfo.setNotificationCellphoneNumber("");
        contactInfo.setDescription("");

        ApiClient.getInstance().create(CoordinatorApi.class).checkoutBasketBus(basketId, contactInfo)
                .enqueue(new BaseApiCallback<PaymentResponse>() {
                    @Override
                    public void onSuccess(Call<PaymentResponse> call, Response<PaymentResponse> response, String message) {


                        AppUtils.setProgressVisible(loadingLayout, false);

                        if (response.body() == null) {

                            showMessage(message);
                            return;
                        }

                        PaymentResponse paymentResponse = response.body();
                        if (paymentResponse.getSuccess()) {

                            // WebEngage is told only once an order exists; its attribute map comes
                            // from buildCheckoutStartedParams.
                            trackCheckoutStarted();

                            Intent intent = new Intent(BusAddPassengerActivity.this, DomesticBusInvoiceActivity.class);
                            intent.putExtra("orderId", paymentResponse.getResult().getOrderId());

                            intent.putExtra("__businessType", BusinessType.DomesticBus.name());
                            intent.putExtra("bus_departure_select_product_key", busResult);
                            intent.putExtra("bus_phone_number_key", getIntent().getStringExtra("bus_phone_number_key"));
                            // Copies every incoming extra, including the seat list, onto the
                            // invoice intent. Where a key was already set above, the incoming
                            // value replaces it.
                            intent.putExtras(getIntent());
                            startActivity(intent);

                        } else {
                            // Same fallback as the basket step: server error text if present,
                            // otherwise false_service.
                            showMessage(paymentResponse.getError() != null && paymentResponse.getError().getMessage() != null ? paymentResponse.getError().getMessage() : getString(R.string.false_service));
                        }

                    }

                    @Override
                    public void onError(Call<PaymentResponse> call, Throwable t, String message) {
                        showMessage(message);

                        AppUtils.setProgressVisible(loadingLayout, false);
                    }
                });

    }

    private void trackCheckoutStarted() {
        TrackerManager.INSTANCE
                .sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticBus, "Checkout Started - Bus", buildCheckoutStartedParams());
    }

    /**
     * Example: two selected seats give {"Seat Count": 2}.
     */
    private HashMap<String, Object> buildCheckoutStartedParams() {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("Seat Count", selectedSeats.size());
        return attributes;
    }

    private void trackBeginCheckout() {

        TrackerManager
                .INSTANCE
                .sendEvent(
                        AnalyticsTracker.FIREBASE,
                        BusinessType.DomesticBus,
                        FirebaseAnalytics.Event.BEGIN_CHECKOUT,
                        null
                );
    }

}
