package co.belrario.play.domesticflight.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter screen's state for one leg: the choices made (filterParams), the options the loaded
 * flights offer (airlines, aircraft, price range), and how many flights are shown of how many.
 */
public class FilterState {
    private ClearFilterEvent filterParams = new ClearFilterEvent();
    private List<AirlineItem> airlines = new ArrayList<>();
    private List<String> aircrafts = new ArrayList<>();
    private Long minPrice = 0L;
    private Long maxPrice = 0L;
    private boolean cleared;
    private int filterCount;
    private int resultCount;
    private int totalCount;

    public ClearFilterEvent getFilterParams() { return filterParams; }
    public void setFilterParams(ClearFilterEvent filterParams) { this.filterParams = filterParams; }
    public List<AirlineItem> getAirlines() { return airlines; }
    public List<String> getAircrafts() { return aircrafts; }
    public Long getMinPrice() { return minPrice; }
    public void setMinPrice(Long minPrice) { this.minPrice = minPrice; }
    public Long getMaxPrice() { return maxPrice; }
    public void setMaxPrice(Long maxPrice) { this.maxPrice = maxPrice; }
    public boolean isCleared() { return cleared; }
    public void setCleared(boolean cleared) { this.cleared = cleared; }
    public int getFilterCount() { return filterCount; }
    public void setFilterCount(int filterCount) { this.filterCount = filterCount; }
    public int getResultCount() { return resultCount; }
    public void setResultCount(int resultCount) { this.resultCount = resultCount; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

    /** Replaces the choices with the given (cleared) ones and marks the state cleared. */
    public void setClearEvent(ClearFilterEvent clearEvent) {
        this.filterParams = clearEvent;
        this.filterCount = 0;
        this.cleared = true;
    }
}
