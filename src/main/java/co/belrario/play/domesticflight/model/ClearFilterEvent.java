/*
 * Holds one flight leg's filter choices as plain mutable fields. DomesticFlightFilter keeps one
 * per leg, and FilterState holds the one being edited. FilterState.setClearEvent clears a leg by
 * swapping in a fresh instance.
 */
package co.belrario.play.domesticflight.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter choices of one leg: airlines and aircraft picked, price and departure-hour range,
 * charter/system and economy/business. A new one is the cleared filter (prices 0 mean "no bound",
 * hours 0..23).
 */
public class ClearFilterEvent {
    /**
     * The lists have getters but no setters, so callers change the chosen airlines and aircraft by
     * editing the returned lists in place.
     */
    private List<String> airlines = new ArrayList<>();
    private List<String> aircrafts = new ArrayList<>();
    private long minPrice;
    private long maxPrice;
    /**
     * Starts at 0 and 23, so a new instance covers the whole day.
     */
    private int minTime = 0;
    private int maxTime = 23;
    /**
     * Every flag defaults to false, which is the cleared state of both pairs.
     */
    private boolean charter;
    private boolean system;
    private boolean economy;
    private boolean business;

    public List<String> getAirlines() { return airlines; }
    public List<String> getAircrafts() { return aircrafts; }
    public long getMinPrice() { return minPrice; }
    public void setMinPrice(long minPrice) { this.minPrice = minPrice; }
    public long getMaxPrice() { return maxPrice; }
    public void setMaxPrice(long maxPrice) { this.maxPrice = maxPrice; }
    public int getMinTime() { return minTime; }
    public void setMinTime(int minTime) { this.minTime = minTime; }
    public int getMaxTime() { return maxTime; }
    public void setMaxTime(int maxTime) { this.maxTime = maxTime; }
    public boolean isCharter() { return charter; }
    public void setCharter(boolean charter) { this.charter = charter; }
    public boolean isSystem() { return system; }
    public void setSystem(boolean system) { this.system = system; }
    public boolean isEconomy() { return economy; }
    public void setEconomy(boolean economy) { this.economy = economy; }
    public boolean isBusiness() { return business; }
    public void setBusiness(boolean business) { this.business = business; }
}
