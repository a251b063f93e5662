/*
 * Lets the user pick passengers for a chosen domestic flight (one-way or round trip), validates
 * each pick against identity, age and seat rules, then books the selection. onCreate reads the
 * search and selected products from the launching Intent and turns them into seat and date limits
 * on the shared base-class state. onPassengerItemChanged toggles a passenger in or out of the
 * selection after a chain of checks. confirmSelectedPassengers adds the passengers and product ids
 * to a basket, then checkoutBasket turns that basket into an order and opens the invoice screen.
 * The two network calls run in that order, and the loading overlay stays up between them.
 */
package co.belrario.play.domesticflight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.domesticflight.model.BasketResponse;
import co.belrario.play.domesticflight.model.BookingRequest;
import co.belrario.play.domesticflight.model.FlightSearchParams;
import co.belrario.play.global.activity.AddPassengerBaseActivity;
import co.belrario.play.global.adapter.PassengerAdapter;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.CoordinatorApi;
import co.belrario.play.helper.retrofit.api.DomesticFlightApi;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;
import co.belrario.play.helper.retrofit.model.train.ContactInfo;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CharterFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Works through fields and helpers inherited from AddPassengerBaseActivity, such as
 * selectedPassengers, identificationTypes, passengerAdapter, the seat limits and the loading
 * views.
 */
public class DomesticFlightAddPassengerActivity extends AddPassengerBaseActivity {

    /**
     * Flight products chosen earlier, read from Intent extras; returnProduct is only set for round
     * trips, and both stay null when opened from the side menu.
     */
    private FlightInfo departureProduct, returnProduct;
    /**
     * Search parameters carrying the dates and round-trip flag; null in side-menu mode, since
     * readSearchExtras skips reading it there.
     */
    private FlightSearchParams flightSearch;

