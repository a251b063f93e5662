package co.belrario.play.internationalhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import alibaba.calendar.enums.CalendarType;
import alibaba.calendar.utils.AbstractDate;
import alibaba.calendar.utils.CivilDate;
import co.belrario.play.R;
import co.belrario.play.databinding.BottomSheetHotelPassengerKindBinding;
import co.belrario.play.databinding.FragmentHotelSearchBinding;
import co.belrario.play.databinding.CityListBinding;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.internationalhotel.activity.InternationalHotelListActivity;
import co.belrario.play.internationalhotel.bottomsheet.PassengerKindBottomSheet;
import co.belrario.play.internationalhotel.fragment.BaseHotelSearchCityFragment;
import co.belrario.play.internationalhotel.fragment.HotelSearchFragment;
import co.belrario.play.internationalhotel.fragment.InternationalHotelSearchCityFragment;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Hotel search form: mode tab, destination picker, dates, rooms and guests, then the search. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchScreenTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** The product screen on the hotel form, as the homepage's hotel link opens it. */
    static ProductActivity hotelForm(StandInServer server) {
        Activity home = AppRun.launchToHomepage();
        Intent intent = new Intent(home, ProductActivity.class).putExtra("action", "alibabair://in-app/product/hotel");
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        AppRun.settle();
        return product;
    }

    /** Types the keyword in the picker the form opened and taps the suggestion at that row. */
    static <T extends BaseHotelSearchCityFragment> void pick(ProductActivity product, Class<T> picker, String keyword, int row) {
        CityListBinding city = Screens.binding(Screens.shown(product, picker));
        RecyclerView list = city.cityList;
        // the picker first lists the popular cities (empty keyword); typing starts after they came
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null));
        city.keyword.setText(keyword);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(Screens.gone(product, picker));
    }

    /** The calendar's answer: check-in in ten days, for the given nights. */
    static void pickDates(HotelSearchFragment form, int nights) {
        LocalDate in = LocalDate.now().plusDays(10);
        LocalDate out = in.plusDays(nights);
        List<AbstractDate> days = new ArrayList<>(List.of(new CivilDate(in.getYear(), in.getMonthValue(), in.getDayOfMonth()),
                new CivilDate(out.getYear(), out.getMonthValue(), out.getDayOfMonth())));
        form.onCallbackSelect(days, days, new ArrayList<>(), new ArrayList<>(), CalendarType.GREGORIAN, 0L, 0L);
    }

    @Test
    public void internationalCityWithASecondRoomOpensTheResults() throws Exception {
        server = AppRun.startServer();
        ProductActivity product = hotelForm(server);
        HotelSearchFragment form = Screens.shown(product, HotelSearchFragment.class);
        FragmentHotelSearchBinding binding = Screens.binding(form);

        binding.internationalHotelTab.performClick(); // the international tab: the form is cleared for it
        AppRun.settle();
        binding.destinationEdit.performClick();
        pick(product, InternationalHotelSearchCityFragment.class, "استانبول", 2); // empty header, "City" header, the city
        assertEquals("استانبول، ترکیه", binding.destinationEdit.getText().toString());
        pickDates(form, 2);

        binding.addRoomText.performClick(); // add a room: the guests sheet opens on two adults
        PassengerKindBottomSheet sheet = Screens.shown(product, PassengerKindBottomSheet.class);
        BottomSheetHotelPassengerKindBinding guests = Screens.binding(sheet);
        // the binding names its views one step off (tags 1-5: close, adults -, adults +, children -, children +)
        guests.adultIncrease.performClick(); // tag 2: one adult less
        assertEquals("۱", guests.adultCount.getText().toString());
        guests.adultIncrease.performClick(); // at the lower limit: the count stays
        assertEquals("۱", guests.adultCount.getText().toString());
        guests.confirmButton.performClick();
        assertTrue(Screens.gone(product, PassengerKindBottomSheet.class));
        assertEquals(2, binding.roomList.getAdapter().getItemCount());

        binding.searchButton.performClick();
        Intent results = AppRun.nextStarted(product);
        assertNotNull(results);
        assertEquals(InternationalHotelListActivity.class.getName(), results.getComponent().getClassName());
        HotelSearchParam params = results.getParcelableExtra("international_hotel_search_params_key");
        assertEquals("city-ist", params.getDestination().getId());
        assertEquals(LocalDate.now().plusDays(12).toString(), params.getCheckOut());
        assertEquals(2, params.getRooms().size());
        assertEquals(1, params.getRooms().get(1).getAdults().size());
    }
}
