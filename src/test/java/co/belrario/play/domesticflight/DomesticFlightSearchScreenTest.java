package co.belrario.play.domesticflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import alibaba.calendar.enums.CalendarType;
import alibaba.calendar.utils.AbstractDate;
import alibaba.calendar.utils.CivilDate;
import co.belrario.play.R;
import co.belrario.play.databinding.FlightSearchBinding;
import co.belrario.play.domesticflight.model.FlightSearchParams;
import co.belrario.play.domesticflight.viewmodel.SearchCityDomesticFlightViewModel;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.global.fragment.BaseFlightSearchFragment;
import co.belrario.play.testing.AppRun;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Search form (issue 9, job 1) to results (job 2): the form's search opens the results screen, which lists the server's flights. */
@RunWith(RobolectricTestRunner.class)
public class DomesticFlightSearchScreenTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void formSearchOpensTheResultsWithTheRoutesFlights() throws Exception {
        server = AppRun.startServer();
        Activity home = AppRun.launchToHomepage();
        Intent intent = new Intent(home, ProductActivity.class).putExtra("action", "alibabair://in-app/product/domestic-flight");
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        AppRun.settle();
        Fragment host = product.getSupportFragmentManager().findFragmentById(R.id.product_nav_host_fragment);
        BaseFlightSearchFragment form = (BaseFlightSearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(form);

        // the city screen writes the picked airports into the shared params; the calendar answers the day
        FlightSearchParams params = new FlightSearchParams();
        params.setOrigin("THR");
        params.setOriginName("تهران");
        params.setDestination("MHD");
        params.setDestinationName("مشهد");
        params.setAdult(1);
        ViewModelProviders.of(product).get(SearchCityDomesticFlightViewModel.class).saveSearchParams(params);
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(5); // a one-digit day: the link carries it as 05
        List<AbstractDate> picked = new ArrayList<>(List.of(new CivilDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth())));
        form.onCallbackSelect(picked, picked, new ArrayList<>(), new ArrayList<>(), CalendarType.GREGORIAN, 0L, 0L);
        ((FlightSearchBinding) DataBindingUtil.getBinding(form.getView())).searchButton.performClick();

        assertEquals(R.id.domesticFlightAvailableFragment,
                Navigation.findNavController(product, R.id.product_nav_host_fragment).getCurrentDestination().getId());
        // THR-MHD: IR, W5 and EP fly daily, ZV on Mon/Wed/Fri/Sun and B9 on the other days: four flights a day
        assertTrue(AppRun.idleUntil(() -> {
            RecyclerView list = product.findViewById(R.id.flight_available_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        }));
    }
}
