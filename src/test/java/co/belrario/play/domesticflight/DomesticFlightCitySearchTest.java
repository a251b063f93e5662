/*
 * Checks that SearchCityDomesticFlightViewModel.searchCity fetches the airport list from the
 * server started in setUp and narrows it by keyword. Each test starts a server and stores its
 * config in AppPreferences before it builds the view model, and tearDown stops the server. The
 * first test shows the list is kept after one fetch: it stops the server and still gets an answer
 * at once. The second test shows that a keyword given before any fetch narrows the fetched list.
 */
package co.belrario.play.domesticflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.domesticflight.viewmodel.SearchCityDomesticFlightViewModel;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.testing.AppRun;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Search form: the origin/destination city search the form's city picker runs. */
@RunWith(RobolectricTestRunner.class)
public class DomesticFlightCitySearchTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        // The view model takes its app config from preferences, so the config must be stored
        // before searchCity runs for the calls to reach this server.
        AppPreferences.setAppConfig(server.store.configs().toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Keeps the response's order, so a result can be compared with an expected list of codes;
     * getResult must not be null here.
     */
    private static List<String> codes(CityListResponse response) {
        List<String> codes = new ArrayList<>();
        for (CityListResponse.City city : response.getResult()) codes.add(city.getDomainCode());
        return codes;
    }

    @Test
    public void airportsComeFromTheServerOnceThenTheKeywordNarrowsTheCachedList() {
        SearchCityDomesticFlightViewModel viewModel = new SearchCityDomesticFlightViewModel();
        LiveData<DataWrapper<CityListResponse>> all = viewModel.searchCity("");
        // idleUntil reports whether the condition came true, so this assert fails if the fetch
        // never answers.
        assertTrue(AppRun.idleUntil(() -> all.getValue() != null));
        assertTrue(codes(all.getValue().getData()).containsAll(List.of("THR", "MHD", "KIH", "SYZ")));

        // the list is cached now: a keyword is matched against the names without asking the server
        server.stop();
        // There is no idleUntil before the next assert, so the value must already be set when
        // searchCity returns; only a list held from the first call can give that.
        LiveData<DataWrapper<CityListResponse>> found = viewModel.searchCity("مشهد");
        assertEquals(List.of("MHD"), codes(found.getValue().getData()));
    }

    @Test
    public void aKeywordTypedBeforeTheListIsCachedNarrowsTheFetchedList() {
        LiveData<DataWrapper<CityListResponse>> found = new SearchCityDomesticFlightViewModel().searchCity("مشهد");
        assertTrue(AppRun.idleUntil(() -> found.getValue() != null));
        assertEquals(List.of("MHD"), codes(found.getValue().getData()));
    }
}
