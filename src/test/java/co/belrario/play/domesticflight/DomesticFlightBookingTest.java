/*
 * Books domestic flights through ProductActivity as the search link opens it, using openResults,
 * current and flightCount from DomesticFlightSearchScreenTest. The results helper waits for
 * MONDAY's four THR-MHD flights. The pick helper lays out the list and taps a row to open the
 * detail fragment. The continueWithLogin helper gets past the one-time-code login, whose code it
 * reads from the server's store, and returns the intent for the passenger screen. The tests go
 * from the results to the filter, the sort, the detail, the passengers, the invoice, the ticket's
 * map and My trips. Three more tests open the map screen directly through MapNavigationKt.
 */
package co.belrario.play.domesticflight;

import static co.belrario.play.domesticflight.DomesticFlightSearchScreenTest.current;
import static co.belrario.play.domesticflight.DomesticFlightSearchScreenTest.flightCount;
import static co.belrario.play.domesticflight.DomesticFlightSearchScreenTest.openResults;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.DomesticFlightTripAdapterBinding;
import co.belrario.play.databinding.BottomSheetBaseConfirmationOtpBinding;
import co.belrario.play.databinding.BottomSheetOtpLoginBinding;
import co.belrario.play.databinding.DomesticFlightFilterBinding;
import co.belrario.play.databinding.FlightDetailBinding;
import co.belrario.play.databinding.FlightResultsBaseBinding;
import co.belrario.play.databinding.MyTripsBinding;
import co.belrario.play.domesticflight.activity.DomesticFlightAddPassengerActivity;
import co.belrario.play.domesticflight.activity.DomesticFlightInvoiceActivity;
import co.belrario.play.domesticflight.activity.DomesticFlightShowTicketActivity;
import co.belrario.play.domesticflight.fragment.DomesticFlightAvailableFragment;
import co.belrario.play.domesticflight.fragment.DomesticFlightDetailFragment;
import co.belrario.play.domesticflight.fragment.DomesticFlightFilterFragment;
import co.belrario.play.domesticflight.fragment.MapFragment;
import co.belrario.play.format.MapNavigationKt;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.global.adapter.AvailableItemAdapter;
import co.belrario.play.global.enums.NavigationType;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.otp.bottomsheet.OtpConfirmationBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.homepage.MyTripsTest;
import co.belrario.play.homepage.fragment.MyTripsFragment;
import co.belrario.play.homepage.fragment.TripDetailDomesticFlightFragment;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/**
 * Results to order, driven through the product screen as the search link
 * opens it: the return leg after the first pick, an empty day, the sort menu, the filter screen, the
 * flight's detail and its login gate, the passengers' order, the ticket and the map to the airport.
 */
@RunWith(RobolectricTestRunner.class)
public class DomesticFlightBookingTest {
    /** A Monday: THR-MHD has IR, W5, EP and ZV (business); MHD-THR has IR and W5 every day. */
    private static final LocalDate MONDAY = LocalDate.now().plusDays(7).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
    /**
     * A new server per test, so orders and login codes start from the store's initial state.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null returning date opens a one-way search; a date opens a round trip whose first list is
     * still the four outbound flights.
     */
    private static ProductActivity results(LocalDate returning) {
        ProductActivity product = openResults("THR", "تهران", "MHD", "مشهد", MONDAY, returning);
        assertTrue(AppRun.idleUntil(() -> flightCount(product) == 4));
        return product;
    }

    private static FlightResultsBaseBinding screen(ProductActivity product) {
        // requireView throws if the current fragment has no view yet, so this is called only after
        // results are shown.
        return DataBindingUtil.getBinding(current(product).requireView());
    }

    /** The flights the results list shows. */
    @SuppressWarnings("unchecked")
    private static List<FlightInfo> shown(ProductActivity product) {
        RecyclerView list = product.findViewById(R.id.flight_available_recycler_view);
        // The adapter's items are cast to FlightInfo because this list shows flights.
        return (List<FlightInfo>) ((AvailableItemAdapter) list.getAdapter()).getItems();
    }

    /** Taps the flight at that row of the results list and returns the detail screen it opens. */
    private static FlightDetailBinding pick(ProductActivity product, int row) {
        RecyclerView list = product.findViewById(R.id.flight_available_recycler_view);
        list.measure(0, 0);
        // The list is laid out first so that the tapped row's view holder exists; the 4000-high
        // box leaves room for rows below the first.
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return Screens.binding(Screens.shown(product, DomesticFlightDetailFragment.class));
    }

