/*
 * Gson maps this one-leg filter for bus results, which reaches the app through the "filter" link
 * argument in BusAvailableFilterQueryParam. Its defaults form the empty filter: no providers, both
 * prices 0 and hours 0 to 23.
 */
package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter the user chose on the bus results: providers (company tokens), price range and departure-hour range (0..23 keeps all).
 */
public class BusFilterModel {
    /**
     * The class has an implicit no-argument constructor, so Gson runs these initializers, and a
     * key missing from the JSON keeps the empty list and the default hours.
     */
    @SerializedName("providers")
    private List<String> providers = new java.util.ArrayList<>();
    @SerializedName("startPrice")
    private long startPrice;
    @SerializedName("endPrice")
    private long endPrice;
    @SerializedName("startTime")
    private int startTime;
    /**
     * Starts at 23 instead of 0, so a filter made with no hours set spans the whole day.
     */
    @SerializedName("endTime")
    private int endTime = 23;

    public List<String> getProviders() {
        return providers;
    }

    public void setProviders(List<String> providers) {
        this.providers = providers;
    }

    public long getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(long startPrice) {
        this.startPrice = startPrice;
    }

    public long getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(long endPrice) {
        this.endPrice = endPrice;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

}
