/*
 * Shows the refund details of one order and collects which passengers to refund before handing off
 * to the next step. readArguments fills orderId, providerId, productType, refundReason and
 * providerLogo from the fragment arguments. loadRefundDetail then fetches the detail
 * asynchronously, and its callback either shows the error layout or calls bindRefundData, which
 * fills the header and builds the passenger list. Check changes from the list arrive in
 * onCheckChanged, which keeps totalAmount and refundReferenceCodes in step with the selection and
 * tints the next button; for international flights it does this through updateSelectedPassengers.
 * The next click passes the order, reason, allowed refund methods and reference codes to
 * ChooseRefundKindFragment, and every lookup uses the first flight item of the stored
 * refundResponse.
 */
package co.belrario.play.global.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.global.adapter.PassengerRefundAdapter;
import co.belrario.play.global.enums.ProductType;
import co.belrario.play.global.model.DomesticFlightRefundReasons;
import co.belrario.play.global.model.RefundResponse;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.AccountApi;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.ItemClickListener;
import co.belrario.play.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class RefundDetailFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, ItemClickListener
        , OnItemClickListener {

    /**
     * Running sum of the refund amounts of the checked passengers. onCheckChanged raises and
     * lowers it, and updateSelectedPassengers lowers it. Zero means nothing is selected, and both
     * the next click and the button tint test it.
     */
    private long totalAmount = 0;
    private long orderId;
    private RelativeLayout errorLayout;
    private ImageView backButton;
    private Button nextButton;
    private TextView totalPriceView;
    private TextView currencyView;
    private RecyclerView passengerRecyclerView;
    private TextView titleView;
    private TextView errorMessageView;
    private RelativeLayout loadingLayout;
    private ImageView errorIcon;
    private String providerId;
    private PassengerRefundAdapter passengerAdapter;
    private RefundResponse refundResponse;
    private TextView refundRulesView;
    private AppCompatCheckBox acceptTermsCheckBox;
    private RelativeLayout acceptLayout;
    private ProductType productType = ProductType.DomesticFlight;
    private Call<RefundResponse> refundCall;
    private ImageView airlineLogo;
    private TextView airlineNameView, originDestinationView, departureDateView;
    /**
     * Reference codes handed to ChooseRefundKindFragment. For international flights it is rebuilt
     * from selectedPassengers on each change; for other products it is toggled one code per check
     * change.
     */
    private ArrayList<String> refundReferenceCodes = new ArrayList<>();
    /**
     * Filled only for international flights: maps each checked passenger item to the checkbox that
     * checked it, so a conflicting selection can be unchecked later.
     */
    private Map<RefundResponse.PassengerItem, CheckBox> selectedPassengers = new HashMap<>();
    private DomesticFlightRefundReasons refundReason;
    /**
     * Kept so cancelRequest can cancel the pending request when a reload starts, the screen is
     * left or the view is destroyed.
     */
    private BaseApiCallback<RefundResponse> refundCallback;
    private String providerLogo;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_detail_refund, viewGroup, false);

        // readArguments must run first because loadRefundDetail needs orderId and providerId.
        // bindViews must run before setClickListeners and loadRefundDetail, which both use the
        // bound views.
        readArguments();
        bindViews(view);
        setClickListeners();
        loadRefundDetail();
        titleView.setText(getString(R.string.refund_title));
        // International flights show no price: the total shows a wait-for-support text and the
        // currency is blank, which onCheckChanged keeps doing.
        if (productType == ProductType.InternationalFlight) {
            currencyView.setText("");
            totalPriceView.setText(R.string.wait_support_call);
        }
        if (productType == ProductType.InternationalHotel)
            airlineLogo.setVisibility(View.GONE);
        // The next button only looks enabled when passengers are selected and the rules are accepted
        acceptTermsCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            // With totalAmount 0 the button stays medium gray even after the box is checked; a
            // nonzero total plus a checked box gives dark gray.
            ViewCompat.setBackgroundTintList(nextButton, androidx.core.content.ContextCompat.getColorStateList(requireContext(), (totalAmount == 0 || !isChecked) ?
                    R.color.medium_gray : R.color.dark_gray));
        });
        // International flights need no rules acceptance, so the checkbox and the rules link are
        // hidden, and the next click skips the checkbox test for them.
        if (productType == ProductType.InternationalFlight) {
            acceptTermsCheckBox.setVisibility(View.GONE);
            refundRulesView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Shows or hides the loading overlay; the hardware-layer helper gets the same flag.
     */
    private void setLoadingVisible(boolean isVisible) {
        AppUtils.setViewLayerHardware(loadingLayout, isVisible);
        loadingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the product-specific prefix from getBaseRulesText, then a space, then the accept
     * text, and colors and bolds the prefix plus that space. For a 10-character prefix the spans
     * cover indices 0 to 11. For an unknown type the prefix is empty, so only the space is styled.
     */
    private void setRulesText(String productTypeString) {
        String getString = getBaseRulesText(productTypeString);
        SpannableString ruleTextSpannableString = new SpannableString(getString + " " + getString(R.string.read_and_accept_rules));
        ruleTextSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_cyan)), 0, getString.length() + 1, 0);
        ruleTextSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, getString.length() + 1, 0);
        refundRulesView.setText(ruleTextSpannableString);
    }

    /**
     * Compares the response's provider type string with the enum names. Any other value, including
     * null, gives an empty string.
     */
    private String getBaseRulesText(String productTypeString) {
        if (ProductType.Train.name().equals(productTypeString))
            return getString(R.string.base_on_train_rules);
        else if (ProductType.DomesticFlight.name().equals(productTypeString))
            return getString(R.string.base_on_domestic_flight_rules);
        else if (ProductType.InternationalFlight.name().equals(productTypeString))
            return getString(R.string.base_on_international_flight_rules);
        else if (ProductType.Bus.name().equals(productTypeString))
            return getString(R.string.base_on_bus_rules);
        else if (ProductType.InternationalHotel.name().equals(productTypeString))
            return getString(R.string.base_on_int_hotel_rules);
        return "";
    }

    private void bindRefundData(RefundResponse refundResponse) {
        // Only the first flight item is used; the callback calls this method only when the list is
        // non-empty.
        RefundResponse.FlightItem flight = refundResponse.getResult().getFlightItems().get(0);

        setRulesText(flight.getProductProviderType());
        passengerRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        passengerRecyclerView.setNestedScrollingEnabled(false);
        // This fragment is registered as both adapter listeners, so row callbacks come back to
        // onItemClick and onCheckChanged.
        passengerAdapter = new PassengerRefundAdapter(flight.getPassengerItems(), productType, refundReason);
        passengerAdapter.setReasonListener(this);
        passengerAdapter.setPolicyListener(this);
        passengerRecyclerView.setAdapter(passengerAdapter);
        // The date passed in the hosting activity's intent is shown first. It is replaced below
        // when the response has a departure date.
        departureDateView.setText(NumberFormatUtils.toPersianDigits(getActivity().getIntent().getStringExtra("date_time_refund_key")));

        if (!TextUtils.isEmpty(flight.getProviderName()))
            airlineNameView.setText(flight.getProviderName());
        // Where the logo comes from depends on the provider type. Trains use the provider logo and
        // domestic flights and buses the provider code. International flights use the logo from
        // the arguments, or a placeholder if it is missing. Hotels show the destination as the
        // name, and their logo is already hidden in onCreateView.
        if (flight.getProductProviderType().equals(ProductType.Train.name())) {
            if (flight.getProviderLogo() != null)
                AppUtils.loadImageDiskCache(AppUtils.trainImageUrl(flight.getProviderLogo()), airlineLogo);
        } else if (flight.getProductProviderType().equals(ProductType.DomesticFlight.name())) {
            if (flight.getProviderCode() != null)
                AppUtils.loadImageDiskCache(AppUtils.airlineImageUrl(flight.getProviderCode()), airlineLogo);
        } else if (flight.getProductProviderType().equals(ProductType.Bus.name())) {
            if (flight.getProviderCode() != null)
                AppUtils.loadImageDiskCache(AppUtils.busImageUrl(flight.getProviderCode()), airlineLogo);
        } else if (flight.getProductProviderType().equals(ProductType.InternationalFlight.name())) {
            if (providerLogo != null && !providerLogo.isEmpty())
                AppUtils.loadImageDiskCache(providerLogo, airlineLogo);
            else
                airlineLogo.setImageResource(R.drawable.ic_place_holder_flight);
        } else if (flight.getProductProviderType().equals(ProductType.InternationalHotel.name()))
            airlineNameView.setText(refundResponse.getResult().getFlightItems().get(0).getDestination());

        String departureDate = flight.getDepartureDateTime();
        if (departureDate != null) {
            // Puts the time of day and the slash date together with two spaces between them, then
            // converts the digits to Persian.
            String getSlash = String.format(Locale.ENGLISH, "%s  %s", PersianDateUtils.formatTimeOfDay(departureDate), PersianDateUtils.toPersianSlashDate(departureDate));
            departureDateView.setText(NumberFormatUtils.toPersianDigits(getSlash));
        }
        // Both names give "origin - destination" and the origin alone is shown by itself. The
        // destination alone is shown after a blank and a dash.
        if (!TextUtils.isEmpty(flight.getOriginNamePersian())) {
            if (!TextUtils.isEmpty(flight.getDestinationNamePersian()))
                originDestinationView.setText((String.format(Locale.ENGLISH, "%s - %s", flight.getOriginNamePersian(), flight.getDestinationNamePersian())));
            else
                originDestinationView.setText((String.format(Locale.ENGLISH, "%s", flight.getOriginNamePersian())));
        } else if (!TextUtils.isEmpty(flight.getDestinationNamePersian())) {
            originDestinationView.setText((String.format(Locale.ENGLISH, "%s - %s", " ", flight.getDestinationNamePersian())));
        }
        // For hotels the hotel-name label always replaces whatever route text was set above.
        if (productType == ProductType.InternationalHotel)
            originDestinationView.setText(getString(R.string.name_of_hotel));
        // Show the rules acceptance only if at least one passenger is refundable
        for (int i = 0; i < flight.getPassengerItems().size(); i++) {
            if (flight.getPassengerItems().get(i).getIsRefundable()) {
                acceptLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void bindViews(View view) {
        passengerRecyclerView = (RecyclerView) view.findViewById(R.id.passenger_rv);
        titleView = (TextView) view.findViewById(R.id.title);
        backButton = view.findViewById(R.id.touch_back);
        nextButton = view.findViewById(R.id.next);
        totalPriceView = view.findViewById(R.id.total_price);
        currencyView = view.findViewById(R.id.currency);
        errorMessageView = view.findViewById(R.id.error_message);
        errorIcon = view.findViewById(R.id.error_icon);
        loadingLayout = view.findViewById(R.id.loading_layout);
        airlineLogo = view.findViewById(R.id.airline_logo);
        airlineNameView = view.findViewById(R.id.airline_name);
        originDestinationView = view.findViewById(R.id.origin_destination);
        departureDateView = view.findViewById(R.id.departure_date);
        refundRulesView = view.findViewById(R.id.refund_rules);
        acceptTermsCheckBox = view.findViewById(R.id.accept_terms);
        acceptLayout = view.findViewById(R.id.accept_layout);
        errorLayout = view.findViewById(R.id.error_layout);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        refundRulesView.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    /**
     * Does nothing before the first request, while refundCallback is still null.
     */
    private void cancelRequest() {
        if (refundCallback != null)
            refundCallback.cancel();
    }

    /**
     * The previous callback is cancelled before it is replaced, so cancelRequest always acts on
     * the newest request.
     */
    private void loadRefundDetail() {
        setLoadingVisible(true);
        cancelRequest();

        refundCallback = new BaseApiCallback<RefundResponse>() {
            @Override
            public void onSuccess(Call<RefundResponse> call, Response<RefundResponse> response, String message) {
                AppUtils.setLayoutVisible(loadingLayout, false);
                // A missing body shows a refresh error with the callback's message. A success flag
                // with at least one flight item binds the data, and a success flag with no items
                // shows the call-support text. A failure flag shows the server's error message, or
                // a no-data text when it is null. Tapping the error layout retries through
                // onClick.
                if (response.body() == null)
                    AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessageView, R.drawable.refresh, message);
                else {
                    refundResponse = response.body();
                    if (refundResponse.isSuccess()) {
                        if (refundResponse.getResult() != null && refundResponse.getResult().getFlightItems() != null
                                && refundResponse.getResult().getFlightItems().size() != 0)
                            RefundDetailFragment.this.bindRefundData(refundResponse);
                        else
                            AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessageView, R.drawable.ic_info_24dp
                                    , getString(R.string.false_service_call_support));
                    } else
                        AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessageView, R.drawable.airplane_flight_tickets, refundResponse.getError().getMessage() != null ? refundResponse.getError().getMessage()
                                : getString(R.string.no_data_for_refund));
                }
            }

            @Override
            public void onError(Call<RefundResponse> call, Throwable t, String message) {
                AppUtils.setLayoutVisible(loadingLayout, false);
                AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessageView, R.drawable.airplane_flight_tickets, message);
            }
        };
        // orderId and providerId come from readArguments; the response is handled by the callback
        // built above.
        refundCall = ApiClient.getInstance().create(AccountApi.class).getRefundDetail(orderId, providerId);
        refundCall.enqueue(refundCallback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.touch_back:
                // Trains and charter domestic flights cancel the request and finish the activity.
                // Other domestic flights pop the fragment back stack, and the remaining types use
                // the activity's back handling.
                if (productType == ProductType.Train) {
                    if (getActivity() != null) {
                        cancelRequest();
                        getActivity().finish();
                    }
                } else if (getActivity() != null && productType == ProductType.DomesticFlight) {
                    if (getArguments().getBoolean("isCharter", false)) {
                        cancelRequest();
                        getActivity().finish();
                    } else
                        getActivity().getSupportFragmentManager().popBackStack();
                } else if (productType == ProductType.InternationalFlight)
                    getActivity().onBackPressed();
                else if (productType == ProductType.InternationalHotel)
                    getActivity().onBackPressed();
                else if (productType == ProductType.Bus)
                    getActivity().onBackPressed();
                return;
            case R.id.refund_rules:
                AppUtils.showFragment(getActivity(), new RuleWebViewFragment(), R.id.second_fragment);
                return;
            case R.id.next:
                // Ignore the click while the next step is already on the back stack
                if (getActivity() != null)
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 2)
                        return;
                // A zero total means no passenger is selected, or that the selected amounts add up
                // to zero.
                if (totalAmount == 0) {
                    AppUtils.showLongToast(getString(R.string.no_selected_passenger));
                    return;
                }
                // International flights pass without the checkbox, which is hidden for them.
                if (acceptTermsCheckBox.isChecked() || productType == ProductType.InternationalFlight) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ProductType", productType.getValue());
                    bundle.putLong("orderId", orderId);
                    // The list is cast because Bundle stores only ArrayList values.
                    bundle.putStringArrayList("allowedRefundMethods", (ArrayList<String>) refundResponse.getResult().getAllowedRefundPaymentMethods());
                    bundle.putParcelable("refundReason", refundReason);
                    bundle.putStringArrayList("refundReferenceCodes", refundReferenceCodes);
                    ChooseRefundKindFragment chooseRefundKindFragment = new ChooseRefundKindFragment();
                    chooseRefundKindFragment.setArguments(bundle);
                    AppUtils.showFragment(getActivity(), chooseRefundKindFragment, R.id.second_fragment);
                } else {
                    // Without acceptance a product-specific reminder is shown; international
                    // flights never reach this branch.
                    if (productType == ProductType.Train)
                        AppUtils.showLongToast(getString(R.string.please_read_train_rules));
                    else if (productType == ProductType.DomesticFlight)
                        AppUtils.showLongToast(getString(R.string.please_read_domestic_flight_ruls));
                    else if (productType == ProductType.Bus)
                        AppUtils.showLongToast(getString(R.string.please_read_domestic_bus_ruls));
                    else if (productType == ProductType.InternationalHotel)
                        AppUtils.showLongToast(getString(R.string.please_read_international_hotel_rules));
                    else
                        AppUtils.showLongToast(getString(R.string.please_read_rules));
                }
                return;
            // Retry: hides the error, shows loading and starts a new request, which first cancels
            // the old one.
            case R.id.error_layout:
                setLoadingVisible(true);
                this.errorLayout.setVisibility(View.GONE);
                loadRefundDetail();
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Making the button clickable again needs both a checked rules box and a nonzero total.
        if (acceptTermsCheckBox.isChecked()) {
            if (totalAmount != 0) {
                nextButton.setClickable(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The pending request is cancelled because its callback writes to this view's layouts.
        cancelRequest();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position, int viewType, View view) {
        switch (viewType) {
            case R.id.refund_amount:
                // Only for a charter order whose tapped passenger is refundable, tapping the
                // refund amount calls support with the first entry of AppConstants.pendingItems.
                if (refundResponse.getResult().getFlightItems().get(0).getPassengerItems().get(position).getIsRefundable() && refundResponse.getResult().getFlightItems().get(0).getIsCharter())
                    CommonUtils.callSupport(requireContext(), AppConstants.pendingItems.get(0));
        }
    }

    /**
     * For domestic flights the reason's amount type chooses between paid and refundable amounts;
     * all other products use the refundable amount. For example, paid 1,000,000 and refundable
     * 800,000 under PaidAmount gives 1,000,000. Domestic flights need a non-null refundReason
     * here.
     */
    private long getRefundAmount(RefundResponse.PassengerItem passengerItem) {
        if (productType == ProductType.DomesticFlight)
            return (refundReason.getAmountType() == DomesticFlightRefundReasons.AmountType.PaidAmount) ? passengerItem.getPaidAmount() : passengerItem.getRefundableAmount();
        return passengerItem.getRefundableAmount();
    }

    @Override
    public void onCheckChanged(boolean isChecked, int position, int viewType, View view) {
        CheckBox checkBox;
        switch (viewType) {
            case R.id.check_box:
                if (isChecked) {
                    // Adding and subtracting the same per-passenger amount keeps the total
                    // balanced. For example, checking passengers of 500,000 and 300,000 gives
                    // 800,000, and unchecking the first leaves 300,000.
                    totalAmount += getRefundAmount(refundResponse.getResult().getFlightItems().get(0).getPassengerItems().get(position));
                } else {
                    totalAmount -= getRefundAmount(refundResponse.getResult().getFlightItems().get(0).getPassengerItems().get(position));
                }
                if (productType == ProductType.InternationalFlight) {
                    // The row's checkbox is found by the id passed as viewType, which is
                    // R.id.check_box in this case.
                    checkBox = (CheckBox) view.findViewById(viewType);
                    updateSelectedPassengers(refundResponse.getResult().getFlightItems().get(0).getPassengerItems().get(position), isChecked, checkBox);
                } else {
                    String referenceCode = refundResponse.getResult().getFlightItems().get(0).getPassengerItems().get(position).getReferenceCode();
                    // A code already in the list is removed whatever isChecked says; otherwise it
                    // is added only on a check, so this path never adds a code twice.
                    if (refundReferenceCodes.contains(referenceCode)) {
                        refundReferenceCodes.remove(referenceCode);
                    } else if (isChecked)
                        refundReferenceCodes.add(referenceCode);
                }
                // A nonzero total turns the button dark gray only if the rules are accepted or the
                // product is an international flight. A zero total turns it medium gray, and a
                // nonzero total without acceptance leaves the tint unchanged.
                if (totalAmount != 0) {
                    if (acceptTermsCheckBox.isChecked() || productType == ProductType.InternationalFlight)
                        ViewCompat.setBackgroundTintList(nextButton, androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.dark_gray));
                } else
                    ViewCompat.setBackgroundTintList(nextButton, androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.medium_gray));
                if (productType == ProductType.InternationalFlight) {
                    currencyView.setText("");
                    totalPriceView.setText(R.string.wait_support_call);
                } else {
                    // The total is shown in rials, with Persian digits and thousands grouping.
                    totalPriceView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(totalAmount))));
                    currencyView.setText(R.string.rial);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Keeps at most one refund type selected per passenger. Unchecking a stored item removes it;
     * checking a new item stores it and drops any stored item with the same passenger information
     * but a different refund type. Example: passenger A has types X and Y and X is checked;
     * checking Y unchecks X's box, subtracts X's amount, and leaves only Y's code.
     */
    private void updateSelectedPassengers(RefundResponse.PassengerItem passengerItem
            , boolean isChecked, CheckBox checkBox) {
        if (selectedPassengers.containsKey(passengerItem)) {
            selectedPassengers.remove(passengerItem);
        } else {
            if (isChecked) {
                selectedPassengers.put(passengerItem, checkBox);
                // A passenger can have only one international refund type selected; uncheck the others
                for (Iterator<RefundResponse.PassengerItem> it = selectedPassengers.keySet().iterator(); it.hasNext(); ) {
                    RefundResponse.PassengerItem key = it.next();
                    if (key.getPassengerInformation().equals(passengerItem.getPassengerInformation()) && !key.getInternationalRefundType().equals(passengerItem.getInternationalRefundType())) {
                        selectedPassengers.get(key).setChecked(false);
                        // The row reports only pressed changes, so this uncheck does not reach
                        // onCheckChanged; its amount is taken off the total here.
                        totalAmount -= getRefundAmount(key);
                        it.remove();
                    }
                }
            }
        }
        // The codes follow the map's iteration order, not the order the boxes were checked.
        refundReferenceCodes.clear();
        for (RefundResponse.PassengerItem key : selectedPassengers.keySet())
            refundReferenceCodes.add(key.getReferenceCode());
    }

    /**
     * orderId arrives as a string and is parsed to a long, becoming 0 when missing; a non-numeric
     * value makes parseLong throw.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        orderId = Long.parseLong(bundle.getString("orderId", "0"));
        providerId = bundle.getString("providerId", "0");
        // The stored int is used as an index into the enum constants, so a missing value gives the
        // first constant and an out-of-range value throws.
        productType = ProductType.values()[getArguments().getInt("ProductType", 0)];
        refundReason = bundle.getParcelable("refundReason");
        providerLogo = bundle.getString("providerLogo");
    }
}
