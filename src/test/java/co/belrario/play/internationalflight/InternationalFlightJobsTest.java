/*
 * Drives the international flight flow end to end under Robolectric against a local server started
 * for each test. Most tests begin with search, which opens ProductActivity at the international
 * product action and fills the form through its callbacks. It picks both cities through the city
 * search screen, then waits until the results fragment has polled a complete result with best
 * flights marked. info then opens a listed proposal's info activity from its card, and shown reads
 * the current navigation fragment; both depend on the product field that search sets. The booking
 * test also signs in, saves a passport holder over HTTP, and follows the order through passengers,
 * invoice, payment, ticket, calendar and My trips.
 */
package co.belrario.play.internationalflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import alibaba.calendar.enums.CalendarType;
import alibaba.calendar.utils.AbstractDate;
import alibaba.calendar.utils.CivilDate;
import co.belrario.play.R;
import co.belrario.play.databinding.AdapterInternationalFlightTripItemBinding;
import co.belrario.play.databinding.BottomSheetBasePassengerKindBinding;
import co.belrario.play.databinding.FlightSearchBinding;
import co.belrario.play.databinding.MyTripsBinding;
import co.belrario.play.databinding.OrderDetailBaseBinding;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.global.fragment.BaseFlightSearchFragment;
import co.belrario.play.helper.CalendarReminderManager;
import co.belrario.play.internationalflight.activity.InternationalAddPassengerActivity;
import co.belrario.play.internationalflight.activity.InternationalFlightInfoActivity;
import co.belrario.play.internationalflight.activity.InternationalFlightInvoiceActivity;
import co.belrario.play.internationalflight.activity.InternationalFlightPaymentActivity;
import co.belrario.play.internationalflight.activity.InternationalFlightShowTicketActivity;
import co.belrario.play.internationalflight.fragment.InternationalFlightAvailableFragment;
import co.belrario.play.internationalflight.fragment.InternationalFlightFilterFragment;
import co.belrario.play.internationalflight.fragment.InternationalFlightSearchCityFragment;
import co.belrario.play.internationalflight.model.ProposalViewObject;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.room.model.UserProfile;
import co.belrario.play.checkout.CheckoutFlowTest;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;
import co.belrario.play.homepage.MyTripsTest;
import co.belrario.play.homepage.fragment.MyTripsFragment;
import co.belrario.play.homepage.fragment.TripDetailInternationalFLightFragment;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

/** International flight: search form, results, filter, info and passengers, driven from the product screen. */
@RunWith(RobolectricTestRunner.class)
public class InternationalFlightJobsTest {
    /**
     * Only signIn reads this account name.
     */
    private static final String USER = "sara.ahmadi@example.com";
    /**
     * One test replaces this with a new server on the same port, so tearDown stops whichever
     * instance the field holds at the end.
     */
    private StandInServer server;
    /**
     * Assigned by every search call; shown and info read it, so they only work after a search.
     */
    private ProductActivity product;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void roundTripFormSearchOpensTheResultsOfBothLegs() {
        // A round trip adds a return date seven days after the departure day.
        InternationalFlightAvailableFragment results = search("IKA", "IST", true);
        // three flights out and two back: every pairing is a proposal, each with a returning leg
        List<ProposalViewObject> proposals = results.adapter.getProposals();
        // Three outbound flights times two return flights gives six pairings.
        assertEquals(6, proposals.size());
        // Every returning group ends back at the origin, IKA.
        for (ProposalViewObject p : proposals) assertEquals("IKA", p.getReturningFlightGroup().getDestination());
    }

