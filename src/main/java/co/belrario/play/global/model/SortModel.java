package co.belrario.play.global.model;

import com.google.gson.annotations.SerializedName;

/** One sort order from the remote config or a results link: the field sorted by and the order. */
public class SortModel {
    @SerializedName("sortBy")
    private String sortBy;
    @SerializedName("order")
    private String order;

    public String getSortBy() {
        return sortBy;
    }

    public String getOrder() {
        return order;
    }
}
