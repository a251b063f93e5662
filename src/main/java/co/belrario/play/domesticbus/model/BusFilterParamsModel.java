/*
 * Bundles the filter state of one leg that the filter screen edits and BusAvailableShareViewModel
 * passes around. applyFilter reads clearFilters and availableSize, fills filteredSize and
 * publishes the same object on its leg and as the filter result. The filter model and provider
 * list start non-null, so a new instance can be read without null checks.
 */
package co.belrario.play.domesticbus.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the bus filter screen works on: the chosen filter, the providers and price bounds found in
 * the results, the result counts, and whether the filter was cleared.
 */
public class BusFilterParamsModel {
    private BusFilterModel filterModel = new BusFilterModel();
    private List<BusProvider> providerList = new ArrayList<>();
    /**
     * Number of loaded results before filtering; applyFilter copies it into filteredSize when the
     * filter is cleared.
     */
    private int availableSize;
    /**
     * Number of results left after filtering. For example, with 40 available and 12 matching, this
     * is 12, or 40 when clearFilters is set.
     */
    private int filteredSize;
    private boolean clearFilters;
    private long minPrice;
    private long maxPrice;

    public BusFilterModel getFilterModel() {
        return filterModel;
    }

    public void setFilterModel(BusFilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public List<BusProvider> getProviderList() {
        return providerList;
    }

    public void setProviderList(List<BusProvider> providerList) {
        this.providerList = providerList;
    }

    public int getAvailableSize() {
        return availableSize;
    }

    public void setAvailableSize(int availableSize) {
        this.availableSize = availableSize;
    }

    public int getFilteredSize() {
        return filteredSize;
    }

    public void setFilteredSize(int filteredSize) {
        this.filteredSize = filteredSize;
    }

    /**
     * Returns the same flag as isClearFilters below.
     */
    public boolean getClearFilters() {
        return clearFilters;
    }

    public boolean isClearFilters() {
        return clearFilters;
    }

    public void setClearFilters(boolean clearFilters) {
        this.clearFilters = clearFilters;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    public long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(long maxPrice) {
        this.maxPrice = maxPrice;
    }
}
