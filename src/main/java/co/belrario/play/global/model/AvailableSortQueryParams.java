package co.belrario.play.global.model;

import com.google.gson.annotations.SerializedName;

/** The sort of a results list (bus, domestic flight), one per leg; sent in results links as JSON. */
public class AvailableSortQueryParams {
    @SerializedName("departing")
    private SortModel departing;
    @SerializedName("returning")
    private SortModel returning;

    public SortModel getDeparting() {
        return departing;
    }

    public SortModel getReturning() {
        return returning;
    }
}