    @Test
    public void resultsArePolledUntilCompleteWithTheBestFlightsFirst() {
        InternationalFlightAvailableFragment results = search("IKA", "IST", false);
        // each flight once (the first poll brought part of them); the cheapest (W5) and the shortest (TK) lead
        assertEquals(List.of("W5", "TK", "IR"), carriers(results.adapter.getProposals()));
        // search already waits for some proposal to carry the best flag; this pins it to the first
        // one.
        assertTrue(results.adapter.getProposals().get(0).isBestFlight());

        // the route offers a price alert: its entry opens the alert sheet
        View alert = results.requireView().findViewById(R.id.price_alert);
        // Waited for rather than asserted at once, since the alert entry may become visible after
        // search returns.
        assertTrue(AppRun.idleUntil(() -> alert.getVisibility() == View.VISIBLE));
        alert.performClick();
        // The sheet lives in the activity's fragment manager, so it is looked up there by its tag.
        assertTrue(AppRun.idleUntil(() -> product.getSupportFragmentManager().findFragmentByTag("PriceAlertBottomSheet") != null));
    }

    @Test
    public void systemFilterLeavesTheScheduledFlights() {
        InternationalFlightAvailableFragment results = search("IKA", "IST", false);
        // The blue dot stays hidden while no filter is applied.
        assertEquals(View.GONE, results.requireView().findViewById(R.id.blue_dot_filter).getVisibility());
        // Leaves the results on the same fragment instance with the filter applied.
        applySystemFilter(results);
        // the charter W5 flight is left out
        assertEquals(List.of("TK", "IR"), carriers(results.adapter.getProposals()));
        // Once a filter is applied, the blue dot shows.
        assertEquals(View.VISIBLE, results.requireView().findViewById(R.id.blue_dot_filter).getVisibility());

        // back to the form, whose search opens new results with every flight
        product.onBackPressed();
        assertTrue(AppRun.idleUntil(() -> shown() instanceof BaseFlightSearchFragment));
        ((FlightSearchBinding) DataBindingUtil.getBinding(shown().getView())).searchButton.performClick();
        // The old results instance could still match, so the wait also requires a different
        // fragment.
        assertTrue(AppRun.idleUntil(() -> shown() instanceof InternationalFlightAvailableFragment && shown() != results));
        InternationalFlightAvailableFragment again = (InternationalFlightAvailableFragment) shown();
        // A fresh search does not carry the earlier filter: all three flights return.
        assertTrue(AppRun.idleUntil(() -> again.adapter != null && again.adapter.getProposals().size() == 3));
    }

    /** Ticks «system» (scheduled flights only) in the filter screen and applies it. */
    private void applySystemFilter(InternationalFlightAvailableFragment results) {
        // Opens the filter screen by navigation from the results.
        results.requireView().findViewById(R.id.filter).performClick();
        assertTrue(AppRun.idleUntil(() -> shown() instanceof InternationalFlightFilterFragment));
        View filter = shown().requireView();
        // Toggles the system option only; no other filter is touched.
        filter.findViewById(R.id.system).performClick();
        filter.findViewById(R.id.do_filters).performClick();
        // Applying pops back to the very same results instance rather than opening a new one.
        assertTrue(AppRun.idleUntil(() -> shown() == results));
    }

    @Test
    public void theDefaultSortKeepsTheAppliedFilter() {
        InternationalFlightAvailableFragment results = search("IKA", "IST", false);
        applySystemFilter(results);
        // the first sort item, the default order, keeps the charter W5 flight left out
        results.requireView().findViewById(R.id.sort).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        // Sorting by the default order must not rebuild the list from the unfiltered proposals.
        assertEquals(List.of("TK", "IR"), carriers(results.adapter.getProposals()));
    }

