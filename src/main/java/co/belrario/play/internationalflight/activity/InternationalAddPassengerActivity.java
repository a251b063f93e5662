/*
 * Lets the user pick saved passengers for an international flight and turns that selection into a
 * booking. onCreate reads the search request and chosen proposal from the launching intent and
 * sets the shared base-class fields (business type, travel date, passenger limits) that the
 * selection checks depend on. Each passenger item change either runs a chain of checks (birth
 * date, age, English name, passport, duplicates, per-type and total counts) before selecting, or
 * deselects a passenger who is already selected. Confirming builds a BookingRequest from the
 * selection, asks for an email through a dialog when none is known, then adds to the basket and
 * checks that basket out before opening the invoice screen.
 */
package co.belrario.play.internationalflight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.global.activity.AddPassengerBaseActivity;
import co.belrario.play.global.adapter.PassengerAdapter;
import co.belrario.play.global.callback.EnterEmailClickHandler;
import co.belrario.play.global.dialog.EnterEmailDialog;
import co.belrario.play.global.enums.AgeType;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.global.enums.NameTitle;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.train.model.order.PassengerIdentification;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.CoordinatorApi;
import co.belrario.play.helper.retrofit.api.InternationalFlightApi;
import co.belrario.play.helper.retrofit.common.basket.BasketResponse;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;
import co.belrario.play.helper.retrofit.model.internationalflight.BookingRequest;
import co.belrario.play.helper.retrofit.model.internationalflight.Passenger;
import co.belrario.play.helper.retrofit.model.train.ContactInfo;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class InternationalAddPassengerActivity extends AddPassengerBaseActivity implements EnterEmailClickHandler {
    /**
     * Read from the launching intent; supplies the travel and return dates and the requested
     * adult, child and infant counts used by every count check.
     */
    private SearchInternationalFlightRequest searchRequest;
    private Proposal proposal;
    /**
     * Starts as an empty string rather than null so isContactEmailMissing can call isEmpty
     * directly; filled in only by the email dialog's accept callback.
     */
    private String contactEmail="";

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.AddPassengerScreen.INTERNATIONAL_FLIGHT_ADD_PASSENGER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readSearchExtras();
        UserPreferences.saveLastUserStatus(ScreenNames.internationalFlightAddPassengerScreen);
    }

    /**
     * Both extras must be present: a missing search request or proposal throws
     * NullPointerException at its first dereference below.
     */
    private void readSearchExtras() {
        businessType = BusinessType.InternationalFlight;
        searchRequest = getIntent().getParcelableExtra(AppConstants.searchRequestKey);
        proposal = getIntent().getParcelableExtra(AppConstants.proposalKey);
        travelDate = searchRequest.getDepartureDate();
        // The proposal's seat count caps how many passengers can be chosen in total.
        maxPassengerCount = proposal.getSeat();
        isRoundTrip = searchRequest.isTwoWays();
        // maxAdultCount and returnDate are only assigned for a two-way search; a one-way search
        // leaves whatever the base class holds.
        if (isRoundTrip) {
            returnDate = searchRequest.getReturnDate();
            maxAdultCount = proposal.getSeat();
        }
    }

    @Override
    public void onPassengerItemChanged(PassengerListResponse.Passenger passenger, PassengerAdapter.PassengerViewHolder passengerViewHolder) {
        // selectedPassengers is keyed by passenger id, so a null lookup means this tap selects and
        // a hit means it deselects. Each failed check shows a message and returns before
        // updateCountText, leaving the selection unchanged.
        if (selectedPassengers.get(passenger.getId()) == null) {
            if (TextUtils.isEmpty(passenger.getBirthDate())) {
                showMessage(getString(R.string.edit_birthday_date));
                return;
            }
            if (!validatePassengerAge(passenger)) {
                return;
            }
            if (!validateEnglishName(passenger)) return;

            if (!hasCompletePassport(passenger)) {
                showMessage(getString(R.string.please_enter_passenger_info_correctly));
                return;

            }

            if (!isPassportDateValid(passenger, travelDate)) {
                showMessage(getString(R.string.passport_expiration_date_invalid));
                return;
            }

            // The age type is judged at the departure date, so it follows the passenger's age on
            // travelDate rather than today.
            AgeType ageType = getAgeType(passenger.getBirthDate(), travelDate);
            if (!checkNoDuplicateIdentity(passenger)) return;

            if (!checkDuplicateNames(passenger)) return;


            // Per-type cap: if the search asked for 1 child and one child is already selected,
            // getAgeCount(CHILD) + 1 = 2 > 1, so the second child is refused.
            if (getAgeCount(ageType) + 1 > getPassengerCount(ageType)) {
                showMessage(String.format(getString(R.string.selected_passengers_exceeded_from_requested_by_agetype), ageType.farsiLabel()));
                return;
            }

            // Total cap: with 2 adults, 1 child and 0 infants requested, the total is 3; once 3
            // passengers are selected any further one is refused, even if its own type still has
            // room.
            if (getPassengerCount(AgeType.CHILD) + getPassengerCount(AgeType.ADULT) + getPassengerCount(AgeType.INFANT) == selectedPassengers.size()) {
                showMessage(getString(R.string.selected_passengers_exceeded_from_requested));
                return;
            }
            selectPassenger(passenger);
            passengerAdapter.fadeImage(GlobalApplication.getAppContext(), passengerViewHolder.selectedImage, R.drawable.circle_shape_green, R.drawable.ic_done_24dp);

        } else {
            deselectPassenger(passenger);
            passengerAdapter.fadeImage(GlobalApplication.getAppContext(), passengerViewHolder.selectedImage, R.drawable.blue_gray_circle, R.drawable.ic_person);

        }
        updateCountText();

    }

    /**
     * Maps an age type to the count requested in the search; any other age type yields 0.
     */
    protected int getPassengerCount(AgeType ageType) {
        switch (ageType) {
            case ADULT:
                return Integer.valueOf(searchRequest.getAdult());
            case CHILD:
                return Integer.valueOf(searchRequest.getChild());
            case INFANT:
                return Integer.valueOf(searchRequest.getInfant());

        }
        return 0;
    }

    // Converts a saved passenger into the booking request model.
    private Passenger toBookingPassenger(PassengerListResponse.Passenger passenger) {
        Passenger passengerModel = new Passenger();
        passengerModel.setName(passenger.getName());
        passengerModel.setLastName(passenger.getLastName());
        passengerModel.setNamePersian(passenger.getNamePersian());
        passengerModel.setLastNamePersian(passenger.getLastNamePersian());
        // The booking's age type is recomputed from the birth date against travelDate rather than
        // copied from the selection step.
        passengerModel.setFlightAgeType(AppUtils.getPassengerAgeType(passenger.getBirthDate(), travelDate));
        passengerModel.setId(passenger.getId());
        passengerModel.setTitle(toNameTitle(passenger.getGender()));
        passengerModel.setBirthdate(passenger.getBirthDate());

        // Identification is null when the passenger has no passport entry; place of birth is only
        // attached when a passport was found.
        PassengerIdentification passportInfo = buildPassportInfo(passenger.getIdentifications());
        if (passportInfo != null) {
            passportInfo.setPlaceOfBirth(passenger.getPlaceOfBirth());
        }
        passengerModel.setIdentification(passportInfo);
        return passengerModel;
    }

    @Override
    public void confirmSelectedPassengers() {
        // A failed count validation stops here without building any request.
        if (!validateCounts()) return;
        ArrayList<PassengerListResponse.Passenger> selectedPassengers = getSelectedPassengers();
        if (selectedPassengers == null) {
            return;
        }
        // Requires an exact match between the requested total and the selected count; on a
        // mismatch the confirm button is made clickable again so the user can retry.
        if (getPassengerCount(AgeType.CHILD) + getPassengerCount(AgeType.ADULT) + getPassengerCount(AgeType.INFANT) != selectedPassengers.size()) {
            showMessage(getString(R.string.passenger_no_is_invalid));
            confirmButton.setClickable(true);
        } else {
            // When no email is known the dialog is shown and nothing is booked yet; its accept
            // callback re-enters this method.
            if (isContactEmailMissing()){
                showEmailDialog();
            }else {
                // With an empty selection no request is built and nothing further happens.
                if (selectedPassengers.size() > 0) {
                    BookingRequest requestModel = new BookingRequest();
                    ArrayList<Passenger> passengers = new ArrayList<>(selectedPassengers.size());
                    for (PassengerListResponse.Passenger passenger : selectedPassengers) {
                        passengers.add(toBookingPassenger(passenger));
                    }
                    requestModel.setPassengers(passengers);
                    List<String> providerItemIds = new ArrayList<>();
                    // Only one provider item id is sent: the id of the proposal passed in from the
                    // previous screen.
                    providerItemIds.add(proposal.getProposalId());
                    requestModel.setProviderItemIds(providerItemIds);
                    openInvoice(requestModel);
                }
            }

        }
    }

    private void showEmailDialog() {
        EnterEmailDialog enterEmailDialog =new EnterEmailDialog(InternationalAddPassengerActivity.this,this);
        enterEmailDialog.build().show();
    }

    // True when neither the stored user nor the dialog supplied an email.
    private boolean isContactEmailMissing() {
       return TextUtils.isEmpty(AppDatabase.getInstance().userDao().getUser().getEmail()) &&contactEmail.isEmpty();
    }

    /**
     * Copies the first passport-type identification into a PassengerIdentification and returns it;
     * returns null for an empty list or when no passport entry exists.
     */
    private PassengerIdentification buildPassportInfo(List<PassengerListResponse.Identification> identifications) {
        for (int i = 0; i < identifications.size(); i++) {
            if (identifications.get(i).getIdentificationType() == IdentificationType.Passport) {
                PassengerIdentification passportModel = new PassengerIdentification();
                passportModel.setCode(identifications.get(i).getCode());
                passportModel.setExpiryDate(identifications.get(i).getExpiryDate());
                passportModel.setId(identifications.get(i).getId());
                passportModel.setPlaceOfIssue(identifications.get(i).getPlaceOfIssue());
                passportModel.setType(identifications.get(i).getIdentificationType());
                return passportModel;
            }
        }
        return null;
    }

    private NameTitle toNameTitle(String gender) {
        // Matching ignores case, so "Female" yields MS; any other value gives INVALID, and a null
        // gender would throw NullPointerException.
        if (gender.toLowerCase().equals("male")) {
            return NameTitle.MR;
        }
        if (gender.toLowerCase().equals("female")) {
            return NameTitle.MS;
        }
        return NameTitle.INVALID;

    }

    /**
     * An email entered in the dialog takes precedence over the one stored for the user.
     */
    private String getContactEmail() {
        if (TextUtils.isEmpty(contactEmail)) {
            return AppDatabase.getInstance().userDao().getUser().getEmail();
        }else {
            return  contactEmail;

        }
    }

    /**
     * Sends begin_checkout and shows the loading layout before the first network call; the loading
     * layout stays up until one of the callbacks hides it.
     */
    private void openInvoice(BookingRequest requestModel) {
        trackBeginCheckout();
        AppUtils.setLayoutVisible(loadingLayout, true);
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "add_passenger_international_flight", null);
        // Booking is two calls: add to basket, then check out that basket by its id in
        // checkoutBasket.
        ApiClient.getInstance().create(InternationalFlightApi.class).addToBasket(requestModel).enqueue(new BaseApiCallback<BasketResponse>() {
            @Override
            public void onSuccess(Call<BasketResponse> call, Response<BasketResponse> response, String message) {

                // A null body counts as a failure: hide loading, re-enable the confirm button and
                // show the message passed to the callback.
                if (response.body() == null) {
                    AppUtils.setLayoutVisible(loadingLayout, false);
                    confirmButton.setClickable(true);
                    showMessage(message);
                } else {

                    BasketResponse responseModel = response.body();

                    // On success the loading layout is left visible because checkoutBasket
                    // continues the same flow and hides it there.
                    if (responseModel.isSuccess()) {
                        checkoutBasket(responseModel.getBasket().getId());

                    } else {
                        AppUtils.setLayoutVisible(loadingLayout, false);
                        confirmButton.setClickable(true);
                        // Prefers the server's error message and falls back to the generic
                        // service-failure string when the error or its message is null.
                        showMessage(responseModel.getError() != null && responseModel.getError().getMessage() != null ? responseModel.getError().getMessage() : getString(R.string.false_service));
                    }

                }
            }

            @Override
            public void onError(Call<BasketResponse> call, Throwable t, String message) {

                // Network or parse failure: the message comes from BaseApiCallback, and the button
                // is re-enabled so the user can try again.
                showMessage(message);
                AppUtils.setLayoutVisible(loadingLayout, false);
                confirmButton.setClickable(true);
            }
        });
    }

    /**
     * The email comes from getContactEmail (dialog value first), the cellphone from the stored
     * user, and the description is always empty.
     */
    private ContactInfo buildContactInfo() {
        ContactInfo requestModel = new ContactInfo();
        requestModel.setNotificationEmail(getContactEmail());
        requestModel.setNotificationCellphoneNumber(AppDatabase.getInstance().userDao().getUser().getCellphone());
        requestModel.setDescription("");
        return requestModel;
    }

    // Checks out the basket and opens the invoice on success.
    private void checkoutBasket(long basketId) {

        ApiClient.getInstance().create(CoordinatorApi.class).checkoutBasket(basketId, buildContactInfo()).enqueue(new BaseApiCallback<PaymentResponse>() {
            @Override
            public void onSuccess(Call<PaymentResponse> call, Response<PaymentResponse> response, String message) {
                // Loading is hidden first, so every branch of a successful response ends with it
                // gone.
                AppUtils.setLayoutVisible(loadingLayout, false);
                if (response.body() == null) {
                    confirmButton.setClickable(true);
                    showMessage(getString(R.string.failed_message));
                } else {
                    PaymentResponse responseModel = response.body();
                    // Only a successful checkout sends the WEB_ENGAGE event and opens the invoice
                    // with the order id, business type name, search request and proposal.
                    if (responseModel.getSuccess()) {
                        trackCheckoutStarted();
                        Intent intent = new Intent(InternationalAddPassengerActivity.this, InternationalFlightInvoiceActivity.class);
                        intent.putExtra("orderId", responseModel.getResult().getOrderId());
                        intent.putExtra("__businessType", BusinessType.InternationalFlight.name());
                        intent.putExtra(AppConstants.searchRequestKey, searchRequest);
                        intent.putExtra(AppConstants.proposalKey, proposal);
                        // Copies all extras of the launching intent afterwards, so for any key
                        // present in both, the launching intent's value replaces the one put
                        // above.
                        intent.putExtras(getIntent());
                        startActivity(intent);

                    } else {
                        showMessage(responseModel.getError() != null && responseModel.getError().getMessage() != null ? responseModel.getError().getMessage() : getString(R.string.false_service));
                    }
                    // The confirm button is re-enabled after both success and failure of the
                    // checkout.
                    confirmButton.setClickable(true);

                }
            }

            @Override
            public void onError(Call<PaymentResponse> call, Throwable t, String message) {
                showMessage(message);
                AppUtils.setLayoutVisible(loadingLayout, false);
                confirmButton.setClickable(true);

            }
        });
    }

    /**
     * Sent only after checkout succeeds, unlike the Firebase begin_checkout event, which fires
     * before the basket call.
     */
    private void trackCheckoutStarted() {
        TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.InternationalFlight, "Checkout Started - International Flights", null);
    }

    private void trackBeginCheckout() {
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight, "begin_checkout", null);

    }

    @Override
    public void removeSelectedPassenger(long id) {
        // The count text is refreshed after the base class removes the passenger, so the shown
        // count matches the new selection.
        super.removeSelectedPassenger(id);
        updateCountText();
    }

    @Override
    public void onDuration(long duration) {
        super.onDuration(duration);
        // Refreshes the count text after the base handling of the duration update.
        updateCountText();
    }

    @Override
    public void onAcceptEmailClick(String email) {
        // This must be set before confirmSelectedPassengers runs, so that isContactEmailMissing sees a non-empty
        // email and booking goes ahead.
        contactEmail =email;
        // Re-runs the full confirmation, count validation included, now with the dialog email
        // available.
        confirmSelectedPassengers();
    }
}
