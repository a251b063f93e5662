/*
 * Gson fills this read-only view of one day's cheapest fare on a route. It has no setters, so
 * values come only from the JSON, and keys missing from it leave null strings or a price of 0.
 */
package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.SerializedName;

/**
 * One day's cheapest bus of a route (GET api/v1/Bus/cheapest).
 */
public class BusCheapestResult {
    @SerializedName("departureDateTime")
    private String departureDateTime;
    @SerializedName("price")
    private long price;
    @SerializedName("origin")
    private String origin;
    @SerializedName("destination")
    private String destination;

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public long getPrice() {
        return price;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }
}
