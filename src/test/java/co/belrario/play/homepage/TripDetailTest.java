/*
 * Opens each kind of trip detail (bus, hotel, domestic flight, train) the way a tapped order link
 * does, and checks what it shows. Before each test, a server is started, the user is signed in and
 * bus order 7001 is stored. homepageFor runs the splash with the link and builds the homepage from
 * the intent the splash starts. Tests then find the detail fragment and poll its views until the
 * server's data, or the empty state with a retry button, appears. Other tests reuse
 * signInWithABusOrder, stop, server(), homepageFor and find, so these members form a small shared
 * setup.
 */
package co.belrario.play.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import co.belrario.play.databinding.TripDetailFragmentBinding;
import co.belrario.play.domesticflight.activity.SplashActivity;
import co.belrario.play.deeplink.DeepLinkConstants;
import co.belrario.play.deeplink.DeepLinkGenerator;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.homepage.enums.TicketType;
import co.belrario.play.homepage.fragment.TripDetailBusFragment;
import co.belrario.play.homepage.fragment.TripDetailDomesticFlightFragment;
import co.belrario.play.homepage.fragment.TripDetailInternationalHotelFragment;
import co.belrario.play.homepage.fragment.TripDetailTrainFragment;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;


import java.io.File;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * Trip detail: the order-detail link, opening the app through its splash, opens the homepage's
 * trips tab on the bus detail, which shows the order the server holds, with its refund card.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailTest {
    /**
     * Set by signInWithABusOrder and stopped by stop; tests edit server.store.orders to shape what
     * the app loads.
     */
    private StandInServer server;

    /**
     * Lets TripActionsTest, which holds an instance of this class, reach the server its setup
     * started.
     */
    StandInServer server() {
        return server;
    }

    @Before
    public void signInWithABusOrder() throws Exception {
        server = AppRun.startServer();
        AppRun.signIn(server, "sara.ahmadi@example.com");
        // Owner number 1001; the refused order in anotherUsersOrderIsNotShown has 9999. The refund
        // policy entry feeds the refund card that theBusOrderShowsWithItsRefundCard checks.
        server.store.orders.put("7001", JsonParser.parseString("{\"orderId\":7001,\"userUniqueNumber\":1001,\"businessType\":\"DomesticBus\","
                + "\"paidAmount\":2400000,\"companyName\":\"Iran Peyma\",\"companyCode\":\"IP\",\"orginCityName\":\"Tehran\","
                + "\"destinationCityName\":\"Mashhad\",\"departureDate\":\"2026-12-20T08:30:00\",\"orginTerminal\":\"West\","
                + "\"gregorianDepartureDateTime\":\"2026-12-20T08:30:00\",\"proposalId\":\"P-77\",\"ticketNumber\":\"TK-1\","
                + "\"seatsList\":[],\"refundPolicy\":[\"more than 1 hour:10\"]}").getAsJsonObject());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theBusOrderShowsWithItsRefundCard() {
        // The bus path and order id 7001 select the bus detail for the order stored in setup.
        Activity homepage = homepageFor("alibabair://in-app/order-detail/bus?order-id=7001");
        View root = homepage.getWindow().getDecorView();
        assertTrue("the order's provider shows", AppRun.idleUntil(() -> MyTripsTest.hasText(root, "Iran Peyma")));
        // Checked after the provider shows, so the order has loaded by then.
        assertTrue("the refund card shows", MyTripsTest.hasText(root, homepage.getString(co.belrario.play.R.string.refund_request_departure)));
    }

    @Test
    public void theBusTicketIsSavedAndOpened() throws Exception {
        AppRun.allowDownloads("application/pdf");
        File saved = new File(TicketType.BUS_TICKET.getDownloadPath(), "7001.pdf");
        // The download folder can hold a file from an earlier test, and "ticket is saved" would
        // pass without a new download.
        saved.delete();   // one another test left: the download folder outlives a test
        // Marks the order finalized before the detail loads it; it is the only change from the
        // order stored in setup.
        server.store.orders.get("7001").addProperty("status", "Finalized");
        FragmentActivity homepage = homepageFor("alibabair://in-app/order-detail/bus?order-id=7001");
        TripDetailFragmentBinding detail = Screens.binding(Screens.shown(homepage, TripDetailBusFragment.class));
        assertTrue("the order shows", AppRun.idleUntil(() -> MyTripsTest.hasText(detail.getRoot(), "Iran Peyma")));
        // the ticket call sends the stored profile's token: the homepage stores it on another thread
        assertTrue("the profile is stored", AppRun.idleUntil(() -> AppDatabase.getInstance().itemDao().getUserProfile() != null));
        detail.downloadTicketButton.performClick();
        // The opened ticket is the intent the download starts.
        Intent opened = AppRun.nextStarted(homepage);
        assertEquals("application/pdf", opened.getType());
        assertTrue("the ticket is saved", saved.isFile());
        // ISO-8859-1 maps each byte to one char, so the first four chars are the file's first four
        // bytes, checked against the PDF header.
        assertTrue("the ticket is a PDF", new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void anOrderThatCannotBeLoadedOffersARetry() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("alibabair://in-app/order-detail/bus?order-id=7001"));
        // The splash runs while the server is still up; only the homepage's order request meets
        // the stopped server.
        Intent next = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        server.stop();   // the connection is gone before the order loads
        // The controller is kept to drive the homepage through a leave-and-return cycle later.
        ActivityController<HomepageActivity> app = Robolectric.buildActivity(HomepageActivity.class, next).setup();
        FragmentActivity homepage = app.get();
        TripDetailFragmentBinding detail = Screens.binding(Screens.shown(homepage, TripDetailBusFragment.class));
        assertTrue("the failure offers a retry", AppRun.idleUntil(() -> detail.emptyStateBinding.getRoot().getVisibility() == View.VISIBLE));
        assertEquals(homepage.getString(co.belrario.play.R.string.retry), detail.emptyStateBinding.cta.getText().toString());
        // Pause, stop, restart, start and resume in that order, as the framework calls them when
        // the app goes to the background and back.
        app.pause().stop().restart().start().resume();   // the user leaves the app and comes back
        // Lets any work the return triggers finish before the visibility check.
        AppRun.settle();
        // Read once after settling rather than polled, so a later change is not waited for.
        assertEquals("the retry is still offered", View.VISIBLE, detail.emptyStateBinding.getRoot().getVisibility());
    }

    @Test
    public void anotherUsersOrderIsNotShown() {
        // An order owned by 9999, not by the signed-in user's number used in setup.
        server.store.orders.put("7009", JsonParser.parseString("{\"orderId\":7009,\"userUniqueNumber\":9999,\"businessType\":\"DomesticBus\","
                + "\"companyName\":\"Other Lines\",\"orginCityName\":\"Shiraz\",\"destinationCityName\":\"Yazd\",\"departureDate\":\"2026-12-20T08:30:00\","
                + "\"gregorianDepartureDateTime\":\"2026-12-20T08:30:00\",\"seatsList\":[]}").getAsJsonObject());
        FragmentActivity homepage = homepageFor("alibabair://in-app/order-detail/bus?order-id=7009");
        TripDetailFragmentBinding detail = Screens.binding(Screens.shown(homepage, TripDetailBusFragment.class));
        assertTrue("the order is refused", AppRun.idleUntil(() -> detail.emptyStateBinding.getRoot().getVisibility() == View.VISIBLE));
        // The refused order's company name must never reach the detail.
        assertFalse(MyTripsTest.hasText(detail.getRoot(), "Other Lines"));
    }

    @Test
    public void aTrainOrderTheServerRefusesOffersARetry() {
        // no order 7999 on the server: it answers an error, which the detail shows with a retry
        FragmentActivity homepage = homepageFor(DeepLinkGenerator.INSTANCE.generateTicketViewDeepLink("7999",
                DeepLinkConstants.INSTANCE.businessTypeToPath(BusinessType.DomesticTrain)));
        // The train path selects the train detail fragment even though the order does not exist.
        TripDetailFragmentBinding detail = Screens.binding(Screens.shown(homepage, TripDetailTrainFragment.class));
        assertTrue("the error offers a retry", AppRun.idleUntil(() -> detail.emptyStateBinding.getRoot().getVisibility() == View.VISIBLE));
        // The retry label is the app's own string, so the check holds in any locale.
        assertEquals(homepage.getString(co.belrario.play.R.string.retry), detail.emptyStateBinding.cta.getText().toString());
    }

    @Test
    public void theHotelOrderShowsItsStars() {
        server.store.orders.put("7005", JsonParser.parseString("{\"orderId\":7005,\"id\":7005,\"userUniqueNumber\":1001,\"businessType\":\"Hotel\","
                + "\"totalPrice\":52000000,\"details\":{\"orderId\":\"7005\",\"detail\":{\"checkIn\":\"2026-12-24T14:00:00\","
                + "\"checkOut\":\"2026-12-26T12:00:00\",\"stayNo\":2,\"phoneNumber\":\"02155501234\",\"mealPlan\":\"Breakfast\",\"rooms\":[{\"roomName\":\"Double\",\"passengers\":[{\"firstName\":\"SARA\","
                + "\"lastName\":\"AHMADI\",\"age\":36}]}],\"hotel\":{\"name\":{\"fa\":\"Azadi Hotel\"},\"address\":\"Tehran\","
                + "\"phone\":\"02155501234\",\"star\":4,\"images\":[],\"country\":{\"en\":\"Iran\"},\"city\":{\"en\":\"Tehran\"}}}}}").getAsJsonObject());
        // The link a hotel order's card in my trips opens (its business path is "hotel").
        FragmentActivity homepage = homepageFor(DeepLinkGenerator.INSTANCE.generateTicketViewDeepLink("7005",
                DeepLinkConstants.INSTANCE.businessTypeToPath(BusinessType.Hotel)));
        // The hotel business path opens the hotel detail fragment.
        View detail = Screens.shown(homepage, TripDetailInternationalHotelFragment.class).requireView();
        assertTrue("the hotel shows", AppRun.idleUntil(() -> MyTripsTest.hasText(detail, "Azadi Hotel")));
        // The hotel's "star": 4 must show as a rating of exactly 4, with no tolerance.
        assertEquals(4f, find(detail, RatingBar.class).getRating(), 0f);
    }

    @Test
    public void theDomesticFlightOrderShowsItsFlight() {
        server.store.orders.put("7006", JsonParser.parseString("{\"orderId\":7006,\"bookingId\":7006,\"userUniqueNumber\":1001,"
                + "\"businessType\":\"DomesticFlight\",\"totalPrice\":18000000,\"items\":[{\"airlineCode\":\"IR\",\"airline\":\"Iran Air\","
                + "\"origin\":\"THR\",\"originName\":\"Tehran\",\"destination\":\"MHD\",\"destinationName\":\"Mashhad\","
                + "\"departureDateTime\":\"2026-12-28T09:00:00\",\"providerId\":\"P-9\",\"flightNumber\":\"IR451\",\"ticketTypeEnum\":\"System\","
                + "\"domesticRefundPolicy\":{\"more than 3 hours\":\"10\"},\"domesticFlightTerminal\":\"4\"}]}").getAsJsonObject());
        // The domestic flight path opens that detail for order 7006.
        FragmentActivity homepage = homepageFor(DeepLinkGenerator.INSTANCE.generateTicketViewDeepLink("7006",
                DeepLinkConstants.INSTANCE.businessTypeToPath(BusinessType.DomesticFlight)));
        View detail = Screens.shown(homepage, TripDetailDomesticFlightFragment.class).requireView();
        assertTrue("the flight shows", AppRun.idleUntil(() -> MyTripsTest.hasText(detail, "Iran Air")));
        // The flight carries a refund policy, so its detail shows the same refund card as the bus
        // detail.
        assertTrue("with its refund card", MyTripsTest.hasText(detail, homepage.getString(co.belrario.play.R.string.refund_request_departure)));
    }

    @Test
    public void aStoredTrainOrderShowsTheStationsItsTrainCrosses() {
        // A train order the server holds from an earlier run: its proposal was issued by no search of this one.
        server.store.orders.put("7007", JsonParser.parseString("{\"orderId\":\"7007\",\"userUniqueNumber\":1001,\"totalPrice\":8500000,"
                + "\"status\":\"Finalized\",\"items\":[{\"product\":\"train\",\"price\":8500000,\"item\":{\"detail\":{\"items\":[{"
                + "\"originName\":\"تهران\",\"destinationName\":\"مشهد\",\"departureDateTime\":\"2026-12-21T08:10:00\",\"proposalIds\":[\"100042\"],"
                + "\"wagons\":{\"departing\":[{\"number\":\"1\",\"compartmentNumber\":\"3\",\"serviceName\":\"چهار تخته نور\",\"trainNumber\":\"351\","
                + "\"isCompartment\":true,\"airCondition\":true,\"media\":true}]}}],\"passengers\":[{\"name\":\"SARA\",\"lastName\":\"AHMADI\","
                + "\"namePersian\":\"سارا\",\"lastNamePersian\":\"احمدی\",\"tariffType\":\"Adult\",\"identification\":{\"code\":\"0012345679\"},\"optionalServiceNames\":[],"
                + "\"optionalServicePrice\":[],\"totalPrice\":8500000}],\"totalPrice\":8500000,\"paidAmount\":8500000}}}]}").getAsJsonObject());
        // The train path opens the train detail for the stored order 7007.
        FragmentActivity homepage = homepageFor(DeepLinkGenerator.INSTANCE.generateTicketViewDeepLink("7007",
                DeepLinkConstants.INSTANCE.businessTypeToPath(BusinessType.DomesticTrain)));
        // The stations are not in the stored order, so they must come from somewhere other than
        // the order itself.
        View detail = Screens.shown(homepage, TripDetailTrainFragment.class).requireView();
        // train 351 stops at Semnan on its way
        assertTrue("the crossed stations show", AppRun.idleUntil(() -> MyTripsTest.hasText(detail, "سمنان")));
    }

    /** Opens the app by a trip link, as a tap on it does: the homepage the splash opens for it. */
    static FragmentActivity homepageFor(String link) {
        // The splash is built with a view intent carrying the link; the intent it starts is what
        // the homepage is built with.
        Intent next = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get());
        // Fails with a clear message if the splash started nothing for this link.
        assertNotNull("the splash opens the homepage", next);
        return Robolectric.buildActivity(HomepageActivity.class, next).setup().get();
    }

    /**
     * Depth-first, pre-order search: returns the view itself if it matches, otherwise the first
     * match among its children in order, or null if none matches.
     */
    static <V extends View> V find(View view, Class<V> type) {
        // Checked before descending, so a matching group is returned without searching inside it.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each child subtree is searched fully before the next child, so the first match
                // in layout order wins.
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Reached for a non-group view that does not match, or a group with no match inside.
        return null;
    }
}
