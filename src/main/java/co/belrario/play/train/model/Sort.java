package co.belrario.play.train.model;

import com.google.gson.annotations.SerializedName;

/** A sort of the train results: the key and, except for Default, its direction. */
public class Sort {
    @SerializedName("sortBy")
    private SortBy sortBy;
    @SerializedName("order")
    private Order order;

    public Sort(SortBy sortBy, Order order) {
        this.sortBy = sortBy;
        this.order = order;
    }

    public SortBy getSortBy() {
        return sortBy;
    }

    public Order getOrder() {
        return order;
    }
}