    /** The detail's continue, logged out: it asks for login (one-time code); continue again opens passengers. */
    private Intent continueWithLogin(ProductActivity product, FlightDetailBinding detail) {
        detail.selectButton.performClick();
        BottomSheetOtpLoginBinding login = Screens.binding(Screens.shown(product, OtpLoginBottomSheet.class));
        // No activity has started yet: while logged out, the continue button opens the login sheet
        // instead of the passenger screen.
        assertNull(shadowOf(product).getNextStartedActivity());
        login.cellphoneInput.setText("09121234567");
        login.loadingButton.button.performClick();
        BottomSheetBaseConfirmationOtpBinding code = Screens.binding(Screens.shown(product, OtpConfirmationBottomSheet.class));
        // The code is read from the server's store for the number just entered, and its characters
        // fill the five cells in order. A code of "12345" puts 1 in codeNo1 through 5 in codeNo5,
        // and a code shorter than five characters would make substring throw.
        String sent = server.store.codeFor("09121234567");
        EditText[] cells = {code.codeNo1, code.codeNo2, code.codeNo3, code.codeNo4, code.codeNo5};
        for (int i = 0; i < cells.length; i++) cells[i].setText(sent.substring(i, i + 1));
        code.confirmButton.performClick();
        // Login has finished once the confirmation sheet is gone; only then does the second
        // continue get past the gate.
        assertTrue(Screens.gone(product, OtpConfirmationBottomSheet.class));

        detail.selectButton.performClick();
        return AppRun.nextStarted(product);
    }

    @Test
    public void roundTripListsTheReturnFlightsAfterTheDeparturePick() {
        ProductActivity product = results(MONDAY.plusDays(2));
        // On a round trip, selecting the departure lists the return leg instead of opening
        // passengers.
        pick(product, 0).selectButton.performClick();

        // MHD-THR has IR and W5 every day, hence two return flights.
        assertTrue(AppRun.idleUntil(() -> flightCount(product) == 2));
        assertTrue(current(product) instanceof DomesticFlightAvailableFragment);
        for (FlightInfo flight : shown(product)) {
            assertEquals("MHD", flight.getOrigin());
            // LeaveDateTime begins with the ISO date, and LocalDate.toString gives the same
            // yyyy-MM-dd form, so the prefix check pins each flight to the return day.
            assertTrue(flight.getLeaveDateTime().startsWith(MONDAY.plusDays(2).toString()));
        }
    }

    @Test
    public void dayWithoutFlightsShowsTheEmptyState() {
        // THR-IFN flies on Saturdays only
        ProductActivity product = openResults("THR", "تهران", "IFN", "اصفهان", MONDAY, null);
        // The empty state is awaited rather than a flight count, since no list ever fills.
        assertTrue(AppRun.idleUntil(() -> screen(product).errorBinding.errorLayout.getVisibility() == View.VISIBLE));
        assertEquals(product.getString(R.string.no_flight_found), screen(product).errorBinding.errorMessage.getText().toString());
    }

    @Test
    public void filterScreenNarrowsTheListAndClears() {
        ProductActivity product = results(null);
        FlightResultsBaseBinding results = screen(product);
        results.filterSortBinding.filter.performClick();
        DomesticFlightFilterBinding filter = Screens.binding(Screens.shown(product, DomesticFlightFilterFragment.class));

        // The business option leaves ZV only, the one business flight of the route.
        filter.businessLayout.performClick();
        filter.applyButton.performClick();
        assertTrue(AppRun.idleUntil(() -> current(product) instanceof DomesticFlightAvailableFragment));
        assertEquals(List.of("ZV"), airlines(shown(product)));
        // The blue dot marks that a filter is active; it must go again after the reset.
        assertEquals(View.VISIBLE, results.filterSortBinding.blueDot.getVisibility());

        results.filterSortBinding.filter.performClick();
        filter = Screens.binding(Screens.shown(product, DomesticFlightFilterFragment.class));
        assertEquals("(۱ از ۴)", filter.filterCount.getText().toString()); // one flight shown of four
        // Reset clears the business choice, and applying it brings back all four flights.
        filter.resetText.performClick();
        filter.applyButton.performClick();
        assertTrue(AppRun.idleUntil(() -> current(product) instanceof DomesticFlightAvailableFragment));
        assertEquals(4, flightCount(product));
        assertEquals(View.GONE, results.filterSortBinding.blueDot.getVisibility());
    }

