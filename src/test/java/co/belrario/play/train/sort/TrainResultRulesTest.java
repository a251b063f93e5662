/*
 * Checks TrainSortUtil.sortTrains and TrainFilterUtil.applyFilters against a fixed list of three
 * train offers built from JSON. train() creates each offer through Gson, so only the proposal id,
 * company, cost, departure time and compartment flag are set. ids() reduces a result to its
 * proposal ids in order, so each expectation compares both which trains remain and their order.
 * The filter test reuses one FilterParamsDomesticTrainModel and changes it step by step, so each
 * assertion depends on the settings left by the steps before it.
 */
package co.belrario.play.train.sort;

import static org.junit.Assert.assertEquals;

import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.train.model.FilterParamsDomesticTrainModel;
import co.belrario.play.train.model.Order;
import co.belrario.play.train.model.Sort;
import co.belrario.play.train.model.SortBy;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The train results rules: the sorts, and the compartment, company, price and hour filters. */
@RunWith(RobolectricTestRunner.class)
public class TrainResultRulesTest {

    /**
     * Gson fills the fields by their JSON names; the hour and minute go into a fixed date, e.g.
     * train(3, ..., "14:30", false) gives a departureDateTime ending in "T14:30:00".
     */
    private static TrainOffer train(int id, String company, long cost, String time, boolean compartment) {
        return new Gson().fromJson(String.format("{\"proposalId\":%d,\"companyName\":\"%s\",\"cost\":%d,"
                + "\"departureDateTime\":\"2026-12-20T%s:00\",\"isCompartment\":%b}", id, company, cost, time, compartment), TrainOffer.class);
    }

    /**
     * Train 1 costs 8,500,000 and leaves at 08:10 with compartments; train 2 costs 6,200,000 and
     * leaves at 21:00 with compartments; train 3 costs 4,100,000 and leaves at 14:30 without;
     * trains 1 and 3 share a company.
     */
    private final List<TrainOffer> trains = Arrays.asList(
            train(1, "Raja", 8500000, "08:10", true), train(2, "Fadak", 6200000, "21:00", true), train(3, "Raja", 4100000, "14:30", false));

    private static List<Integer> ids(List<TrainOffer> trains) {
        List<Integer> ids = new ArrayList<>();
        for (TrainOffer train : trains) ids.add(train.getProposalId());
        return ids;
    }

    @Test
    public void sortsByPriceOrDepartureAndKeepsTheServerOrderByDefault() {
        // Default sorting keeps the input order; the list is already in falling price order (8.5M,
        // 6.2M, 4.1M), so Descend also yields 1, 2, 3.
        assertEquals(Arrays.asList(1, 2, 3), ids(TrainSortUtil.INSTANCE.sortTrains(new Sort(SortBy.Default, null), trains)));
        assertEquals(Arrays.asList(1, 2, 3), ids(TrainSortUtil.INSTANCE.sortTrains(new Sort(SortBy.Price, Order.Descend), trains)));
        // Ascending price puts 4.1M first: 3, 2, 1.
        assertEquals(Arrays.asList(3, 2, 1), ids(TrainSortUtil.INSTANCE.sortTrains(new Sort(SortBy.Price, Order.Ascend), trains)));
        // Departure with a null order sorts by time of day: 08:10, 14:30, 21:00 gives 1, 3, 2.
        assertEquals(Arrays.asList(1, 3, 2), ids(TrainSortUtil.INSTANCE.sortTrains(new Sort(SortBy.DepartureTime, null), trains)));
    }

    @Test
    public void filtersByWagonCompanyPriceAndHour() {
        FilterParamsDomesticTrainModel filter = new FilterParamsDomesticTrainModel();
        // Hours 0 to 23 cover every departure, so with no other setting all three trains pass.
        filter.setStartTimeRange(0);
        filter.setEndTimeRange(23);
        assertEquals(3, TrainFilterUtil.INSTANCE.applyFilters(filter, trains).size());

        // The salon flag is expected to keep only the offer without compartments, train 3.
        filter.setSalon(true);
        assertEquals(Arrays.asList(3), ids(TrainFilterUtil.INSTANCE.applyFilters(filter, trains)));
        filter.setSalon(false);
        filter.setCompartment(true);
        // The company is given in lower case while the offers carry it capitalized, so the filter
        // is expected to ignore case; with compartment also set, train 3 drops out and only train
        // 1 remains.
        filter.setSelectedTrainRailway(new ArrayList<>(Arrays.asList("raja")));
        assertEquals(Arrays.asList(1), ids(TrainFilterUtil.INSTANCE.applyFilters(filter, trains)));

        filter.setCompartment(false);
        // An empty company list has to mean no company filter, otherwise train 2 could not pass
        // below.
        filter.setSelectedTrainRailway(new ArrayList<>());
        // Price 4,000,000 to 7,000,000 drops train 1 (8.5M); hours 14 to 21 keep 14:30 and 21:00,
        // so the end hour counts as inclusive and the result is 2, 3 in input order.
        filter.setStartPriceRange(4000000L);
        filter.setEndPriceRange(7000000L);
        filter.setStartTimeRange(14);
        filter.setEndTimeRange(21);
        assertEquals(Arrays.asList(2, 3), ids(TrainFilterUtil.INSTANCE.applyFilters(filter, trains)));
    }
}
