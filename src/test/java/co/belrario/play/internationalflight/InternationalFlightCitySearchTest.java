/*
 * Checks the international city picker's search against a local server started for each test. The
 * server's config is stored in app preferences before the test builds an
 * InternationalFlightCityViewModel. Each searchCities call returns its own LiveData, which the
 * test waits on and then reduces to the returned IATA codes in server order. The server is stopped
 * after every test.
 */
package co.belrario.play.internationalflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.flight.CityListResponse;
import co.belrario.play.internationalflight.viewmodel.InternationalFlightCityViewModel;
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

/** Search form: the airport search of the international city picker. */
@RunWith(RobolectricTestRunner.class)
public class InternationalFlightCitySearchTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        // The server's config JSON goes into app preferences before any view model exists.
        AppPreferences.setAppConfig(server.store.configs().toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Keeps the server's item order, so callers can compare against an ordered list; getValue must
     * already be non-null, which is why each call follows an idleUntil wait.
     */
    private static List<String> iata(LiveData<DataWrapper<CityListResponse>> data) {
        List<String> codes = new ArrayList<>();
        for (CityListResponse.City city : data.getValue().getData().getResult().getItems()) codes.add(city.getIataCode());
        return codes;
    }

    @Test
    public void emptyQueryGivesThePopularAirportsAndTextGivesTheMatches() {
        InternationalFlightCityViewModel viewModel = new InternationalFlightCityViewModel();
        // the picker's own filter: q={ct:"<typed text>"}, first page of ten
        LiveData<DataWrapper<CityListResponse>> popular = viewModel.searchCities("q={ct:\"\"}", 1, 10);
        // idleUntil returns whether the value arrived, so a missing response fails here instead of
        // as a NullPointerException inside iata.
        assertTrue(AppRun.idleUntil(() -> popular.getValue() != null));
        // With an empty ct the popular airports come back, and List equality also checks their
        // order.
        assertEquals(List.of("IKA", "IST", "DXB"), iata(popular));

        // A second call on the same view model gives a new LiveData; partial text matches only
        // FRA.
        LiveData<DataWrapper<CityListResponse>> found = viewModel.searchCities("q={ct:\"frank\"}", 1, 10);
        assertTrue(AppRun.idleUntil(() -> found.getValue() != null));
        assertEquals(List.of("FRA"), iata(found));
    }
}
