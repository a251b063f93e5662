/*
 * Runs the domestic flight search form inside ProductActivity under Robolectric. It checks that
 * the form refuses a search with no origin, and that a full search moves to the results
 * destination, which then lists the route's flights from the server. The public static helpers
 * openForm, current, openResults and flightCount open the screens and read what they show;
 * openForm goes through the homepage and then ProductActivity with an in-app action. The tests
 * feed search params the way the city screen does, through the activity-scoped
 * SearchCityDomesticFlightViewModel, and set the day through onCallbackSelect.
 */
package co.belrario.play.domesticflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import alibaba.calendar.enums.CalendarType;
import alibaba.calendar.utils.AbstractDate;
import alibaba.calendar.utils.CivilDate;
import co.belrario.play.R;
import co.belrario.play.databinding.FlightSearchBinding;
import co.belrario.play.deeplink.DeepLinkGenerator;
import co.belrario.play.domesticflight.model.FlightSearchParams;
import co.belrario.play.domesticflight.viewmodel.SearchCityDomesticFlightViewModel;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.ClientAvailableParams;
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

/** Search form to results: the form's search opens the results screen, which lists the server's flights. */
@RunWith(RobolectricTestRunner.class)
public class DomesticFlightSearchScreenTest {
    private StandInServer server;

    @After
    public void tearDown() {
        // server stays null if startServer throws, and this guard keeps tearDown from hiding that
        // failure behind a NullPointerException.
        if (server != null) server.stop();
    }

    /** The domestic flight search form in the product screen, as the homepage opens it. */
    public static BaseFlightSearchFragment openForm() {
        // The homepage activity serves only as the Context for the Intent that opens the product
        // screen.
        Activity home = AppRun.launchToHomepage();
        Intent intent = new Intent(home, ProductActivity.class).putExtra("action", "alibabair://in-app/product/domestic-flight");
        // setup() takes the activity through create, start and resume, so its nav host handles the
        // "action" extra; settle then lets the pending work run before the fragment is read.
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        AppRun.settle();
        // The cast throws ClassCastException if the action opened some other destination.
        return (BaseFlightSearchFragment) current(product);
    }

    /** The product screen's shown destination. */
    public static Fragment current(FragmentActivity product) {
        // The nav host is itself a fragment; the screen it shows is the primary navigation
        // fragment of its child manager, not the host.
        Fragment host = product.getSupportFragmentManager().findFragmentById(R.id.product_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The results screen as the form's search link opens it (one way when returning is null). */
    public static ProductActivity openResults(String origin, String originName, String destination, String destinationName,
                                              LocalDate departing, LocalDate returning) {
        Activity home = AppRun.launchToHomepage();
        FlightSearchParams params = new FlightSearchParams();
        params.setOrigin(origin);
        params.setOriginName(originName);
        params.setDestination(destination);
        params.setDestinationName(destinationName);
        params.setDepartureDate(departing.toString());
        // The return date and the round-trip flag both follow returning, so a null returning gives
        // a one-way link with no return date.
        params.setReturnDate(returning == null ? null : returning.toString());
        params.setRoundTrip(returning != null);
        params.setAdult(1);
        // Builds the link the form's search produces and passes it as the "action" extra, so the
        // results screen opens without going through the form.
        String link = DeepLinkGenerator.INSTANCE.generateDomesticFlightAvailableDeepLink(
                BusinessType.DomesticFlight.getDeepLinkPathName(), params, null, null, new ClientAvailableParams());
        return Robolectric.buildActivity(ProductActivity.class, new Intent(home, ProductActivity.class).putExtra("action", link)).setup().get();
    }

    /** The number of flights the results list shows (-1 before it has a list). */
    public static int flightCount(Activity product) {
        RecyclerView list = product.findViewById(R.id.flight_available_recycler_view);
        // -1 keeps the state before any list exists apart from an empty list, which reports 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void searchWithoutOriginIsRefused() throws Exception {
        server = AppRun.startServer();
        BaseFlightSearchFragment form = openForm();
        FlightSearchParams params = new FlightSearchParams();
        params.setDestination("MHD");
        params.setDestinationName("مشهد");
        // Only the destination is set, so the missing origin is the one thing the check should
        // reject. The view model is taken from the activity, which gives the same instance the
        // form reads.
        ViewModelProviders.of(form.requireActivity()).get(SearchCityDomesticFlightViewModel.class).saveSearchParams(params);
        List<AbstractDate> picked = new ArrayList<>(List.of(new CivilDate(2027, 1, 5)));
        // The single fixed day goes in as both of the first two lists, so the date is filled and
        // only the origin is missing.
        form.onCallbackSelect(picked, picked, new ArrayList<>(), new ArrayList<>(), CalendarType.GREGORIAN, 0L, 0L);
        FlightSearchBinding binding = DataBindingUtil.getBinding(form.getView());
        binding.searchButton.performClick();

        // getError returns a CharSequence; String.valueOf turns a missing error into the text
        // "null", so the assert fails with a readable message.
        assertEquals(form.getString(R.string.fromcity_null_error), String.valueOf(binding.originLayout.getError()));
        // The form is still the shown destination, which proves the refused search did not
        // navigate.
        assertEquals(form, current(form.requireActivity()));
    }

    @Test
    public void formSearchOpensTheResultsWithTheRoutesFlights() throws Exception {
        server = AppRun.startServer();
        BaseFlightSearchFragment form = openForm();
        assertNotNull(form);
        ProductActivity product = (ProductActivity) form.requireActivity();

        // the city screen writes the picked airports into the shared params; the calendar answers the day
        FlightSearchParams params = new FlightSearchParams();
        params.setOrigin("THR");
        params.setOriginName("تهران");
        params.setDestination("MHD");
        params.setDestinationName("مشهد");
        params.setAdult(1);
        ViewModelProviders.of(product).get(SearchCityDomesticFlightViewModel.class).saveSearchParams(params);
        // Going a month ahead keeps the fifth in the future whatever today's date is.
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(5); // a one-digit day: the link carries it as 05
        List<AbstractDate> picked = new ArrayList<>(List.of(new CivilDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth())));
        form.onCallbackSelect(picked, picked, new ArrayList<>(), new ArrayList<>(), CalendarType.GREGORIAN, 0L, 0L);
        ((FlightSearchBinding) DataBindingUtil.getBinding(form.getView())).searchButton.performClick();

        // The destination is checked straight after the click, so the form's navigation must
        // happen synchronously.
        assertEquals(R.id.domesticFlightAvailableFragment,
                Navigation.findNavController(product, R.id.product_nav_host_fragment).getCurrentDestination().getId());
        // THR-MHD: IR, W5 and EP fly daily, ZV on Mon/Wed/Fri/Sun and B9 on the other days: four flights a day
        assertTrue(AppRun.idleUntil(() -> flightCount(product) == 4));
    }
}
