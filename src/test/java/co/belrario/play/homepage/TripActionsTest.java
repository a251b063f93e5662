/*
 * Checks the trip actions: sharing a bus ticket and navigating to a hotel from a trip detail's
 * "more" menu, and adding then removing a calendar reminder from the long-press sheet in my trips.
 * Setup and teardown are borrowed from a TripDetailTest instance, whose server and signed-in bus
 * order each test sets up by calling signInWithABusOrder itself. open() starts the app through the
 * splash with an order-detail link and builds the homepage with the intent the splash starts.
 * pick() opens the detail's popup menu and taps an action by its title. share() unwraps a chooser
 * to the share intent, and longPressAndPick() long-presses the order's card in the trips list and
 * taps an action in its sheet.
 */
package co.belrario.play.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import co.belrario.play.R;
import co.belrario.play.databinding.TripDetailFragmentBinding;
import co.belrario.play.domesticflight.activity.SplashActivity;
import co.belrario.play.helper.CalendarReminderManager;
import co.belrario.play.homepage.bottomsheet.DomesticBusBottomSheet;
import co.belrario.play.homepage.enums.ModalActionType;
import co.belrario.play.homepage.enums.TicketType;
import co.belrario.play.homepage.fragment.TripDetailBusFragment;
import co.belrario.play.homepage.fragment.TripDetailInternationalHotelFragment;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** The trip actions: share the ticket and navigate to the hotel from a detail's menu, the calendar reminder from my trips' sheet. */
@RunWith(RobolectricTestRunner.class)
public class TripActionsTest {
    private final TripDetailTest detail = new TripDetailTest();

    @After
    public void stop() {
        // Stops the server that this test's signInWithABusOrder call started.
        detail.stop();
    }

