package co.belrario.play.internationalhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.internationalhotel.activity.InternationalHotelListActivity;
import co.belrario.play.internationalhotel.enums.HotelBusinessType;
import co.belrario.play.internationalhotel.fragment.HotelFilterFragment;
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Sheets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Hotel results (issue 11, job 2): the list screen the search opens, its filter screen and its map. */
@RunWith(RobolectricTestRunner.class)
public class HotelResultsScreenTest {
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

    /** The results screen as the search form opens it for Istanbul, two nights, one room of two adults. */
    private static InternationalHotelListActivity istanbul() {
        HotelExtraSearchParams extra = new HotelExtraSearchParams();
        extra.setDestinationShowName("استانبول، ترکیه");
        extra.setHotelBusinessType(HotelBusinessType.INTERNATIONAL);
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("international_hotel_search_params_key", HotelJobsTest.search("city-ist", "City", 2))
                .putExtra("hotel_extra_params", extra);
        return Robolectric.buildActivity(InternationalHotelListActivity.class, intent).setup().get();
    }

    /** The list holds the map header and the hotels. */
    private static boolean shows(InternationalHotelListActivity list, int hotels) {
        RecyclerView rv = list.findViewById(R.id.hotel_rv);
        return AppRun.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == hotels + 1);
    }

    @Test
    public void theFilterScreenKeepsTheFourAndFiveStarHotels() {
        InternationalHotelListActivity list = istanbul();
        assertTrue(shows(list, 3));

        list.findViewById(R.id.filter).performClick();
        HotelFilterFragment filter = Sheets.shown(list, HotelFilterFragment.class);
        filter.requireView().findViewById(R.id.four_star).performClick();
        filter.requireView().findViewById(R.id.five_star).performClick();
        filter.requireView().findViewById(R.id.do_filters).performClick();
        assertTrue(Sheets.gone(list, HotelFilterFragment.class));

        assertTrue(shows(list, 2));
        assertEquals(View.VISIBLE, list.findViewById(R.id.blue_dot_filter).getVisibility());
    }
}
