/*
 * Gson fills this holder of the "filter" link argument with one BusFilterModel per leg. A leg
 * missing from the JSON stays null, so a reader must check each leg before using it.
 */
package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "filter" deep-link argument: a filter per leg.
 */
public class BusAvailableFilterQueryParam {
    @SerializedName("departing")
    private BusFilterModel departing;
    @SerializedName("returning")
    private BusFilterModel returning;

    public BusFilterModel getDeparting() {
        return departing;
    }

    public void setDeparting(BusFilterModel departing) {
        this.departing = departing;
    }

    public BusFilterModel getReturning() {
        return returning;
    }

    public void setReturning(BusFilterModel returning) {
        this.returning = returning;
    }

}
