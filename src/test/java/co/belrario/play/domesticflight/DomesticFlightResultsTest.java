/*
 * Drives FlightFilterViewModel.searchFlights against the server and checks two things: the search
 * is polled until the server marks it complete, and getFlights splits and orders the legs. The
 * returned LiveData carries a StatusResponse whose completed flag is false on the first answer,
 * and the tests idle the looper until it turns true. setReturnFlight switches getFlights and
 * getLowestPrice between the outbound list and the return list. The second test checks that a
 * search started while an earlier one is still polling shows none of the earlier results.
 */
package co.belrario.play.domesticflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import co.belrario.play.domesticflight.model.StatusResponse;
import co.belrario.play.domesticflight.viewmodel.FlightFilterViewModel;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.testing.AppRun;
import java.time.LocalDate;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Results: the search the results screen starts, polled until complete, each leg in its list. */
@RunWith(RobolectricTestRunner.class)
public class DomesticFlightResultsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        AppPreferences.setAppConfig(server.store.configs().toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void roundTripSearchIsPolledUntilCompleteWithEachLegInItsOwnList() {
        // Dates are counted from today so the search always lies in the future; eight and ten days
        // give distinct outbound and return days for the prefix checks below.
        String departing = LocalDate.now().plusDays(8).toString();
        String returning = LocalDate.now().plusDays(10).toString();
        FlightFilterViewModel viewModel = new FlightFilterViewModel();
        LiveData<DataWrapper<StatusResponse>> result = viewModel.searchFlights("THR", "MHD", departing, returning, true, 1, 0, 0, false);

        // the first answer is partial and the search goes on polling until the server says complete
        assertTrue(AppRun.idleUntil(() -> result.getValue() != null && result.getValue().getData() != null));
        // This proves the first answer is partial; if the server answered complete at once, the
        // test would fail here instead of passing without any polling.
        assertFalse(result.getValue().getData().getResult().isCompleted());
        assertTrue(AppRun.idleUntil(() -> Boolean.TRUE.equals(result.getValue().getData().getResult().isCompleted())));

        List<FlightInfo> outbound = viewModel.getFlights();
        assertFalse(outbound.isEmpty());
        for (FlightInfo flight : outbound) {
            assertEquals("THR", flight.getOrigin());
            // The leave date-time string begins with the ISO date, and LocalDate.toString gives
            // the same yyyy-MM-dd form, so startsWith checks the calendar day.
            assertTrue(flight.getLeaveDateTime().startsWith(departing));
        }
        // the promoted flight comes first
        assertEquals("W5", outbound.get(0).getAirlineCode());

        // The view model holds which leg getFlights returns, so this flag must be set back to
        // false before getLowestPrice below, which reads the same selection.
        viewModel.setReturnFlight(true);
        List<FlightInfo> inbound = viewModel.getFlights();
        assertFalse(inbound.isEmpty());
        for (FlightInfo flight : inbound) {
            assertEquals("MHD", flight.getOrigin());
            assertTrue(flight.getLeaveDateTime().startsWith(returning));
        }
        // the lowest fare among the flights with seats feeds the fare calendar and the price alert
        viewModel.setReturnFlight(false);
        // getValue gives 1 for Monday through 7 for Sunday, so 2, 4 and 6 are Tuesday, Thursday
        // and Saturday. On those days the cheapest seat is expected at 11,900,000, and on other
        // days at 12,800,000. For example, a Thursday departure expects 11,900,000.
        int day = LocalDate.parse(departing).getDayOfWeek().getValue();
        assertEquals(day == 2 || day == 4 || day == 6 ? 11_900_000L : 12_800_000L, viewModel.getLowestPrice());
    }

    @Test
    public void aNewSearchStartedWhileTheLastOneIsStillPollingShowsOnlyItsOwnFlights() {
        String day = LocalDate.now().plusDays(8).toString();
        FlightFilterViewModel viewModel = new FlightFilterViewModel();
        LiveData<DataWrapper<StatusResponse>> first = viewModel.searchFlights("THR", "MHD", day, null, false, 1, 0, 0, false);
        // The test waits only for the first partial answer, so the first search is still polling
        // when the second one starts.
        assertTrue(AppRun.idleUntil(() -> first.getValue() != null && first.getValue().getData() != null)); // partial, polled again later

        LiveData<DataWrapper<StatusResponse>> second = viewModel.searchFlights("THR", "KIH", day, null, false, 1, 0, 0, false);
        assertTrue(AppRun.idleUntil(() -> second.getValue() != null && second.getValue().getData() != null
                && Boolean.TRUE.equals(second.getValue().getData().getResult().isCompleted())));
        // Every listed flight must land at KIH, so any THR-MHD flight left over from the first
        // search fails the test.
        for (FlightInfo flight : viewModel.getFlights()) assertEquals("KIH", flight.getDestination());
    }
}
