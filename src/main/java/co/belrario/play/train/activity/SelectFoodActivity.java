/*
 * Shows the food options for the chosen departing train and, on round trips, the returning train,
 * then books the trip. Everything it needs arrives as intent extras: the food responses, the
 * passenger list, the train offers and the search request. Tapping the select button sends the
 * passengers and proposal ids to the train basket endpoint. A successful basket is then checked
 * out through the coordinator API, and a successful checkout opens the invoice screen with this
 * activity's extras passed on. The loading layout and the button's clickability are switched
 * around both calls, so every failure leaves the screen usable again.
 */
package co.belrario.play.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.train.model.passenger.request.Passenger;
import co.belrario.play.helper.train.model.service.ApiResponse;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.CoordinatorApi;
import co.belrario.play.helper.retrofit.api.TrainApi;
import co.belrario.play.helper.retrofit.common.basket.BasketResponse;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;
import co.belrario.play.helper.retrofit.model.train.ContactInfo;
import co.belrario.play.helper.retrofit.model.train.TrainBookingRequest;
import co.belrario.play.train.adapter.SelectFoodAdapter;
import co.belrario.play.train.model.SearchTrainRequest;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelectFoodActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView foodList;
    private Button selectFoodButton;
    /**
     * Its isReturn flag decides whether a second proposal id, a second compartment flag and the
     * returning food list are used.
     */
    private SearchTrainRequest searchRequest;
    /**
     * Replaced by the intent's list in readIntentExtras. That same list object goes to the adapter
     * and into the booking request, and its size feeds both analytics payloads.
     */
    private ArrayList<Passenger> passengerList = new ArrayList<>();
    private ApiResponse departingFoodResponse;
    private ApiResponse returningFoodResponse;
    private TrainOffer departureTrainInfo;
    private TrainOffer returnTrainInfo;
    private RelativeLayout loadingLayout;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_food);
        readIntentExtras();
        ViewHelper.setupWindow(getWindow(), getWindow().getDecorView().getRootView());
        // Must be assigned before setupRecyclerView, which reads isReturn() from it.
        searchRequest = getIntent().getParcelableExtra(AppConstants.trainSearchParamsKey);
        bindViews();
        setClickListeners();
        setupRecyclerView();
    }

    private void readIntentExtras() {
        // These keys match the extras TrainAddPassengerActivity forwards; passengerList is the
        // list it builds in openFoodSelection.
        departingFoodResponse = getIntent().getParcelableExtra("departingResponseTrainFood");
        returningFoodResponse = getIntent().getParcelableExtra("returningResponseTrainFood");
        passengerList = getIntent().getParcelableArrayListExtra("passengerList");

        departureTrainInfo = getIntent().getParcelableExtra("departureTrainInfo");
        returnTrainInfo = getIntent().getParcelableExtra("returnTrainInfo");
    }

    private void trackSelectFood() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "select_food_domestic_train", null);
        // Both events are sent before the basket request, so they record the attempt whatever the
        // outcome.
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "begin_checkout", getBeginCheckoutParams());
    }

    private void bindViews() {
        foodList = findViewById(R.id.rv_food_list);
        selectFoodButton = findViewById(R.id.select_food);
        loadingLayout = findViewById(R.id.loading_layout);
        backButton = findViewById(R.id.touch_back);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.service_train_choice));
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        selectFoodButton.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        foodList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        foodList.setHasFixedSize(true);

        // The adapter gets both food responses, the passenger list and the round-trip flag, and it
        // shows the returning leg only when that flag is set.
        SelectFoodAdapter trainList = new SelectFoodAdapter(departingFoodResponse, returningFoodResponse, passengerList, searchRequest.isReturn());
        foodList.setAdapter(trainList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_food:

                // The loader is shown and the button disabled so a second tap cannot queue a
                // duplicate basket request; each failure branch below undoes both.
                AppUtils.setLayoutVisible(loadingLayout, true);
                selectFoodButton.setClickable(false);
                List<String> list = new LinkedList<>();
                // One proposal id per leg, departure first, so a round trip sends [departure id,
                // return id].
                list.add(departureTrainInfo.getProposalId().toString());
                if (searchRequest.isReturn())
                    list.add(returnTrainInfo.getProposalId().toString());
                TrainBookingRequest trainBookingRequest = new TrainBookingRequest();
                trainBookingRequest.setProviderItemIds(list);

                // Parallel to the id list: the single search flag is repeated per leg, so a round
                // trip with an exclusive compartment sends [true, true].
                List<Boolean> isExclusiveCompartment = new ArrayList<Boolean>();
                isExclusiveCompartment.add(searchRequest.isExclusiveCompartment());
                if (searchRequest.isReturn())
                    isExclusiveCompartment.add(searchRequest.isExclusiveCompartment());

                trainBookingRequest.setIsExclusiveCompartment(isExclusiveCompartment);
                trainBookingRequest.setPassengers(passengerList);
                trackSelectFood();

                TrainApi api = ApiClient.getInstance().create(TrainApi.class);
                Call<BasketResponse> request = api.putBasketItem(trainBookingRequest);

                request.enqueue(new BaseApiCallback<BasketResponse>() {
                    @Override
                    public void onSuccess(Call<BasketResponse> call, Response<BasketResponse> response, String message) {
                        BasketResponse trainBookingResponse = response.body();

                        // A null body gives no error object to read, so the callback's message is
                        // shown instead.
                        if (trainBookingResponse == null) {
                            selectFoodButton.setClickable(true);
                            AppUtils.setLayoutVisible(loadingLayout, false);
                            AppUtils.showSnackbar(findViewById(R.id.root), message);
                        } else {
                            if (trainBookingResponse.isSuccess()) {
                                // On success the button stays disabled and the loader visible;
                                // checkoutBasket's callback restores them.
                                checkoutBasket(trainBookingResponse.getBasket().getId());
                            } else {
                                selectFoodButton.setClickable(true);
                                AppUtils.setLayoutVisible(loadingLayout, false);
                                // Falls back to the generic service string when the body carries
                                // no error.
                                AppUtils.showSnackbar(findViewById(R.id.root), trainBookingResponse.getError() != null ? trainBookingResponse.getError().getMessage() : getString(R.string.false_service));
                            }
                        }
                    }

                    @Override
                    public void onError(Call<BasketResponse> call, Throwable t, String message) {
                        selectFoodButton.setClickable(true);
                        AppUtils.setLayoutVisible(loadingLayout, false);
                        AppUtils.showSnackbar(findViewById(R.id.root), message);
                    }
                });
                break;

            case R.id.touch_back:
                finish();
                break;
        }
    }

    /**
     * Second step of the booking: turns the basket created in onClick into an order through the
     * coordinator API, with contact info built here rather than taken from the user.
     */
    private void checkoutBasket(long basketId) {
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

                // Loader and button are reset before branching, so every outcome of this call
                // leaves the screen usable.
                AppUtils.setLayoutVisible(loadingLayout, false);
                selectFoodButton.setClickable(true);
                // Both the body and its result are required to read an order id; otherwise the
                // callback's message is shown.
                if (trainBookingResponse != null && trainBookingResponse.getResult() != null) {
                    if (trainBookingResponse.getSuccess()) {
                        trackCheckoutStarted();
                        // Only the order id from the result is passed on to the invoice screen.
                        openInvoice(trainBookingResponse.getResult().getOrderId());
                    } else {
                        AppUtils.showSnackbar(findViewById(R.id.root), trainBookingResponse.getError() != null ? trainBookingResponse.getError().getMessage() : getString(R.string.false_service));
                    }
                } else {
                    AppUtils.showSnackbar(findViewById(R.id.root), message);
                }
            }

            @Override
            public void onError(Call<PaymentResponse> call, Throwable t, String message) {
                AppUtils.setLayoutVisible(loadingLayout, false);
                AppUtils.showSnackbar(findViewById(R.id.root), message);
                selectFoodButton.setClickable(true);
            }
        });
    }

    private void trackCheckoutStarted() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticTrain, "Checkout Started - Domestic Train", getCheckoutStartedParams());
    }

    /**
     * Passenger Count is the size of the list received from the previous screen.
     */
    private Map<String, Object> getCheckoutStartedParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("Passenger Count", passengerList.size());
        return map;
    }

    /**
     * Opens the invoice with the order id and business type, plus every extra this screen
     * received, so the train and search data carry through.
     */
    private void openInvoice(String orderId) {
        Intent intent = new Intent(this, DomesticTrainInvoiceActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("__businessType", BusinessType.DomesticTrain.name());
        // Extras are copied last, so an incoming extra with either of the two keys above would
        // replace the value just set.
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    /**
     * Both counts equal the passenger count, so 3 passengers give quantity 3 and
     * number_of_passengers 3, with checkout_step fixed at 1.
     */
    private Map<String, Object> getBeginCheckoutParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("checkout_step", 1);
        map.put("quantity", passengerList.size());
        map.put("number_of_passengers", passengerList.size());

        return map;
    }
}
