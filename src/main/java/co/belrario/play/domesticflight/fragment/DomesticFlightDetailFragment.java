/*
 * Shows one domestic flight's details and moves the user on, either to passenger entry or back to
 * the available-flights list to pick a return leg. The first onCreateView builds the binding,
 * creates a fragment-scoped view model, copies the navigation arguments into it and binds the view
 * model's current flight. The view model then holds the shared state: search params, departure and
 * return flights, and the filter, sort and client params. onContinueClicked picks the next step
 * from the round-trip flag and the return-leg flag. openAvailableFlights writes the same argument
 * keys that readArguments reads.
 */
package co.belrario.play.domesticflight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.databinding.FlightDetailBinding;
import co.belrario.play.deeplink.DeepLinkProcessor;
import co.belrario.play.domesticflight.activity.DomesticFlightAddPassengerActivity;
import co.belrario.play.domesticflight.adapter.FlightCrcnAdapter;
import co.belrario.play.domesticflight.enums.FlightDetailKey;
import co.belrario.play.domesticflight.model.DomesticFlightFilter;
import co.belrario.play.domesticflight.model.FlightSearchParams;
import co.belrario.play.domesticflight.model.RouteCodes;
import co.belrario.play.domesticflight.viewmodel.DomesticFlightDetailViewModel;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.AvailableSortQueryParams;
import co.belrario.play.global.model.ClientAvailableParams;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.otp.bottomsheet.BaseOtpLoginBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class DomesticFlightDetailFragment extends androidx.fragment.app.Fragment {

    /**
     * Fragment-scoped, so it lives as long as this fragment instance and holds everything read
     * from the arguments.
     */
    private DomesticFlightDetailViewModel viewModel;
    /**
     * Kept across view recreation; a non-null value tells onCreateView that setup has already run.
     */
    private FlightDetailBinding binding;

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.trackScreen(ScreenTracker.DetailScreen.DOMESTIC_FLIGHT_DETAIL);
    }

    /*
     * behaviours and providers
     *
     * */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When the fragment comes back from the back stack, the instance and its binding survive,
        // so the old root is returned as is. The arguments are not read again and the view_item
        // event is not resent.
        if(binding==null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_domestic_flight_detail, container, false);
            binding.setFragment(this);

            initViewModel();
            ViewHelper.initView(binding.getRoot());
            readArguments();
            // Runs after readArguments so the view model holds the argument values before it is
            // asked for the current flight.
            bindDetail(viewModel.getCurrentFlightInfo());

            UserPreferences.saveLastUserStatus(ScreenNames.domesticFlightDetailScreen);

            TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticFlight,"view_item",null);
        }

        return binding.getRoot();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(DomesticFlightDetailViewModel.class);
    }

    /**
     * Each key is optional. A parcelable key that is present but holds null throws
     * NullPointerException through requireNonNull. Filter and sort come in as JSON strings decoded
     * with Gson.
     */
    private void readArguments() {
        if (getArguments() == null) return;
        if (getArguments().containsKey("domestic_flight_search_param")) {
            viewModel.setSearchParams((FlightSearchParams) Objects.requireNonNull(getArguments().getParcelable("domestic_flight_search_param")));
        }

        if (getArguments().containsKey("domestic_flight_return_key"))
            viewModel.setReturn(getArguments().getBoolean("domestic_flight_return_key"));

        if (getArguments().containsKey("domestic_flight_departure_info_key")) {
            viewModel.setDepartureFlightInfo((FlightInfo) Objects.requireNonNull(getArguments().getParcelable("domestic_flight_departure_info_key")));
        }

        if (getArguments().containsKey("client"))
            viewModel.setClientDomesticFlightAvailableParams(getArguments().getParcelable("client"));

        // Depends on the return flag read above, so this must stay after the setReturn call. A
        // return flight is only taken on the return leg.
        if (viewModel.isReturn() && getArguments().containsKey("domestic_flight_return_flight_info_key")) {
            viewModel.setReturnFlightInfo((FlightInfo) Objects.requireNonNull(getArguments().getParcelable("domestic_flight_return_flight_info_key")));
        }

        // Filter and sort are kept only on the departure leg, which is the leg that forwards them
        // in openAvailableFlights.
        if (!viewModel.isReturn() && getArguments().containsKey("filter"))
            viewModel.setAvailableFilterQueryParams(new Gson().fromJson(getArguments().getString("filter"), DomesticFlightFilter.class));

        if (!viewModel.isReturn() && getArguments().containsKey("sort"))
            viewModel.setAvailableSortQueryParams(new Gson().fromJson(getArguments().getString("sort"), AvailableSortQueryParams.class));

    }

    private void bindDetail(FlightInfo flightInfo) {

        binding.setFlightDetail(flightInfo);

        binding.systemKeyName.setText(getLabelValue(flightInfo.getLabelMap()));
        binding.ticketClassInfo.setText(flightInfo.getTicketClass());
        AppUtils.loadImageDiskCache(AppUtils.airlineImageUrl(flightInfo.getAirlineCode()), binding.airlineLogo);

        bindFeatures(flightInfo);
        bindPriceSummary(flightInfo);
        bindTitles(flightInfo);

        setBackClickListener();

    }

    /**
     * Returns "" when the map is null or has no entry under FlightDetailKey.VALUE's label.
     * Otherwise it returns the entry under TRANSLATION's label, which can itself be null. For
     * example, a map with both keys set yields its TRANSLATION value.
     */
    private String getLabelValue(Map<String, String> airport) {
        if (airport == null ||
                airport.get(FlightDetailKey.VALUE.getLabel()) == null)
            return "";

        return airport.get(FlightDetailKey.TRANSLATION.getLabel());
    }

    /**
     * A null fare-rule map leaves the list without a layout manager or adapter and shows no empty
     * state. An empty map hides the list and shows the no-cancel-rules layout instead.
     */
    private void bindFeatures(FlightInfo flightInfo) {

        if (flightInfo.getFareRules() == null)
            return;

        binding.fareRuleList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.fareRuleList.setItemAnimator(new DefaultItemAnimator());
        binding.fareRuleList.setNestedScrollingEnabled(false);

        ArrayList<RouteCodes> list = new ArrayList<>();

        // Each map entry becomes one RouteCodes item, with the key as the first code and the value
        // as the second, in the map's iteration order.
        for (Map.Entry<String, String> entry : flightInfo.getFareRules().entrySet()) {

            RouteCodes code=new RouteCodes();
            code.setSecondCode(entry.getValue());
            code.setFirstCode(entry.getKey());
            list.add(code);
        }

        if (list.size() == 0){
            binding.fareRuleList.setVisibility(View.GONE);
            binding.noCancelRulesLayout.setVisibility(View.VISIBLE);
        }
        else {
            FlightCrcnAdapter adapter = new FlightCrcnAdapter(list);
            binding.fareRuleList.setAdapter(adapter);
        }
    }

    /**
     * Fills only the toolbar: origin and destination names and the departure date formatted by
     * PersianDateUtils.
     */
    private void bindPriceSummary(FlightInfo flightInfo) {

        binding.toolbarFromTo.fromText
                .setText(flightInfo.getOriginName());
        binding.toolbarFromTo.toText
                .setText(flightInfo.getDestinationName());

        binding.toolbarFromTo.dateText
                .setText(PersianDateUtils.formatDate(flightInfo.getDepartureDate()));
    }

    private void bindTitles(FlightInfo flightInfo) {

        // Produces "origin - airport terminalLabel". A null airport code becomes "" before the
        // lookup. Both rows use the flight's single terminal value.
        binding.fromCityText.setText(
                String.format(Locale.ENGLISH,
                        "%s - %s %s",
                        flightInfo.getOriginName(),
                        AppUtils.getAirportName(flightInfo.getOriginAirport() == null ? "" : flightInfo.getOriginAirport()),
                        buildTerminalLabel(flightInfo.getTerminal())));

        binding.toCityText.setText(
                String.format(Locale.ENGLISH,
                        "%s - %s %s",
                        flightInfo.getDestinationName(),
                        AppUtils.getAirportName(flightInfo.getDestinationAirport() != null ? flightInfo.getDestinationAirport() : ""),
                        buildTerminalLabel(flightInfo.getTerminal())));

    }

    /**
     * With no activity attached, the back button gets no listener, because onBackClicked calls
     * getActivity() without a check.
     */
    private void setBackClickListener() {
        if (getActivity() == null) return;
        binding.toolbarFromTo
                .touchBack.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * For terminal "2", this returns "- " plus the terminal string resource plus the digits
     * converted by toPersianDigits. A null or empty terminal gives the empty_string resource, so
     * the title then ends with the format's trailing space.
     */
    private String buildTerminalLabel(String terminal) {

        if (!TextUtils.isEmpty(terminal))
            return String.format(Locale.ENGLISH,
                    "- %s %s",
                    getString(R.string.terminal),
                    NumberFormatUtils.toPersianDigits(terminal));

        else
            return getString(R.string.empty_string);

    }

    /*
     * user events
     *
     * */

    private void proceedToPassengers() {

        // Returns without any action when getActivity() is null, since the sheet, the update check and the
        // intent all use it.
        if (getActivity() == null) return;

        // This is a three-way gate. A logged-out user gets the OTP login sheet. A logged-in user
        // for whom isUserReady(true) is false gets the update check. Only after both pass does
        // tracking run and the passenger screen open. Nothing here continues after the sheet
        // closes, so the user has to tap continue again.
        if (!CommonUtils.isUserLoggedIn()) {

            // ask the user to log in first
            BaseOtpLoginBottomSheet addCompanionBottomSheet = new OtpLoginBottomSheet();
            Bundle args = new Bundle();
            args.putString("complete-profile", "false");
            addCompanionBottomSheet.setArguments(args);
            addCompanionBottomSheet.show(getActivity().getSupportFragmentManager(), addCompanionBottomSheet.getTag());

        } else if (!CommonUtils.isUserReady(true)) {
            CommonUtils.checkAppUpdate(getActivity());

        } else {

            trackAddToCartWebEngage();
            trackAddToCartFirebase();

            Intent intent = new Intent(getActivity(), DomesticFlightAddPassengerActivity.class);
            // The search params and the departure flight are always sent. The return flight is
            // added only for a round trip, when the return leg has been chosen.
            intent.putExtra(AppConstants.domesticFlightSearchParamsKey, viewModel.getSearchParams());

            intent.putExtra(AppConstants.originCodeKey, viewModel.getSearchParams().getOrigin());
            intent.putExtra(AppConstants.busDestinationCodeKey, viewModel.getSearchParams().getDestination());

            if (viewModel.getSearchParams().isRoundTrip())
                intent.putExtra("domestic_flight_return_select_product_key", viewModel.getReturnFlightInfo());
            intent.putExtra("domestic_flight_departure_select_product_key", viewModel.getDepartureFlightInfo());

            startActivity(intent);

        }

    }

    private void trackAddToCartWebEngage() {

        TrackerManager.instance
                .sendEvent(
                        AnalyticsTracker.WEB_ENGAGE,
                        BusinessType.DomesticFlight,
                        "Added To Cart - Domestic Flights",
                        null);
    }

    /**
     * Sends two Firebase events for one add-to-cart: a generic one and a domestic-flight one.
     */
    private void trackAddToCartFirebase() {
        TrackerManager.instance
                .sendEvent(AnalyticsTracker.FIREBASE,
                        BusinessType.DomesticFlight,
                        "add_to_cart",
                        null);

        TrackerManager.instance
                .sendEvent(AnalyticsTracker.FIREBASE,
                        BusinessType.DomesticFlight,
                        "add_to_cart_domestic_flight",
                        null);

    }

    /**
     * A one-way search always proceeds to passengers. A round trip proceeds only on the return
     * leg; on the departure leg it goes back to pick the return flight.
     */
    public void onContinueClicked() {

        if (viewModel.getSearchParams().isRoundTrip() && viewModel.isReturn()) {
            proceedToPassengers();
        } else if (viewModel.getSearchParams().isRoundTrip() && !viewModel.isReturn()) {
            openAvailableFlights();
        } else {
            proceedToPassengers();
        }
    }

    /**
     * Sends the available-flights screen the same keys readArguments expects, with the return flag
     * forced to true. When that screen later opens this detail fragment again, readArguments
     * treats it as the return leg.
     */
    private void openAvailableFlights() {

        Bundle bundle = new Bundle();

        bundle.putParcelable("domestic_flight_search_param", viewModel.getSearchParams());
        bundle.putParcelable("domestic_flight_departure_info_key", viewModel.getDepartureFlightInfo());
        if (viewModel.isReturn())
            bundle.putParcelable("domestic_flight_return_flight_info_key", viewModel.getReturnFlightInfo());
        // Forwards filter, sort and client params as JSON only when leaving the departure leg of a
        // round trip.
        if (viewModel.getSearchParams().isRoundTrip() && !viewModel.isReturn()) {
            bundle.putString("filter", new Gson().toJson(viewModel.getAvailableFilterQueryParams()));
            bundle.putString("sort", new Gson().toJson(viewModel.getAvailableSortQueryParams()));
            bundle.putString("client", new Gson().toJson(viewModel.getClientDomesticFlightAvailableParams()));
        }
        bundle.putBoolean("domestic_flight_return_key", true);

        // Navigates with the navigation action from this detail fragment to the available-flights
        // fragment, carrying the bundle.
        new DeepLinkProcessor(Navigation.findNavController(binding.getRoot()), "").processAction(R.id.action_domesticFlightDetailFragment_to_domesticFlightAvailableFragment, bundle);

    }

}
