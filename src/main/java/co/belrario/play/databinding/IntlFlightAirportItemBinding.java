/*
 * Wraps the adapter_international_flight_airport_item layout and exposes its single title TextView
 * as a final field set by a subclass. The static inflate methods inflate the layout through the
 * data binding library and return the binding.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class IntlFlightAirportItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    /**
     * Stores the title view unchanged and forwards localFieldCount to the base class as the number
     * of observable fields to watch.
     */
    protected IntlFlightAirportItemBinding(Object bindingComponent,
                                           View root,
                                           int localFieldCount,
                                           TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }

    /**
     * Uses DataBindingUtil's default component and delegates to the four-argument overload.
     */
    @NonNull
    public static IntlFlightAirportItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IntlFlightAirportItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable Object bindingComponent) {
        // Passes the airport item layout id to inflateInternal, attaching the view to root only
        // when attachToRoot is true.
        return inflateInternal(inflater, R.layout.adapter_international_flight_airport_item, root, attachToRoot, bindingComponent);
    }
}
