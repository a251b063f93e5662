/*
 * Shows one chosen bus offer and prepares the seat-selection step. onCreate reads the offer and
 * the search request from the intent and fills the header, time, price and route views. It then
 * starts two independent requests. The seat map is looked up by the offer's proposal id; the
 * refund rules by proposal id plus the search's origin and destination. A successful seat map is
 * laid out in a grid and kept in seatMapResults and rowCount. onSelectSeatClick forwards these,
 * with the offer and search fields, to the seat-selection screen. The select button is not
 * clickable from loadSeatMap until a seat map renders. Each error view retries its own request
 * when tapped.
 */
package co.belrario.play.domesticbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.databinding.AbstractDomesticBusInfoBinding;
import co.belrario.play.domesticbus.adapter.BusRefundAdapter;
import co.belrario.play.domesticbus.adapter.BusSeatMapAdapter;
import co.belrario.play.domesticbus.adapter.DropingPointAdapter;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticbus.model.BusSeatMapModel;
import co.belrario.play.domesticbus.model.BusSeatMapResult;
import co.belrario.play.domesticbus.model.CancellationPolicyModel;
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.BusApi;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DomesticBusInfoActivity extends BaseActivity {


    /**
     * The offer passed in under "bus_departure_select_product_key". Its proposal id keys both
     * requests.
     */
    private BusAvailableResult selectedBus;
    /**
     * Search parameters from the previous screen. They are set in bindBusDetails and read by the
     * refund request, the visa check and onSelectSeatClick.
     */
    private SearchDomesticBusRequest searchRequest;
    /**
     * Largest row number in the loaded seat map. It is used as the grid's span count and passed on
     * to the seat-selection screen; it stays 0 until a seat map renders.
     */
    private int rowCount;
    /**
     * Starts as an empty ArrayList and is replaced by the server list on render. onSelectSeatClick
     * casts it to ArrayList, so the server list must be one at runtime.
     */
    private List<BusSeatMapResult> seatMapResults = new ArrayList<>();

    private AbstractDomesticBusInfoBinding binding;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.DetailScreen.BUS_DETAIL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_domestic_bus_info);
        binding.setActivity(this);
        ViewHelper.setStatusBarTransparent(getWindow(), getWindow().getDecorView().getRootView());

        // Order matters: bindBusDetails needs selectedBus. It also sets searchRequest, which
        // loadCancellationPolicy and updateVisaVisibility read next.
        readBusExtra();
        bindBusDetails();
        loadSeatMap();
        loadCancellationPolicy();
        updateVisaVisibility();
        trackViewItem();
        bindClickListeners();
    }

    private void readBusExtra() {
        selectedBus = getIntent().getParcelableExtra("bus_departure_select_product_key");
    }

    private void bindBusDetails() {
        searchRequest = getIntent().getParcelableExtra(AppConstants.busSearchParamsKey);

        // The logo URL is built from the upper-cased company code, with the placeholder drawable
        // passed for the image view.
        AppUtils.loadImageWithPlaceholder(AppUtils.busImageUrl(selectedBus.getCompanyCode().toUpperCase()), binding.logo, R.drawable.bus_place_holder);
        binding.toolbarFromTo.fromText.setText(searchRequest.getOriginShowName());
        binding.toolbarFromTo.toText.setText(searchRequest.getDestinationShowName());
        binding.toolbarFromTo.dateText.setText(PersianDateUtils.formatFullPersianDate(searchRequest.getDepartureDate()));
        binding.leaveTime.setText(NumberFormatUtils.toPersianDigits(PersianDateUtils.formatTimeOfDay(selectedBus.getDepartureDateTime())));
        binding.busType.setText(NumberFormatUtils.toPersianDigits(selectedBus.getBusType()));
        binding.companyName.setText(NumberFormatUtils.toPersianDigits(selectedBus.getCompanyName()));
        // An empty or null description hides its view rather than showing a blank line.
        if (TextUtils.isEmpty(selectedBus.getDescription())) {
            binding.description.setVisibility(View.GONE);
        } else {
            binding.description.setText(NumberFormatUtils.toPersianDigits(selectedBus.getDescription()));
        }
        // Digits are converted to Persian before formatThousands runs, so that helper receives
        // Persian-digit text.
        binding.price.setText(String.format(Locale.ENGLISH, "%s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(selectedBus.getPrice())))));
        binding.currency.setText(FormatUtils.getCurrencyUnit());

        // Three entries for the route list: origin city, a blank middle entry, destination city.
        // Distance and the two terminals go to the adapter separately.
        List<String> titles = new ArrayList<>();
        titles.add(selectedBus.getOrginCityName());
        titles.add("");
        titles.add(selectedBus.getDestinationCityName());
        binding.droppingPointList.setLayoutManager(new LinearLayoutManager(GlobalApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        binding.droppingPointList.setAdapter(new DropingPointAdapter(titles, selectedBus.getDistance(), selectedBus.getOrginTerminal(), selectedBus.getDestinationTerminal()));
        binding.droppingPointList.setHasFixedSize(true);
        binding.droppingPointList.setNestedScrollingEnabled(false);
        showFinalDestination(selectedBus.getDroppingPoints(), selectedBus.getDestinationTerminal());
    }

    private void loadSeatMap() {
        // The progress shows and the select button is disabled until renderSeatMap succeeds.
        // Without this, the next screen could open with rowCount 0 and no seats.
        AppUtils.setProgressVisible(binding.loadingBinding.progressContainer, true);
        binding.selectSeatButton.setClickable(false);
        ApiClient.getInstance().create(BusApi.class).getBusSeatMap(selectedBus.getProposalId())
                .enqueue(new BaseApiCallback<BusSeatMapModel>() {
                    @Override
                    public void onSuccess(Call<BusSeatMapModel> call, Response<BusSeatMapModel> response, String message) {
                        // Hidden on every answer; each outcome below then shows either the grid or
                        // the error layout.
                        AppUtils.setProgressVisible(binding.loadingBinding.progressContainer, false);
                        BusSeatMapModel seatMapModel = response.body();
                        if (seatMapModel == null) {
                            AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_outline_black_24dp, message);
                            return;
                        }

                        // Renders only when the call succeeded with a non-empty seat list. A
                        // success with no seats gets the same error layout as a failure.
                        if (seatMapModel.isSuccess() && seatMapModel.getResult() != null && seatMapModel.getResult().size() != 0) {
                            renderSeatMap(seatMapModel);
                        } else {
                            AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout,
                                    binding.errorBinding.errorIcon,
                                    binding.errorBinding.errorMessage,
                                    R.drawable.ic_info_outline_black_24dp,
                                    seatMapModel.getError() != null && seatMapModel.getError().getMessage() != null ? seatMapModel.getError().getMessage() : getString(R.string.false_service));
                        }
                    }

                    @Override
                    public void onError(Call<BusSeatMapModel> call, Throwable t, String message) {
                        AppUtils.setProgressVisible(binding.loadingBinding.progressContainer, false);
                        AppUtils.showLayoutWithIcon(binding.errorBinding.errorLayout, binding.errorBinding.errorIcon, binding.errorBinding.errorMessage, R.drawable.ic_info_outline_black_24dp, message);

                    }
                });
    }

    private void loadCancellationPolicy() {
        binding.refundRuleProgress.setVisibility(View.VISIBLE);
        ApiClient.getInstance().create(BusApi.class).getCancellationPolicy(selectedBus.getProposalId(), searchRequest.getDestination(),
                searchRequest.getOrigin()).enqueue(new BaseApiCallback<CancellationPolicyModel>() {
            @Override
            public void onSuccess(Call<CancellationPolicyModel> call, Response<CancellationPolicyModel> response, String message) {
                // The refund spinner is hidden first on every answer. Each branch below ends by
                // showing either the rule list or the error card.
                binding.refundRuleProgress.setVisibility(View.GONE);
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        if (response.body().getResult() != null) {
                            // A one-item result with no colon in it is shown as a message, not as
                            // a rule list; if that item is empty, the no_found_refund_rule_bus
                            // text is used. Any other result, including several items, goes to the
                            // horizontal list.
                            if (response.body().getResult().size() == 1 && !response.body().getResult().get(0).contains(":")) {
                                showErrorMessage(true, TextUtils.isEmpty(response.body().getResult().get(0)) ? getString(R.string.no_found_refund_rule_bus) : response.body().getResult().get(0));
                            } else {
                                showRefundPolicy(response.body().getResult());
                            }
                        } else {
                            showErrorMessage(true, getString(R.string.no_found_refund_rule_bus));
                        }
                    } else {
                        showErrorMessage(true, response.body() != null && response.body().getError() != null && response.body().getError().getMessage() != null
                                ? response.body().getError().getMessage() : getString(R.string.false_service));
                    }
                } else {
                    showErrorMessage(true, message);
                }
            }

            @Override
            public void onError(Call<CancellationPolicyModel> call, Throwable t, String message) {
                binding.refundRuleProgress.setVisibility(View.GONE);
                showErrorMessage(true, message);
            }
        });
    }

    private void updateVisaVisibility() {
        // The visa flag on the search request shows or hides the title, caption and divider
        // together.
        if (searchRequest.isNeedVisa()) {
            binding.requireVisaTitle.setVisibility(View.VISIBLE);
            binding.requireVisaCaption.setVisibility(View.VISIBLE);
            binding.secondDivider.setVisibility(View.VISIBLE);
        } else {
            binding.requireVisaTitle.setVisibility(View.GONE);
            binding.requireVisaCaption.setVisibility(View.GONE);
            binding.secondDivider.setVisibility(View.GONE);
        }
    }


    private void trackViewItem() {

        // Besides the Firebase view_item event, this records the detail screen as the user's last
        // status.
        UserPreferences.saveLastUserStatus(ScreenNames.domesticBusDetailScreen);

        TrackerManager
                .INSTANCE
                .sendEvent(
                        AnalyticsTracker.FIREBASE,
                        BusinessType.DomesticBus,
                        FirebaseAnalytics.Event.VIEW_ITEM,
                        null
                );
    }

    private void onSeatMapRetryClick(View view) {
        retrySeatMap();
    }

    private void bindClickListeners() {
        // The seat map error layout and the refund error text act as retry buttons for their own
        // request.
        binding.errorBinding.errorLayout.setOnClickListener(this::onSeatMapRetryClick);
        binding.noRefundFound.setOnClickListener(this::onRefundRetryClick);
        binding.toolbarFromTo.touchBack.setOnClickListener(this::onBackClick);
    }

    private void onRefundRetryClick(View view) {
        refreshRefundRule();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showFinalDestination(List<String> destinationList, String terminal) {
        // Shows a final destination only when the offer's last dropping point differs from the
        // destination terminal. Example: points [A, B, C] with terminal "B" shows "C"; with
        // terminal "C", or no points, the view is hidden.
        if (destinationList != null && destinationList.size() != 0 && !destinationList.get(destinationList.size() - 1).equals(terminal)) {
            binding.finalDestination.setText(String.format(" %s : %s", getString(R.string.final_destination), destinationList.get(destinationList.size() - 1)));
        } else {
            binding.finalDestination.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the card keeps its space in the layout.
     */
    private void showErrorMessage(boolean shouldShow, String message) {
        if (shouldShow) {
            binding.noRefundFound.setText(message);
            binding.noRefundCard.setVisibility(View.VISIBLE);
        } else {
            binding.noRefundCard.setVisibility(View.INVISIBLE);
        }
    }

    private void showRefundPolicy(List<String> result) {

        binding.refundList.setHasFixedSize(true);
        binding.refundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.refundList.setAdapter(new BusRefundAdapter(result));

    }


    /**
     * Turns the flat seat list into a grid of 5 seat columns by rowCount rows. The grid's span
     * count is rowCount, so each run of rowCount cells forms one grid line and holds one seat
     * column. Cells with no seat get a shared "Blank" item. Seats in columns outside 1 to 5 are
     * never placed.
     */
    private void renderSeatMap(BusSeatMapModel seatMapModel) {
        seatMapResults = seatMapModel.getResult();
        binding.seatMapLayout.setVisibility(View.VISIBLE);
        rowCount = findMaxRow(seatMapModel);
        int maxColumn = 5;
        binding.seatMapList.setHasFixedSize(true);
        binding.seatMapList.setNestedScrollingEnabled(false);
        // Arrays.asList over a new array gives a fixed-size list of nulls. set works on it but add
        // does not, so every cell must already exist. Example: rowCount 10 gives 50 cells.
        List<BusSeatMapResult> list = Arrays.asList(new BusSeatMapResult[maxColumn * rowCount]);
        // One blank instance is reused for every empty cell.
        BusSeatMapResult blankSeat = new BusSeatMapResult();
        blankSeat.setStatus("Blank");

        // Each seat goes to (column - 1) * rowCount + (row - 1); free cells are filled with blank seats below
        while (maxColumn > 0) {
            // Example: with rowCount 10, a seat at column 2, row 3 lands at index (2 - 1) * 10 + 3
            // - 1 = 12. That is the third cell of the second grid line. If two seats share a cell,
            // the later one in the list wins.
            for (int i = 0; i < seatMapModel.getResult().size(); i++) {
                if (seatMapModel.getResult().get(i).getColumn() == maxColumn)
                    list.set((seatMapModel.getResult().get(i).getColumn() - 1) * rowCount + seatMapModel.getResult().get(i).getRow() - 1, seatMapModel.getResult().get(i));
            }
            maxColumn--;
        }

        // Any cell still null had no seat mapped to it and becomes the blank seat, so the adapter
        // never sees null.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null)
                list.set(i, blankSeat);
        }

        // The span count must be at least 1. Here the result is non-empty, so rowCount is the
        // largest row number in it.
        binding.seatMapList.setLayoutManager(new GridLayoutManager(GlobalApplication.getAppContext(), rowCount));
        BusSeatMapAdapter mAdapter = new BusSeatMapAdapter(list);
        binding.seatMapList.setAdapter(mAdapter);

        binding.seatMapList.setHasFixedSize(false);
        binding.seatMapList.setVisibility(View.VISIBLE);
        binding.selectSeatButton.setClickable(true);
        // The button is tinted dark gray at the same point it becomes clickable.
        ViewCompat.setBackgroundTintList(binding.selectSeatButton, androidx.core.content.ContextCompat.getColorStateList(this, R.color.dark_gray));
    }


    /**
     * Linear scan for the highest getRow(). An empty result, or rows that are all 0 or less,
     * returns 0.
     */
    private int findMaxRow(BusSeatMapModel seatMapModel) {
        int max = 0;
        for (int i = 0; i < seatMapModel.getResult().size(); i++) {
            if (seatMapModel.getResult().get(i).getRow() > max) {
                max = seatMapModel.getResult().get(i).getRow();
            }
        }
        return max;
    }

    /**
     * Fires the Firebase and WebEngage add-to-cart events, then opens seat selection. It passes
     * the grid size, date, origin, destination, the offer and the raw seat list. Under
     * "bus_seat_map_key" the list goes unpadded, without the blank cells.
     */
    public void onSelectSeatClick() {
        trackAddToCart();
        trackWebEngageAddToCart();
        Intent intent = new Intent(this, DomesticBusSelectSeatActivity.class);
        intent.putExtra("rowCount", rowCount);
        intent.putExtra(AppConstants.busDepartureDateKey, searchRequest.getDepartureDate());
        intent.putExtra(AppConstants.originCodeKey, searchRequest.getOrigin());
        intent.putExtra("bus_departure_select_product_key", selectedBus);
        intent.putExtra(AppConstants.busDestinationCodeKey, searchRequest.getDestination());
        // Passes seatMapResults, not the padded grid list. The cast needs an ArrayList holding
        // Parcelable items.
        intent.putParcelableArrayListExtra("bus_seat_map_key", (ArrayList<? extends Parcelable>) seatMapResults);
        startActivity(intent);
    }

    private void trackAddToCart() {
        TrackerManager
                .INSTANCE
                .sendEvent(
                        AnalyticsTracker.FIREBASE,
                        BusinessType.DomesticBus,
                        "add_to_cart_domestic_bus",
                        null
                );
    }

    private void trackWebEngageAddToCart() {
        TrackerManager
                .INSTANCE
                .sendEvent(
                        AnalyticsTracker.WEB_ENGAGE,
                        BusinessType.DomesticBus,
                        "Added To Cart - Bus",
                        null
                );
    }

    /**
     * Hides the error layout before reloading. loadSeatMap then shows the progress again and
     * disables the select button until the new map renders.
     */
    public void retrySeatMap() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressContainer, true);
        AppUtils.hideView(binding.errorBinding.errorLayout);
        loadSeatMap();
    }


    /**
     * Clears the error card, then reloads refund rules only if the config is loaded and enables
     * bus refund rules. Otherwise the list, its heading and the divider are hidden. The first load
     * in onCreate calls loadCancellationPolicy without this config check.
     */
    public void refreshRefundRule() {
        DomesticBusInfoActivity.this.showErrorMessage(false, "");
        if (ConfigRepository.getInstance().getConfigure() != null
                && ConfigRepository.getInstance().getConfigure().isBusRefundRule()) {
            loadCancellationPolicy();
        } else {
            binding.refundList.setVisibility(View.GONE);
            binding.busRefundTxt.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }
    }

}
