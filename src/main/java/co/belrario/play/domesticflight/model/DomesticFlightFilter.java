package co.belrario.play.domesticflight.model;

/**
 * The filter choices of a domestic flight search, one set per leg; it travels in the results
 * deep link as JSON.
 */
public class DomesticFlightFilter {
    private ClearFilterEvent departure = new ClearFilterEvent();
    private ClearFilterEvent returning = new ClearFilterEvent();

    /** The return leg's choices. */
    public ClearFilterEvent getReturnClearEvent() {
        return returning;
    }

    /** The departure leg's choices. */
    public ClearFilterEvent getDepartureClearEvent() {
        return departure;
    }

    public void setDepartureClearEvent(ClearFilterEvent departure) {
        this.departure = departure;
    }

    public void setReturnClearEvent(ClearFilterEvent returning) {
        this.returning = returning;
    }
}
