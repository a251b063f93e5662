package co.belrario.play.train.results;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.TrainSearchBinding;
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

/** The train search form, given a route and day as its arguments, searches: the results list the server's trains. */
@RunWith(RobolectricTestRunner.class)
public class TrainResultsScreenTest {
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
    public void searchListsTheRoutesTrains() {
        ProductActivity product = openResults();
        // THR -> MHD has three family trains in the server's data
        threeTrains(product);
    }

    /** Waits for the results list to show the route's three trains. */
    public static void threeTrains(ProductActivity product) {
        assertTrue(AppRun.idleUntil(() -> {
            RecyclerView list = product.findViewById(R.id.train_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        }));
    }

    /** From the homepage, the train search form given THR-MHD five days on searches: the results screen. */
    public static ProductActivity openResults() {
        return openResults(false);
    }

    /** The same, as a round trip coming back seven days on when asked. */
    public static ProductActivity openResults(boolean roundTrip) {
        ProductActivity product = openForm(roundTrip);
        ((TrainSearchBinding) DataBindingUtil.getBinding(current(product).getView())).searchButton.performClick();
        return product;
    }

    /** From the homepage, the train search form given THR-MHD five days on (and back seven days on). */
    public static ProductActivity openForm(boolean roundTrip) {
        Activity home = AppRun.launchToHomepage();
        assertNotNull(home);
        Intent intent = new Intent(home, ProductActivity.class).putExtra("action", "alibabair://in-app/product/train");
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        Bundle route = new Bundle();
        route.putString("origin-name", "تهران");
        route.putString("destination-name", "مشهد");
        route.putString("origin-domain-code", "THR");
        route.putString("destination-domain-code", "MHD");
        route.putString("departing", LocalDate.now().plusDays(5).toString());
        if (roundTrip) {
            route.putString("returning", LocalDate.now().plusDays(7).toString());
            route.putString("round-trip", "true");
        }
        Navigation.findNavController(product, R.id.product_nav_host_fragment).navigate(R.id.trainSearchFragment, route);
        AppRun.settle();
        return product;
    }

    /** The screen the product's navigation shows. */
    public static Fragment current(ProductActivity product) {
        return product.getSupportFragmentManager().findFragmentById(R.id.product_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
