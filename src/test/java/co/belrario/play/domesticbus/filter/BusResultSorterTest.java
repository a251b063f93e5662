/*
 * Checks BusResultSorter: getSortType reads the departing leg's sort from link query params that
 * Gson parses, and sort orders a list by each SortType2 while the input list keeps its order.
 */
package co.belrario.play.domesticbus.filter;

import static org.junit.Assert.assertEquals;

import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticflight.enums.SortType2;
import co.belrario.play.global.model.AvailableSortQueryParams;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bus results sort: the link's sort per leg, and each order (Default keeps the server's). */
@RunWith(RobolectricTestRunner.class)
public class BusResultSorterTest {

    /**
     * Sets only the fields the sorts read; the display index holds the server's order, which
     * Default follows.
     */
    private static BusAvailableResult bus(int index, long price, String time) {
        BusAvailableResult bus = new BusAvailableResult();
        bus.setDisplayIndex(index);
        bus.setPrice(price);
        bus.setDepartureDateTime("2026-12-20T" + time + ":00");
        return bus;
    }

    private static List<Long> prices(List<BusAvailableResult> buses) {
        List<Long> prices = new ArrayList<>();
        for (BusAvailableResult bus : buses) prices.add(bus.getPrice());
        return prices;
    }

    @Test
    public void sortsAsTheLinkAsksAndKeepsTheServerOrderByDefault() {
        // Display indexes 1, 0, 2 differ from list order, so Default, which sorts by index, gives
        // 500, 300, 100 instead of the list's own order.
        List<BusAvailableResult> buses = Arrays.asList(bus(1, 300, "21:15"), bus(0, 500, "06:30"), bus(2, 100, "14:00"));
        AvailableSortQueryParams params = new Gson().fromJson(
                "{\"departing\":{\"sortBy\":\"Price\",\"order\":\"Descend\"}}", AvailableSortQueryParams.class);
        SortType2 asked = BusResultSorter.instance.getSortType(false, params);
        assertEquals(SortType2.DescendPrice, asked);
        // With the flag true the result is Default whatever the params say; with false, the
        // departing Price and Descend give DescendPrice.
        assertEquals(SortType2.Default, BusResultSorter.instance.getSortType(true, params));

        assertEquals(Arrays.asList(500L, 300L, 100L), prices(BusResultSorter.instance.sort(asked, buses)));
        assertEquals(Arrays.asList(100L, 300L, 500L), prices(BusResultSorter.instance.sort(SortType2.AscendPrice, buses)));
        // Departures 06:30, 14:00 and 21:15 carry prices 500, 100 and 300.
        assertEquals(Arrays.asList(500L, 100L, 300L), prices(BusResultSorter.instance.sort(SortType2.AscendDepartureTime, buses)));
        assertEquals(Arrays.asList(500L, 300L, 100L), prices(BusResultSorter.instance.sort(SortType2.Default, buses)));
        // The first element is still the 300 bus, so none of the sorts reordered the input list.
        assertEquals(300L, buses.get(0).getPrice());
    }
}
