/*
 * Inflates the order-detail layout for international flight, domestic flight, train or bus orders
 * with View.inflate and no parent; every other business type gets null.
 */
package co.belrario.play.global.viewfactory;

import android.content.Context;
import android.view.View;

import co.belrario.play.R;
import co.belrario.play.global.enums.BusinessType;

public class OrderDetailViewFactory {
    public static View createOrderDetailView(BusinessType businessType, Context context) {
        switch (businessType) {
            case InternationalFlight:
                // With a null root, the inflated view gets no layout parameters from a parent, so
                // the container it joins applies its own.
                return View.inflate(context, R.layout.fragment_int_flight_order_detail, null);
            case DomesticFlight:
                return View.inflate(context, R.layout.fragment_domestic_flight_order_detail, null);
            case DomesticTrain:
                return View.inflate(context, R.layout.fragment_domestic_train_order_detail, null);
            case DomesticBus:
                return View.inflate(context, R.layout.fragment_bus_order_detail, null);
            default:
                return null;
        }
    }
}
