/*
 * Shows the details of one chosen domestic flight and moves the booking forward when the user
 * selects it. initViews reads the search request from the launching intent, sets up data binding
 * and observes a FlightInfoViewModel. Each non-null emission runs showFlightInfo, which fills
 * flightInfo from FlightProposals and binds the airline logo, the CRCN list, the ticket type, the
 * route and the terminals. Selecting the ticket reads and writes the LoginSession depart/return
 * flags. On a two-way trip the first pick reopens the flight list for the return leg, while the
 * final pick needs login and a valid profile, logs add-to-cart events and opens the passenger
 * screen.
 */
package co.belrario.play.nationalflight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.analytics.AnalyticsScreen;
import co.belrario.play.analytics.AnalyticsTracker;
import co.belrario.play.databinding.FlightInfoBinding;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.LoginSession;
import co.belrario.play.homepage.bottomsheet.LoginBottomSheet;
import co.belrario.play.nationalflight.adapter.FlightCrcnAdapter;
import co.belrario.play.nationalflight.enums.AttrKeyNameType;
import co.belrario.play.nationalflight.model.Crcn;
import co.belrario.play.nationalflight.model.DomesticFlightAvailable;
import co.belrario.play.nationalflight.model.DomesticFlightSearchRequestModel;
import co.belrario.play.nationalflight.viewmodel.FlightInfoViewModel;
import co.belrario.play.ui.WindowStyler;
import co.belrario.play.utils.DateFormatter;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.FlightProposals;
import co.belrario.play.utils.IntentKeys;
import co.belrario.play.utils.NumberFormatter;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.tracking.AnalyticsManager;
import co.belrario.play.utils.tracking.ScreenTracker;
import co.belrario.play.utils.tracking.enums.AnalyticsEvent;
import co.belrario.play.utils.tracking.enums.AnalyticsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DomesticFlightDetailActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private FlightCrcnAdapter adapter;
    private FlightInfoBinding binding;
    /**
     * Read from the SEARCH_REQUEST extra in initViews. Its isTwoWay value, together with
     * LoginSession's depart flag, decides which leg this screen shows and where selecting it
     * leads.
     */
    private DomesticFlightSearchRequestModel searchRequest;
    /**
     * Null until the view model emits. showFlightInfo sets it before calling initCrcnList,
     * bindRouteInfo and bindTerminalInfo, which all read it, so those must not run any earlier. It
     * is also handed to the binding.
     */
    public DomesticFlightAvailable.FlightInfo flightInfo;
    private RelativeLayout emptyView;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.Screen.DOMESTIC_FLIGHT_DETAIL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowStyler.apply(getWindow(), getWindow().getDecorView().getRootView());
        // Must run before the view_item log below, because it assigns the searchRequest that the
        // log reads.
        initViews();
        GlobalApplication.setScreenName("DomesticFlightDetail");
        AnalyticsTracker.trackScreen(AnalyticsScreen.DOMESTIC_FLIGHT_DETAIL);

        // Any exception while building or logging the event goes to ErrorLogger, so screen
        // creation still finishes.
        try {
            EventTracker.logEvent("view_item", EventTracker.buildViewParams(searchRequest.getOrigin().getDomainCode(), searchRequest.getDestination().getDomainCode(), searchRequest.isTwoWay()));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment on the back stack, the return-selected flag is cleared and the screen
        // closes. Otherwise only the top fragment is popped and the flag is kept.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (LoginSession.isReturnSelected()) {
                LoginSession.setReturnSelected(false);
            }
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_ticket) {
            // Login and profile checks apply only to the final pick: a one-way ticket, or the
            // return leg after the departure was chosen. Picking the departure of a two-way trip
            // skips them.
            if (!searchRequest.isTwoWay() || LoginSession.isDepartSelected()) {
                if (!ErrorLogger.isLoggedIn()) {
                    LoginBottomSheet loginSheet = new LoginBottomSheet();
                    loginSheet.show(getSupportFragmentManager(), loginSheet.getTag());
                } else {
                    // If hasValidProfile fails, showProfileError is shown and selection does not
                    // continue.
                    if (!ErrorLogger.hasValidProfile(true)) {
                        ErrorLogger.showProfileError(this);
                    } else {
                        onSelectTicket();
                    }
                }
            } else {
                onSelectTicket();
            }
        }
    }

    private void initCrcnList() {

        recyclerView = binding.crcnList;
        emptyView = binding.crcnEmptyLayout;

        // The list scrolls horizontally, and nested scrolling with its parent is turned off.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DomesticFlightDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        List<Crcn> items = new ArrayList<>();

        // Each map entry becomes one Crcn, in the map's iteration order: the key is the
        // description and the value is the percent. For example, an entry "A"→"50" gives
        // description "A" and percent "50".
        for (Map.Entry<String, String> entry : flightInfo.getCrcn().entrySet()) {
            Crcn crcnModel = new Crcn();
            crcnModel.setPercent(entry.getValue());
            crcnModel.setDescription(entry.getKey());
            items.add(crcnModel);
        }
        // An empty map hides the list and shows the empty layout, and no adapter is set in that
        // case.
        if (items.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter = new FlightCrcnAdapter(items);
            recyclerView.setAdapter(adapter);
        }
    }

    private void initViews() {
        searchRequest = (DomesticFlightSearchRequestModel) getIntent().getParcelableExtra(IntentKeys.SEARCH_REQUEST);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flight_info);
        binding.setActivity(this);
        // The view model gets true only when the return leg is being viewed (a two-way trip with
        // the departure already picked). searchRequest has to be read before this line.
        observeFlight(new FlightInfoViewModel(searchRequest.isTwoWay() && LoginSession.isDepartSelected()));
        setBackClickListener();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void setBackClickListener() {
        DomesticFlightDetailActivity activity = this;
        binding.toolbar.backButton.setOnClickListener(v -> activity.onBackClick(v));
    }

    private void bindRouteInfo() {
        binding.toolbar.originTitle.setText(flightInfo.getOriginName());
        binding.toolbar.destinationTitle.setText(flightInfo.getDestinationName());
        binding.toolbar.dateTitle.setText(DateFormatter.formatDate(flightInfo.getLeaveDateTime()));
    }

    private void observeFlight(FlightInfoViewModel viewModel) {
        DomesticFlightDetailActivity context = this;
        // The observer is bound to this activity's lifecycle, so showFlightInfo is called only
        // while the activity is started or resumed.
        viewModel.getFlightInfo().observe(this, f -> context.showFlightInfo(f));
    }

    private void showFlightInfo(DomesticFlightAvailable.FlightInfo flightInfo) {
        // A null emission is ignored. Otherwise the emitted object only gates the update, and the
        // flight actually shown comes from getSelectedFlight.
        if (flightInfo != null) {
            this.flightInfo = getSelectedFlight();
            binding.setFlightInfo(this.flightInfo);
            // flight info
            ViewUtils.loadImage(ViewUtils.getAirlineLogoUrl(this.flightInfo.getAirlineCode()), binding.airlineLogo);
            initCrcnList();
            // system type
            if ((this.flightInfo.getTicketTypeModel() != null) && (this.flightInfo.getTicketTypeModel().get(AttrKeyNameType.VALUE.getLabel()) != null)) {
                binding.ticketType.setText(this.flightInfo.getTicketTypeModel().get(AttrKeyNameType.TRANSLATION.getLabel()));
            }
            bindRouteInfo();
            bindTerminalInfo();
        }
    }

    private void bindTerminalInfo() {
        // Each line reads "name - airport terminalText". With terminal "2" the suffix is "-
        // <terminal label> 2", passed through NumberFormatter. With no terminal it is the
        // empty_string resource. Both lines use the same terminal value.
        binding.originTerminal.setText(String.format(Locale.ENGLISH, "%s - %s %s", flightInfo.getOriginName(), ViewUtils.getAirportName(flightInfo.getOrigin()), getTerminalText()));
        binding.destinationTerminal.setText(String.format(Locale.ENGLISH, "%s - %s %s", flightInfo.getDestinationName(), ViewUtils.getAirportName(flightInfo.getDestination()), getTerminalText()));
    }

    private String getTerminalText() {
        if (!TextUtils.isEmpty(flightInfo.getTerminal())) {
            return String.format(Locale.ENGLISH, "- %s %s", getString(R.string.terminal), NumberFormatter.format(flightInfo.getTerminal()));
        } else {
            return getString(R.string.empty_string);
        }
    }

    private DomesticFlightAvailable.FlightInfo getSelectedFlight() {
        // A two-way trip with the departure already picked means the return leg is shown. Every
        // other case shows the departure flight.
        return (searchRequest.isTwoWay() && LoginSession.isDepartSelected()) ? FlightProposals.getReturnFlight() : FlightProposals.getDepartFlight();
    }

    public void proceedToAddPassenger() {
        // The condition equals "one-way or departure already picked", so add-to-cart tracking
        // fires only on the final pick.
        if ((searchRequest.isTwoWay() && LoginSession.isDepartSelected()) || !searchRequest.isTwoWay()) {
            trackAddedToCart();
            trackAddToCartEvents();
        }
        Intent intent = new Intent(DomesticFlightDetailActivity.this, DomesticFlightAddPassengerActivity.class);
        intent.putExtra(IntentKeys.SEARCH_REQUEST, searchRequest);
        intent.putExtra(IntentKeys.ORIGIN_CODE, searchRequest.getOrigin().getDomainCode());
        intent.putExtra(IntentKeys.DESTINATION_CODE, searchRequest.getDestination().getDomainCode());
        startActivity(intent);
    }

    public void onSelectTicket() {
        if (searchRequest.isTwoWay()) {
            // This is the first pick of a two-way trip: the departure is marked chosen and the
            // flight list opens for the return leg, while this screen stays on the stack.
            if (!LoginSession.isDepartSelected()) {
                LoginSession.setDepartSelected(true);
                Intent intent = new Intent(this, FlightListActivity.class);
                intent.putExtra(IntentKeys.SEARCH_REQUEST, searchRequest);
                startActivity(intent);
            } else {
                // On the return pick the flag is set once (onBackPressed clears it again), and
                // both branches continue to the passenger screen.
                if (!LoginSession.isReturnSelected()) {
                    LoginSession.setReturnSelected(true);
                    proceedToAddPassenger();
                } else {
                    proceedToAddPassenger();
                }
            }
        } else {
            proceedToAddPassenger();
        }
    }

    private void trackAddedToCart() {
        // WebEngage
        AnalyticsManager.track(AnalyticsProvider.WEB_ENGAGE, BusinessType.DomesticFlight, AnalyticsEvent.ADDED_TO_CART, null);
    }

    private void trackAddToCartEvents() {
        try {
            // Both events carry the same parameters. If the first throws, the second is skipped
            // and the exception is logged.
            EventTracker.logEvent("add_to_cart", EventTracker.buildCartParams(searchRequest.getOrigin().getDomainCode(), searchRequest.getDestination().getDomainCode(), searchRequest.isTwoWay()));
            EventTracker.logEvent("add_to_cart_domestic_flight", EventTracker.buildCartParams(searchRequest.getOrigin().getDomainCode(), searchRequest.getDestination().getDomainCode(), searchRequest.isTwoWay()));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