    @Test
    public void theDetailMenuSharesTheSavedTicket() throws Exception {
        detail.signInWithABusOrder();
        AppRun.allowDownloads("application/pdf");
        // The ticket file is created, empty, before the detail opens, so the share action finds a
        // saved ticket instead of downloading one.
        File ticket = new File(TicketType.BUS_TICKET.getDownloadPath(), "7001.pdf");
        // The download folder may not exist yet; mkdirs creates it and does nothing if it is
        // already there.
        ticket.getParentFile().mkdirs();
        ticket.createNewFile();
        FragmentActivity homepage = open("alibabair://in-app/order-detail/bus?order-id=7001");
        TripDetailFragmentBinding screen = Screens.binding(Screens.shown(homepage, TripDetailBusFragment.class));
        // The wait's result is not asserted; if the icon never shows, pick's click on it is what
        // fails.
        AppRun.idleUntil(() -> screen.moreIcon.getVisibility() == View.VISIBLE);
        Intent send = share(homepage, screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The stream must be the FileProvider URI for this file under the authority of the package
        // name plus ".fileprovider", not a raw file URI.
        assertEquals(FileProvider.getUriForFile(homepage, homepage.getPackageName() + ".fileprovider", ticket),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theDetailMenuSharesATicketItDownloadsFirst() throws Exception {
        detail.signInWithABusOrder();
        AppRun.allowDownloads("application/pdf");
        // Deleting any file a previous test left forces the share action to fetch the ticket
        // first.
        new File(TicketType.BUS_TICKET.getDownloadPath(), "7001.pdf").delete();
        // The order is marked finalized, as in TripDetailTest's download test, before the detail
        // loads it.
        detail.server().store.orders.get("7001").addProperty("status", "Finalized");
        FragmentActivity homepage = open("alibabair://in-app/order-detail/bus?order-id=7001");
        TripDetailFragmentBinding screen = Screens.binding(Screens.shown(homepage, TripDetailBusFragment.class));
        AppRun.idleUntil(() -> screen.moreIcon.getVisibility() == View.VISIBLE);
        // the ticket call sends the stored profile's token
        assertTrue("the profile is stored", AppRun.idleUntil(() -> AppDatabase.getInstance().itemDao().getUserProfile() != null));
        Intent send = share(homepage, screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    @Test
    public void theHotelMenuNavigatesToTheHotel() throws Exception {
        detail.signInWithABusOrder();
        // Granted up front so the navigate action goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The location coordinates are longitude then latitude: [51.375, 35.75] must reach the map
        // as LatLng(35.75, 51.375).
        detail.server().store.orders.put("7005", JsonParser.parseString("{\"orderId\":7005,\"id\":7005,\"userUniqueNumber\":1001,\"businessType\":\"Hotel\","
                + "\"details\":{\"orderId\":\"7005\",\"detail\":{\"checkIn\":\"2026-12-24T14:00:00\",\"checkOut\":\"2026-12-26T12:00:00\",\"stayNo\":2,\"phoneNumber\":\"02155501234\",\"mealPlan\":\"Breakfast\",\"rooms\":[],"
                + "\"hotel\":{\"name\":{\"fa\":\"Azadi Hotel\"},\"address\":\"Tehran\",\"phone\":\"02155501234\",\"star\":4,\"images\":[],"
                + "\"country\":{\"en\":\"Iran\"},\"city\":{\"en\":\"Tehran\"},\"location\":{\"coordinates\":[51.375,35.75]}}}}}").getAsJsonObject());
        // Same link shape as the bus order, with the hotel business path.
        FragmentActivity homepage = open("alibabair://in-app/order-detail/hotel?order-id=7005");
        TripDetailFragmentBinding screen = Screens.binding(Screens.shown(homepage, TripDetailInternationalHotelFragment.class));
        assertTrue("the order is loaded", AppRun.idleUntil(() -> MyTripsTest.hasText(screen.getRoot(), "Azadi Hotel")));
        pick(screen, ModalActionType.NAVIGATE_HOTEL);
        Intent map = AppRun.nextStarted(homepage);
        // The map intent carries the hotel's name and location under these extra keys.
        assertEquals("Azadi Hotel", map.getStringExtra("name_key"));
        assertEquals(new LatLng(35.75, 51.375), map.getParcelableExtra("location_key"));
    }

    @Test
    public void theTripSheetAddsThenRemovesTheCalendarReminder() throws Exception {
        detail.signInWithABusOrder();
        // Granted so the calendar insert and delete run without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        // The departure, destination and creation time are added so the order shows in the trips
        // list with the "Mashhad" text that longPressAndPick looks for.
        detail.server().store.orders.get("7001").addProperty("departureDateTime", "2026-12-20T08:30:00");
        detail.server().store.orders.get("7001").addProperty("destinationName", "Mashhad");
        detail.server().store.orders.get("7001").addProperty("creationTime", "2026-12-01T10:00:00");
        FragmentActivity homepage = MyTripsTest.tripsTab();
        // The shadow resolver records inserts and deletes instead of running them, so the test can
        // read the calendar writes back.
        ShadowContentResolver calendar = shadowOf(homepage.getContentResolver());

        longPressAndPick(homepage, ModalActionType.ADD_TO_CALENDAR);
        // The first recorded insert is the reminder event.
        ShadowContentResolver.InsertStatement event = calendar.getInsertStatements().get(0);
        assertEquals(Uri.parse("content://com.android.calendar/events"), event.getUri());
        assertTrue(event.getContentValues().getAsString(CalendarContract.Events.TITLE).contains("Mashhad"));
        assertTrue("the reminder is recorded", AppRun.idleUntil(() -> CalendarReminderManager.getInstance().hasReminder("7001", false)));

        // The event id is read before removal, so the expected deleted URI can be built as the
        // events URI plus "/" plus that id.
        String eventId = CalendarReminderManager.getInstance().findReminder("7001", false).getReminderId();
        longPressAndPick(homepage, ModalActionType.REMOVE_FROM_CALENDAR);
        // The remove action deletes the same event row the add created.
        assertEquals(Uri.parse("content://com.android.calendar/events/" + eventId), calendar.getDeletedUris().get(0));
        assertTrue("the record is gone", AppRun.idleUntil(() -> !CalendarReminderManager.getInstance().hasReminder("7001", false)));
    }

    private static FragmentActivity open(String link) {
        // The splash handles the view intent; the homepage is then built from the intent the
        // splash started, as after a real tap on the link.
        Intent next = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get());
        return Robolectric.buildActivity(HomepageActivity.class, next).setup().get();
    }

    /** Picks «share the ticket» in the detail's menu and returns the share intent it starts (out of a chooser). */
    private static Intent share(FragmentActivity homepage, TripDetailFragmentBinding screen) {
        pick(screen, ModalActionType.SHARE_TICKET);
        Intent opened = AppRun.nextStarted(homepage);
        // If a chooser is started, the share intent is its EXTRA_INTENT; otherwise the started
        // intent is the share itself.
        return Intent.ACTION_CHOOSER.equals(opened.getAction()) ? opened.getParcelableExtra(Intent.EXTRA_INTENT) : opened;
    }

    /** Opens the detail's "more" menu and taps the action. */
    private static void pick(TripDetailFragmentBinding screen, ModalActionType action) {
        screen.moreIcon.performClick();
        // Settles so the popup menu is shown before it is looked up.
        AppRun.settle();
        // The menu is the application's latest popup window, and the action is tapped by its
        // title.
        MyTripsTest.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), action.getTitle());
    }

    private static void longPressAndPick(FragmentActivity homepage, ModalActionType action) {
        View root = homepage.getWindow().getDecorView();
        // The trips list loads asynchronously, so the card's text is awaited first.
        assertTrue("the order is listed", AppRun.idleUntil(() -> MyTripsTest.hasText(root, "Mashhad")));
        // Finds the view whose text is "Mashhad", a child inside the card.
        View card = MyTripsTest.find(root, "Mashhad");
        while (!card.isLongClickable()) card = (View) card.getParent();
        card.performLongClick();
        // The long press opens the bus order's bottom sheet; the action is tapped by its title
        // there.
        MyTripsTest.clickText(Screens.shown(homepage, DomesticBusBottomSheet.class).requireView(), action.getTitle());
    }
}
