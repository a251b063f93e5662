package co.belrario.play.train.model;

import com.google.gson.annotations.SerializedName;

/** The "filter" link argument of the train results: one filter per leg. */
public class FilterModel {
    @SerializedName("departing")
    private FilterParamsDomesticTrainModel departing;
    @SerializedName("returning")
    private FilterParamsDomesticTrainModel returning;

    public FilterParamsDomesticTrainModel getDeparting() {
        return departing;
    }

    public FilterParamsDomesticTrainModel getReturning() {
        return returning;
    }
}
