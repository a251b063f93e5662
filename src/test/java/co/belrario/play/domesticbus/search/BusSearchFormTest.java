/*
 * Walks the bus search form through the UI. It opens the bus product by an in-app link and
 * navigates to the search screen with Tehran as origin. It then picks the destination in the
 * station picker from the server's search results, picks a day in the calendar activity and taps
 * search. After each tap the test calls AppRun.settle or idleUntil, so that fragment transactions,
 * navigation and server answers finish before the next step reads the screen. The current helper
 * reads the fragment the nav host shows, which lets the test check where each step navigated.
 */
package co.belrario.play.domesticbus.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import alibaba.calendar.activity.CalendarActivity;
import alibaba.calendar.activity.CalendarActivityTest;
import alibaba.calendar.utils.CivilDate;
import co.belrario.play.R;
import co.belrario.play.databinding.FragmentBusSearchBinding;
import co.belrario.play.domesticbus.fragment.BusAvailableFragment;
import co.belrario.play.domesticbus.fragment.BusSearchCityFragment;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.testing.AppRun;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The bus search form from Tehran: the destination is picked in the station picker from the
 * server's stations, the day in the calendar, and the search opens the results of the route with
 * its three buses.
 */
@RunWith(RobolectricTestRunner.class)
public class BusSearchFormTest {
    /**
     * A new server per test, started before and stopped after it.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pickedStationIsSearched() {
        Activity home = AppRun.launchToHomepage();
        assertNotNull(home);
        // This in-app link opens the bus product in ProductActivity; the search screen is reached
        // by navigation below.
        Intent intent = new Intent(home, ProductActivity.class).putExtra("action", "alibabair://in-app/product/bus");
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // These bundle keys give the search screen its preset origin: the shown name and the
        // domain code the search sends.
        Bundle from = new Bundle();
        from.putString("origin-name", "تهران");
        from.putString("origin-domain-code", "THR");
        // Navigating by id skips the product's own start screen and lands on the search form with
        // the origin filled.
        Navigation.findNavController(product, R.id.product_nav_host_fragment).navigate(R.id.busSearchFragment, from);
        AppRun.settle();
        // This binding is read again after the picker and the calendar return, so those steps must
        // write into this same form.
        FragmentBusSearchBinding form = DataBindingUtil.getBinding(current(product).getView());
        form.destinationEditText.performClick();
        AppRun.settle();

        // Tapping the destination field must have navigated to the station picker.
        assertTrue(current(product) instanceof BusSearchCityFragment);
        ((EditText) current(product).getView().findViewById(R.id.keyword)).setText("مشهد");
        // A one-element array lets the lambda keep the list it finds for use after the wait, since
        // a lambda can only capture effectively final locals.
        RecyclerView[] stations = new RecyclerView[1];
        // a blank header, then the one station found
        assertTrue(AppRun.idleUntil(() -> (stations[0] = current(product).getView().findViewById(R.id.city_list)).getAdapter() != null
                && stations[0].getAdapter().getItemCount() == 2));
        // A RecyclerView creates view holders only once it is laid out, so it is measured and laid
        // out in a 1000 by 2000 box before the row is looked up.
        stations[0].measure(0, 0);
        stations[0].layout(0, 0, 1000, 2000);
        // Position 1 is the station; position 0 is the blank header counted in the two items.
        stations[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.settle();

        assertEquals("مشهد", form.destinationEditText.getText().toString());
        // the day, five days on, through the calendar
        form.dateEditText.performClick();
        // Robolectric records the started intent instead of launching it, so the calendar activity
        // is built by hand from that intent.
        Intent calendar = AppRun.nextStarted(product);
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        CalendarActivity days = Robolectric.buildActivity(CalendarActivity.class, calendar).setup().get();
        AppRun.settle();
        // tapDay takes a Julian day number. Today's date becomes a day number n through
        // CivilDate.toJdn, and n + 5 is the day five days on.
        CalendarActivityTest.tapDay(days, new CivilDate(LocalDate.now().getYear(), LocalDate.now().getMonthValue(), LocalDate.now().getDayOfMonth()).toJdn() + 5);
        // Select confirms the tapped day and hands it back to the form.
        days.findViewById(alibaba.calendar.R.id.btn_select).performClick();
        AppRun.settle();
        form.searchButton.performClick();
        // The first wait is for navigation to the results fragment, the second for the polls to
        // fill the list with the route's three buses.
        assertTrue(AppRun.idleUntil(() -> current(product) instanceof BusAvailableFragment));
        assertTrue(AppRun.idleUntil(() -> {
            RecyclerView list = product.findViewById(R.id.bus_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        }));
    }

    /**
     * The fragment is read fresh on each call, because each navigation replaces the nav host's
     * primary navigation fragment.
     */
    private static Fragment current(ProductActivity product) {
        return product.getSupportFragmentManager().findFragmentById(R.id.product_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
