/*
 * Checks that SearchCityTrainViewModel.searchCity sends a keyword to the server's station list and
 * publishes the matches. The server is started with startServerWithConfig before each test and
 * stopped after it. The returned LiveData is observed without a lifecycle owner, so every value it
 * emits is collected. The first value is then expected to hold exactly one station.
 */
package co.belrario.play.train.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.response.train.CityTrainResponse;
import co.belrario.play.testing.AppRun;
import co.belrario.play.train.viewmodel.SearchCityTrainViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The train station picker's search: the keyword goes to the server's station list. */
@RunWith(RobolectricTestRunner.class)
public class TrainStationSearchTest {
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
    public void keywordFindsTheServersStation() {
        List<DataWrapper<CityTrainResponse>> seen = new ArrayList<>();
        // The keyword is padded with spaces, so the search must still match the station despite
        // them; observeForever needs no LifecycleOwner, and every emitted value lands in seen.
        new SearchCityTrainViewModel().searchCity(" مشهد ").observeForever(seen::add);
        // Waits until at least one value has been emitted; only the first one is inspected below.
        assertTrue(AppRun.idleUntil(() -> !seen.isEmpty()));
        List<CityTrainResponse.Item> items = seen.get(0).getData().getResult().getItems();
        // Exactly one station must match, and its domain code must be "MHD".
        assertEquals(1, items.size());
        assertEquals("MHD", items.get(0).getDomainCode());
    }
}
