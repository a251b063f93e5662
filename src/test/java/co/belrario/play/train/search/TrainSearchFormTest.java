/*
 * Drives the train search form inside ProductActivity under Robolectric, with a fresh local server
 * started before each test and stopped after it. TrainResultsScreenTest supplies the opened
 * activity (openForm) and the fragment it currently shows (current), and each test reaches that
 * fragment's views through its data-binding object. One test toggles the two trip-kind buttons and
 * checks which background drawable each one was loaded from. One picks passengers and a ticket
 * type in PassengerKindDialog and waits for a two-train result list. One hands a chosen January
 * day straight to the fragment's calendar callback before searching.
 */
package co.belrario.play.train.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import alibaba.calendar.enums.CalendarType;
import alibaba.calendar.utils.AbstractDate;
import alibaba.calendar.utils.CivilDate;

import co.belrario.play.R;
import co.belrario.play.databinding.BottomSheetBasePassengerKindBinding;
import co.belrario.play.databinding.TrainSearchBinding;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.testing.AppRun;
import co.belrario.play.train.fragment.TrainSearchFragment;
import co.belrario.play.train.passenger.PassengerKindDialog;
import co.belrario.play.train.results.TrainResultsScreenTest;
import co.belrario.play.utils.NumberFormatUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The train search form's passengers sheet: two adults on brothers-only tickets; the search then
 * finds only the trains that sell that ticket type (two of the route's three).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchFormTest {
    /**
     * Assigned in start() and stopped in stop(), so no test sees data left on the server by
     * another.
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
    public void theTappedTripKindIsTheHighlightedOne() {
        ProductActivity product = TrainResultsScreenTest.openForm(false);
        // getBinding only finds a binding when the fragment's root view was inflated through data
        // binding; otherwise it returns null and the next line throws.
        TrainSearchBinding form = DataBindingUtil.getBinding(TrainResultsScreenTest.current(product).getView());
        // Both directions are clicked so the test proves each button turns selected and the other
        // deselected, not just that one state happens to be the default; getCreatedFromResId
        // reports the drawable resource each background came from.
        form.twoWaysButton.performClick();
        assertEquals(R.drawable.selected_button_background, shadowOf(form.twoWaysButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.deselect_button_background, shadowOf(form.oneWayButton.getBackground()).getCreatedFromResId());
        form.oneWayButton.performClick();
        assertEquals(R.drawable.selected_button_background, shadowOf(form.oneWayButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.deselect_button_background, shadowOf(form.twoWaysButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void passengersAndTicketTypeGoIntoTheSearch() {
        ProductActivity product = TrainResultsScreenTest.openForm(false);
        TrainSearchBinding form = DataBindingUtil.getBinding(TrainResultsScreenTest.current(product).getView());
        form.passengerInput.performClick();
        // Lets the dialog's fragment transaction commit; without it the fragment scan below would
        // not find the sheet yet.
        AppRun.settle();
        PassengerKindDialog dialog = null;
        // Keeps the last PassengerKindDialog among the attached fragments; if none is attached,
        // dialog stays null and getView() throws.
        for (Fragment f : product.getSupportFragmentManager().getFragments()) {
            if (f instanceof PassengerKindDialog) dialog = (PassengerKindDialog) f;
        }
        BottomSheetBasePassengerKindBinding sheet = DataBindingUtil.getBinding(dialog.getView());
        // One tap on the adult plus button; the field is then expected to read two passengers, so
        // the dialog is expected to start at one.
        sheet.adultPlusButton.performClick();
        sheet.secondTripClassType.performClick();
        sheet.submitButton.performClick();
        AppRun.settle();
        // The field holds more text than the count and shows Persian digits, so the check converts
        // "2" with toPersianDigits and only asks that the text contains it.
        assertTrue(form.passengerInput.getText().toString().contains(NumberFormatUtils.toPersianDigits("2")));

        form.searchButton.performClick();
        // idleUntil runs the looper until the condition holds and returns whether it ever did,
        // which the assertion checks.
        assertTrue(AppRun.idleUntil(() -> {
            RecyclerView list = product.findViewById(R.id.train_recycler_view);
            // The list and its adapter exist only once the results screen is open and filled,
            // hence the null checks; two items are expected because the chosen ticket type leaves
            // two of the route's three trains.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        }));
    }

    @Test
    public void aDayPickedInJanuaryIsSearched() {
        ProductActivity product = TrainResultsScreenTest.openForm(false);
        TrainSearchFragment search = (TrainSearchFragment) TrainResultsScreenTest.current(product);
        // the calendar hands back its day as it writes it, "yyyy-M-d" (4 January: "yyyy-1-4")
        CivilDate day = new CivilDate(LocalDate.now().getYear() + 1, 1, 4);
        // The same one-day list is passed as both of the callback's first two arguments.
        List<AbstractDate> days = new ArrayList<>(Collections.singletonList(day));
        // Calls the calendar's selection callback directly, bypassing the calendar screen, with
        // the Gregorian type and the day's toJdn() value.
        search.onCallbackSelect(days, days, new ArrayList<>(), new ArrayList<>(), CalendarType.GREGORIAN, day.toJdn(), 0);
        ((TrainSearchBinding) DataBindingUtil.getBinding(search.getView())).searchButton.performClick();
        // threeTrains asserts the results screen for the whole route, so the January day must
        // reach the search unchanged.
        TrainResultsScreenTest.threeTrains(product);
    }
}
