/*
 * Lets the user pick passengers for a domestic train booking and checks each pick for identity,
 * names, duplicates, age rules and seat capacity before accepting it. The train offers, search
 * request and food option responses arrive as intent extras and are copied into fields the base
 * activity uses. On confirm, each selected passenger becomes a booking passenger. If the trip has
 * no food options, the basket is created and checked out here. Otherwise the passengers go to
 * SelectFoodActivity, which runs the same basket and checkout calls after food is chosen.
 * Analytics events are sent at screen start, before the basket request and after a successful
 * checkout.
 */
package co.belrario.play.train.activity;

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
import co.belrario.play.global.activity.AddPassengerBaseActivity;
import co.belrario.play.global.adapter.PassengerAdapter;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.global.model.PassengerValidation;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.ProductRulesHelper;
import co.belrario.play.helper.train.model.passenger.request.Identification;
import co.belrario.play.helper.train.model.passenger.request.Passenger;
import co.belrario.play.helper.train.model.service.ApiResponse;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.CoordinatorApi;
import co.belrario.play.helper.retrofit.api.TrainApi;
import co.belrario.play.helper.retrofit.common.basket.BasketResponse;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;
import co.belrario.play.helper.retrofit.model.train.ContactInfo;
import co.belrario.play.helper.retrofit.model.train.TrainBookingRequest;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.train.model.SearchTrainRequest;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainAddPassengerActivity extends AddPassengerBaseActivity {

    private SearchTrainRequest searchRequest;
    private TrainOffer departureTrainInfo = null;
    private TrainOffer returnTrainInfo = null;
    /**
     * Null when the previous screen sent no food options for that leg; confirmSelectedPassengers
     * uses this to skip food selection.
     */
    private ApiResponse departingFoodResponse = null;
    private ApiResponse returningFoodResponse = null;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.AddPassengerScreen.TRAIN_ADD_PASSENGER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before readExtras, which reads isReturn() and the ticket type from it.
        searchRequest = getIntent().getParcelableExtra(AppConstants.trainSearchParamsKey);
        readExtras();

        // Records this screen as the user's last position in the domestic train flow.
        UserPreferences.saveLastUserStatus(ScreenNames.domesticTrainAddPassengerScreen);
    }

    private void readExtras() {
        // Sets the business type and loads the offers, then fills base-class fields from them: the
        // departure train's date and seat values, the round-trip flag, the ticket type and, for a
        // round trip, the matching return-train values.
        this.businessType = BusinessType.DomesticTrain;
        departureTrainInfo = getIntent().getParcelableExtra("departureTrainInfo");
        returnTrainInfo = getIntent().getParcelableExtra("returnTrainInfo");
        departingFoodResponse = getIntent().getParcelableExtra("departingResponseTrainFood");
        returningFoodResponse = getIntent().getParcelableExtra("returningResponseTrainFood");

        travelDate = departureTrainInfo.getDepartureDateTime();
        maxPassengerCount = departureTrainInfo.getSeat();
        // isLoading holds the round-trip flag; onPassengerItemChanged uses it to pick the one-way
        // or round-trip capacity check.
        isLoading = searchRequest.isReturn();

        isRoundTrip = departureTrainInfo.getCompartment();
        maxChildCount = departureTrainInfo.getCompartmentCapacity();

        trainPassengerKind = searchRequest.getTicketType();
        // maxInfantCount takes the departure train's seat count, which is the limit the capacity
        // checks compare the selection against.
        maxInfantCount = departureTrainInfo.getSeat();
        // The return train is read only inside this branch, so on one-way trips returnTrainInfo is
        // never dereferenced here.
        if (isLoading) {
            returnDate = returnTrainInfo.getDepartureDateTime();
            maxAdultCount = returnTrainInfo.getSeat();

            isInternational = returnTrainInfo.getCompartment();
            maxTotalCount = returnTrainInfo.getCompartmentCapacity();
            // minInfantAge takes the return train's seat count and becomes the second operand of
            // the round-trip capacity minimum.
            minInfantAge = returnTrainInfo.getSeat();
        }
    }

    /**
     * Checks the birth date, gender and ticket type against the configured passenger rules for the
     * travel date, and shows the rule's message when they fail.
     */
    protected boolean isPaxRulesValid(PassengerListResponse.Passenger passenger) {
        PassengerValidation passengerValidation = ProductRulesHelper.Companion.getInstance(ConfigRepository.getInstance().getConfigure().getPaxRules()).isTrainRulesValid(passenger.getBirthDate(), travelDate, trainPassengerKind, passenger.getGenderType());

        if (!passengerValidation.isValid()) {
            showMessage(passengerValidation.getMessage());
        }

        return passengerValidation.isValid();
    }

    @Override
    public void onPassengerItemChanged(PassengerListResponse.Passenger passenger, PassengerAdapter.PassengerViewHolder passengerViewHolder) {
        // A passenger not yet in selectedPassengers is being selected and must pass every check
        // below in order, stopping at the first one that fails; a passenger already selected is
        // deselected instead.
        if (selectedPassengers.get(passenger.getId()) == null) {
            // The birth date is checked first because the age and rule checks below depend on it.
            if (TextUtils.isEmpty(passenger.getBirthDate())) {
                showMessage(getString(R.string.edit_birthday_date));
                return;
            }

            if (!validatePassengerAge(passenger)) {
                return;
            }

            if (!hasIdentityDocuments(passenger)) {
                showMessage(getString(R.string.please_enter_passenger_info_correctly));
                return;
            }
            // English names are checked only when a complete passport exists, and Persian names
            // only with a national id; a passenger with both must pass both checks.
            if (hasCompletePassport(passenger)) {
                if (!validateEnglishName(passenger)) {
                    return;
                }
            }
            if (hasNationalId(passenger)) {
                if (!validatePersianName(passenger)) {
                    return;
                }
            }

            if (!checkIdentification(passenger)) {
                return;
            }

            if (!checkNoDuplicateIdentity(passenger)) {
                return;
            }

            if (!checkDuplicateNames(passenger)) {
                return;
            }

            if (!isPaxRulesValid(passenger)) {
                return;
            }


            if (!isLoading) {
                // One-way example: the departure has 3 seats and 3 are already selected, so 3 + 1
                // > 3 and the fourth is refused.
                if (selectedPassengers.size() + 1 > maxInfantCount) {
                    showMessage(getString(R.string.selected_passengers_exceeded_from_available_capacity));
                    return;
                }
            } else {
                // a round trip is limited by the smaller capacity of both trains
                int maxCount = Math.min(minInfantAge, maxInfantCount);
                // Round-trip example: with 5 departure seats and 2 return seats the limit is 2, so
                // a third selection is refused.
                if (selectedPassengers.size() + 1 > maxCount) {
                    showMessage(getString(R.string.selected_passengers_exceeded_from_available_capacity));
                    return;
                }
            }

            selectPassenger(passenger);
            // Records which document will be booked: the national id when one exists, otherwise
            // the passport. buildBasketPassenger reads this back.
            identificationTypes.put(passenger.getId(), hasNationalId(passenger) ? IdentificationType.NationalNumber : IdentificationType.Passport);
            passengerAdapter.fadeImage(passengerViewHolder.itemView.getContext(), passengerViewHolder.selectedImage, R.drawable.circle_shape_green, R.drawable.ic_done_24dp);
        } else {
            deselectPassenger(passenger);
            passengerAdapter.fadeImage(passengerViewHolder.itemView.getContext(), passengerViewHolder.selectedImage, R.drawable.blue_gray_circle, R.drawable.ic_person);
        }
    }

    /**
     * Converts a selected list entry into the booking model. The id, gender and names are copied,
     * and the age and tariff type come from the birth date measured against the departure date.
     */
    private Passenger buildBasketPassenger(PassengerListResponse.Passenger passenger) {
        IdentificationType identificationType = identificationTypes.get(passenger.getId());
        Passenger trainPassenger = new Passenger();
        trainPassenger.setId(Long.valueOf(passenger.getId()));
        trainPassenger.setAge(AppUtils.getYearDifference(passenger.getBirthDate(), travelDate));
        trainPassenger.setBirthdate(passenger.getBirthDate());
        trainPassenger.setGender(passenger.getGender());
        trainPassenger.setTariffType(getAgeType(passenger.getBirthDate(), travelDate).label());

        // only the identification matching the type chosen at selection is sent
        for (int i = 0; i < passenger.getIdentifications().size(); i++) {
            Identification identification = new Identification();
            trainPassenger.setName(passenger.getName());
            trainPassenger.setLastName(passenger.getLastName());
            trainPassenger.setNamePersian(passenger.getNamePersian());
            trainPassenger.setLastNamePersian(passenger.getLastNamePersian());

            if (passenger.getIdentifications().get(i).getIdentificationType() == IdentificationType.NationalNumber && identificationType == IdentificationType.NationalNumber) {
                // A national id entry with an empty code is skipped and the loop moves on to the
                // next entry.
                if (!TextUtils.isEmpty(passenger.getIdentifications().get(i).getCode())) {
                    identification.setId(Long.valueOf(passenger.getIdentifications().get(i).getId()));
                    identification.setCode(passenger.getIdentifications().get(i).getCode());
                    identification.setType(passenger.getIdentifications().get(i).getIdentificationType());
                    trainPassenger.setIdentification(identification);
                    break;
                }
            } else if (passenger.getIdentifications().get(i).getIdentificationType() == IdentificationType.Passport && identificationType == IdentificationType.Passport) {
                // A passport is used only when its code, expiry date and place of issue are all
                // present.
                if (!TextUtils.isEmpty(passenger.getIdentifications().get(i).getCode()) && !TextUtils.isEmpty(passenger.getIdentifications().get(i).getExpiryDate()) && !TextUtils.isEmpty(passenger.getIdentifications().get(i).getPlaceOfIssue())) {
                    identification.setId(Long.valueOf(passenger.getIdentifications().get(i).getId()));
                    identification.setCode(passenger.getIdentifications().get(i).getCode());
                    identification.setType(passenger.getIdentifications().get(i).getIdentificationType());
                    identification.setExpiryDate(passenger.getIdentifications().get(i).getExpiryDate());
                    identification.setPlaceOfIssue(passenger.getIdentifications().get(i).getPlaceOfIssue());

                    trainPassenger.setIdentification(identification);
                    break;
                }
            }
        }

        // One null slot per leg, so the list lines up with the provider item ids; a round trip
        // sends [null, null].
        List<Integer> optionalServiceIds = new ArrayList<>();
        optionalServiceIds.add(null);
        if (searchRequest.isReturn()) {
            optionalServiceIds.add(null);
        }
        trainPassenger.setOptionalServiceIds(optionalServiceIds);
        return trainPassenger;
    }

    @Override
    public void confirmSelectedPassengers() {
        if (!validateCounts()) {
            return;
        }

        ArrayList<PassengerListResponse.Passenger> passengerList;
        passengerList = getSelectedPassengers();
        ArrayList<Passenger> passengers = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        // Clears the search box and disables confirm before any request; every path below makes
        // the button clickable again.
        searchEditText.setText("");
        searchLayout.setVisibility(View.INVISIBLE);
        confirmButton.setClickable(false);

        for (PassengerListResponse.Passenger passenger : passengerList) {
            Passenger trainPassenger = buildBasketPassenger(passenger);
            passengers.add(trainPassenger);
        }

        // Departure id first, return id second, matching the order of the compartment flags built
        // in submitBasket.
        list.add(departureTrainInfo.getProposalId().toString());

        if (searchRequest.isReturn())
            list.add(returnTrainInfo.getProposalId().toString());

        // without food options the basket is submitted directly
        if (searchRequest.isReturn()) {
            // On a round trip, food selection opens if either leg has food options.
            if (departingFoodResponse == null && returningFoodResponse == null) {
                submitBasket(list, passengers);
            } else {
                confirmButton.setClickable(true);
                openFoodSelection(passengers);
            }
        } else {
            if (departingFoodResponse == null) {
                submitBasket(list, passengers);
            } else {
                confirmButton.setClickable(true);
                openFoodSelection(passengers);
            }

        }
    }

    /**
     * Passes the search request, every incoming extra and the built passengers; SelectFoodActivity
     * reads passengerList and the train and food extras under the same keys.
     */
    private void openFoodSelection(ArrayList<Passenger> passengers) {
        Intent intent = new Intent(this, SelectFoodActivity.class);
        intent.putExtra(AppConstants.trainSearchParamsKey, searchRequest);
        intent.putExtras(getIntent());
        intent.putExtra("passengerList", passengers);
        startActivity(intent);
    }

    /**
     * Creates the basket directly when there is no food step: list holds one proposal id per leg,
     * and a compartment flag is added for each leg in the same order.
     */
    private void submitBasket(List<String> list, ArrayList<Passenger> passengers) {
        AppUtils.setLayoutVisible(loadingLayout, true);
        TrainBookingRequest trainBookingRequest = new TrainBookingRequest();
        trainBookingRequest.setProviderItemIds(list);

        List<Boolean> isExclusiveCompartment = new ArrayList<Boolean>();
        isExclusiveCompartment.add(searchRequest.isExclusiveCompartment());
        if (searchRequest.isReturn())
            isExclusiveCompartment.add(searchRequest.isExclusiveCompartment());

        trainBookingRequest.setIsExclusiveCompartment(isExclusiveCompartment);

        trainBookingRequest.setPassengers(passengers);
        // Tracked before the request is sent, so it records the attempt whether or not the basket
        // succeeds.
        trackAddPassenger();
        TrainApi api = ApiClient.getInstance().create(TrainApi.class);
        Call<BasketResponse> request = api.putBasketItem(trainBookingRequest);

        request.enqueue(new BaseApiCallback<BasketResponse>() {
            @Override
            public void onSuccess(Call<BasketResponse> call, Response<BasketResponse> response, String message) {
                BasketResponse trainBookingResponse = response.body();

                // A body without a basket is also treated as failure, because checkout needs the
                // basket id.
                if (trainBookingResponse == null || trainBookingResponse.getBasket() == null) {
                    AppUtils.setLayoutVisible(loadingLayout, false);
                    confirmButton.setClickable(true);
                    showMessage(message);
                } else {
                    if (trainBookingResponse.isSuccess()) {
                        // On success the loader stays visible until checkoutBasket's callback
                        // hides it.
                        checkoutBasket(Long.valueOf(trainBookingResponse.getBasket().getId()));
                        confirmButton.setClickable(true);
                    } else {
                        AppUtils.setLayoutVisible(loadingLayout, false);
                        confirmButton.setClickable(true);
                        // Falls back to the generic service string when the error or its message
                        // is null.
                        showMessage(trainBookingResponse.getError() != null && trainBookingResponse.getError().getMessage() != null ? trainBookingResponse.getError().getMessage() : getString(R.string.false_service));
                    }
                }
            }

            @Override
            public void onError(Call<BasketResponse> call, Throwable t, String message) {
                AppUtils.setLayoutVisible(loadingLayout, false);
                showMessage(message);
                confirmButton.setClickable(true);
            }
        });
    }

    /**
     * Turns the created basket into an order through the coordinator API, with contact info built
     * here rather than taken from the user.
     */
    private void checkoutBasket(Long basketId) {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setNotificationEmail("");
        contactInfo.setNotificationCellphoneNumber("");
        contactInfo.setDescription("");

        CoordinatorApi api = ApiClient.getInstance().create(CoordinatorApi.class);
        Call<PaymentResponse> request = api.checkoutBasket(basketId, contactInfo);


        request.enqueue(new BaseApiCallback<PaymentResponse>() {
            @Override
            public void onSuccess(Call<PaymentResponse> call, Response<PaymentResponse> response, String message) {
                PaymentResponse trainBookingResponse = response.body();

                // Loader and button are reset before branching, so the success path always
                // restores the screen.
                AppUtils.setLayoutVisible(loadingLayout, false);
                confirmButton.setClickable(true);
                if (trainBookingResponse != null && trainBookingResponse.getResult() != null) {
                    if (trainBookingResponse.getSuccess()) {
                        trackCheckoutStarted();
                        // The whole payment response is handed to openInvoice, not just the order
                        // id.
                        openInvoice(trainBookingResponse);
                    } else {
                        showMessage(trainBookingResponse.getError() != null && trainBookingResponse.getError().getMessage() != null ? trainBookingResponse.getError().getMessage() : getString(R.string.false_service));
                    }
                } else {
                    showMessage(message);
                }
            }

            @Override
            public void onError(Call<PaymentResponse> call, Throwable t, String message) {
                AppUtils.setLayoutVisible(loadingLayout, false);
                showMessage(message);
            }
        });
    }

    private void trackCheckoutStarted() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticTrain, "Checkout Started - Domestic Train", getCheckoutStartedParams());
    }

    private Map<String, Object> getCheckoutStartedParams() {
        Map<String, Object> map = new HashMap<>();
        // Counts selectedPassengers at the moment checkout succeeds.
        map.put("Passenger Count", selectedPassengers.size());
        return map;
    }

    /**
     * Both events carry the same parameters, with the map built separately for each.
     */
    private void trackAddPassenger() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "add_passenger_domestic_train", getBeginCheckoutParams());
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "begin_checkout", getBeginCheckoutParams());
    }

    /**
     * The selected count fills both quantity and number_of_passengers, so 2 selected passengers
     * give 2 for each, with checkout_step fixed at 1.
     */
    private Map<String, Object> getBeginCheckoutParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("checkout_step", 1);
        map.put("quantity", getSelectedCount());
        map.put("number_of_passengers", getSelectedCount());

        return map;
    }
}