    @Test
    public void sortMenuOrdersTheListByPrice() {
        ProductActivity product = results(null);
        screen(product).filterSortBinding.sort.performClick();
        // The sort menu is a popup; its adapter is driven directly, creating and binding one row,
        // instead of laying out the popup's list.
        RecyclerView menu = shadowOf(product.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.action_list);
        RecyclerView.ViewHolder row = menu.getAdapter().onCreateViewHolder(menu, 0);
        menu.getAdapter().onBindViewHolder(row, 2); // lowest price first
        row.itemView.performClick();

        // The server's fares put W5 lowest and ZV, the business flight, highest.
        assertEquals(List.of("W5", "IR", "EP", "ZV"), airlines(shown(product)));
    }

    private static List<String> airlines(List<FlightInfo> flights) {
        // The codes are kept in list order, so comparing with List.of checks both which airlines
        // are shown and their order.
        List<String> codes = new ArrayList<>();
        for (FlightInfo f : flights) codes.add(f.getAirlineCode());
        return codes;
    }

    @Test
    public void detailShowsTheFlightRulesAndBaggageAndContinueAsksForLoginThenOpensPassengers() {
        ProductActivity product = results(null);
        // The first flight is captured before the tap so that the detail and the passenger intent
        // can be compared with it.
        FlightInfo picked = shown(product).get(0);
        FlightDetailBinding detail = pick(product, 0);
        assertEquals(picked.getOriginName(), detail.toolbarFromTo.fromText.getText().toString());
        // The server gives this flight three fare rules.
        assertEquals(3, detail.fareRuleList.getAdapter().getItemCount());
        // Baggage is shown in Persian digits followed by the kilogram string; a baggage of 20
        // shows as the digits for 20 then the unit.
        assertEquals(NumberFormatUtils.toPersianDigits(picked.getBaggage()) + product.getString(R.string.kilogram), detail.baggageAllowance.getText().toString());
        // each fare row shows its own fare; fare class, flight kind (charter or systemic) and airport name are filled
        assertEquals(AppUtils.toPersianNumber(String.valueOf(picked.getChildPrice())), detail.childFare.getText().toString());
        assertEquals(AppUtils.toPersianNumber(String.valueOf(picked.getInfantPrice())), detail.infantFare.getText().toString());
        assertEquals(AppUtils.toPersianNumber(String.valueOf(picked.getAdultPrice())), detail.totalFare.getText().toString());
        assertEquals(product.getString(R.string.economy), detail.classText.getText().toString());
        // The shown system name is the translation entry of the flight's systemKey map.
        assertEquals(picked.getSystemKey().get("translation"), detail.systemKeyName.getText().toString());
        assertTrue(detail.fromCityText.getText().toString().contains(AppUtils.getAirportName("THR")));

        Intent passengers = continueWithLogin(product, detail);
        assertEquals(DomesticFlightAddPassengerActivity.class.getName(), passengers.getComponent().getClassName());
        // The passenger screen gets the picked flight as a Parcelable under this key; matching the
        // product id shows that it is the same flight.
        assertEquals(picked.getProductId(), ((FlightInfo) passengers.getParcelableExtra("domestic_flight_departure_select_product_key")).getProductId());
    }

