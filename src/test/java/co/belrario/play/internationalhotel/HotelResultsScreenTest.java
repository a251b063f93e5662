/*
 * Opens the hotel results screen directly with the Istanbul request from HotelJobsTest, waits for
 * its three hotels, then drives the filter sheet, a row tap and the map. Filter tests tick options
 * in HotelFilterFragment, apply them and wait for the list to shrink to the hotels that remain.
 * The map test swaps the map's play-services interfaces for reflection proxies built by stub, so
 * onMapReady runs without a real map. It records each marker's position and the price text drawn
 * into each marker icon.
 */
package co.belrario.play.internationalhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.internationalhotel.activity.InternationalHotelDetailActivity;
import co.belrario.play.internationalhotel.activity.InternationalHotelListActivity;
import co.belrario.play.internationalhotel.enums.HotelBusinessType;
import co.belrario.play.internationalhotel.fragment.HotelFilterFragment;
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** Hotel results: the list screen the search opens, its filter screen and its map. */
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
        // Uses the same extras keys that the detail screen reads in HotelOrderFlowTest.
        return Robolectric.buildActivity(InternationalHotelListActivity.class, intent).setup().get();
    }

    /** The list holds the map header and the hotels. */
    private static boolean shows(InternationalHotelListActivity list, int hotels) {
        RecyclerView rv = list.findViewById(R.id.hotel_rv);
        // The adapter's first item is the map header, so three hotels give four items.
        return AppRun.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == hotels + 1);
    }

    @Test
    public void theFilterScreenKeepsTheFourAndFiveStarHotels() {
        InternationalHotelListActivity list = istanbul();
        assertTrue(shows(list, 3));

        list.findViewById(R.id.filter).performClick();
        HotelFilterFragment filter = Screens.shown(list, HotelFilterFragment.class);
        // Four and five stars keep two of the three hotels. The blue dot then marks that a filter
        // is active.
        filter.requireView().findViewById(R.id.four_star).performClick();
        filter.requireView().findViewById(R.id.five_star).performClick();
        filter.requireView().findViewById(R.id.do_filters).performClick();
        assertTrue(Screens.gone(list, HotelFilterFragment.class));

        assertTrue(shows(list, 2));
        assertEquals(View.VISIBLE, list.findViewById(R.id.blue_dot_filter).getVisibility());
    }

    /** Rows 0 and 1 are the 9-10 and 8-9 bands: the hotels scored 9.1 and 8.4, not the 7.6 one. */
    @Test
    public void theFilterScreenKeepsTheHotelsOfBothTickedScoreBands() {
        InternationalHotelListActivity list = istanbul();
        assertTrue(shows(list, 3));

        list.findViewById(R.id.filter).performClick();
        HotelFilterFragment filter = Screens.shown(list, HotelFilterFragment.class);
        RecyclerView scores = filter.requireView().findViewById(R.id.favourite_rv);
        // A layout pass is needed so the score rows have view holders to tap.
        scores.measure(0, 0);
        scores.layout(0, 0, 1000, 2000);
        scores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.kind).performClick();
        scores.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.kind).performClick();
        filter.requireView().findViewById(R.id.do_filters).performClick();

        assertTrue(shows(list, 2));
    }

    /** At this height the facilities list starts within the filter's first screenful and ends past it. */
    @Test
    @Config(qualifiers = "w320dp-h860dp")
    public void theFilterScreenKeepsTheHotelsWithTheTappedFacility() {
        InternationalHotelListActivity list = istanbul();
        assertTrue(shows(list, 3));

        list.findViewById(R.id.filter).performClick();
        HotelFilterFragment filter = Screens.shown(list, HotelFilterFragment.class);
        RecyclerView facilities = filter.requireView().findViewById(R.id.options_rv);
        // getChildCount counts only attached rows, so this count of three relies on the screen
        // height set above.
        assertEquals(3, facilities.getChildCount());
        TextView parking = facilities.getChildAt(2).findViewById(R.id.kind);
        assertEquals("پارکینگ", parking.getText().toString());
        parking.performClick();
        filter.requireView().findViewById(R.id.do_filters).performClick();

        assertTrue(shows(list, 2));
    }

    @Test
    public void aHotelInTheResultsOpensItsDetail() {
        InternationalHotelListActivity list = istanbul();
        assertTrue(shows(list, 3));
        RecyclerView rv = list.findViewById(R.id.hotel_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        // the search session the server reported is still running: a tap opens the hotel
        clickable(rv.findViewHolderForAdapterPosition(1).itemView).performClick();
        Intent next = AppRun.nextStarted(list);
        assertEquals(InternationalHotelDetailActivity.class.getName(), next.getComponent().getClassName());
        // Any of the three hotels, h-1001 to h-1003, satisfies this prefix.
        assertTrue(next.getStringExtra("hotelId").startsWith("h-100"));
    }

    /** The view of a row that takes its taps. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theMapMarksEachHotelAtItsPlaceWithItsPriceInMillionsOfToman() throws Exception {
        InternationalHotelListActivity list = istanbul();
        assertTrue(shows(list, 3));

        // the map renderer (play services) answers with a map whose markers are recorded; each
        // marker's icon is drawn from the marker view the screen filled in
        List<String> prices = new ArrayList<>();
        List<LatLng> places = new ArrayList<>();
        // Reflection reaches the screen's private icon generator and the content view inside it,
        // which holds the price text filled in for the marker being drawn.
        Field generatorField = InternationalHotelListActivity.class.getDeclaredField("iconGenerator");
        generatorField.setAccessible(true);
        Object generator = generatorField.get(list);
        Field markerView = IconGenerator.class.getDeclaredField("mContentView");
        markerView.setAccessible(true);
        // The answer fires on any call with exactly one Bitmap argument. At that moment it records
        // the price text currently in the generator's content view; every other call gets stub's
        // neutral value.
        BitmapDescriptorFactory.zza(stub(zze.class, (m, a) -> {
            if (a != null && a.length == 1 && a[0] instanceof Bitmap) {
                prices.add(((TextView) ((View) markerView.get(generator)).findViewById(R.id.price)).getText().toString());
            }
            return null;
        }));
        // Every call on the camera factory gets stub's neutral value.
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate.class, (m, a) -> null));
        // Only addMarker is answered: it records the marker's position and returns a marker stub;
        // all other map calls get neutral values.
        list.onMapReady(new GoogleMap(stub(IGoogleMapDelegate.class, (m, a) -> {
            if (!m.getName().equals("addMarker")) return null;
            places.add(((MarkerOptions) a[0]).getPosition());
            return stub(zzt.class, (mm, aa) -> null);
        })));
        AppRun.settle();

        // One marker per hotel.
        assertEquals(3, places.size());
        assertTrue(places.contains(new LatLng(41.0086, 28.9802))); // Golden Horn
        // two nights: 84,000,000, 36,000,000 and 55,000,000 IRR
        String million = list.getString(R.string.one_milion_toman);
        assertEquals(new HashSet<>(List.of("۸.۴ " + million, "۳.۶ " + million, "۵.۵ " + million)), new HashSet<>(prices));
    }

    /**
     * Unlike InvocationHandler, this takes no proxy, and it may throw checked exceptions such as
     * the one from Field.get used in the bitmap answer.
     */
    private interface Answer {
        Object answer(Method method, Object[] args) throws Exception;
    }

    /** A play-services interface answering with the given answer, or a neutral value. */
    private static <T> T stub(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            Object result = answer.answer(m, a);
            if (result != null) return result;
            Class<?> r = m.getReturnType();
            if (r == IObjectWrapper.class) return ObjectWrapper.wrap(new Object());
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == long.class) return 0L;
            if (r == double.class) return 0d;
            return null;
        }));
    }
}
