/*
 * Exercises BusResultFilter directly on three buses from two companies. buildFilterParams derives
 * the price bounds and the provider list from the results and fills or corrects a filter model.
 * isFiltered tells whether that model narrows anything, and applyFilters returns the buses that
 * pass every rule. The first test edits one params object throughout, so each step keeps the
 * settings of the step before it.
 */
package co.belrario.play.domesticbus.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticbus.model.BusFilterModel;
import co.belrario.play.domesticbus.model.BusFilterParamsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bus results filter: provider, price and departure-hour rules and the bounds it derives. */
@RunWith(RobolectricTestRunner.class)
public class BusResultFilterTest {

    /**
     * The token also serves as company code, and its upper case as name; the departure is an ISO
     * local date-time, so characters 11 to 16 hold HH:mm, as the substring check below relies on.
     */
    private static BusAvailableResult bus(String token, long price, String time) {
        BusAvailableResult bus = new BusAvailableResult();
        bus.setCompanyToken(token);
        bus.setCompanyName(token.toUpperCase());
        bus.setCompanyCode(token);
        bus.setPrice(price);
        bus.setDepartureDateTime("2026-12-20T" + time + ":00");
        return bus;
    }

    /**
     * Prices span 3800000 to 5200000 across two tokens, seir twice and hams once, which gives the
     * bounds and the provider count of two checked below.
     */
    private final List<BusAvailableResult> buses = Arrays.asList(
            bus("seir", 4500000, "06:30"), bus("hams", 3800000, "21:15"), bus("seir", 5200000, "14:00"));

    @Test
    public void filtersByProviderPriceAndHourInclusively() {
        // A null requested model gives a model spanning the full price range, so nothing is
        // filtered yet.
        BusFilterParamsModel params = BusResultFilter.INSTANCE.buildFilterParams(null, buses);
        assertEquals(3800000, params.getMinPrice());
        assertEquals(5200000, params.getMaxPrice());
        assertEquals(2, params.getProviderList().size());
        assertFalse(BusResultFilter.INSTANCE.isFiltered(params));
        assertEquals(3, BusResultFilter.INSTANCE.applyFilters(params, buses).size());

        params.getFilterModel().setProviders(new ArrayList<>(Arrays.asList("seir")));
        // With provider seir and end price 4500000 only the 06:30 bus passes: the 5200000 bus
        // fails on price, and the price of 4500000 is kept, so the bound is inclusive.
        params.getFilterModel().setEndPrice(4500000);
        assertTrue(BusResultFilter.INSTANCE.isFiltered(params));
        List<BusAvailableResult> kept = BusResultFilter.INSTANCE.applyFilters(params, buses);
        assertEquals(1, kept.size());
        assertEquals("06:30", kept.get(0).getDepartureDateTime().substring(11, 16));

        // Emptying the providers drops that rule; with hours 14 to 21 both the 14:00 and the 21:15
        // bus pass, so any departure within hour 21 meets the end bound.
        params.getFilterModel().setProviders(new ArrayList<>());
        params.getFilterModel().setEndPrice(5200000);
        params.getFilterModel().setStartTime(14);
        params.getFilterModel().setEndTime(21);
        assertEquals(2, BusResultFilter.INSTANCE.applyFilters(params, buses).size());
    }

    @Test
    public void outOfRangeBoundsFromALinkAreCorrected() {
        // Start price above end price, and hours outside 0 to 23.
        BusFilterModel asked = new BusFilterModel();
        asked.setStartPrice(9000000);
        asked.setEndPrice(100);
        asked.setStartTime(25);
        asked.setEndTime(0);
        BusFilterModel model = BusResultFilter.INSTANCE.buildFilterParams(asked, buses).getFilterModel();
        // Bounds out of range are reset to the full span, not clamped: the start price of 9000000
        // becomes the minimum 3800000, and the end time of 0 becomes 23.
        assertEquals(3800000, model.getStartPrice());
        assertEquals(5200000, model.getEndPrice());
        assertEquals(0, model.getStartTime());
        assertEquals(23, model.getEndTime());
    }
}
