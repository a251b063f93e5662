/*
 * Declares the base type for a trip card that exposes a dash_line view and two child bindings of
 * the same type. Both children are registered as contained bindings in the constructor, so their
 * rebind requests pass through the card's binding. inflate loads
 * adapter_international_flight_trip_item and casts the result to this type.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

/**
 * Base binding for a trip card. It holds two included trip bindings and the dash_line view.
 */
public abstract class AdapterInternationalFlightTripItemBinding extends ViewDataBinding {

    protected AdapterInternationalFlightTripItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout dashLine
            , InternationalFlightTripItemBinding firstTrip
            , InternationalFlightTripItemBinding secondTrip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both trip bindings are registered as soon as they are stored. This routes a rebind
        // request from either child through this binding instead of letting the child schedule its
        // own.
        this.dashLine = dashLine;
        this.firstTrip = firstTrip;
        setContainedBinding(this.firstTrip);
        this.secondTrip = secondTrip;
        setContainedBinding(this.secondTrip);
    }
    // views.
    public final RelativeLayout dashLine;
    /**
     * firstTrip and secondTrip share one binding type, so nothing but the order of the constructor
     * arguments tells them apart.
     */
    public final InternationalFlightTripItemBinding firstTrip;
    public final InternationalFlightTripItemBinding secondTrip;

    // inflates
    public static AdapterInternationalFlightTripItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil and delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterInternationalFlightTripItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the layout's registered binding extends this class.
        return (AdapterInternationalFlightTripItemBinding) inflateInternal(inflater, R.layout.adapter_international_flight_trip_item, root, attachToRoot, component);
    }



}