    @Test
    public void passengersOrderTheRoundTripAndItsTicketLeadsToTheOriginAirport() {
        ProductActivity product = results(MONDAY.plusDays(2));
        // Round trip: pick the departure, wait for the two return flights, then pick the first
        // return and log in.
        pick(product, 0).selectButton.performClick();
        assertTrue(AppRun.idleUntil(() -> flightCount(product) == 2));
        Intent intent = continueWithLogin(product, pick(product, 0));
        DomesticFlightAddPassengerActivity passengers = Robolectric.buildActivity(DomesticFlightAddPassengerActivity.class, intent).setup().get();
        RecyclerView list = passengers.findViewById(R.id.passenger_rv);
        // The test waits for two passenger rows and then selects the first, so the order has one
        // passenger, as the trip card shows below.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_layout).performClick();
        passengers.findViewById(R.id.passengerConfirmBtn).performClick();
        // Confirming the passengers starts the invoice, whose intent carries the order id used
        // below.
        Intent invoice = AppRun.nextStarted(passengers);
        assertEquals(DomesticFlightInvoiceActivity.class.getName(), invoice.getComponent().getClassName());

        // invoice, payment and bank are the checkout tests'; the after-bank screen opens the ticket so
        Intent open = new Intent(Intent.ACTION_MAIN).putExtra("orderId", invoice.getStringExtra("orderId")).putExtra("businessType", "DomesticFlight");
        DomesticFlightShowTicketActivity ticket = Robolectric.buildActivity(DomesticFlightShowTicketActivity.class, open).setup().get();
        View navigation = ticket.findViewById(R.id.navigation);
        assertTrue(AppRun.idleUntil(() -> navigation.getVisibility() == View.VISIBLE));
        // Coarse location is granted before the tap; the tap is then expected to start the map
        // screen.
        shadowOf(ticket.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        navigation.performClick();
        Intent map = AppRun.nextStarted(ticket);
        assertEquals(MapFragment.class.getName(), map.getComponent().getClassName());
        // The map is given THR's airport location, since the first leg leaves Tehran.
        assertEquals(AppUtils.getAirportLocation("THR"), map.getParcelableExtra("location_key"));

        // My trips lists the ordered flight under its airline, both legs with their passenger, and opens its trip detail
        String airline = server.store.orders.get(invoice.getStringExtra("orderId")).getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonObject("item").get("airline").getAsString();
        FragmentActivity homepage = MyTripsTest.tripsTab();
        RecyclerView trips = ((MyTripsBinding) Screens.binding(Screens.shown(homepage, MyTripsFragment.class))).recentTripList;
        assertTrue(AppRun.idleUntil(() -> MyTripsTest.hasText(trips, airline)));
        // The ordered trip is taken to be the first card in the recent trips list.
        DomesticFlightTripAdapterBinding card = DataBindingUtil.getBinding(trips.getChildAt(0));
        // Both legs show one passenger, in Persian digits.
        assertEquals("۱", card.firstItem.paxCount.getText().toString());
        assertEquals("۱", card.secondItem.paxCount.getText().toString());
        MyTripsTest.clickText(card.firstItem.getRoot(), airline);
        View trip = Screens.shown(homepage, TripDetailDomesticFlightFragment.class).requireView();
        assertTrue(AppRun.idleUntil(() -> MyTripsTest.hasText(trip, airline)));
        assertEquals("۴", ((TextView) trip.findViewById(R.id.from)).getText().toString()); // the terminal row: W5 1065 leaves from terminal 4
    }

    @Test
    public void mapScreenStartsWithTheRouteToTheAirport() {
        // A bare activity is used only to call openNavigateToHotel; the map screen is then built
        // from the intent it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapNavigationKt.openNavigateToHotel(from, "تهران", AppUtils.getAirportLocation("THR"), NavigationType.DOMESTIC_FLIGHT.getValue());
        MapFragment map = Robolectric.buildActivity(MapFragment.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The title is the navigate_to string, a space and the place name passed in.
        assertEquals(map.getString(R.string.navigate_to) + " تهران", ((TextView) map.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aLocationFixBeforeTheMapIsReadyLeavesTheMapScreenOpen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapNavigationKt.openNavigateToHotel(from, "تهران", AppUtils.getAirportLocation("THR"), NavigationType.DOMESTIC_FLIGHT.getValue());
        MapFragment map = Robolectric.buildActivity(MapFragment.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Location fix = new Location("fused");
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        map.onLocationReceived(fix); // the cached fix can come before getMapAsync's callback
        // The early fix must not close the screen.
        assertFalse(map.isFinishing());
    }

    @Test
    public void directionsWithoutARouteStopTheProgressAndSaySo() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapNavigationKt.openNavigateToHotel(from, "تهران", AppUtils.getAirportLocation("THR"), NavigationType.DOMESTIC_FLIGHT.getValue());
        MapFragment map = Robolectric.buildActivity(MapFragment.class, shadowOf(from).getNextStartedActivity()).setup().get();
        map.drawRoutes(new ArrayList<>()); // what the parse hands on for an answer with no route
        // The progress indicator is hidden and the retry toast is shown.
        assertEquals(View.INVISIBLE, map.findViewById(R.id.marker_progress).getVisibility());
        assertEquals(map.getString(R.string.retry_service_error), ShadowToast.getTextOfLatestToast());
    }
}
