/*
 * Pins the filter and sort rules of DomesticFlightFilterUtil and FlightSortUtilHolder.SortUtil on
 * four hand-built flights. FilterState collects the offered options from the list it filters and
 * holds the chosen filter params. Each case replaces the params with a fresh ClearFilterEvent so
 * that choices from one case do not carry into the next. The sort test also checks that sorting
 * leaves the order of its input list unchanged.
 */
package co.belrario.play.domesticflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.belrario.play.domesticflight.enums.SortType2;
import co.belrario.play.domesticflight.model.ClearFilterEvent;
import co.belrario.play.domesticflight.model.FilterState;
import co.belrario.play.domesticflight.util.DomesticFlightFilterUtil;
import co.belrario.play.domesticflight.util.FlightSortUtilHolder;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the domestic results list rests on: what a filter keeps, when it counts as filtering, and the sorts. */
@RunWith(RobolectricTestRunner.class)
public class FlightFilterRulesTest {

    /**
     * Builds the flight from JSON through Gson, with a fixed date, aircraft and five seats; leave
     * is an "HH:mm" time added to that date. The charter map carries the ticket type, and the
     * index sets the default sort order.
     */
    private static FlightInfo flight(int index, String airline, String leave, long price, String classType, String ticketType) {
        FlightInfo f = new Gson().fromJson("{\"airlineCode\":\"" + airline + "\",\"airlineName\":\"" + airline + "\",\"aircraft\":\"A320\","
                + "\"leaveDateTime\":\"2026-12-20T" + leave + ":00\",\"priceAdult\":" + price + ",\"classType\":\"" + classType + "\",\"seat\":5}", FlightInfo.class);
        f.setCharterFlight(Map.of("name", "TicketType", "value", ticketType));
        f.setSortIndex(index);
        return f;
    }

    /**
     * Worked values: by price, B9 is 11.9M, W5 12.8M, IR 14.5M and ZV 21M; by departure, IR leaves
     * at 06:30, W5 at 10:15, ZV at 19:20 and B9 at 22:00. Only ZV is Business, and only W5 and B9
     * are Charter.
     */
    private final List<FlightInfo> flights = Arrays.asList(
            flight(0, "IR", "06:30", 14_500_000, "Economy", "Systemic"),
            flight(1, "W5", "10:15", 12_800_000, "Economy", "Charter"),
            flight(2, "ZV", "19:20", 21_000_000, "Business", "Systemic"),
            flight(3, "B9", "22:00", 11_900_000, "Economy", "Charter"));

    private static List<String> airlines(List<FlightInfo> list) {
        List<String> codes = new ArrayList<>();
        for (FlightInfo f : list) codes.add(f.getAirlineCode());
        return codes;
    }

    @Test
    public void filterNarrowsByEachChoiceAndClearedStateKeepsAll() {
        FilterState state = new FilterState();
        // filterFlights runs before the option checks below, since those read what it gathered
        // from the flights.
        assertEquals(4, DomesticFlightFilterUtil.INSTANCE.filterFlights(state, flights).size());
        assertFalse(DomesticFlightFilterUtil.INSTANCE.isFiltering(state));
        // the options offered come from the flights
        assertEquals(4, state.getAirlines().size());
        // The offered price range runs from the cheapest flight (B9) to the dearest (ZV).
        assertEquals(11_900_000L, (long) state.getMinPrice());
        assertEquals(21_000_000L, (long) state.getMaxPrice());

        state.getFilterParams().getAirlines().addAll(Arrays.asList("IR", "W5"));
        // The result follows the input order of the flights, not the order in which the airlines
        // were chosen.
        assertEquals(Arrays.asList("IR", "W5"), airlines(DomesticFlightFilterUtil.INSTANCE.filterFlights(state, flights)));
        assertTrue(DomesticFlightFilterUtil.INSTANCE.isFiltering(state));

        state.setFilterParams(new ClearFilterEvent());
        state.getFilterParams().setCharter(true);
        assertEquals(Arrays.asList("W5", "B9"), airlines(DomesticFlightFilterUtil.INSTANCE.filterFlights(state, flights)));

        state.setFilterParams(new ClearFilterEvent());
        state.getFilterParams().setBusiness(true);
        assertEquals(Arrays.asList("ZV"), airlines(DomesticFlightFilterUtil.INSTANCE.filterFlights(state, flights)));

        state.setFilterParams(new ClearFilterEvent());
        state.getFilterParams().setMinTime(10);
        state.getFilterParams().setMaxTime(19);
        // With hours 10 to 19, W5 at 10:15 and ZV at 19:20 both stay, so the bounds compare the
        // hour alone and include both ends; IR at 06 and B9 at 22 fall outside.
        assertEquals(Arrays.asList("W5", "ZV"), airlines(DomesticFlightFilterUtil.INSTANCE.filterFlights(state, flights)));

        state.setFilterParams(new ClearFilterEvent());
        state.getFilterParams().setMaxPrice(13_000_000);
        // A cap of 13,000,000 keeps W5 at 12.8M and B9 at 11.9M and drops IR at 14.5M and ZV at
        // 21M.
        assertEquals(Arrays.asList("W5", "B9"), airlines(DomesticFlightFilterUtil.INSTANCE.filterFlights(state, flights)));

        // the clear event of the empty-state button
        state.setClearEvent(new ClearFilterEvent());
        // The clear event wins even though the params still hold the 13,000,000 price cap, so
        // isFiltering turns false and all four flights come back.
        assertTrue(state.isCleared());
        assertFalse(DomesticFlightFilterUtil.INSTANCE.isFiltering(state));
        assertEquals(4, DomesticFlightFilterUtil.INSTANCE.filterFlights(state, flights).size());
    }

    @Test
    public void sortsByPriceEitherWayByTimeAndDefaultOrder() {
        // The order ZV, IR, B9, W5 matches none of the expected results, so no sort can pass just
        // by returning its input.
        List<FlightInfo> shuffled = Arrays.asList(flights.get(2), flights.get(0), flights.get(3), flights.get(1));
        assertEquals(Arrays.asList("B9", "W5", "IR", "ZV"), airlines(FlightSortUtilHolder.SortUtil.sort(SortType2.AscendPrice, shuffled)));
        assertEquals(Arrays.asList("ZV", "IR", "W5", "B9"), airlines(FlightSortUtilHolder.SortUtil.sort(SortType2.DescendPrice, shuffled)));
        assertEquals(Arrays.asList("IR", "W5", "ZV", "B9"), airlines(FlightSortUtilHolder.SortUtil.sort(SortType2.AscendDepartureTime, shuffled)));
        // Default follows the sort index 0 to 3, which with these flights matches the departure
        // order.
        assertEquals(Arrays.asList("IR", "W5", "ZV", "B9"), airlines(FlightSortUtilHolder.SortUtil.sort(SortType2.Default, shuffled)));
        // getSortType(false, null) falls back to Default.
        assertEquals(SortType2.Default, FlightSortUtilHolder.SortUtil.getSortType(false, null));
        // the list given is left as it was
        assertEquals("ZV", shuffled.get(0).getAirlineCode());
    }
}
