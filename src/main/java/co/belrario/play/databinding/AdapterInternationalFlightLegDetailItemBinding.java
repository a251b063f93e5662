/*
 * Declares the binding type for a layout whose only exposed view is a RecyclerView named list. The
 * static inflate methods are the entry points; they inflate
 * adapter_international_flight_leg_list_item and cast the resulting binding to this type.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public abstract class AdapterInternationalFlightLegDetailItemBinding extends ViewDataBinding {

    protected AdapterInternationalFlightLegDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        // list is final and assigned once here; subclasses pass in the view they located in their
        // bindings array.
        this.list = list;

    }
    // views.
    public final RecyclerView list;

    // inflates
    public static AdapterInternationalFlightLegDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component registered through
        // DataBindingUtil, so callers don't have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterInternationalFlightLegDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the inflated layout resource is bound to a subclass of this
        // type.
        return (AdapterInternationalFlightLegDetailItemBinding) inflateInternal(inflater, R.layout.adapter_international_flight_leg_list_item, root, attachToRoot, component);
    }



}
