/*
 * Declares the binding type for a layout with one exposed TextView, title. inflate loads
 * adapter_international_flight_leg_title_item and casts the result, so a concrete subclass must be
 * bound to that layout.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class AdapterInternationalFlightLegTitleItemBinding extends ViewDataBinding {

    protected AdapterInternationalFlightLegTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once from the view the subclass found in its bindings array.
        this.title = title;
    }
    // views.
    public final TextView title;

    // inflates
    public static AdapterInternationalFlightLegTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil and delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterInternationalFlightLegTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails unless the layout's registered binding extends this class.
        return (AdapterInternationalFlightLegTitleItemBinding) inflateInternal(inflater, R.layout.adapter_international_flight_leg_title_item, root, attachToRoot, component);
    }



}
