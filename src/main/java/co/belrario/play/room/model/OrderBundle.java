/*
 * Pairs one Order2 with a TripItem list held in its own field, separate from the order's details
 * list; both start null until set.
 */
package co.belrario.play.room.model;

import java.util.List;

public class OrderBundle {
    private Order2 order;

    private List<TripItem> tripItems;

    public Order2 getOrder() {
        return this.order;
    }

    public void setOrder(Order2 order2) {
        this.order = order2;
    }

    public List<TripItem> getItems() {
        return this.tripItems;
    }

    public void setItems(List<TripItem> tripItems) {
        this.tripItems = tripItems;
    }
}