    @Test
    public void filterKeepsFlightsByStopsStopTimeDepartureHoursAndAirline() {
        // to Frankfurt: TK stops two hours at IST leaving 05:40, LH flies non-stop at 02:50
        InternationalFlightAvailableFragment results = search("IKA", "FRA", false);
        // The filter screen opens over the Frankfurt results, where the two flights differ in
        // stops, stop time and departure hour.
        results.requireView().findViewById(R.id.filter).performClick();
        assertTrue(AppRun.idleUntil(() -> shown() instanceof InternationalFlightFilterFragment));
        InternationalFlightFilterFragment filter = (InternationalFlightFilterFragment) shown();
        View view = filter.requireView();
        // filteredProposals updates on each toggle, before anything is applied.
        view.findViewById(R.id.non_stop).performClick();
        assertEquals(List.of("LH"), carriers(filter.filteredProposals));
        // A second click clears the option, so the next check sees one-stop alone.
        view.findViewById(R.id.non_stop).performClick();
        view.findViewById(R.id.one_stop).performClick();
        assertEquals(List.of("TK"), carriers(filter.filteredProposals));
        view.findViewById(R.id.one_stop).performClick();
        // With no stop option set, both flights are back.
        assertEquals(2, filter.filteredProposals.size());

        // the stop slider counts hours in steps of 4.1: a one-hour stop limit leaves TK out, two hours keep it
        filter.stopSlider.getThumb(0).setValue(5);
        // A thumb value of 5 sits below TK's two-hour stop; 9 does not.
        assertEquals(List.of("LH"), carriers(filter.filteredProposals));
        filter.stopSlider.getThumb(0).setValue(9);
        assertEquals(2, filter.filteredProposals.size());
        // Resets the stop limit so the departure checks below start from both flights.
        filter.stopSlider.getThumb(0).setValue(0);

        // departure hours, both ends inclusive
        filter.departureSlider.getThumb(0).setValue(3);
        // A lower bound of 3 drops LH at 02:50 and keeps TK at 05:40.
        assertEquals(List.of("TK"), carriers(filter.filteredProposals));
        filter.departureSlider.getThumb(0).setValue(0);
        // With the lower bound back at 0, an upper bound of 4 keeps LH at 02:50 and drops TK at
        // 05:40.
        filter.departureSlider.getThumb(1).setValue(4);
        assertEquals(List.of("LH"), carriers(filter.filteredProposals));
        // An upper bound of 23 covers both departures again.
        filter.departureSlider.getThumb(1).setValue(23);
        assertEquals(2, filter.filteredProposals.size());

        // the airline picked in the list, kept once the filter is applied
        RecyclerView airlines = view.findViewById(R.id.airline_rv);
        // Measuring and laying out the list makes it bind its rows; before that,
        // findViewHolderForAdapterPosition finds none.
        airlines.measure(0, 0);
        airlines.layout(0, 0, 1000, 2000);
        // Matches the row by its airline name, so the order of airlines in the list is not relied
        // on.
        for (int i = 0; i < airlines.getAdapter().getItemCount(); i++) {
            View row = airlines.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.airline)).getText().toString().equals("Turkish Airlines")) row.findViewById(R.id.root).performClick();
        }
        assertEquals(List.of("TK"), carriers(filter.filteredProposals));
        // Applying takes the airline choice back to the results screen.
        view.findViewById(R.id.do_filters).performClick();
        assertTrue(AppRun.idleUntil(() -> shown() == results));
        // The results now hold only the Turkish Airlines flight.
        assertEquals(List.of("TK"), carriers(results.adapter.getProposals()));
    }

    @Test
    public void chosenProposalOpensItsInfoWithTermsAndFareRules() {
        // Two adults and one child, so the info screen has more than one passenger kind to price.
        InternationalFlightAvailableFragment results = search("IKA", "IST", false, 2, 1);
        // Position 1 is the second proposal, whose total is read again below.
        InternationalFlightInfoActivity info = info(results, 1);
        // the header opens with the departure day's weekday (the search is ten days on)
        String weekday = AppUtils.getPersianWeekdayName(LocalDate.now().plusDays(10).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        // The weekday name comes through the same AppUtils helper and is followed by two spaces.
        assertTrue(((TextView) info.findViewById(R.id.date)).getText().toString().startsWith(weekday + "  "));
        ViewPager pages = info.findViewById(R.id.info_vp);
        assertTrue(AppRun.idleUntil(() -> pages.getAdapter() != null));
        // The pages used below are price at 0, terms at 1, fare rules at 2 and the legs at 3.
        assertEquals(4, ((TabLayout) info.findViewById(R.id.hotel_detail_tab)).getTabCount());
        // the price tab, for the two adults and the child searched
        pages.setCurrentItem(0);
        // The adult fare line ends with the adult count in Persian digits and an x.
        assertTrue(((TextView) info.findViewById(R.id.ticket_price_adult)).getText().toString().endsWith(" ۲x"));
        long total = results.adapter.getProposals().get(1).getTotal();
        // The expected total goes through the same digit and thousands formatting the screen uses.
        assertEquals(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(total))),
                ((TextView) info.findViewById(R.id.total_price)).getText().toString());
        pages.setCurrentItem(1);
        WebView terms = info.findViewById(R.id.description);
        // The terms page loads its HTML after the tab is shown, so the shadow's last
        // loadDataWithBaseURL is waited for.
        assertTrue(AppRun.idleUntil(() -> shadowOf(terms).getLastLoadDataWithBaseURL() != null));
        // Only checks that a known heading appears in the loaded HTML.
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("قوانین و مقررات پرواز خارجی"));
        pages.setCurrentItem(2);
        RecyclerView rules = info.findViewById(R.id.rv);
        // The rules list fills from a request, so the test waits for a non-empty adapter.
        assertTrue(AppRun.idleUntil(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() > 0));
    }

    @Test
    public void eachLegsFareRuleShowsItsConditionsOneALine() {
        // A round trip, so the rules cover two legs.
        InternationalFlightAvailableFragment results = search("IKA", "IST", true);
        InternationalFlightInfoActivity info = info(results, 0);
        ViewPager pages = info.findViewById(R.id.info_vp);
        assertTrue(AppRun.idleUntil(() -> pages.getAdapter() != null));
        pages.setCurrentItem(2);
        RecyclerView rules = info.findViewById(R.id.rv);
        assertTrue(AppRun.idleUntil(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() > 0));
        // Layout is needed so the two rows have view holders to read.
        rules.measure(0, 0);
        rules.layout(0, 0, 1000, 4000);
        // the one rule block, for the leg out and the leg back
        assertEquals(2, rules.getAdapter().getItemCount());
        // The expected refund line follows the proposal's own refundable flag, so the check holds
        // whichever the server returns.
        String refund = results.adapter.getProposals().get(0).getIsRefundable() ? "تا ۲۴ ساعت پیش از پرواز: ۳۰٪ جریمه" : "این بلیط قابل استرداد نیست";
        for (int i = 0; i < 2; i++) {
            TextView description = rules.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.description);
            // Each leg shows the refund condition, then the date-change condition, joined by a
            // newline.
            assertEquals(refund + "\nتغییر تاریخ با پرداخت تفاوت نرخ", description.getText().toString());
        }
    }

    @Test
    public void leavingTheInfoBeforeItsFareRulesFailToComeKeepsTheAppRunning() throws Exception {
        InternationalFlightAvailableFragment results = search("IKA", "IST", false);
        // The card is clicked here directly instead of through info, because the activity
        // controller must be kept to drive its lifecycle later.
        RecyclerView list = results.requireView().findViewById(R.id.flights_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Laid out first so row 0 has a holder to click.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        // Built from the intent the product screen started, as info does, but the controller is
        // kept.
        ActivityController<InternationalFlightInfoActivity> info = Robolectric.buildActivity(InternationalFlightInfoActivity.class,
                shadowOf(product).getNextStartedActivity()).setup();
        ViewPager pages = info.get().findViewById(R.id.info_vp);
        // The pager's adapter must be set before the rules tab can be selected.
        assertTrue(AppRun.idleUntil(() -> pages.getAdapter() != null));
        // the server restarts and no longer knows the search, so the rules are answered with an error
        int port = new URL(server.baseUrl()).getPort();
        server.stop();
        // Reassigned so tearDown stops the new instance.
        server = StandInServer.start(port);
        // The rules tab is selected only after the restart, so its request reaches the new server.
        pages.setCurrentItem(2);
        // the user goes back before that answer comes
        info.pause().stop().destroy();
        // The late error answer is delivered after destroy; the test passes as long as nothing
        // throws.
        AppRun.settle();
    }

    @Test
    public void aProposalThatFailedToLoadIsAskedForAgainFromItsErrorView() {
        InternationalFlightAvailableFragment results = search("IKA", "IST", false);
        // The server is down before the info screen opens, so loading the proposal fails.
        server.stop();
        InternationalFlightInfoActivity info = info(results, 0);
        View error = info.findViewById(R.id.error_layout);
        assertTrue(AppRun.idleUntil(() -> error.getVisibility() == View.VISIBLE));
        // the tap asks again: the loading view stands in for the error until the answer comes
        error.performClick();
        // The switch from error to loading happens at once on the click, with no waiting.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.loading_layout).getVisibility());
        // The server is still down, so the retry fails and the error view returns.
        assertTrue(AppRun.idleUntil(() -> error.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aStopShowsItsCityAndItsTime() {
        // The Frankfurt flight at position 0 is the one that stops at Istanbul.
        InternationalFlightInfoActivity info = info(search("IKA", "FRA", false), 0);
        ViewPager pages = info.findViewById(R.id.info_vp);
        assertTrue(AppRun.idleUntil(() -> pages.getAdapter() != null));
        // The leg tab lists each segment and the stops between them.
        pages.setCurrentItem(3);
        RecyclerView legs = info.findViewById(R.id.departure_rv);
        // hasText looks for the text among the list's rows; the stop label appears only after the
        // legs load.
        assertTrue(AppRun.idleUntil(() -> MyTripsTest.hasText(legs, "توقف در استانبول")));
        assertTrue(MyTripsTest.hasText(legs, "۲ ساعت"));
    }

    @Test
    public void passportHolderIsBookedAndTheOrderGoesThroughInvoiceAndPaymentToTheTicket() throws Exception {
        // Signs in and saves a passport-holding adult before any search.
        JsonObject user = signIn();
        // The balance goes onto the user object signIn returns; the credit payment below depends
        // on it.
        user.addProperty("balance", 500_000_000L);
        // Round trip, second proposal, so the booked order spans two legs.
        InternationalFlightInfoActivity info = info(search("IKA", "IST", true), 1);
        info.findViewById(R.id.select_ticket).performClick();
        // select_ticket starts the passenger screen rather than opening it in place.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(InternationalAddPassengerActivity.class.getName(), next.getComponent().getClassName());

        // the saved adult without a passport (first row) is refused, so the one with a passport fills the adult seat
        InternationalAddPassengerActivity passengers = Robolectric.buildActivity(InternationalAddPassengerActivity.class, next).setup().get();
        RecyclerView list = passengers.findViewById(R.id.passenger_rv);
        // Three saved passenger rows are listed before any is chosen.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Row 0 is the adult without a passport, whose selection is expected to be refused.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_layout).performClick();
        // Row 2 carries the passport and takes the adult seat.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rel_layout).performClick();
        passengers.findViewById(R.id.passengerConfirmBtn).performClick();
        // Confirming creates the order and starts the invoice screen with its id.
        Intent invoiceIntent = AppRun.nextStarted(passengers);
        assertEquals(InternationalFlightInvoiceActivity.class.getName(), invoiceIntent.getComponent().getClassName());
        String orderId = invoiceIntent.getStringExtra("orderId");
        // Reads the booked order from the server's store: its first item, and that item's first
        // passenger.
        JsonObject booked = server.store.orders.get(orderId).getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonObject("item").getAsJsonArray("passengers").get(0).getAsJsonObject();
        // The passport code saved by signIn proves the passport holder was booked.
        assertEquals("P7654321", booked.getAsJsonObject("identification").get("code").getAsString());

        InternationalFlightInvoiceActivity invoice = Robolectric.buildActivity(InternationalFlightInvoiceActivity.class, invoiceIntent).setup().get();
        OrderDetailBaseBinding invoiceView = Screens.binding(invoice);
        // The invoice content shows only after the order has loaded.
        assertTrue(AppRun.idleUntil(() -> invoiceView.contentRoot.getVisibility() == View.VISIBLE));
        // the passenger once, though both legs carry her
        assertTrue(AppRun.idleUntil(() -> invoiceView.passengerList.getAdapter() != null));
        // One passenger row for both legs, not one per leg.
        assertEquals(1, invoiceView.passengerList.getAdapter().getItemCount());
        // On the invoice, backButton is the control that starts payment.
        invoiceView.backButton.performClick();
        Intent paymentIntent = AppRun.nextStarted(invoice);
        assertEquals(InternationalFlightPaymentActivity.class.getName(), paymentIntent.getComponent().getClassName());

        // the account credit covers the price: paid, and the ticket screen opens from the after-bank page
        InternationalFlightPaymentActivity payment = Robolectric.buildActivity(InternationalFlightPaymentActivity.class, paymentIntent).setup().get();
        // CheckoutFlowTest pays from the account credit and follows the after-bank page to the
        // ticket intent.
        Intent ticket = CheckoutFlowTest.showTicket(CheckoutFlowTest.payFromCredit(payment));
        assertEquals(InternationalFlightShowTicketActivity.class.getName(), ticket.getComponent().getClassName());
        // The ticket screen gets the same order id.
        assertEquals(orderId, ticket.getStringExtra("orderId"));
        // the ticket screen stays and shows the order's international ticket page
        InternationalFlightShowTicketActivity shown = Robolectric.buildActivity(InternationalFlightShowTicketActivity.class, ticket).setup().get();
        // Settling lets any early finish happen before isFinishing is checked.
        AppRun.settle();
        assertFalse(shown.isFinishing());
        WebView page = shown.findViewById(R.id.web_view);
        // The web view loads the order's international ticket page by path.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("order/" + orderId + "/tickets/international-flights"));
        // its reminder goes into the calendar at the flight's departure
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        // The navigation bar holding the calendar button appears only after the ticket screen has
        // loaded.
        assertTrue(AppRun.idleUntil(() -> shown.findViewById(R.id.navigation).getVisibility() == View.VISIBLE));
        shown.findViewById(R.id.add_to_calendar).performClick();
        // hasReminder is polled because the insert happens after the click returns.
        assertTrue(AppRun.idleUntil(() -> CalendarReminderManager.getInstance().hasReminder(orderId, false)));
        // The first insert on the content resolver is the calendar event.
        ContentValues event = shadowOf(shown.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // DTSTART, read in the system zone, falls on the departure day ten days on.
        assertEquals(LocalDate.now().plusDays(10), Instant.ofEpochMilli(event.getAsLong(CalendarContract.Events.DTSTART))
                .atZone(ZoneId.systemDefault()).toLocalDate());
        // The event description names the outbound route.
        assertEquals("پرواز تهران به استانبول", event.getAsString(CalendarContract.Events.DESCRIPTION));

        // My trips lists both legs of the booked flight, each with its passenger, and opens its trip detail
        FragmentActivity homepage = MyTripsTest.tripsTab();
        // The recent trips list of the My trips tab on a fresh homepage.
        RecyclerView trips = ((MyTripsBinding) Screens.binding(Screens.shown(homepage, MyTripsFragment.class))).recentTripList;
        // The return leg's route text shows once the trips have loaded.
        assertTrue(AppRun.idleUntil(() -> MyTripsTest.hasText(trips, "استانبول به تهران")));
        // The loop keeps the last international trip card among the laid-out rows; if none exists,
        // card stays null and the next line fails.
        AdapterInternationalFlightTripItemBinding card = null;
        for (int i = 0; i < trips.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(trips.getChildAt(i)) instanceof AdapterInternationalFlightTripItemBinding) card = DataBindingUtil.getBinding(trips.getChildAt(i));
        }
        // Each leg's passenger count reads one, in Persian digits.
        assertEquals("۱", card.firstTrip.paxCount.getText().toString());
        assertEquals("۱", card.secondTrip.paxCount.getText().toString());
        // Clicking the outbound leg's city text opens the trip detail.
        MyTripsTest.clickText(card.firstTrip.getRoot(), "استانبول");
        View trip = Screens.shown(homepage, TripDetailInternationalFLightFragment.class).requireView();
        // The detail shows the order id in Persian digits once it loads.
        assertTrue(AppRun.idleUntil(() -> MyTripsTest.hasText(trip, NumberFormatUtils.toPersianDigits(orderId))));
    }

    // ---- the screens

    /** The info screen of the listed proposal at this position, as its card opens it. */
    private InternationalFlightInfoActivity info(InternationalFlightAvailableFragment results, int position) {
        // Layout gives the list view holders; a height of 4000 leaves room for the positions used
        // here.
        RecyclerView list = results.requireView().findViewById(R.id.flights_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // The click goes to the card view inside the row, not the row itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_view).performClick();
        // The results fragment lives in the product activity, so the started intent is read from
        // it.
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(InternationalFlightInfoActivity.class.getName(), next.getComponent().getClassName());
        // setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(InternationalFlightInfoActivity.class, next).setup().get();
    }

    /** Signs the user in as the login screen leaves it (token and profile row) and saves them an adult passenger with a passport. */
    private JsonObject signIn() throws Exception {
        // AppRun.signIn returns the user's JSON from the server store.
        JsonObject user = AppRun.signIn(server, USER);
        // Stores the profile row in Room as the login screen does, so screens reading the local
        // profile see a signed-in user.
        AppDatabase.getInstance().itemDao().insertItem(new Gson().fromJson(server.store.profile(user), UserProfile.class));
        // An adult whose identifications include a passport, the document the international
        // passenger screen requires.
        JsonObject passenger = JsonParser.parseString("{\"gender\": \"Female\", \"name\": \"NEDA\", \"lastName\": \"KARIMI\","
                + " \"namePersian\": \"ندا\", \"lastNamePersian\": \"کریمی\", \"birthDate\": \"1988-02-03\", \"placeOfBirth\": \"IRN\","
                + " \"identifications\": [{\"identificationType\": \"Passport\", \"code\": \"P7654321\", \"expiryDate\": \"2031-05-01\", \"placeOfIssue\": \"IRN\"}]}").getAsJsonObject();
        // Saved through the server's passenger API with a token issued for this user, not through
        // the app.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/v1/profile/pax").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + server.store.issueToken(user));
        // try-with-resources closes the body stream before the response code is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(passenger.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any other status fails the test before the booking starts.
        assertEquals(200, c.getResponseCode());
        return user;
    }


    /** The product screen's international form, filled as the city and calendar screens fill it; its search opens the results. */
    private InternationalFlightAvailableFragment search(String origin, String destination, boolean roundTrip) {
        // One adult and no children, the form's starting counts, so the passenger sheet is
        // skipped.
        return search(origin, destination, roundTrip, 1, 0);
    }

    /** The same, for these passengers, counted up on the form's passenger sheet. */
    private InternationalFlightAvailableFragment search(String origin, String destination, boolean roundTrip, int adults, int children) {
        // The action extra deep-links ProductActivity to the international flight product.
        Intent intent = new Intent(AppRun.launchToHomepage(), ProductActivity.class)
                .putExtra("action", "alibabair://in-app/product/international-flight");
        product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // Settling lets the navigation host show the form before it is cast.
        AppRun.settle();
        BaseFlightSearchFragment form = (BaseFlightSearchFragment) shown();
        // Switches the form to round trip before any date is picked.
        if (roundTrip) form.onReturnTextClick();
        // The sheet is opened only when the counts differ from the starting one adult.
        if (adults + children > 1) {
            form.onFormLayoutClick();
            AppRun.settle();
            BottomSheetBasePassengerKindBinding sheet = DataBindingUtil.getBinding(
                    form.getChildFragmentManager().findFragmentByTag("passengers").getView());
            // Starts at 1 because one adult is already counted.
            for (int i = 1; i < adults; i++) sheet.adultPlusButton.performClick();
            for (int i = 0; i < children; i++) sheet.childPlusButton.performClick();
            sheet.submitButton.performClick();
            AppRun.settle();
        }

        // Origin first, then destination, each through the city search screen.
        pickCity(form, true, origin);
        pickCity(form, false, destination);
        // Ten days ahead, which the info, calendar and weekday checks count on.
        LocalDate day = LocalDate.now().plusDays(10);
        // A mutable copy, because the return date may be added.
        List<AbstractDate> picked = new ArrayList<>(List.of(date(day)));
        if (roundTrip) picked.add(date(day.plusDays(7)));
        // Calls the calendar's callback directly with the same list for both selections,
        // Gregorian, and zero for the two long values.
        form.onCallbackSelect(picked, picked, new ArrayList<>(), new ArrayList<>(), CalendarType.GREGORIAN, 0L, 0L);
        ((FlightSearchBinding) DataBindingUtil.getBinding(form.getView())).searchButton.performClick();

        // The nav controller is already at the results destination right after the click, before
        // any waiting.
        assertEquals(R.id.internationalFlightAvailableFragment,
                Navigation.findNavController(product, R.id.product_nav_host_fragment).getCurrentDestination().getId());
        assertTrue(AppRun.idleUntil(() -> shown() instanceof InternationalFlightAvailableFragment));
        InternationalFlightAvailableFragment results = (InternationalFlightAvailableFragment) shown();
        // complete, and the best flights (asked for once complete) marked
        boolean done = AppRun.idleUntil(() -> results.flightResult != null && results.flightResult.getResult().isComplete()
                && results.adapter.getProposals().stream().anyMatch(ProposalViewObject::isBestFlight));
        // On timeout, the message says whether any poll arrived and how many proposals it held.
        assertTrue("polled: " + (results.flightResult == null ? "nothing" : results.proposalViewObjects.size() + " proposals"), done);
        return results;
    }

    private Fragment shown() {
        // The nav host inside the product activity.
        Fragment host = product.getSupportFragmentManager().findFragmentById(R.id.product_nav_host_fragment);
        // Its primary navigation fragment is the screen currently shown; a null fails the test
        // here.
        Fragment fragment = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(fragment);
        return fragment;
    }

    /** The form's origin (or destination) field opens the city search; the airport found for the typed code is picked. */
    private void pickCity(BaseFlightSearchFragment form, boolean origin, String iata) {
        // Origin and destination open the same city search screen.
        if (origin) form.onOriginEditClick();
        else form.onDestinationEditClick();
        assertTrue(AppRun.idleUntil(() -> shown() instanceof InternationalFlightSearchCityFragment));
        View cities = shown().requireView();
        RecyclerView list = cities.findViewById(R.id.city_list);
        // the popular airports first; typing drops that list and asks for the typed text
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        ((EditText) cities.findViewById(R.id.keyword)).setText(iata);
        // an empty header, then the country, its city and the airport, which is picked
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The last row is the airport, after the header, country and city rows.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        // Picking the airport pops back to the same form instance.
        assertTrue(AppRun.idleUntil(() -> shown() == form));
    }

    private static AbstractDate date(LocalDate day) {
        // Built from the Gregorian fields, matching the GREGORIAN type passed to the form's
        // callback.
        return new CivilDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    private static List<String> carriers(List<ProposalViewObject> proposals) {
        List<String> codes = new ArrayList<>();
        // Takes the marketing carrier of the first segment of each leaving group, in list order,
        // so the checks also cover order.
        for (ProposalViewObject p : proposals) codes.add(p.getLeavingFlightGroup().getFlightDetails().get(0).getMarketingCarrier());
        return codes;
    }
}
