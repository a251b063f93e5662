package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

/**
 * Trip row holding two included OrderItemBinding children, exposed as firstItem and
 * secondItem.
 */
public abstract class DomesticFlightTripAdapterBinding extends ViewDataBinding {
    public final RelativeLayout dashLine;
    public final OrderItemBinding firstItem;
    public final OrderItemBinding secondItem;

    protected DomesticFlightTripAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout dashLine, OrderItemBinding firstItem, OrderItemBinding secondItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashLine = dashLine;
        this.firstItem = firstItem;
        // Each include is passed to setContainedBinding() right after it is stored. Keep that pairing for any
        // include added later.
        this.setContainedBinding(firstItem);
        this.secondItem = secondItem;
        this.setContainedBinding(secondItem);
    }

    public static DomesticFlightTripAdapterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the component returned by
        // androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DomesticFlightTripAdapterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while adapter_domestic_flight_trip_item produces a
        // DomesticFlightTripAdapterBinding.
        return (DomesticFlightTripAdapterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_domestic_flight_trip_item, root, attachToRoot, component);
    }

}
