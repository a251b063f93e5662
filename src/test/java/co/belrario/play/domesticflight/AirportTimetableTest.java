/*
 * Exercises the airport timetable against a local server, whose configs are also stored as the app
 * config before each test. The first test calls AirportRepository and TimetableRepository
 * directly. It checks the airport list, that departures leave the asked airport and that arrivals
 * reach it. The other tests drive AirportListActivity and AirportTimetableActivity and read rows
 * through their data bindings. TimetableRepository is a singleton reached through getInstance, so
 * its departure and arrival lists outlive a fetch, and the screen tests compare rows with those
 * lists. The dark-theme toggle is checked by reading AppPreferences back.
 */
package co.belrario.play.domesticflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

import co.belrario.play.airport.AirportRepository;
import co.belrario.play.databinding.AirportTimetableBinding;
import co.belrario.play.databinding.ArrivalTimetableItemBinding;
import co.belrario.play.databinding.FlightItemBinding;
import co.belrario.play.domesticflight.activity.AirportListActivity;
import co.belrario.play.domesticflight.activity.AirportTimetableActivity;
import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.domesticflight.model.FlightStatusResponse;
import co.belrario.play.domesticflight.repository.TimetableRepository;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.testing.AppRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Airport timetable: the airports list, then today's departures and arrivals of the picked airport; the list's dark-theme toggle. */
@RunWith(RobolectricTestRunner.class)
public class AirportTimetableTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        // The configs the server serves are stored as the app's config before any repository or
        // screen runs, so both sides start from the same values.
        AppPreferences.setAppConfig(server.store.configs().toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void departuresLeaveThePickedAirportAndArrivalsReachIt() {
        LiveData<DataWrapper<CityListResponse>> airports = AirportRepository.getInstance().fetchAirportList();
        assertTrue(AppRun.idleUntil(() -> airports.getValue() != null));
        boolean listed = false;
        // The |= keeps listed true once any city matches; calling equals on the literal also copes
        // with a city whose domain code is null.
        for (CityListResponse.City city : airports.getValue().getData().getResult()) listed |= "THR".equals(city.getDomainCode());
        assertTrue(listed);

        TimetableRepository timetable = TimetableRepository.getInstance();
        // The repository is a shared singleton, so its last-updated value is cleared first; the
        // assertNotNull below then shows that this fetch set it.
        timetable.resetLastUpdated();
        MutableLiveData<DataWrapper<FlightStatusResponse>> departures = timetable.fetchTimetable("THR", "DEPARTURE");
        assertTrue(AppRun.idleUntil(() -> departures.getValue() != null));
        assertFalse(timetable.getDepartures().isEmpty());
        // Every departure fetched for THR must name Tehran as its origin, as the server writes it.
        for (FlightStatus flight : timetable.getDepartures()) assertEquals("تهران", flight.getOrigin());
        assertNotNull(timetable.getLastUpdated().getValue());

        // The same repository is used for arrivals; the arrivals are kept in their own list, apart
        // from the departures checked above.
        MutableLiveData<DataWrapper<FlightStatusResponse>> arrivals = timetable.fetchTimetable("MHD", "ARRIVAL");
        assertTrue(AppRun.idleUntil(() -> arrivals.getValue() != null));
        assertFalse(timetable.getArrivals().isEmpty());
        for (FlightStatus flight : timetable.getArrivals()) assertEquals("مشهد", flight.getDestination());
    }

    @Test
    public void airportListOpensThePickedAirportsTimetableWithItsTabsRowsAndSearchAndItsIconTogglesTheDarkThemeBothWays() {
        AirportListActivity airports = Robolectric.buildActivity(AirportListActivity.class).setup().get();
        RecyclerView list = airports.findViewById(R.id.airport_list);
        // The server lists six airports; the adapter count is awaited because the list fills after
        // the answer arrives.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 6));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 0 is Tehran, which the extra checked below confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = AppRun.nextStarted(airports);
        assertEquals(AirportTimetableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("THR", next.getStringExtra("__fidsDomainCode"));

        AirportTimetableActivity timetable = Robolectric.buildActivity(AirportTimetableActivity.class, next).setup().get();
        RecyclerView departures = timetable.findViewById(R.id.departure_timetable_list);
        assertTrue(AppRun.idleUntil(() -> departures.getAdapter() != null && departures.getAdapter().getItemCount() > 0));

        // it opens on the departures tab, titled so; a row shows the airline's name, destination and flight number
        AirportTimetableBinding screen = DataBindingUtil.getBinding(((ViewGroup) timetable.findViewById(android.R.id.content)).getChildAt(0));
        // The pager opens on the departures tab even though tab 0 holds arrivals, so the current
        // item is the one whose title is checked.
        assertEquals("خروجی‌ها", screen.tabLayout.getTabAt(screen.viewPager.getCurrentItem()).getText().toString());
        assertEquals("ورودی‌ها", screen.tabLayout.getTabAt(0).getText().toString());
        // Row 0 is compared with the repository's first departure, so the adapter keeps the
        // repository's order.
        FlightStatus first = TimetableRepository.getInstance().getDepartures().get(0);
        departures.measure(0, 0);
        departures.layout(0, 0, 1000, 2000);
        FlightItemBinding row = DataBindingUtil.getBinding(departures.findViewHolderForAdapterPosition(0).itemView);
        // executePendingBindings applies the row's binding at once; otherwise its text views could
        // still be unbound when they are read.
        row.executePendingBindings();
        assertEquals(first.getAirline().getFarsi(), row.airlineNameView.getText().toString());
        assertEquals(first.getDestination(), row.destinationCityView.getText().toString());
        assertEquals(first.getFlightNumber(), row.flightNumberValueView.getText().toString());
        // The status chip's text takes a status colour, which this line checks only by requiring
        // that it is not white.
        assertNotEquals(android.graphics.Color.WHITE, row.flightStatusChip.getCurrentTextColor());
        RecyclerView arrivals = timetable.findViewById(R.id.arrival_timetable_list);
        // The arrivals tab fills from its own fetch, so it is awaited separately before its first
        // row is read.
        assertTrue(AppRun.idleUntil(() -> arrivals.getAdapter().getItemCount() > 0));
        arrivals.measure(0, 0);
        arrivals.layout(0, 0, 1000, 2000);
        ArrivalTimetableItemBinding arrival = DataBindingUtil.getBinding(arrivals.findViewHolderForAdapterPosition(0).itemView);
        arrival.executePendingBindings();
        assertEquals(TimetableRepository.getInstance().getArrivals().get(0).getOrigin(), arrival.originCity.getText().toString());
        assertEquals(TimetableRepository.getInstance().getArrivals().get(0).getFlightNumber(), arrival.flightNumber.getText().toString());

        // the search icon opens the search, which filters by flight number; the button shown while searching closes it
        int all = departures.getAdapter().getItemCount();
        // The info button opens the search input, despite its name.
        screen.infoButton.performClick();
        assertEquals(View.VISIBLE, screen.searchInput.getVisibility());
        // The flight number is typed in lower case, so finding exactly one row shows that the
        // match ignores case and that the number appears on one departure only.
        screen.searchInput.setText(first.getFlightNumber().toLowerCase());
        assertTrue(AppRun.idleUntil(() -> departures.getAdapter().getItemCount() == 1));
        // The help button closes the search, which must clear the filter and bring the list back
        // to its full count.
        screen.helpButton.performClick();
        assertEquals(View.GONE, screen.searchInput.getVisibility());
        assertTrue(AppRun.idleUntil(() -> departures.getAdapter().getItemCount() == all));
        // Closing the search only hides the input; the activity stays open.
        assertFalse(timetable.isFinishing());

        // The airports screen is still alive, so its list icon can be tapped: the first tap sets
        // the stored dark-theme flag and the second clears it.
        airports.findViewById(R.id.list_icon).performClick();
        assertTrue(AppPreferences.getDarkModeFids());
        airports.findViewById(R.id.list_icon).performClick();
        assertFalse(AppPreferences.getDarkModeFids());
    }

    @Test
    public void aFlightNumberTypedInCapitalsAsShownFindsItsFlight() {
        // The airport's domain code extra is all this test gives the activity; it does not come
        // from the list screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("__fidsDomainCode", "THR");
        AirportTimetableActivity timetable = Robolectric.buildActivity(AirportTimetableActivity.class, intent).setup().get();
        RecyclerView departures = timetable.findViewById(R.id.departure_timetable_list);
        // More than one departure is awaited, so narrowing to one row shows that the filter really
        // removed flights.
        assertTrue(AppRun.idleUntil(() -> departures.getAdapter() != null && departures.getAdapter().getItemCount() > 1));
        AirportTimetableBinding screen = DataBindingUtil.getBinding(((ViewGroup) timetable.findViewById(android.R.id.content)).getChildAt(0));
        screen.infoButton.performClick();
        // The number is typed exactly as stored, in capitals, while the other test typed it in
        // lower case.
        screen.searchInput.setText(TimetableRepository.getInstance().getDepartures().get(0).getFlightNumber()); // e.g. "IR401"
        assertTrue(AppRun.idleUntil(() -> departures.getAdapter().getItemCount() == 1));
    }
}
