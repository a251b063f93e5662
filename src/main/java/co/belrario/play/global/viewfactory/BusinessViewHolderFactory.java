/*
 * Builds a result row holder for a business type by inflating the domestic flight, train or bus
 * row layout with the parent's context and wrapping it in the matching ActionViewHolder subtype.
 */
package co.belrario.play.global.viewfactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.belrario.play.R;
import co.belrario.play.domesticbus.holder.BusResultHolder;
import co.belrario.play.domesticflight.viewholder2.FlightItemViewHolder;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.viewholder.ActionViewHolder;
import co.belrario.play.train.adapter2.TrainViewHolder;

public class BusinessViewHolderFactory {

    public static ActionViewHolder createViewHolder(ViewGroup parent
            , BusinessType businessType) {
        switch (businessType) {
            case DomesticFlight:
                // Passing the parent with attachToRoot false gives the row layout parameters from
                // the parent without adding the view to it.
                View domesticFlightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_flight_list,
                        parent, false);
                return new FlightItemViewHolder(domesticFlightView);
            case DomesticTrain:
                View domesticTrainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_train_list,
                        parent, false);
                return new TrainViewHolder(domesticTrainView);
            case DomesticBus:
                View domesticBusView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_available_bus_item,
                        parent, false);
                return new BusResultHolder(domesticBusView);
        }

        // Any other type, such as Hotel or Unknown, yields null, and a null businessType throws
        // NullPointerException at the switch.
        return null;
    }
}
