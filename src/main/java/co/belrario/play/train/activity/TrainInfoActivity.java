/*
 * Shows the details of one chosen domestic train and lets the user go on to book it. onCreate
 * binds the views, reads the search request from the intent, fills the train fields from the
 * detail held in FlightProposals, then starts two network requests: one for the train's stations
 * and one for its foods. The station reply fills a list that shows at most four entries until
 * expanded, with a tap-to-retry area on failure. The food reply fills a second list, stores the
 * result back in FlightProposals and only then enables the ticket button. Booking checks the login
 * state in LoginSession and ErrorLogger before opening the passenger screen or going back to the
 * train list.
 */
package co.belrario.play.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b_2;
import c.r;

import co.belrario.play.R;
import co.belrario.play.analytics.AnalyticsScreen;
import co.belrario.play.analytics.AnalyticsTracker;
import co.belrario.play.display.WindowStyler;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.LoginSession;
import co.belrario.play.helper.api.model.food.FoodItem;
import co.belrario.play.helper.api.model.food.FoodResponse;
import co.belrario.play.helper.api.model.proposal.train.DomesticTrainItem;
import co.belrario.play.helper.retrofit.RetrofitCallback;
import co.belrario.play.helper.retrofit.RetrofitClient;
import co.belrario.play.helper.retrofit.api.TrainApi;
import co.belrario.play.homepage.bottomsheet.LoginBottomSheet;
import co.belrario.play.train.adapter.FoodAdapter;
import co.belrario.play.train.adapter.StationAdapter;
import co.belrario.play.train.model.SearchTrainRequest;
import co.belrario.play.train.model.TrainStationListModel;
import co.belrario.play.train.model.TrainStationListResult;
import co.belrario.play.utils.CurrencyUtils;
import co.belrario.play.utils.DateFormatter;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.FlightProposals;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.utils.NumberFormatter;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.tracking.AnalyticsManager;
import co.belrario.play.utils.tracking.EngagementEvents;
import co.belrario.play.utils.tracking.ScreenTracker;
import co.belrario.play.widget.SpaceItemDecoration;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class TrainInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * showAllStationButton and stationMessageText are TextViews; the first one toggles between the
     * short and the full station list.
     */
    private TextView fromText, toText, dateText, trainNameText, trainNumberText, wagonTypeText, wagonCapacityText, priceText,
            airconditionText, mediaText, noFoodTitleText, showAllStationButton, stationMessageText, ticketTypeText;
    private RecyclerView foodRecyclerView, stationRecyclerView;
    private RelativeLayout loadingLayout, stationErrorLayout;
    /**
     * Set in bindTrainInfo, not from the intent; loadStationList, loadTrainFoods and the retry tap
     * read its train id, so it must be set before any of them runs.
     */
    private DomesticTrainItem trainDetail;
    private ImageView trainLogoImage, backImage, airconditionImage, mediaImage, noFoodImage, refreshStationImage;
    private Button selectTicketButton;
    /**
     * Read from the intent in readIntentAndSetupList; almost every method reads it, and it is
     * passed on unchanged to the next screen.
     */
    private SearchTrainRequest searchRequest;
    private StationAdapter stationAdapter;
    private LottieAnimationView stationAnimation;
    /**
     * Tracks which of the two station views the show-all button last chose; it is only changed in
     * onClick.
     */
    private boolean allStationsShown = false;
    /**
     * Replaced by the server's list when the food request succeeds with items; it stays empty
     * otherwise.
     */
    private ArrayList<FoodItem> foodList = new ArrayList<>();
    /**
     * Assigned in the station callback even when the reply is unusable; formatStationTimes
     * rewrites its times in place.
     */
    private TrainStationListModel stationListModel;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the passenger screen, while the events in
        // onCreate fire once per creation.
        ScreenTracker.trackScreen(ScreenTracker.Screen.TRAIN_DETAIL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_info);
        WindowStyler.style(getWindow(), getWindow().getDecorView().getRootView());
        // The steps run in a fixed order: views must be bound before readIntentAndSetupList writes
        // to them, searchRequest must be read before bindTrainInfo uses it, and bindTrainInfo sets
        // trainDetail, whose id the two requests below need.
        bindViews();
        readIntentAndSetupList();
        setClickListeners();
        bindTrainInfo();
        loadStationList(String.valueOf(trainDetail.getTrainId()));
        loadTrainFoods(trainDetail.getTrainId());
        GlobalApplication.logEvent("DomesticTrainDetail");
        AnalyticsTracker.trackScreen(AnalyticsScreen.TRAIN_INFO);
    }

    private void readIntentAndSetupList() {
        searchRequest = getIntent().getParcelableExtra(IntentKeys.SEARCH_TRAIN_REQUEST);
        foodRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        foodRecyclerView.setHasFixedSize(true);
        foodRecyclerView.setNestedScrollingEnabled(false);
        foodRecyclerView.addItemDecoration(new SpaceItemDecoration(this));
        // When the request is for an exclusive compartment, the label reads that text, a space and
        // " -" before the ticket type's title; otherwise the empty_string resource takes the first
        // slot.
        ticketTypeText.setText(String.format(Locale.ENGLISH, "%s %s", searchRequest.isExclusiveCompartment() ?
                getString(R.string.exclusive_compartment_text) + " -" : getString(R.string.empty_string), searchRequest.getTicketType().getPersianTitle()));
    }

    private void setClickListeners() {
        backImage.setOnClickListener(this);
        selectTicketButton.setOnClickListener(this);
        stationErrorLayout.setOnClickListener(this);
        showAllStationButton.setOnClickListener(this);
    }

    private void bindViews() {
        fromText = findViewById(R.id.from);
        toText = findViewById(R.id.to);
        trainNameText = findViewById(R.id.train_name);
        trainNumberText = findViewById(R.id.train_number);
        wagonTypeText = findViewById(R.id.wagon_type);
        wagonCapacityText = findViewById(R.id.wagon_capacity);
        dateText = findViewById(R.id.date);
        priceText = findViewById(R.id.price);
        trainLogoImage = findViewById(R.id.train_logo);
        selectTicketButton = findViewById(R.id.select_ticket);
        backImage = findViewById(R.id.touch_back);
        airconditionImage = findViewById(R.id.img_aircondition);
        mediaImage = findViewById(R.id.img_media);
        airconditionText = findViewById(R.id.aircondition);
        mediaText = findViewById(R.id.media);
        loadingLayout = findViewById(R.id.loading_layout);
        foodRecyclerView = findViewById(R.id.food_rv);
        noFoodImage = findViewById(R.id.no_food_image);
        noFoodTitleText = findViewById(R.id.no_food_title);
        stationRecyclerView = findViewById(R.id.train_station_list);
        stationMessageText = findViewById(R.id.station_message);
        refreshStationImage = findViewById(R.id.refresh_station);
        stationErrorLayout = findViewById(R.id.station_list_loading_error);
        stationAnimation = findViewById(R.id.animation_station);
        showAllStationButton = findViewById(R.id.show_all_station);
        ticketTypeText = findViewById(R.id.ticket_type);
    }

    private void loadStationList(String trainId) {
        TrainApi trainApi = RetrofitClient.getInstance().createService(TrainApi.class);
        // Both callback methods run on reply and change views directly; a failed or unusable reply
        // leaves the retry area visible, hides the animation and shows a refresh icon.
        trainApi.getTrainStationList(trainId).a(new RetrofitCallback<TrainStationListModel>() {
            @Override
            public void onSuccess(b_2<TrainStationListModel> call, r<TrainStationListModel> response, String message) {
                stationListModel = response.e();
                // The list is only shown when the body exists, reports success and has a result
                // list; any other reply is handled like a failure but keeps the server's message
                // when it has one.
                if (stationListModel != null && stationListModel.isSuccess() && stationListModel.getResult() != null) {
                    showAllStationButton.setVisibility(View.VISIBLE);
                    stationErrorLayout.setVisibility(View.GONE);
                    showStationList();
                } else {
                    showAllStationButton.setVisibility(View.GONE);
                    stationAnimation.d();
                    stationAnimation.setVisibility(View.GONE);
                    refreshStationImage.setVisibility(View.VISIBLE);
                    // Prefers the server's error message, and falls back to the callback's message
                    // when the model, its error or that text is null or empty.
                    stationMessageText.setText(stationListModel == null || stationListModel.getError() == null ||
                            TextUtils.isEmpty(stationListModel.getError().getMessage())
                            ? message : stationListModel.getError().getMessage());
                }
            }

            @Override
            public void onFailure(b_2<TrainStationListModel> call, Throwable t, String message) {
                stationAnimation.d();
                stationAnimation.setVisibility(View.GONE);
                refreshStationImage.setVisibility(View.VISIBLE);
                stationMessageText.setText(message);
                showAllStationButton.setVisibility(View.GONE);
            }
        });
    }

    private void showStationList() {
        // Times are rewritten before the adapter sees them; each successful reply brings a fresh
        // model, so the rewrite is not applied twice to the same times.
        formatStationTimes();
        stationAdapter = new StationAdapter();
        // Starts in the short view; allStationsShown is false at this point unless a later retry
        // follows an expand, in which case the field keeps its old value.
        stationAdapter.setStations(getStationsUpTo(getVisibleStationCount()));
        stationRecyclerView.setHasFixedSize(true);
        stationRecyclerView.setNestedScrollingEnabled(false);
        stationRecyclerView.setAdapter(stationAdapter);
        stationRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        stationRecyclerView.setVisibility(View.VISIBLE);
    }

    // At most four stations are shown until the list is expanded
    private int getVisibleStationCount() {
        // Also hides the show-all button when there is nothing to expand: with 6 stations it
        // returns 4 and leaves the button alone, with 3 it returns 3 and hides the button.
        if (stationListModel.getResult().size() > 4)
            return 4;
        else {
            showAllStationButton.setVisibility(View.GONE);
            return stationListModel.getResult().size();
        }
    }

    /**
     * Copies the first index stations into a new list, so index must not exceed the result size;
     * the adapter gets a new list while the station objects are shared with the model.
     */
    private List<TrainStationListResult> getStationsUpTo(int index) {
        List<TrainStationListResult> result = new LinkedList<>();
        for (int i = 0; i < index; i++)
            result.add(stationListModel.getResult().get(i));
        return result;
    }

    // Keeps only hours and minutes of each station time
    private void formatStationTimes() {
        // Each time must hold at least one colon, or indexing the second part throws: "08:30:00"
        // splits into "08", "30", "00" and becomes "08:30" before NumberFormatter.formatNumber
        // runs on it.
        for (int i = 0; i < stationListModel.getResult().size(); i++)
            stationListModel.getResult().get(i).setTime(NumberFormatter.formatNumber(String.format(Locale.ENGLISH, "%s:%s",
                    stationListModel.getResult().get(i).getTime().split(":")[0],
                    stationListModel.getResult().get(i).getTime().split(":")[1])));
    }

    private void setLoading(boolean loading) {
        // The explicit visibility calls below set the same state again for both values of loading.
        ViewUtils.setViewVisibility(loadingLayout, loading);
        if (loading)
            loadingLayout.setVisibility(View.VISIBLE);
        else
            loadingLayout.setVisibility(View.GONE);
    }


    private void bindTrainInfo() {
        // Stays disabled until the food request finishes, so the food choice is saved in
        // FlightProposals before booking can start.
        selectTicketButton.setEnabled(false);
        // For a return search the return detail is used only when LoginSession reports a login; a
        // one-way search always uses the stored detail.
        if (searchRequest.isReturn()) {
            if (LoginSession.isLoggedIn())
                trainDetail = FlightProposals.getReturnTrainDetail();
            else
                trainDetail = FlightProposals.getTrainDetail();
        } else
            trainDetail = FlightProposals.getTrainDetail();
        ViewUtils.loadImage(ViewUtils.formatImageUrl(trainDetail.getLogoUrl()), trainLogoImage);
        dateText.setText(DateFormatter.formatDate(trainDetail.getDate()));
        // With a login the search's destination is shown as the origin and the origin as the
        // destination; without one they keep the search's order.
        if (LoginSession.isLoggedIn()) {
            fromText.setText(searchRequest.getToShowName());
            toText.setText(searchRequest.getFromShowName());
        } else {
            fromText.setText(searchRequest.getFromShowName());
            toText.setText(searchRequest.getToShowName());
        }

        trainNameText.setText(trainDetail.getName());
        trainNumberText.setText(NumberFormatter.formatNumber(trainDetail.getNumber().toString()));
        wagonTypeText.setText(NumberFormatter.formatNumber(trainDetail.getWagonType()));
        // The price is first passed through NumberFormatter, then ViewUtils.formatPrice, and the
        // currency label is added after a space.
        priceText.setText(String.format(Locale.ENGLISH, "%s %s",
                ViewUtils.formatPrice(NumberFormatter.formatNumber(String.valueOf(trainDetail.getPrice()))), CurrencyUtils.getCurrencyLabel()));
        // Builds three words: the copei and nafareh strings when isCopei is true, the saloni and
        // radifeh strings otherwise, with the formatted capacity between them.
        wagonCapacityText.setText(String.format(Locale.ENGLISH, "%s %s %s",
                trainDetail.isCopei() ? getString(R.string.copei) : getString(R.string.saloni),
                NumberFormatter.formatNumber(String.valueOf(trainDetail.getWagonCapacity())),
                trainDetail.isCopei() ? getString(R.string.nafareh) : getString(R.string.radifeh)));

        // Each facility shows its icon and label together, or hides both.
        if (trainDetail.getFacilities().hasAirCondition()) {
            airconditionImage.setVisibility(View.VISIBLE);
            airconditionText.setVisibility(View.VISIBLE);
        } else {
            airconditionImage.setVisibility(View.GONE);
            airconditionText.setVisibility(View.GONE);
        }

        if (trainDetail.getFacilities().hasMedia()) {
            mediaImage.setVisibility(View.VISIBLE);
            mediaText.setVisibility(View.VISIBLE);
        } else {
            mediaImage.setVisibility(View.GONE);
            mediaText.setVisibility(View.GONE);
        }

        trackViewItem();
    }

    private void trackViewItem() {
        // Tracking errors are logged and swallowed so they cannot stop the screen from binding.
        try {
            EventTracker.track("view_item",
                    EventTracker.buildItemParams(searchRequest.getOrigin(), searchRequest.getDestination(), searchRequest));
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public void continueBooking() {
        // A return search without a login does not open the passenger screen; it sets the pending
        // flag and opens the train list again with the same request.
        if (searchRequest.isReturn()) {
            if (!LoginSession.isLoggedIn()) {
                LoginSession.setReturnSearchPending(true);
                Intent intent = new Intent(this, TrainListActivity.class);
                intent.putExtra(IntentKeys.SEARCH_TRAIN_REQUEST, searchRequest);
                startActivity(intent);
            } else {
                // Both branches open the passenger screen; the flag is only set the first time,
                // and back navigation on this screen clears it.
                if (!LoginSession.isPassengerFlowStarted()) {
                    LoginSession.setPassengerFlowStarted(true);
                    openPassengerScreen();
                } else
                    openPassengerScreen();
            }
        } else
            openPassengerScreen();
    }

    private void trackAddToCart() {
        try {
            // Sends the same parameters under two event names, built from the intent's origin and
            // destination extras rather than the request's.
            EventTracker.track("add_to_cart",
                    EventTracker.buildCartParams(getIntent().getStringExtra(IntentKeys.ORIGIN),
                            getIntent().getStringExtra(IntentKeys.DESTINATION), searchRequest));
            EventTracker.track("add_to_cart_domestic_train",
                    EventTracker.buildCartParams(getIntent().getStringExtra(IntentKeys.ORIGIN),
                            getIntent().getStringExtra(IntentKeys.DESTINATION), searchRequest));
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public void openPassengerScreen() {
        // && binds tighter than ||, so cart events fire for any one-way search and for a return
        // search only with a login; continueBooking never calls this method in the one remaining
        // case.
        if (searchRequest.isReturn() && LoginSession.isLoggedIn() || !searchRequest.isReturn()) {
            sendAddedToCartEvent();
            trackAddToCart();
        }
        Intent intent = new Intent(this, TrainAddPassengerActivity.class);
        intent.putExtra(IntentKeys.ORIGIN, searchRequest.getOrigin());
        intent.putExtra(IntentKeys.DESTINATION, searchRequest.getDestination());
        intent.putExtra("isTwoWay", searchRequest.isReturn());
        intent.putExtra(IntentKeys.SEARCH_TRAIN_REQUEST, searchRequest);
        startActivity(intent);
    }

    private void sendAddedToCartEvent() {
        AnalyticsManager.track(EngagementEvents.AnalyticsProvider.WEB_ENGAGE, BusinessType.DomesticTrain, EngagementEvents.AnalyticsEvent.ADDED_TO_CART, null);
    }

    private void saveFoodSelection(FoodResponse response) {
        // Mirrors the choice in bindTrainInfo: the return slot with a return search and a login,
        // the departure slot otherwise.
        if (searchRequest.isReturn() && LoginSession.isLoggedIn()) {
            FlightProposals.setReturnFood(response);
        } else {
            FlightProposals.setDepartureFood(response);
        }
    }

    /**
     * Used to get list of foods for selected train
     */
    private void loadTrainFoods(Integer trainId) {
        setLoading(true);
        TrainApi trainApi = RetrofitClient.getInstance().createService(TrainApi.class);
        trainApi.getTrainFoods(trainId).a(new RetrofitCallback<FoodResponse>() {
            @Override
            public void onSuccess(b_2<FoodResponse> call, r<FoodResponse> response, String message) {
                setLoading(false);
                FoodResponse foodResponse = response.e();
                // Foods are shown only when the reply succeeded and holds a non-empty list; every
                // other case stores null so a stale food choice is not kept.
                if (foodResponse != null && foodResponse.isSuccess() && foodResponse.getData() != null && !foodResponse.getData().getFoods().isEmpty()) {
                    saveFoodSelection(foodResponse);
                    foodList = (ArrayList<FoodItem>) foodResponse.getData().getFoods();
                    FoodAdapter foodAdapter = new FoodAdapter(foodList);
                    foodRecyclerView.setAdapter(foodAdapter);
                    noFoodImage.setVisibility(View.GONE);
                } else {
                    // A reply that reports failure shows the server's message, or the
                    // false_service text when it has none; a successful but empty reply, or a
                    // missing body, shows the no-menu text.
                    if (foodResponse != null && !foodResponse.isSuccess()) {
                        ViewUtils.loadImage(IntentKeys.EMPTY_STATE_IMAGE_URL, noFoodImage);
                        noFoodTitleText.setText(foodResponse.getError() != null && foodResponse.getError().getMessage() != null
                                ? foodResponse.getError().getMessage()
                                : getString(R.string.false_service));
                        saveFoodSelection(null);
                        noFoodImage.setVisibility(View.VISIBLE);
                    } else {
                        noFoodImage.setVisibility(View.VISIBLE);
                        ViewUtils.loadImage(IntentKeys.EMPTY_STATE_IMAGE_URL, noFoodImage);
                        noFoodTitleText.setText(getString(R.string.no_food_menu));
                        saveFoodSelection(null);
                    }
                }
                // Reached for each outcome of a reply, so the user can book with or without food.
                selectTicketButton.setEnabled(true);
            }

            @Override
            public void onFailure(b_2<FoodResponse> call, Throwable t, String message) {
                setLoading(false);
                saveFoodSelection(null);
                // A network failure stores null and enables booking without changing the no-food
                // views.
                selectTicketButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clears the passenger flow flag so that the next arrival through continueBooking sets it
        // again.
        if (LoginSession.isPassengerFlowStarted())
            LoginSession.setPassengerFlowStarted(false);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.touch_back:
                if (LoginSession.isPassengerFlowStarted())
                    LoginSession.setPassengerFlowStarted(false);
                finish();
                break;
            case R.id.select_ticket:
                // The login checks are skipped only for a return search without a LoginSession
                // login, since continueBooking then goes back to the train list.
                if (!(searchRequest.isReturn() && !LoginSession.isLoggedIn())) {
                    if (!ErrorLogger.isUserLoggedIn()) {
                        LoginBottomSheet loginBottomSheet = new LoginBottomSheet();
                        loginBottomSheet.show(getSupportFragmentManager(), loginBottomSheet.getTag());
                        // Each break here leaves the switch, so booking does not continue until
                        // the user has signed in.
                        break;
                    }
                    if (!ErrorLogger.isUserVerified(true)) {
                        ErrorLogger.startLogin(TrainInfoActivity.this);
                        break;
                    }
                }
                continueBooking();
                break;
            case R.id.show_all_station:
                // Collapsing goes back through getVisibleStationCount, which here returns 4
                // because the list could only be expanded with more than four stations.
                if (allStationsShown) {
                    stationAdapter.setStations(getStationsUpTo(getVisibleStationCount()));
                    allStationsShown = false;
                    showAllStationButton.setText(getString(R.string.show_all_station));
                    showAllStationButton.setBackgroundResource(R.drawable.scrim_white);
                } else {
                    stationAdapter.setStations(getStationsUpTo(stationListModel.getResult().size()));
                    allStationsShown = true;
                    showAllStationButton.setText(getString(R.string.show_low_station));
                    // Passing 0 removes the background that the collapsed view uses.
                    showAllStationButton.setBackgroundResource(0);
                }
                break;
            case R.id.station_list_loading_error:
                // A failed load hides the animation; while it is visible, taps do nothing, so only
                // one station request runs at a time.
                if (stationAnimation.getVisibility() == View.GONE) {
                    stationAnimation.b();
                    stationAnimation.setVisibility(View.VISIBLE);
                    refreshStationImage.setVisibility(View.GONE);
                    stationMessageText.setText(getString(R.string.station_list_loading_text));
                    // Uses the same train id as the first load; the result replaces
                    // stationListModel and a new adapter is built on success.
                    loadStationList(String.valueOf(trainDetail.getTrainId()));
                }
                break;
        }
    }
}
