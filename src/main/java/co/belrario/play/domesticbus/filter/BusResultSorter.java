/*
 * Picks and applies the order of one leg's bus results. getSortType reads the departing or
 * returning SortModel from the link's sort params and falls back to Default when the params or
 * that leg's model are missing. sort then copies the list into a new ArrayList and orders the copy
 * with the comparator for that type, so the list passed in keeps its own order.
 */
package co.belrario.play.domesticbus.filter;

import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticflight.enums.SortType2;
import co.belrario.play.global.model.AvailableSortQueryParams;
import co.belrario.play.global.model.SortModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts bus results: Default keeps the server's order (displayIndex), the others by departure
 * time or price.
 */
public final class BusResultSorter {
    /**
     * Single shared instance; the private constructor below stops any other from being made.
     */
    public static final BusResultSorter instance = new BusResultSorter();

    private BusResultSorter() {
    }

    /** The sort the link asked for on this leg, or Default. */
    public SortType2 getSortType(boolean returning, AvailableSortQueryParams params) {
        if (params == null) return SortType2.Default;
        SortModel model = returning ? params.getReturning() : params.getDeparting();
        return model == null ? SortType2.Default : SortType2.getSortType(model);
    }

    /** A sorted copy of the list. */
    public List<BusAvailableResult> sort(SortType2 sortType, List<BusAvailableResult> results) {
        List<BusAvailableResult> sorted = new ArrayList<>(results);
        switch (sortType) {
            case AscendDepartureTime:
                // Departure times are compared as plain strings in natural String order, and
                // results with a null time go to the end instead of throwing.
                sorted.sort(Comparator.comparing(BusAvailableResult::getDepartureDateTime, Comparator.nullsLast(Comparator.naturalOrder())));
                break;
            case AscendPrice:
                sorted.sort(Comparator.comparingLong(BusAvailableResult::getPrice));
                break;
            case DescendPrice:
                // reversed() flips only the price order; List.sort is stable, so offers with equal
                // prices keep their order from the copied list.
                sorted.sort(Comparator.comparingLong(BusAvailableResult::getPrice).reversed());
                break;
            default:
                // Default and every other type fall back to the server's displayIndex, e.g.
                // indexes 2, 0, 1 come out as 0, 1, 2.
                sorted.sort(Comparator.comparingInt(BusAvailableResult::getDisplayIndex));
        }
        return sorted;
    }
}
