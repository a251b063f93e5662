/*
 * Declares paged reads of order bundles, either all of them or only those of one business type,
 * plus a single-order insert; the two default methods just forward to those queries.
 */
package co.belrario.play.room.dao;

import androidx.paging.DataSource;
import co.belrario.play.room.model.Order2;
import co.belrario.play.room.model.OrderBundle;

public interface OrderDetailDao {

    DataSource.Factory<Integer, OrderBundle> getByBusinessType(String businessType);

    DataSource.Factory<Integer, OrderBundle> getAll();


    long insert(Order2 order);

    default DataSource.Factory<Integer, OrderBundle> getOrderBundles() { return getAll(); }

    default DataSource.Factory<Integer, OrderBundle> getOrderBundlesByType(String businessType) { return getByBusinessType(businessType); }
}
