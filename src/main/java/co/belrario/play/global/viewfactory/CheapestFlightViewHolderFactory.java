/*
 * Creates the cheapest-flight day holder, inflating its item layout and forcing the item width to
 * the caller's value; only DomesticFlight is handled.
 */
package co.belrario.play.global.viewfactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.belrario.play.R;
import co.belrario.play.domesticflight.viewholder2.CalendarDayViewHolder;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.viewholder.ChoiceViewHolder;

public class CheapestFlightViewHolderFactory {
    public static ChoiceViewHolder createCheapestFlightViewHolder(ViewGroup parent, BusinessType businessType,
                                                                  int width) {
        switch (businessType) {
            case DomesticFlight:
                View domesticFlightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cheapest_flight_item,
                        parent, false);
                // The layout params exist because inflation used the parent; the width is in
                // pixels and overrides the XML width.
                domesticFlightView.getLayoutParams().width = width;
                return new CalendarDayViewHolder(domesticFlightView);
        }

        // Every other business type gets null.
        return null;
    }
}
