/*
 * Runs the bus booking from passengers to ticket against a local server. The test signs in and
 * waits for the fetched profile to reach the app database. It starts the passengers screen with an
 * intent laid out as seat selection builds it. It then follows each started intent into the next
 * activity: invoice, payment and ticket. The user JSON reflects server state, so its balance
 * before and after payment shows the amount charged; the trip must then appear in my trips with
 * its order id.
 */
package co.belrario.play.domesticbus.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.airport.UserProfileRepository;
import co.belrario.play.databinding.OrderDetailBaseBinding;
import co.belrario.play.domesticbus.activity.BusAddPassengerActivity;
import co.belrario.play.domesticbus.activity.DomesticBusInvoiceActivity;
import co.belrario.play.domesticbus.activity.DomesticBusPaymentActivity;
import co.belrario.play.domesticbus.activity.DomesticBusShowTicketActivity;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.homepage.MyTripsTest;
import co.belrario.play.homepage.fragment.TripDetailBusFragment;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.checkout.CheckoutFlowTest;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * From the picked seats of the 06:30 bus: a saved passenger is booked on both seats, the invoice
 * shows the order, the account credit pays it and the bus ticket screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BusOrderTest {
    private static final String USER = "sara.ahmadi@example.com";
    private StandInServer server;
    /**
     * The signed-in user's JSON; changes made to it are seen by the server, as the balance checks
     * show.
     */
    private JsonObject user;

    @Before
    public void signIn() throws Exception {
        server = AppRun.startServer();
        // The app takes its config from the server's store before sign-in.
        AppPreferences.setAppConfig(server.store.configs().toString());
        user = AppRun.signIn(server, USER);
        // the profile the app fetches once signed in (the payment screen reads its mobile)
        new UserProfileRepository().getProfile();
        // The test fails if the fetched profile never reaches the user table.
        assertTrue(AppRun.idleUntil(() -> AppDatabase.getInstance().userDao().getUser() != null));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pickedSeatsArePaidFromCreditAndTheTicketOpens() throws Exception {
        // A balance of 20000000 that drops to 11000000 after payment means the two seats cost
        // 9000000 together.
        user.addProperty("balance", 20_000_000L);
        // The passengers screen as seat selection opens it, with seats 1 and 2 picked.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putIntegerArrayListExtra("bus_selected_seat_key", new ArrayList<>(Arrays.asList(1, 2)))
                .putExtra("bus_departure_select_product_key", bus("B101"))
                .putExtra(AppConstants.busDepartureDateKey, "2026-12-20")
                .putExtra(AppConstants.originCodeKey, "THR")
                .putExtra(AppConstants.busDestinationCodeKey, "MHD");
        // setup takes the activity through create, start and resume; the list then fills to two
        // rows, one for each picked seat.
        BusAddPassengerActivity passengers = Robolectric.buildActivity(BusAddPassengerActivity.class, intent).setup().get();
        RecyclerView list = passengers.findViewById(R.id.passenger_rv);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // Measure and layout give the list a size so that the first holder exists for the click
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Only the first row is clicked before confirm.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_layout).performClick();
        passengers.findViewById(R.id.passengerConfirmBtn).performClick();
        Intent next = AppRun.nextStarted(passengers);
        assertEquals(DomesticBusInvoiceActivity.class.getName(), next.getComponent().getClassName());
        // The new order's id, used below for the server status, the ticket URL and the trip
        // detail.
        String orderId = next.getStringExtra("orderId");

        DomesticBusInvoiceActivity invoice = Robolectric.buildActivity(DomesticBusInvoiceActivity.class, next).setup().get();
        OrderDetailBaseBinding detail = Screens.binding(invoice);
        // Waits until the content shows and the departure text carries the bus company's name as
        // the server sends it.
        assertTrue(AppRun.idleUntil(() -> detail.contentRoot.getVisibility() == View.VISIBLE
                && detail.primaryTxtDeparture.getText().toString().contains("سیروسفر")));
        // The secondary return text holds the picked seat numbers in Persian digits.
        assertEquals("۱، ۲", detail.secondaryTxtReturn.getText().toString());
        // the invoice reads the order's day as a Persian date: the trip's own day shows
        assertTrue(detail.secondaryTxtDeparture.getText().toString().startsWith(PersianDateUtils.formatWeekdayFullDate("2026-12-20")));
        // On the invoice this button starts the payment activity, as the next intent shows.
        detail.backButton.performClick();
        next = AppRun.nextStarted(invoice);
        assertEquals(DomesticBusPaymentActivity.class.getName(), next.getComponent().getClassName());

        DomesticBusPaymentActivity payment = Robolectric.buildActivity(DomesticBusPaymentActivity.class, next).setup().get();
        // payFromCredit returns the intent that the payment started, which ticketPageLoads then
        // opens.
        next = CheckoutFlowTest.payFromCredit(payment);
        assertEquals("Finalized", server.store.orders.get(orderId).get("status").getAsString());
        assertEquals(11_000_000L, user.get("balance").getAsLong());

        // The ticket page must load a path that holds the order id and the bus tickets route.
        CheckoutFlowTest.ticketPageLoads(next, DomesticBusShowTicketActivity.class, "order/" + orderId + "/tickets/bus?");

        // My trips lists the booked bus and opens its trip detail.
        View trip = MyTripsTest.openTrip("سیروسفر", TripDetailBusFragment.class);
        // The detail must show the expected place text and the order id in Persian digits.
        assertTrue("its detail shows the trip", AppRun.idleUntil(() -> MyTripsTest.hasText(trip, "مشهد")
                && MyTripsTest.hasText(trip, NumberFormatUtils.toPersianDigits(orderId))));
    }

    /** The route's bus of the given trip on 2026-12-20, as the results hand it on. */
    private BusAvailableResult bus(String trip) throws Exception {
        // The same route and day as the intent, so the bus handed on matches what the server
        // books.
        String url = server.baseUrl() + "api/v1/Bus/available?orginCityCode=THR&destinationCityCode=MHD&requestDate=2026-12-20";
        get(url);
        for (var e : JsonParser.parseString(get(url)).getAsJsonObject().getAsJsonArray("result")) {
            BusAvailableResult bus = new Gson().fromJson(e, BusAvailableResult.class);
            // Proposal ids start with the trip code and an underscore; the first match is
            // returned, and no match ends in an AssertionError naming the trip.
            if (bus.getProposalId().startsWith(trip + "_")) return bus;
        }
        throw new AssertionError(trip);
    }

    private static String get(String url) throws Exception {
        // Reads the whole body as UTF-8; try-with-resources closes the stream even when reading
        // throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