    @Override
    protected void onStart() {
        super.onStart();
        // The same screen is tracked under a different analytics name when it is reached from the
        // side menu as a plain passenger list.
        if (!isSideMenu)
            ScreenTracker.trackScreen(ScreenTracker.AddPassengerScreen.DOMESTIC_FLIGHT_ADD_PASSENGER);
        else ScreenTracker.trackScreen(ScreenTracker.AccountScreen.PASSENGER_LIST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before applySearchLimits, which reads flightSearch and the products that this
        // call fills in.
        readSearchExtras();
        applySearchLimits();
        UserPreferences.saveLastUserStatus(ScreenNames.domesticFlightAddPassengerScreen);
    }

    private void readSearchExtras() {
        if (isSideMenu) return;
        flightSearch = getIntent().getParcelableExtra(AppConstants.domesticFlightSearchParamsKey);
        // The return product extra is only read for round trips, so returnProduct stays null on
        // one-way searches.
        if (flightSearch.getRoundedTrip())
            returnProduct = getIntent().getParcelableExtra("domestic_flight_return_select_product_key");
        departureProduct = getIntent().getParcelableExtra("domestic_flight_departure_select_product_key");
    }

    /**
     * Copies trip data into base-class fields. travelDate and returnDate drive the age and
     * passport checks, and the two seat counts cap how many passengers can be selected.
     */
    private void applySearchLimits() {
        businessType = BusinessType.DomesticFlight;
        if (!isSideMenu) {
            travelDate = flightSearch.getDepartureDate();
            maxPassengerCount = departureProduct.getAvailableSeats();
            // isLoading is reused here as the round-trip flag; the return date and return seat
            // count below are only set when it is true.
            isLoading = flightSearch.getRoundedTrip();
        }
        if (isLoading) {
            returnDate = flightSearch.getReturnDate();
            // The return flight's available seats go into maxAdultCount, which the seat check
            // later pairs with maxPassengerCount (departure seats).
            maxAdultCount = returnProduct.getAvailableSeats();
        }
    }

    @Override
    public void onPassengerItemChanged(PassengerListResponse.Passenger selectedPassenger, PassengerAdapter.PassengerViewHolder holder) {
        // A passenger missing from selectedPassengers is being selected and must pass every check
        // below in order; the first failure shows a message and leaves the selection unchanged. An
        // already-selected passenger is simply deselected.
        if (selectedPassengers.get(selectedPassenger.getId()) == null) {
            if (TextUtils.isEmpty(selectedPassenger.getBirthDate())) {
                showMessage(getString(R.string.edit_birthday_date));
                return;
            } else if (!validatePassengerAge(selectedPassenger)) return;
            else if (!hasIranianIdentity(selectedPassenger) || validatePersianName(selectedPassenger)) {
                if (!validateEnglishName(selectedPassenger)) return;
                if (!checkIdentification(selectedPassenger)) return;
                // An Iranian holder who has only a complete passport and no national ID is
                // refused.
                if (!hasNationalId(selectedPassenger) && hasCompletePassport(selectedPassenger) && hasIranianIdentity(selectedPassenger)) {
                    showMessage(getString(R.string.national_code_is_required_for_iranians));
                    return;
                }
            } else return;

            // Passport expiry is checked against the departure date only for non-Iranian
            // passengers without a national ID.
            if (!hasNationalId(selectedPassenger) && !isPassportDateValid(selectedPassenger, travelDate) && !hasIranianIdentity(selectedPassenger)) {
                showMessage(getString(R.string.passport_expiration_date_invalid));
                return;
            }
            if (!checkNoDuplicateIdentity(selectedPassenger)) return;
            if (!checkDuplicateNames(selectedPassenger)) return;
            // With hasFilterText set, the cap is the smaller of the nonzero seat counts, and a
            // count of zero means no limit. For example, departure 5 and return 3 give maxSeats 3.
            // Choosing a fourth passenger gives 4 > 3, and because 5 != 3 the return-flight
            // message is shown.
            if (passengerAdapter.hasFilterText) {
                int maxSeats = 0;
                if (maxPassengerCount != 0 && maxAdultCount != 0) maxSeats = AppUtils.min(maxPassengerCount, maxAdultCount);
                else if (maxPassengerCount != 0 && maxAdultCount == 0) maxSeats = maxPassengerCount;
                else if (maxPassengerCount == 0 && maxAdultCount != 0) maxSeats = maxAdultCount;

                if (selectedPassengers.size() + 1 > maxSeats && maxSeats != 0) {
                    showMessage(maxPassengerCount == maxSeats ? getString(R.string.passengers_numbers_exceeded_departure_flight_seats) : getString(R.string.passengers_numbers_exceeded_return_flight_seats));
                    return;
                }
            } else if (selectedPassengers.size() + 1 > maxPassengerCount) {
                showMessage(getString(R.string.passengers_numbers_exceeded_flight_available_seats));
                return;
            }
            // Charter tickets are not issued for infants
            if (passengerAdapter.hasFilterText) {
                // The age category is worked out once against the departure date and once against
                // the return date. Each check gets the charter tag only when its flag
                // (isMultiSelect or isNationalIdRequired) is set. A passenger who fails either
                // check is refused.
                if (!CharterFilter.isAllowedForPassenger(AppUtils.getPassengerAgeCategory(selectedPassenger.getBirthDate(), travelDate), isMultiSelect ? "چارتر" : "") ||
                        !CharterFilter.isAllowedForPassenger(AppUtils.getPassengerAgeCategory(selectedPassenger.getBirthDate(), returnDate), isNationalIdRequired ? "چارتر" : "")) {
                    showMessage("بلیط چارتر برای نوزاد صادر نمیشود،هنگام دریافت کارت پرواز می توانید با پرداخت مبلغی معادل 10 تا 35 درصد قیمت مصوب مسیر،برای نوزاد خود کارت پرواز دریافت نمایید.");
                    return;
                }
            } else if (!CharterFilter.isAllowedForPassenger(AppUtils.getPassengerAgeCategory(selectedPassenger.getBirthDate(), travelDate), isMultiSelect ? "چارتر" : "")) {
                showMessage("بلیط چارتر برای نوزاد صادر نمیشود،هنگام دریافت کارت پرواز می توانید با پرداخت مبلغی معادل 10 تا 35 درصد قیمت مصوب مسیر،برای نوزاد خود کارت پرواز دریافت نمایید.");
                return;
            }
            // The passenger is added only after every check has passed; the icon then fades to the
            // selected look.
            selectPassenger(selectedPassenger);
            passengerAdapter.fadeImage(GlobalApplication.getAppContext(), holder.selectedImage, R.drawable.circle_shape_green, R.drawable.ic_done_24dp);
        } else {
            deselectPassenger(selectedPassenger);
            passengerAdapter.fadeImage(GlobalApplication.getAppContext(), holder.selectedImage, R.drawable.blue_gray_circle, R.drawable.ic_person_white_24dp);
        }
    }

    /**
     * Builds one booking entry from a passenger, using the identification type recorded for that
     * passenger in identificationTypes.
     */
    private BookingRequest.PassengerRequest toPassengerRequest(PassengerListResponse.Passenger selectedPassenger) {
        IdentificationType identificationType = identificationTypes.get(selectedPassenger.getId());
        BookingRequest.PassengerRequest passengerRequest = new BookingRequest.PassengerRequest();
        passengerRequest.setId(selectedPassenger.getId());
        // The age type comes from the departure date even on round trips.
        passengerRequest.setFlightAgeType(AppUtils.getPassengerAgeCategory(selectedPassenger.getBirthDate(), travelDate));

        // Persian names are sent only when the passenger books with a national number.
        if (identificationType == IdentificationType.NationalNumber) {
            passengerRequest.setNamePersian(selectedPassenger.getNamePersian());
            passengerRequest.setLastNamePersian(selectedPassenger.getLastNamePersian());
        }
        passengerRequest.setName(selectedPassenger.getName());
        passengerRequest.setLastName(selectedPassenger.getLastName());
        passengerRequest.setBirthdate(selectedPassenger.getBirthDate());
        // Any gender value other than exactly "Male" gives the title "MS".
        passengerRequest.setTitle(selectedPassenger.getGender().equals("Male") ? "MR" : "MS");

        // Attaches the first identification that matches the chosen type and has all required
        // fields filled: just a code for a national number, or code, expiry date and place of
        // issue for a passport. If none qualifies, the request is returned with no identification.
        for (int i = 0; i < selectedPassenger.getIdentifications().size(); i++) {
            BookingRequest.IdentificationRequest iRequest = new BookingRequest.IdentificationRequest();
            if (selectedPassenger.getIdentifications().get(i).getIdentificationType() == IdentificationType.NationalNumber && identificationType == IdentificationType.NationalNumber) {
                if (!TextUtils.isEmpty(selectedPassenger.getIdentifications().get(i).getCode())) {
                    iRequest.setId(selectedPassenger.getIdentifications().get(i).getId());
                    iRequest.setCode(selectedPassenger.getIdentifications().get(i).getCode());
                    iRequest.setType(selectedPassenger.getIdentifications().get(i).getIdentificationType());
                    passengerRequest.setIdentification(iRequest);
                    return passengerRequest;
                }
            } else if (selectedPassenger.getIdentifications().get(i).getIdentificationType() == IdentificationType.Passport && identificationType == IdentificationType.Passport) {
                if (!TextUtils.isEmpty(selectedPassenger.getIdentifications().get(i).getCode()) && !TextUtils.isEmpty(selectedPassenger.getIdentifications().get(i).getExpiryDate()) && !TextUtils.isEmpty(selectedPassenger.getIdentifications().get(i).getPlaceOfIssue())) {
                    iRequest.setId(selectedPassenger.getIdentifications().get(i).getId());
                    iRequest.setCode(selectedPassenger.getIdentifications().get(i).getCode());
                    iRequest.setType(selectedPassenger.getIdentifications().get(i).getIdentificationType());
                    iRequest.setExpiryDate(selectedPassenger.getIdentifications().get(i).getExpiryDate());
                    iRequest.setPlaceOfIssue(selectedPassenger.getIdentifications().get(i).getPlaceOfIssue());
                    iRequest.setPlaceOfBirth(selectedPassenger.getPlaceOfBirth());
                    passengerRequest.setIdentification(iRequest);
                    return passengerRequest;
                }
            }
        }
        return passengerRequest;
    }

    @Override
    public void confirmSelectedPassengers() {
        // Stops before any UI change if the base-class count check fails.
        if (!validateCounts()) return;
        final ArrayList<PassengerListResponse.Passenger> passengerList = getSelectedPassengers();
        final ArrayList<BookingRequest.PassengerRequest> passengers = new ArrayList<>();
        final List<String> items = new LinkedList<>();
        final BookingRequest bookingRequest = new BookingRequest();
        // Shows the loading overlay, clears the search and disables confirm so the booking cannot
        // be sent twice; every failure path below undoes this.
        AppUtils.setLayoutVisible(loadingLayout, true);
        searchEditText.setText("");
        searchLayout.setVisibility(View.INVISIBLE);
        confirmButton.setClickable(false);
        for (PassengerListResponse.Passenger selectedPassenger : passengerList) {
            passengers.add(toPassengerRequest(selectedPassenger));
        }
        // Departure product id goes first, then the return product id for round trips.
        items.add(departureProduct.getProductId());
        if (isLoading) items.add(returnProduct.getProductId());
        bookingRequest.setPassengers(passengers);
        bookingRequest.setProviderItemIds(items);
        // The analytics events are sent before the basket request, so they fire even when booking
        // later fails.
        trackBeginCheckout();
        ApiClient.getInstance().create(DomesticFlightApi.class).addToBasket(bookingRequest).enqueue(new BaseApiCallback<BasketResponse>() {
            @Override
            public void onSuccess(Call<BasketResponse> call, Response<BasketResponse> response, String message) {
                // A missing body counts as failure, so the callback's message is shown and the UI
                // is restored.
                if (response.body() == null) {
                    AppUtils.setLayoutVisible(loadingLayout, false);
                    confirmButton.setClickable(true);
                    showMessage(message);
                    return;
                }
                BasketResponse basketResponse = response.body();
                // On success the overlay stays up and control passes to checkoutBasket with the
                // basket id parsed as a long.
                if (basketResponse.getSuccess()) checkoutBasket(Long.parseLong(basketResponse.getResult().getBasketId()));
                else {
                    AppUtils.setLayoutVisible(loadingLayout, false);
                    confirmButton.setClickable(true);
                    // Prefers the server's error message and falls back to a generic
                    // service-failure string.
                    showMessage(basketResponse.getError() != null && basketResponse.getError().getMessage() != null ? basketResponse.getError()
                            .getMessage() : getString(R.string.false_service));
                }
            }

            @Override
            public void onError(Call<BasketResponse> call, Throwable throwable, String message) {
                showMessage(message);
                AppUtils.setLayoutVisible(loadingLayout, false);
                confirmButton.setClickable(true);
            }
        });
    }

    /**
     * Second step of booking: checks out the basket made by confirmSelectedPassengers, with blank
     * contact fields, to get an order id.
     */
    private void checkoutBasket(long basketId) {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setNotificationEmail("");
        contactInfo.setNotificationCellphoneNumber("");
        contactInfo.setDescription("");
        ApiClient.getInstance().create(CoordinatorApi.class).checkoutBasket(basketId, contactInfo).enqueue(new BaseApiCallback<PaymentResponse>() {
            @Override
            public void onSuccess(Call<PaymentResponse> call, Response<PaymentResponse> response, String message) {
                // The overlay is hidden once this response arrives, whatever its outcome.
                AppUtils.setLayoutVisible(loadingLayout, false);
                if (response.body() == null) {
                    confirmButton.setClickable(true);
                    showMessage(TextUtils.isEmpty(message) ? getString(R.string.failed_message) : message);
                    return;
                }
                PaymentResponse paymentResponse = response.body();
                // On success a WebEngage event is sent, then the invoice screen opens with the
                // order id, business type, round-trip flag and the selected products.
                if (paymentResponse.getSuccess()) {
                    TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticFlight, "Checkout Started - Domestic Flights", buildCheckoutStartedParams());
                    Intent goToInvoiceIntent = new Intent(DomesticFlightAddPassengerActivity.this, DomesticFlightInvoiceActivity.class);
                    goToInvoiceIntent.putExtra("orderId", paymentResponse.getResult().getOrderId());
                    goToInvoiceIntent.putExtra("__businessType", BusinessType.DomesticFlight.name());
                    goToInvoiceIntent.putExtra("isTwoWay", flightSearch.getRoundedTrip());
                    goToInvoiceIntent.putExtra("domestic_flight_departure_select_product_key", departureProduct);
                    if (flightSearch.getRoundedTrip()) goToInvoiceIntent.putExtra("domestic_flight_return_select_product_key", returnProduct);
                    // Copies every extra from the launching Intent into the new one; where a key
                    // exists in both, the launching Intent's value replaces the one set above.
                    goToInvoiceIntent.putExtras(getIntent());
                    startActivity(goToInvoiceIntent);
                } else
                    showMessage(paymentResponse.getError() != null && paymentResponse.getError().getMessage() != null ? paymentResponse.getError().getMessage() : getString(R.string.false_service));
                // Confirm is re-enabled after either outcome, so the screen works again when the
                // user comes back from the invoice.
                confirmButton.setClickable(true);
            }

            @Override
            public void onError(Call<PaymentResponse> call, Throwable throwable, String message) {
                showMessage(message);
                AppUtils.setLayoutVisible(loadingLayout, false);
                confirmButton.setClickable(true);
            }
        });
    }

    /**
     * Passenger count is read from selectedPassengers at the moment the checkout succeeds.
     */
    private Map<String, Object> buildCheckoutStartedParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("Passenger Count", selectedPassengers.size());
        return map;
    }

    /**
     * Sends two Firebase events with the same parameters, each built from a fresh map.
     */
    private void trackBeginCheckout() {
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, "add_passenger_domestic_flight", buildCheckoutStepParams());
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight, "begin_checkout", buildCheckoutStepParams());
    }

    /**
     * Marks checkout step 1 and reports the selected passenger count under both quantity and
     * number_of_passengers.
     */
    private Map<String, Object> buildCheckoutStepParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("checkout_step", 1);
        map.put("quantity", getSelectedCount());
        map.put("number_of_passengers", getSelectedCount());
        return map;
    }
}
