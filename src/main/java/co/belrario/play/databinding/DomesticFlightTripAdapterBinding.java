package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

/**
 * Trip row holding two included OrderItemBinding children, exposed as dividerTop and
 * dividerBottom.
 */
public abstract class DomesticFlightTripAdapterBinding extends ViewDataBinding {
    public final RelativeLayout dashLine;
    public final OrderItemBinding dividerTop;
    public final OrderItemBinding dividerBottom;

    protected DomesticFlightTripAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout dashLine, OrderItemBinding dividerTop, OrderItemBinding dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashLine = dashLine;
        this.dividerTop = dividerTop;
        // Each include is passed to setContainedBinding() right after it is stored. Keep that pairing for any
        // include added later.
        this.setContainedBinding(dividerTop);
        this.dividerBottom = dividerBottom;
        this.setContainedBinding(dividerBottom);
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
