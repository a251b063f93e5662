package co.belrario.play.domesticbus.results;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.deeplink.DeepLinkGenerator;
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.ClientAvailableParams;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.testing.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The bus results screen opened by the search link the bus search form builds, from the homepage,
 * shows the server's buses of the route and day once the polls complete.
 */
@RunWith(RobolectricTestRunner.class)
public class BusResultsScreenTest {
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
    public void searchLinkShowsTheRoutesBuses() {
        threeBuses(openResults());
    }

    /** Waits for the results list to show the route's three buses; the list, laid out. */
    public static RecyclerView threeBuses(Activity product) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppRun.idleUntil(() -> (list[0] = product.findViewById(R.id.bus_list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 3));
        AppRun.settle();
        return list[0];
    }

    /** From the homepage, opens the THR-MHD results of 2026-12-20 by the link the bus search form builds. */
    public static Activity openResults() {
        Activity home = AppRun.launchToHomepage();
        assertNotNull(home);
        SearchDomesticBusRequest search = new SearchDomesticBusRequest();
        search.setOrigin("THR");
        search.setDestination("MHD");
        search.setOriginShowName("تهران");
        search.setDestinationShowName("مشهد");
        search.setDepartureDate("2026-12-20");
        String link = DeepLinkGenerator.INSTANCE.generateBusAvailableDeepLink(
                BusinessType.DomesticBus.getDeepLinkPathName(), search, null, null, new ClientAvailableParams());
        Intent intent = new Intent(home, ProductActivity.class).putExtra("action", link);
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }
}
