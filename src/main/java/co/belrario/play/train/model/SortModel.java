package co.belrario.play.train.model;

import com.google.gson.annotations.SerializedName;

/** The "sort" link argument and the configured train sort: one per leg. */
public class SortModel {
    @SerializedName("departing")
    private Sort departing;
    @SerializedName("returning")
    private Sort returning;

    public Sort getDeparting() {
        return departing;
    }

    public Sort getReturning() {
        return returning;
    }
}
