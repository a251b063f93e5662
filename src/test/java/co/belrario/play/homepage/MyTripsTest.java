package co.belrario.play.homepage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.belrario.play.R;
import co.belrario.play.homepage.bottomsheet.DomesticBusBottomSheet;
import co.belrario.play.homepage.enums.ModalActionType;
import co.belrario.play.homepage.enums.TripType;
import co.belrario.play.databinding.MyTripsBinding;
import co.belrario.play.homepage.fragment.BusTripListFragment;
import co.belrario.play.homepage.fragment.MyTripsFragment;
import co.belrario.play.homepage.fragment.TripDetailBusFragment;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** My trips: the signed-in user's orders from the server, listed in the trips tab, and one business's list from its chip. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {
    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTripsTabListsTheUsersOrders() throws Exception {
        server = signedIn();
        // Orders are keyed by their id string; this one belongs to the signed-in user, and the
        // next belongs to another user.
        server.store.orders.put("7001", JsonParser.parseString("{\"orderId\":7001,\"userUniqueNumber\":1001,\"businessType\":\"DomesticBus\","
                + "\"creationTime\":\"2026-12-01T10:00:00\",\"paidAmount\":2400000,\"originName\":\"Tehran\",\"destinationName\":\"Mashhad\","
                + "\"departureDateTime\":\"2026-12-20T08:30:00\",\"providerName\":\"Iran Peyma\"}").getAsJsonObject());
        server.store.orders.put("7002", JsonParser.parseString("{\"orderId\":7002,\"userUniqueNumber\":9999,\"businessType\":\"DomesticBus\","
                + "\"originName\":\"Shiraz\",\"destinationName\":\"Yazd\"}").getAsJsonObject());

        Activity homepage = tripsTab();
        View root = homepage.getWindow().getDecorView();
        assertTrue("the user's order is listed", AppRun.idleUntil(() -> hasText(root, "Mashhad")));
        // Checked once, without polling: because Mashhad already showed, the list has loaded, so
        // the absence of Yazd is meaningful.
        assertTrue("another user's order is not", !hasText(root, "Yazd"));
    }

    @Test
    public void aTripTypeChipListsThatBusinessOrders() throws Exception {
        server = signedIn();
        server.store.orders.put("7003", JsonParser.parseString("{\"orderId\":7003,\"userUniqueNumber\":1001,\"businessType\":\"DomesticBus\","
                + "\"creationTime\":\"2026-12-02T10:00:00\",\"originName\":\"Tehran\",\"destinationName\":\"Tabriz\",\"departureDateTime\":\"2026-12-22T07:00:00\"}").getAsJsonObject());
        server.store.orders.put("7004", JsonParser.parseString("{\"orderId\":7004,\"userUniqueNumber\":1001,\"businessType\":\"DomesticTrain\","
                + "\"creationTime\":\"2026-12-03T10:00:00\",\"originName\":\"Tehran\",\"destinationName\":\"Isfahan\",\"departureDateTime\":\"2026-12-23T07:00:00\","
                + "\"passengerDetails\":[{\"name\":\"Sara\"}]}").getAsJsonObject());

        FragmentActivity homepage = tripsTab();
        MyTripsBinding trips = Screens.binding(Screens.shown(homepage, MyTripsFragment.class));
        // The bus chip hands its "trip/bus" link to the trip graph, which opens the bus list.
        trips.businessTripList.scrollToPosition(TripType.DomesticBus.ordinal());
        assertTrue("the bus chip shows", AppRun.idleUntil(() -> hasText(trips.businessTripList, TripType.DomesticBus.getFaName())));
        clickText(trips.businessTripList, TripType.DomesticBus.getFaName());
        View list = Screens.shown(homepage, BusTripListFragment.class).requireView();
        assertTrue("the bus order is listed", AppRun.idleUntil(() -> hasText(list, "Tabriz")));
        // No polling is needed, because Tabriz already showed in this list.
        assertFalse("the train order is not", hasText(list, "Isfahan"));
    }

    @Test
    public void aLongPressOffersTheTripsActions() throws Exception {
        server = signedIn();
        server.store.orders.put("7001", JsonParser.parseString("{\"orderId\":7001,\"userUniqueNumber\":1001,\"businessType\":\"DomesticBus\","
                + "\"creationTime\":\"2026-12-01T10:00:00\",\"originName\":\"Tehran\",\"destinationName\":\"Mashhad\","
                + "\"departureDateTime\":\"2026-12-20T08:30:00\",\"seatsList\":[]}").getAsJsonObject());
        FragmentActivity homepage = tripsTab();
        View root = homepage.getWindow().getDecorView();
        assertTrue("the order is listed", AppRun.idleUntil(() -> hasText(root, "Mashhad")));
        // find returns the matching TextView, and the walk up its parents reaches the first
        // long-clickable ancestor, normally the order's card; the text must sit inside such a
        // view.
        View card = find(root, "Mashhad");
        while (!card.isLongClickable()) card = (View) card.getParent();
        card.performLongClick();
        View sheet = Screens.shown(homepage, DomesticBusBottomSheet.class).requireView();
        // The sheet's action is found by the title that ModalActionType gives SHOW_DETAIL.
        clickText(sheet, ModalActionType.SHOW_DETAIL.getTitle());
        assertTrue("its detail opens", Screens.shown(homepage, TripDetailBusFragment.class) != null);
    }

    /** From the start to the trips tab: the splash opens the homepage, whose trips tab is picked. */
    public static FragmentActivity tripsTab() {
        // Selecting the trips item right after launch switches the bottom navigation to that tab;
        // callers poll for its content.
        FragmentActivity homepage = (FragmentActivity) AppRun.launchToHomepage();
        ((BottomNavigationView) homepage.findViewById(R.id.navigation)).setSelectedItemId(R.id.myTripsFragment);
        return homepage;
    }

    /**
     * From the start to a booked order's trip detail: the splash opens the homepage, the trips tab
     * lists the order whose card shows text, and its tap opens the detail (of that type), returned once shown.
     */
    public static View openTrip(String text, Class<? extends Fragment> detail) {
        FragmentActivity homepage = tripsTab();
        View root = homepage.getWindow().getDecorView();
        // The polling waits until an order card with the given text has been bound before it is
        // tapped.
        assertTrue("the order is listed", AppRun.idleUntil(() -> hasText(root, text)));
        clickText(root, text);
        return Screens.shown(homepage, detail).requireView();
    }

    /** Starts the stand-in server with Sara signed in, as a login would leave the account. */
    static StandInServer signedIn() throws Exception {
        StandInServer server = AppRun.startServer();
        // The sign-in result is not kept; only the server's signed-in state matters to callers.
        AppRun.signIn(server, "sara.ahmadi@example.com");
        return server;
    }

    /** Taps the nearest clickable view around the shown text. */
    public static void clickText(View root, String text) {
        // Finds the first shown TextView holding the text, then climbs to the nearest ancestor
        // with click listeners; for example, a label inside a card whose layout has the listener
        // clicks the layout. When no view matches, find returns null.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Settling after the click lets the resulting navigation run before the caller checks the
        // screen.
        AppRun.settle();
    }

    static View find(View view, String text) {
        // Depth-first, so the first shown TextView in child order wins; returns null when none
        // contains the text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean hasText(View view, String text) {
        // Unlike find, this ignores visibility, so text in hidden views counts as present; a check
        // for absence is therefore strict.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
