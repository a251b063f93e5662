/*
 * Drives the bus view models directly against a local server that is started before each test and
 * stopped after it. Each test observes a LiveData with observeForever and collects every emission
 * into a list, and AppRun.idleUntil runs until a condition on that list holds. One test checks the
 * station search. One checks that a single results LiveData first carries a partial answer and
 * then the complete one. The last checks that a second search on the same view model gets none of
 * the first search's polled buses.
 */
package co.belrario.play.domesticbus.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.belrario.play.domesticbus.model.BusAvailableModel;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticbus.model.BusStationModel;
import co.belrario.play.domesticbus.viewmodel.BusAvailableViewModel;
import co.belrario.play.domesticbus.viewmodel.SearchCityBusViewModel;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.testing.AppRun;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The bus station search and the results of a route and day, polled until the server completes them. */
@RunWith(RobolectricTestRunner.class)
public class BusResultsPollTest {
    /**
     * Each test gets a new server, so it starts from the server's initial data and not from an
     * earlier test's polls.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.startServerWithConfig();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void stationSearchFindsTheServersStations() {
        LiveData<DataWrapper<BusStationModel>> stations = new SearchCityBusViewModel().searchCity("q={ct:\"مشهد\"}", 1, 20);
        List<DataWrapper<BusStationModel>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the LiveData stays active for the whole test
        // and every value lands in the list, not just the latest.
        stations.observeForever(seen::add);
        // idleUntil gives back a boolean; a false result fails the test through assertTrue instead
        // of letting it go on with an empty list.
        assertTrue(AppRun.idleUntil(() -> !seen.isEmpty()));
        BusStationModel model = seen.get(0).getData();
        // The server finds exactly one station for this city, with domain code MHD.
        assertEquals(1, model.getResult().getItems().size());
        assertEquals("MHD", model.getResult().getItems().get(0).getDomainCode());
    }

    @Test
    public void resultsArePolledUntilComplete() {
        LiveData<DataWrapper<BusAvailableModel>> available = new BusAvailableViewModel().getAvailable("THR", "MHD", "2026-12-20", 1);
        List<Integer> sizes = new ArrayList<>();
        // Each emission is recorded as its result count, or -1 when the wrapper holds no data. A
        // partial answer followed by the full one gives [1, 3], and the sequence is what the
        // asserts below read.
        available.observeForever(w -> sizes.add(w.getData() == null ? -1 : w.getData().getResult().size()));
        // The test waits for a count of 3, not for any emission, so the poll that follows the
        // partial answer has time to deliver.
        assertTrue(AppRun.idleUntil(() -> sizes.contains(3)));
        // the first answer is the server's partial one; the same LiveData then carries the full list
        assertEquals(1, (int) sizes.get(0));
        assertEquals(3, (int) sizes.get(sizes.size() - 1));
    }

    @Test
    public void aNewSearchGetsNoPollOfTheEarlierOne() {
        // One view model serves both searches, so the second getAvailable call goes to the
        // instance that still holds the Mashhad poll.
        BusAvailableViewModel model = new BusAvailableViewModel();
        List<Object> mashhad = new ArrayList<>();
        model.getAvailable("THR", "MHD", "2026-12-20", 1).observeForever(mashhad::add);
        // the Mashhad answer is partial, so its poll waits 2 s when the user searches Isfahan
        assertTrue(AppRun.idleUntil(() -> !mashhad.isEmpty()));
        List<String> isfahan = new ArrayList<>();
        model.getAvailable("THR", "IFN", "2026-12-20", 1).observeForever(w -> {
            if (w.getData() != null) for (BusAvailableResult bus : w.getData().getResult()) isfahan.add(bus.getProposalId());
        });
        // The test waits for Isfahan buses first, then settles five more times so that a leftover
        // Mashhad poll, if one still ran, would have delivered into the list before the check.
        assertTrue(AppRun.idleUntil(() -> !isfahan.isEmpty()));
        for (int i = 0; i < 5; i++) AppRun.settle();
        // The server's Isfahan proposals all start with B104_, so any other id is a Mashhad bus
        // that reached the new search. Passing the id as the message names the stray proposal.
        for (String proposal : isfahan) assertTrue(proposal, proposal.startsWith("B104_"));
    }
}
