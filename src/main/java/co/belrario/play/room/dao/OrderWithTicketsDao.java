/*
 * Saves an order and then each of its trip items, stamping every item with the order's id first so
 * the items link back to that order when read.
 */
package co.belrario.play.room.dao;

import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.room.model.Order2;
import co.belrario.play.room.model.TripItem;

public abstract class OrderWithTicketsDao {

    public abstract long insertTicket(TripItem trip);

    public void insertOrderWithTickets(Order2 order) {

        AppDatabase.getInstance().orderDetailDao().insert(order);

        for (TripItem trip : order.getDetails()) {
            trip.setReference(order.getOrderId());
            insertTicket(trip);
        }
    }
}
