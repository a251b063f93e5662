/*
 * Shows one chosen train offer in detail and lets the user pick it. onCreateView runs its setup
 * once per binding: it reads the departure offer, return offer and search request from the
 * arguments, binds the offer's fields, then starts two independent network loads keyed by the
 * offer's proposal id, one for the stop list and one for the food menu. The select button stays
 * disabled until the food load finishes either way, so the food response that gets forwarded is
 * settled first. On select, a round trip with no return offer yet goes back to the train list for
 * the return leg; otherwise, after login and readiness checks, the passenger screen opens with
 * both offers and the food responses.
 */
package co.belrario.play.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.databinding.AbstractStationListBinding;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.train.model.service.ApiResponse;
import co.belrario.play.helper.train.model.service.ServiceType;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.TrainApi;
import co.belrario.play.otp.bottomsheet.BaseOtpLoginBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.train.activity.TrainAddPassengerActivity;
import co.belrario.play.train.adapter.TrainFoodAdapter;
import co.belrario.play.train.adapter.TrainStationAdapter;
import co.belrario.play.train.model.SearchTrainRequest;
import co.belrario.play.train.model.TrainStationListModel;
import co.belrario.play.train.model.TrainStationListResult;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class TrainInfoFragment extends Fragment implements View.OnClickListener {
    /**
     * Kept after onDestroyView: when it is already set, onCreateView returns the existing root and
     * skips all setup, tracking and network loads.
     */
    private AbstractStationListBinding binding;
    /**
     * The offer on screen: the return offer when one was passed, else the departure offer. Set in
     * bindTrainInfo and used for the proposal id of both loads and of the retry.
     */
    private TrainOffer selectedTrain;
    /**
     * Food menu result for selectedTrain. Set to null when the menu is empty or the server reports
     * failure, and forwarded as is to the next screen.
     */
    private ApiResponse foodResponse;
    /**
     * Held so onDestroyView can cancel the pending food request.
     */
    private retrofit2.Call<ApiResponse> trainFoodsCall;
    private ArrayList<ServiceType> foodServices = new ArrayList<>();
    private TrainStationListModel stationListModel;
    private TrainStationAdapter stationAdapter;
    /**
     * Whether the stop list is expanded; flipped by the show-all button.
     */
    private boolean showingAllStations = false;
    /**
     * Non-null means this screen shows the return leg of a round trip, which changes the header,
     * the select flow and how food responses are forwarded.
     */
    private TrainOffer returnTrain = null;
    /**
     * Whatever arrived under departingResponseTrainFood; proceedToNextStep stores this screen's
     * foodResponse under that key when moving on to the return-leg list.
     */
    private ApiResponse departingFood = null;
    private SearchTrainRequest searchRequest;
    private TrainOffer departureTrain;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the screen is reported again when the user comes back, even
        // though the view itself is reused.
        ScreenTracker.trackScreen(ScreenTracker.DetailScreen.TRAIN_DETAIL);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.binding == null) {
            this.binding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_train_info, viewGroup, false);
            ViewHelper.setupView(this.binding.rootLayout);
            // Order matters: readArguments fills searchRequest and the offers that setupViews and
            // bindTrainInfo read, and bindTrainInfo sets selectedTrain before the two loads read
            // its proposal id.
            readArguments();
            setupViews();
            setClickListeners();
            bindTrainInfo();
            // The stop list takes the proposal id as a string; the food call takes the Integer
            // directly.
            loadStationList(String.valueOf(this.selectedTrain.getProposalId()));
            loadTrainFoods(this.selectedTrain.getProposalId());
            UserPreferences.saveLastUserStatus(ScreenNames.domesticTrainDetailScreen);
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "view_item", null);
        }
        return this.binding.rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    private void readArguments() {
        // Without arguments all four fields stay null, while setupViews and bindTrainInfo read
        // searchRequest and the offers, so arguments are needed here.
        if (getArguments() != null) {
            this.departureTrain = getArguments().getParcelable("departureTrainInfo");
            this.returnTrain = getArguments().getParcelable("returnTrainInfo");
            this.departingFood = getArguments().getParcelable("departingResponseTrainFood");
            this.searchRequest = getArguments().getParcelable(AppConstants.trainSearchParamsKey);
        }
    }

    private void setupViews() {
        this.binding.foodRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.binding.foodRv.setHasFixedSize(true);
        this.binding.foodRv.setNestedScrollingEnabled(false);
        this.binding.foodRv.addItemDecoration(new ItemSpacingDecoration(getContext()));
        // Prefixes the ticket type title with the exclusive-compartment label and a dash when that
        // option was searched; otherwise the prefix is the empty_string resource. For example,
        // label A and title B give "A - B".
        this.binding.ticketType.setText(String.format(Locale.ENGLISH, "%s %s", this.searchRequest.isExclusiveCompartment() ? getString(R.string.exclusive_compartment_text) + " -" : getString(R.string.empty_string), this.searchRequest.getTicketType().getPersianTitle()));
    }

    private void setClickListeners() {
        this.binding.toolbarFromTo.touchBack.setOnClickListener(this);
        this.binding.selectTicket.setOnClickListener(this);
        this.binding.stationListLoadingError.setOnClickListener(this);
        this.binding.showAllStation.setOnClickListener(this);
    }

    private void loadStationList(String proposalId) {
        // Called on first load and again from the retry click. Both callbacks leave the retry
        // block consistent: on failure the spinner stops and the refresh control and message show;
        // on success the error block is hidden and the list is built.
        ApiClient.getInstance().create(TrainApi.class).getTrainStationList(proposalId).enqueue(new BaseApiCallback<TrainStationListModel>() {
            @Override
            public void onSuccess(retrofit2.Call<TrainStationListModel> call, Response<TrainStationListModel> response, String message) {
                TrainInfoFragment.this.stationListModel = response.body();
                // A body that is missing, marked unsuccessful or without a result is handled like
                // a transport error, and the show-all button is hidden because there is nothing to
                // expand.
                if (TrainInfoFragment.this.stationListModel == null || !TrainInfoFragment.this.stationListModel.isSuccess() || TrainInfoFragment.this.stationListModel.getResult() == null) {
                    TrainInfoFragment.this.binding.showAllStation.setVisibility(View.GONE);
                    TrainInfoFragment.this.binding.loadingAnimation.cancelAnimation();
                    TrainInfoFragment.this.binding.loadingAnimation.setVisibility(View.GONE);
                    TrainInfoFragment.this.binding.refreshStation.setVisibility(View.VISIBLE);
                    // The server's own error message wins; the callback's message is the fallback when
                    // there is none.
                    TrainInfoFragment.this.binding.stationMessage.setText((TrainInfoFragment.this.stationListModel == null || TrainInfoFragment.this.stationListModel.getError() == null || TextUtils.isEmpty(TrainInfoFragment.this.stationListModel.getError().getMessage())) ? message : TrainInfoFragment.this.stationListModel.getError().getMessage());
                    return;
                }
                TrainInfoFragment.this.binding.showAllStation.setVisibility(View.VISIBLE);
                TrainInfoFragment.this.binding.stationListLoadingError.setVisibility(View.GONE);
                TrainInfoFragment.this.showStationList();
            }

            @Override
            public void onError(retrofit2.Call<TrainStationListModel> call, Throwable th, String errorMessage) {
                TrainInfoFragment.this.binding.loadingAnimation.cancelAnimation();
                TrainInfoFragment.this.binding.loadingAnimation.setVisibility(View.GONE);
                TrainInfoFragment.this.binding.refreshStation.setVisibility(View.VISIBLE);
                TrainInfoFragment.this.binding.stationMessage.setText(errorMessage);
                TrainInfoFragment.this.binding.showAllStation.setVisibility(View.GONE);
            }
        });
    }

    private void showStationList() {
        // Times are rewritten in place on the whole model first, so the full list later shown by
        // the show-all button is already formatted; the adapter starts with only the preview
        // subset.
        formatStationTimes();
        this.stationAdapter = new TrainStationAdapter();
        this.stationAdapter.setStations(getStations(getPreviewStationCount()));
        this.binding.trainStationList.setHasFixedSize(true);
        this.binding.trainStationList.setNestedScrollingEnabled(false);
        this.binding.trainStationList.setAdapter(this.stationAdapter);
        this.binding.trainStationList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.binding.trainStationList.setVisibility(View.VISIBLE);
    }

    // At most four stations are previewed; the show-all button is hidden when all of them fit.
    private int getPreviewStationCount() {
        // Also called when collapsing. For example, 6 stops give 4 and keep the button; 3 stops
        // give 3 and hide it.
        if (this.stationListModel.getResult().size() > 4) {
            return 4;
        }
        this.binding.showAllStation.setVisibility(View.GONE);
        return this.stationListModel.getResult().size();
    }

    /**
     * Copies the first count stops into a new list. count must not exceed the result size.
     */
    private List<TrainStationListResult> getStations(int count) {
        // A fresh list on every call, so the adapter is handed a copy of the stops rather than the
        // model's own list.
        LinkedList linkedList = new LinkedList();
        for (int i = 0; i < count; i++) {
            linkedList.add(this.stationListModel.getResult().get(i));
        }
        return linkedList;
    }

    private void formatStationTimes() {
        // Keeps the first two colon-separated parts of each time and turns the digits Persian; for
        // example "08:30:00" becomes 08:30 in Persian digits. Each time needs at least one colon.
        for (int i = 0; i < this.stationListModel.getResult().size(); i++) {
            this.stationListModel.getResult().get(i).setTime(NumberFormatUtils.toPersianDigits(String.format(Locale.ENGLISH, "%s:%s", this.stationListModel.getResult().get(i).getTime().split(":")[0], this.stationListModel.getResult().get(i).getTime().split(":")[1])));
        }
    }

    private void setFoodLoadingVisible(boolean visible) {
        // Sets the progress helper and the view's visibility together.
        AppUtils.setProgressVisible(this.binding.loading, visible);
        if (visible) {
            this.binding.loading.setVisibility(View.VISIBLE);
        } else {
            this.binding.loading.setVisibility(View.GONE);
        }
    }

    private void bindTrainInfo() {
        // Disabled until the food call completes; both food callbacks enable it again.
        this.binding.selectTicket.setEnabled(false);
        // A return offer means this screen describes the return leg, so the header below swaps the
        // searched origin and destination.
        if (this.returnTrain != null) {
            this.selectedTrain = this.returnTrain;
        } else {
            this.selectedTrain = this.departureTrain;
        }
        AppUtils.loadImageDiskCache(AppUtils.trainImageUrl(this.selectedTrain.getLogoSuffix()), this.binding.trainLogo);
        this.binding.toolbarFromTo.dateText.setText(PersianDateUtils.formatFullPersianDate(this.selectedTrain.getDepartureDateTime()));
        if (this.returnTrain != null) {
            this.binding.toolbarFromTo.originText.setText(this.searchRequest.getToShowName());
            this.binding.toolbarFromTo.destinationText.setText(this.searchRequest.getFromShowName());
        } else {
            this.binding.toolbarFromTo.originText.setText(this.searchRequest.getFromShowName());
            this.binding.toolbarFromTo.destinationText.setText(this.searchRequest.getToShowName());
        }
        this.binding.trainName.setText(this.selectedTrain.getCompanyName());
        // Train number and wagon name are shown in Persian digits.
        this.binding.trainNumber.setText(NumberFormatUtils.toPersianDigits(this.selectedTrain.getTrainNumber().toString()));
        this.binding.wagonType.setText(NumberFormatUtils.toPersianDigits(this.selectedTrain.getWagonName()));
        // Cost is turned into Persian digits before thousands grouping, then followed by the
        // currency unit.
        this.binding.price.setText(String.format(Locale.ENGLISH, "%s %s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(this.selectedTrain.getCost()))), FormatUtils.getCurrencyUnit()));
        // Compartment wagons get the copei and nafareh strings around the capacity number; other
        // wagons get saloni and radifeh.
        this.binding.wagonCapacity.setText(String.format(Locale.ENGLISH, "%s %s %s", getString(this.selectedTrain.getCompartment().booleanValue() ? R.string.copei : R.string.saloni), NumberFormatUtils.toPersianDigits(String.valueOf(this.selectedTrain.getCompartmentCapacity())), getString(this.selectedTrain.getCompartment().booleanValue() ? R.string.nafareh : R.string.radifeh)));
        // Each amenity icon and its label are shown or hidden together.
        if (this.selectedTrain.getServices().getAirCondition()) {
            this.binding.imgAircondition.setVisibility(View.VISIBLE);
            this.binding.aircondition.setVisibility(View.VISIBLE);
        } else {
            this.binding.imgAircondition.setVisibility(View.GONE);
            this.binding.aircondition.setVisibility(View.GONE);
        }
        if (this.selectedTrain.getServices().getMedia()) {
            this.binding.imgMedia.setVisibility(View.VISIBLE);
            this.binding.media.setVisibility(View.VISIBLE);
            // This early return ends the method, so the two lines after it run only when media is
            // not offered.
            return;
        }
        this.binding.imgMedia.setVisibility(View.GONE);
        this.binding.media.setVisibility(View.GONE);
    }

    public void proceedToNextStep() {
        // One-way goes straight to passengers. A round trip without a return offer goes back to
        // the train list with isReturn set, carrying this leg's offer and food response. A round
        // trip with a return offer goes to passengers.
        if (!this.searchRequest.isReturn()) {
            goToAddPassenger();
        } else if (this.returnTrain == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(AppConstants.trainSearchParamsKey, this.searchRequest);
            bundle.putBoolean("isReturn", true);
            bundle.putParcelable("departingSelectedTrain", this.departureTrain);
            bundle.putParcelable("departingResponseTrainFood", this.foodResponse);
            // Sort and filter from the incoming arguments are handed on unchanged to the
            // return-leg list.
            bundle.putString("sort", getArguments().getString("sort"));
            bundle.putString("filter", getArguments().getString("filter"));
            androidx.navigation.Navigation.findNavController(requireView()).navigate(R.id.action_trainInfoFragment_to_trainListFragment, bundle);
        } else {
            goToAddPassenger();
        }
    }

    private void trackAddToCartFirebase() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "add_to_cart", null);
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticTrain, "add_to_cart_domestic_train", null);
    }

    public void goToAddPassenger() {
        // Add-to-cart events fire only once the booking is complete: one-way, or a round trip with
        // the return leg chosen.
        if (!this.searchRequest.isReturn() || this.returnTrain != null) {
            trackAddToCartWebEngage();
            trackAddToCartFirebase();
        }
        Intent intent = new Intent(getContext(), TrainAddPassengerActivity.class);
        intent.putExtra(AppConstants.originCodeKey, this.searchRequest.getOrigin());
        intent.putExtra(AppConstants.busDestinationCodeKey, this.searchRequest.getDestination());
        intent.putExtra("isTwoWay", this.searchRequest.isReturn());
        intent.putExtra(AppConstants.trainSearchParamsKey, this.searchRequest);
        intent.putExtra("departureTrainInfo", this.departureTrain);
        intent.putExtra("returnTrainInfo", this.returnTrain);
        // With no departingResponseTrainFood argument, this screen's menu is the departing food.
        // When that key exists, its value is the earlier leg's menu and this screen's becomes the
        // returning food. Only the key is checked, so a null value under the key still takes the
        // second branch.
        if (getArguments() == null || !getArguments().keySet().contains("departingResponseTrainFood")) {
            intent.putExtra("departingResponseTrainFood", this.foodResponse);
        } else {
            intent.putExtra("departingResponseTrainFood", this.departingFood);
            intent.putExtra("returningResponseTrainFood", this.foodResponse);
        }
        startActivity(intent);
    }

    private void trackAddToCartWebEngage() {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.DomesticTrain, "Added To Cart - Domestic Train", null);
    }

    private void loadTrainFoods(Integer proposalId) {
        // Both callbacks hide the loader and enable selectTicket, so the select button never stays
        // disabled after the call ends.
        setFoodLoadingVisible(true);
        this.trainFoodsCall = ApiClient.getInstance().create(TrainApi.class).getTrainFoods(proposalId);
        this.trainFoodsCall.enqueue(new BaseApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response, String message) {
                TrainInfoFragment.this.setFoodLoadingVisible(false);
                TrainInfoFragment.this.foodResponse = response.body();
                // Four cases land here: no body, an unsuccessful response, no result, or an empty
                // service list.
                if (TrainInfoFragment.this.foodResponse == null || !TrainInfoFragment.this.foodResponse.getSuccess() || TrainInfoFragment.this.foodResponse.getResult() == null || TrainInfoFragment.this.foodResponse.getResult().getServiceTypes().isEmpty()) {
                    // A missing or empty menu shows the "no food" message; a failed request shows the server's error.
                    if (TrainInfoFragment.this.foodResponse == null || TrainInfoFragment.this.foodResponse.getSuccess()) {
                        TrainInfoFragment.this.binding.noFoodImage.setVisibility(View.VISIBLE);
                        AppUtils.loadImageDiskCache(AppConstants.noFoodImageUrl, TrainInfoFragment.this.binding.noFoodImage);
                        TrainInfoFragment.this.binding.noFoodTitle.setText(TrainInfoFragment.this.getString(R.string.no_food_menu));
                        // Cleared so an empty menu is forwarded as null instead of as an empty
                        // response.
                        TrainInfoFragment.this.foodResponse = null;
                    } else {
                        AppUtils.loadImageDiskCache(AppConstants.noFoodImageUrl, TrainInfoFragment.this.binding.noFoodImage);
                        // The server's error text if it has one, else the false_service string.
                        TrainInfoFragment.this.binding.noFoodTitle.setText((TrainInfoFragment.this.foodResponse.getError() == null || TrainInfoFragment.this.foodResponse.getError().getMessage() == null) ? TrainInfoFragment.this.getString(R.string.false_service) : TrainInfoFragment.this.foodResponse.getError().getMessage());
                        TrainInfoFragment.this.foodResponse = null;
                        TrainInfoFragment.this.binding.noFoodImage.setVisibility(View.VISIBLE);
                    }
                    TrainInfoFragment.this.binding.selectTicket.setEnabled(true);
                    return;
                }
                TrainInfoFragment.this.foodServices = (ArrayList) TrainInfoFragment.this.foodResponse.getResult().getServiceTypes();
                // The menu uses foodRv, set up with spacing in setupViews; stops go
                // to trainStationList.
                TrainInfoFragment.this.binding.foodRv.setAdapter(new TrainFoodAdapter(TrainInfoFragment.this.foodServices));
                TrainInfoFragment.this.binding.selectTicket.setEnabled(true);
                TrainInfoFragment.this.binding.noFoodImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(retrofit2.Call<ApiResponse> call, Throwable th, String errorMessage) {
                // On a transport error neither the menu nor a no-food message is shown, and
                // foodResponse keeps its earlier value, null on the first load.
                TrainInfoFragment.this.setFoodLoadingVisible(false);
                TrainInfoFragment.this.binding.selectTicket.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_ticket:
                // Picking a departure train for a round trip needs no login, since it only moves
                // on to the return-leg list.
                if (this.searchRequest.isReturn() && this.returnTrain == null) {
                    proceedToNextStep();
                    return;
                } else if (!CommonUtils.isUserLoggedIn()) {
                    // Not logged in: only the login sheet opens, with complete-profile set to
                    // "false", and this click does nothing else.
                    BaseOtpLoginBottomSheet otpLoginBottomSheet = new OtpLoginBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("complete-profile", "false");
                    otpLoginBottomSheet.setArguments(bundle);
                    otpLoginBottomSheet.show(getFragmentManager(), otpLoginBottomSheet.getTag());
                    return;
                } else if (!CommonUtils.isUserReady(true)) {
                    // Logged in but not ready: checkAppUpdate runs instead of moving on.
                    CommonUtils.checkAppUpdate(getActivity());
                    return;
                } else {
                    proceedToNextStep();
                    return;
                }
            case R.id.show_all_station:
                // Expanding shows every stop and removes the button's background; collapsing goes
                // back to the preview count and the scrim_white background.
                if (!this.showingAllStations) {
                    this.stationAdapter.setStations(getStations(this.stationListModel.getResult().size()));
                    this.showingAllStations = true;
                    this.binding.showAllStation.setText(getString(R.string.show_low_station));
                    this.binding.showAllStation.setBackgroundResource(0);
                    return;
                }
                this.stationAdapter.setStations(getStations(getPreviewStationCount()));
                this.showingAllStations = false;
                this.binding.showAllStation.setText(getString(R.string.show_all_station));
                this.binding.showAllStation.setBackgroundResource(R.drawable.scrim_white);
                return;
            case R.id.station_list_loading_error:
                // Retries only while the spinner is gone, meaning no station load is running, so
                // repeated taps do not start parallel requests.
                if (this.binding.loadingAnimation.getVisibility() == View.GONE) {
                    this.binding.loadingAnimation.playAnimation();
                    this.binding.loadingAnimation.setVisibility(View.VISIBLE);
                    this.binding.refreshStation.setVisibility(View.GONE);
                    this.binding.stationMessage.setText(getString(R.string.station_list_loading_text));
                    loadStationList(String.valueOf(this.selectedTrain.getProposalId()));
                    return;
                }
                return;
            case R.id.touch_back:
                androidx.navigation.Navigation.findNavController(requireView()).navigateUp();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending food request once the view is gone.
        if (this.trainFoodsCall != null) {
            this.trainFoodsCall.cancel();
        }
    }
}
