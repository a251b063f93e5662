/*
 * Collects passenger details for a domestic flight booking, checks each one, and turns the
 * accepted list into a basket order. onCreate reads the search request and the seat counts of the
 * chosen proposals held by FlightProposals. Each addPassenger call then runs a chain of checks
 * and, if all pass, stores the form through the base class. submitBasket converts the stored forms
 * into AddBasketParams and posts them to the basket API; on success it hands the returned basket
 * id to checkout, which opens the invoice screen with the new order id. The passengers map, seat
 * counts, dates, trip flags and UI views are inherited state shared with BasePassengerActivity.
 */
package co.belrario.play.nationalflight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import co.belrario.play.R;
import co.belrario.play.global.activity.BasePassengerActivity;
import co.belrario.play.global.adapter.ViewHolders;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.RetrofitCallback;
import co.belrario.play.helper.retrofit.RetrofitClient;
import co.belrario.play.helper.retrofit.api.CoordinatorApi;
import co.belrario.play.helper.retrofit.api.DomesticFlightApi;
import co.belrario.play.helper.retrofit.data.coordinator.CheckoutResponse;
import co.belrario.play.helper.retrofit.data.passenger.PassengerRequest;
import co.belrario.play.helper.retrofit.model.checkout.CheckoutRequest;
import co.belrario.play.nationalflight.model.AddBasketParams;
import co.belrario.play.nationalflight.model.BasketIdResponse;
import co.belrario.play.nationalflight.model.DomesticFlightSearchRequestModel;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.tracking.AnalyticsScreen;
import co.belrario.play.tracking.AnalyticsTracker;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.FlightProposals;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.utils.TextValidator;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.analytics.AnalyticsManager;
import co.belrario.play.utils.analytics.EngagementEvents.AnalyticsEvent;
import co.belrario.play.utils.analytics.EngagementEvents.AnalyticsProvider;
import co.belrario.play.utils.analytics.ScreenTracker;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class DomesticFlightAddPassengerActivity extends BasePassengerActivity {

    /**
     * Search request parcel from the launching intent. It supplies the dates and two-way flag used
     * when adding passengers, and the origin, destination and two-way flag used when logging
     * events and opening the invoice.
     */
    private DomesticFlightSearchRequestModel searchRequest;

    @Override
    protected void onStart() {
        // The tracked screen depends on the mode: passenger-list mode is tracked as the passenger
        // list, any other mode as the domestic add-passenger step.
        super.onStart();
        if (!isPassengerList) {
            ScreenTracker.track(ScreenTracker.FlightScreen.DOMESTIC_FLIGHT_ADD_PASSENGER);
        } else {
            ScreenTracker.track(ScreenTracker.PassengerScreen.PASSENGER_LIST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base setup, so the dates and seat limits it fills are in place before any
        // passenger is validated.
        readSearchRequest();
        GlobalApplication.logScreen("PassengerList");
        AnalyticsTracker.trackScreen(AnalyticsScreen.PASSENGER_LIST);
    }

    private void readSearchRequest() {
        // The request is read in both modes, but its departure date, the departure seat count and
        // the two-way flag are copied only outside passenger-list mode; in that mode isTwoWay
        // keeps the value already held by the base class.
        searchRequest = getIntent().getParcelableExtra(IntentKeys.SEARCH_REQUEST);
        businessType = BusinessType.DomesticFlight;
        if (!isPassengerList) {
            departureDate = searchRequest.getDepartureDate();
            departureSeats = FlightProposals.getDepartureProposal().getSeat();
            isTwoWay = searchRequest.isTwoWay();
        }
        // Return date and seats are taken only for a two-way trip, so on one-way trips returnSeats
        // keeps whatever value the base class holds, and the shared-seat check below reads that
        // value.
        if (isTwoWay) {
            returnDate = searchRequest.getReturnDate();
            returnSeats = FlightProposals.getReturnProposal().getSeat();
        }
    }

    @Override
    public void addPassenger(PassengerRequest.PassengerForm passengerForm, ViewHolders.PassengerView passengerView) {
        // A form whose id is already stored is treated as an edit: it is updated and marked with
        // the blue-gray icon without running any of the checks below, the seat limits included.
        if (passengers.get(passengerForm.getId()) != null) {
            updatePassenger(passengerForm);
            passengerStatusView.showStatus(GlobalApplication.getContext(), passengerView.view, R.drawable.blue_gray_circle, R.drawable.ic_person_white_24dp);
            return;
        }
        if (TextUtils.isEmpty(passengerForm.getBirthdate())) {
            showError(getString(R.string.edit_birthday_date));
            return;
        }
        // Each check returns on the first failure, so only one problem is reported per attempt and
        // the order of these lines decides which problem the user hears about first.
        if (!validateNames(passengerForm)) return;

        if (isIranianNational(passengerForm) && !validateNationalCode(passengerForm)) return;

        if (!validateGender(passengerForm)) return;

        if (!hasPassport(passengerForm)) return;

        // A passenger who is not a resident but is an Iranian national must still supply a
        // national code.
        if (!isIranianResident(passengerForm) && isNationalCodeMissing(passengerForm) && isIranianNational(passengerForm)) {
            showError(getString(R.string.national_code_is_required_for_iranians));
            return;
        }
        // Passport expiry is measured against the departure date, and only for passengers who are
        // neither residents nor Iranian nationals.
        if (!isIranianResident(passengerForm) && !isPassportExpiryValid(passengerForm, departureDate) && !isIranianNational(passengerForm)) {
            showError(getString(R.string.passport_expiration_date_invalid));
            return;
        }

        if (!validateBirthdate(passengerForm)) return;
        if (!validateSeatsAvailable(passengerForm)) return;

        // With shared seats the limit comes from the seat counts of both legs, and a leg with zero
        // seats is ignored. With departure 5 and return 0 the limit is 5, so a sixth passenger is
        // refused with the departure message. With departure 0 and return 4 the limit is 4, so a
        // fifth passenger gets the return message. When both counts are zero the limit is 0 and
        // the check is skipped.
        if (passengerStatusView.sharedSeats) {

            int seats;
            if ((departureSeats != 0) && (returnSeats != 0)) {
                seats = ViewUtils.minSeats(departureSeats, returnSeats);
            } else if ((departureSeats != 0) && (returnSeats == 0)) {
                seats = departureSeats;
            } else if ((departureSeats == 0) && (returnSeats != 0)) {
                seats = returnSeats;
            } else {
                seats = 0;
            }

            if (passengers.size() + 1 > seats && seats != 0) {
                // The departure message is chosen whenever the limit equals the departure count,
                // so when both legs hold the same number the departure leg is the one named.
                if (departureSeats == seats) {
                    showError(getString(R.string.passengers_numbers_exceeded_departure_flight_seats));
                    return;
                } else {
                    showError(getString(R.string.passengers_numbers_exceeded_return_flight_seats));
                    return;
                }
            }
        } else if (passengers.size() + 1 > departureSeats) {
            // Without shared seats only the departure count limits the list, and here a count of
            // zero refuses every new passenger, unlike the shared branch.
            showError(getString(R.string.passengers_numbers_exceeded_flight_available_seats));
            return;

        }

        // Charter tickets are not issued for infants
        String charter = "\u0686\u0627\u0631\u062a\u0631";
        // The age type is worked out from the birthdate against each leg's date. The validator
        // receives the charter marker only for a charter leg and an empty string otherwise, and
        // with shared seats both legs must pass.
        if (passengerStatusView.sharedSeats) {
            if (!TextValidator.isValid(ViewUtils.flightAgeType(passengerForm.getBirthdate(), departureDate), isDepartureCharter ? "\u0686\u0627\u0631\u062a\u0631" : "") ||
                    !TextValidator.isValid(ViewUtils.flightAgeType(passengerForm.getBirthdate(), returnDate), isReturnCharter ? charter : "")) {
                showError("\u0628\u0644\u06cc\u0637 \u0686\u0627\u0631\u062a\u0631 \u0628\u0631\u0627\u06cc \u0646\u0648\u0632\u0627\u062f \u0635\u0627\u062f\u0631 \u0646\u0645\u06cc\u0634\u0648\u062f\u060c\u0647\u0646\u06af\u0627\u0645 \u062f\u0631\u06cc\u0627\u0641\u062a \u06a9\u0627\u0631\u062a \u067e\u0631\u0648\u0627\u0632 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0628\u0644\u063a\u06cc \u0645\u0639\u0627\u062f\u0644 10 \u062a\u0627 35 \u062f\u0631\u0635\u062f \u0642\u06cc\u0645\u062a \u0645\u0635\u0648\u0628 \u0645\u0633\u06cc\u0631\u060c\u0628\u0631\u0627\u06cc \u0646\u0648\u0632\u0627\u062f \u062e\u0648\u062f \u06a9\u0627\u0631\u062a \u067e\u0631\u0648\u0627\u0632 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f.");
                return;
            }

        } else {
            if (!TextValidator.isValid(ViewUtils.flightAgeType(passengerForm.getBirthdate(), departureDate), isDepartureCharter ? charter : "")) {
                showError("\u0628\u0644\u06cc\u0637 \u0686\u0627\u0631\u062a\u0631 \u0628\u0631\u0627\u06cc \u0646\u0648\u0632\u0627\u062f \u0635\u0627\u062f\u0631 \u0646\u0645\u06cc\u0634\u0648\u062f\u060c\u0647\u0646\u06af\u0627\u0645 \u062f\u0631\u06cc\u0627\u0641\u062a \u06a9\u0627\u0631\u062a \u067e\u0631\u0648\u0627\u0632 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0628\u0644\u063a\u06cc \u0645\u0639\u0627\u062f\u0644 10 \u062a\u0627 35 \u062f\u0631\u0635\u062f \u0642\u06cc\u0645\u062a \u0645\u0635\u0648\u0628 \u0645\u0633\u06cc\u0631\u060c\u0628\u0631\u0627\u06cc \u0646\u0648\u0632\u0627\u062f \u062e\u0648\u062f \u06a9\u0627\u0631\u062a \u067e\u0631\u0648\u0627\u0632 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f.");
                return;

            }
        }

        // Only a form that passed every check is stored, and its status switches to the green done
        // icon.
        addPassengerToList(passengerForm);
        passengerStatusView.showStatus(GlobalApplication.getContext(), passengerView.view, R.drawable.circle_shape_green, R.drawable.ic_done_24dp);
    }

    private AddBasketParams.Passenger buildPassenger(PassengerRequest.PassengerForm passengerForm) {
        // The identification type recorded for this passenger id decides whether Persian names are
        // sent and which stored document is copied.
        IdentificationType identificationType = identificationTypes.get(passengerForm.getId());
        AddBasketParams.Passenger passenger = new AddBasketParams.Passenger();
        AddBasketParams.Identification identification;
        passenger.setId(passengerForm.getId());
        // The age type always uses the departure date, even on a two-way trip.
        passenger.setFlightAgeType(ViewUtils.flightAgeType(passengerForm.getBirthdate(), departureDate));
        if (identificationType == IdentificationType.NationalNumber) {
            passenger.setNamePersian(passengerForm.getNamePersian());
            passenger.setLastNamePersian(passengerForm.getLastNamePersian());
        }

        passenger.setName(passengerForm.getName());
        passenger.setLastName(passengerForm.getLastName());
        passenger.setBirthdate(passengerForm.getBirthdate());
        // Any gender value other than exactly "Male" gives the title "MS"; the gender must be
        // non-null because equals is called on it.
        passenger.setTitle(passengerForm.getGender().equals("Male") ? "MR" : "MS");
        // The loop copies the first document that matches the chosen type and has its required
        // fields filled, then stops. If none matches, the passenger is sent without an
        // identification. A national number needs only a code, while a passport needs a code, an
        // expiry date and a place of issue, and takes its place of birth from the form itself.
        for (int j = 0; j < passengerForm.getIdentifications().size(); j++) {
            identification = new AddBasketParams.Identification();

            if ((passengerForm.getIdentifications().get(j).getType() == IdentificationType.NationalNumber) && (identificationType == IdentificationType.NationalNumber)) {
                if (!TextUtils.isEmpty(passengerForm.getIdentifications().get(j).getCode())) {
                    identification.setId(passengerForm.getIdentifications().get(j).getId());
                    identification.setCode(passengerForm.getIdentifications().get(j).getCode());
                    identification.setType(passengerForm.getIdentifications().get(j).getType());
                    passenger.setIdentification(identification);
                    break;
                }
            } else if ((passengerForm.getIdentifications().get(j).getType() == IdentificationType.Passport) && (identificationType == IdentificationType.Passport)) {
                if (!TextUtils.isEmpty(passengerForm.getIdentifications().get(j).getCode())
                        && !TextUtils.isEmpty(passengerForm.getIdentifications().get(j).getExpiryDate())
                        && !TextUtils.isEmpty(passengerForm.getIdentifications().get(j).getPlaceOfIssue())) {
                    identification.setId(passengerForm.getIdentifications().get(j).getId());
                    identification.setCode(passengerForm.getIdentifications().get(j).getCode());
                    identification.setType(passengerForm.getIdentifications().get(j).getType());
                    identification.setExpiryDate(passengerForm.getIdentifications().get(j).getExpiryDate());
                    identification.setPlaceOfIssue(passengerForm.getIdentifications().get(j).getPlaceOfIssue());
                    identification.setPlaceOfBirth(passengerForm.getPlaceOfBirth());
                    passenger.setIdentification(identification);
                    break;
                }
            }

        }
        return passenger;
    }

    @Override
    public void submitBasket() {

        if (!isSubmittable()) return;

        ArrayList<PassengerRequest.PassengerForm> passengerForms = getPassengerForms();
        ArrayList<AddBasketParams.Passenger> passengerList = new ArrayList<>();
        AddBasketParams.Passenger passenger;
        List<String> proposalIds = new LinkedList<>();
        AddBasketParams params = new AddBasketParams();
        // Showing the loading view, hiding the content and disabling the button block a second
        // submit while the request is in flight. Every error path below turns loading off and
        // makes the button clickable again.
        ViewUtils.setLoading(loadingView, true);
        errorView.setText("");
        contentView.setVisibility(View.INVISIBLE);
        submitButton.setClickable(false);

        for (PassengerRequest.PassengerForm passengerForm : passengerForms) {
            passenger = buildPassenger(passengerForm);
            passengerList.add(passenger);
        }

        // The departure proposal id always comes first and the return id follows only for two-way
        // trips, so the list order matches the order of the legs.
        proposalIds.add(FlightProposals.getDepartureProposal().getProposalId());


        if (isTwoWay) {
            proposalIds.add(FlightProposals.getReturnProposal().getProposalId());
        }

        params.setPassengers(passengerList);
        params.setProviderItemIds(proposalIds);

        // Events are logged before the request is sent, so they record the attempt whether or not
        // the basket call succeeds.
        logCheckoutEvents();

        RetrofitClient.getInstance()
                .create(DomesticFlightApi.class)
                .addToBasket(params)
                .enqueue(new RetrofitCallback<BasketIdResponse>() {
                    @Override
                    public void onSuccess(Call<BasketIdResponse> call, Response<BasketIdResponse> response, String body) {
                        // When the body is null, the raw response text passed in as body is shown
                        // as the error.
                        if (response.body() == null) {
                            ViewUtils.setLoading(loadingView, false);
                            submitButton.setClickable(true);
                            showError(body);
                            return;
                        }

                        BasketIdResponse basketIdResponse = response.body();

                        // On success loading stays on, since checkout ends it. The basket id
                        // arrives as a string and is parsed to a long, so a non-numeric id throws
                        // a NumberFormatException here.
                        if (basketIdResponse.getSuccess()) {
                            checkout(Long.parseLong(basketIdResponse.getResult().getBasketId()));
                        } else {
                            ViewUtils.setLoading(loadingView, false);
                            submitButton.setClickable(true);
                            // Shows the server's error message when one is present, otherwise a
                            // generic service-failure text.
                            showError((basketIdResponse.getError() != null)
                                    && (basketIdResponse.getError().getMessage() != null) ?
                                    basketIdResponse.getError().getMessage() : getString(R.string.false_service));
                        }
                    }

                    @Override
                    public void onFailure(Call<BasketIdResponse> call, Throwable t, String error) {
                        showError(error);
                        ViewUtils.setLoading(loadingView, false);
                        submitButton.setClickable(true);
                    }
                });

    }

    private void checkout(long basketId) {
        CheckoutRequest checkoutRequest = new CheckoutRequest();
        // Contact details come from the user row in the local database, which is read once for
        // each field; the coupon is always sent empty.
        checkoutRequest.setMobile(AppDatabase.getInstance().userDao().getUser().getMobile());
        checkoutRequest.setEmail(AppDatabase.getInstance().userDao().getUser().getEmail());
        checkoutRequest.setCoupon("");


        RetrofitClient.getInstance()
                .create(CoordinatorApi.class)
                .checkoutBasket(basketId, checkoutRequest)
                .enqueue(new RetrofitCallback<CheckoutResponse>() {
                    @Override
                    public void onSuccess(Call<CheckoutResponse> call, Response<CheckoutResponse> response, String body) {

                        // Loading ends as soon as any response arrives, before the body is
                        // inspected.
                        ViewUtils.setLoading(loadingView, false);

                        if (response.body() == null) {
                            DomesticFlightAddPassengerActivity.this.showError(getString(R.string.failed_message));
                            submitButton.setClickable(true);
                            return;
                        }
                        CheckoutResponse checkoutResponse = response.body();
                        if (checkoutResponse.isSuccess()) {

                            AnalyticsManager.logEvent(AnalyticsProvider.WEB_ENGAGE, BusinessType.DomesticFlight
                                    , AnalyticsEvent.CHECKOUT_STARTED, getPassengerCountParams());
                            // The invoice screen receives the order id, the business type name and
                            // the two-way flag. putExtras then copies every extra from this
                            // screen's own intent, so any key with the same name there replaces
                            // the value just set.
                            Intent invoiceIntent = new Intent(DomesticFlightAddPassengerActivity.this, DomesticFlightInvoiceActivity.class);
                            invoiceIntent.putExtra("orderId", checkoutResponse.getResult().getOrderId());
                            invoiceIntent.putExtra("__businessType", BusinessType.DomesticFlight.name());
                            invoiceIntent.putExtra("isTwoWay", searchRequest.isTwoWay());
                            invoiceIntent.putExtras(getIntent());
                            startActivity(invoiceIntent);

                        } else {
                            DomesticFlightAddPassengerActivity.this.showError(checkoutResponse.getError() != null
                                    && checkoutResponse.getError().getMessage() != null ?
                                    checkoutResponse.getError().getMessage() : getString(R.string.false_service));
                        }
                        // The button is re-enabled after both a successful reply and an error
                        // reply, so it is clickable again if the user comes back from the invoice
                        // screen.
                        submitButton.setClickable(true);
                    }

                    @Override
                    public void onFailure(Call<CheckoutResponse> call, Throwable t, String error) {
                        DomesticFlightAddPassengerActivity.this.showError(error);
                        ViewUtils.setLoading(loadingView, false);
                        submitButton.setClickable(true);
                    }
                });
    }

    private Map<String, Object> getPassengerCountParams() {
        HashMap<String, Object> params = new HashMap<>();
        // A single entry holding the number of stored passengers, sent with the checkout-started
        // event.
        params.put("Passenger Count", passengers.size());
        return params;
    }

    private void logCheckoutEvents() {
        // Both events are wrapped so that any exception while reading the extras or the search
        // request's origin and destination is only reported to Crashlytics and never stops the
        // submit. The two-way flag read here defaults to false when the intent lacks it.
        try {
            EventTracker.trackEvent("add_passenger_domestic_flight",
                    EventTracker.buildPassengerParams(getIntent().getStringExtra(IntentKeys.DEPARTURE_KEY)
                            , getIntent().getStringExtra(IntentKeys.RETURN_KEY)
                            , getIntent().getBooleanExtra("isTwoWay", false)));

            EventTracker.trackEvent("begin_checkout"
                    , EventTracker.buildCheckoutParams(BusinessType.DomesticFlight, searchRequest.getOrigin().getDomainCode()
                            , searchRequest.getDestination().getDomainCode(), searchRequest.isTwoWay()));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

}
