/*
 * Holds typed references to the bus trip bottom sheet's views: an action RecyclerView and two
 * included bindings, a header and an order header. The inflate methods create the concrete binding
 * through the data binding runtime, and subclasses supply setFragment to receive the sheet that
 * owns the views.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet;

public abstract class BusTripSheetBinding extends ViewDataBinding {

    public final RecyclerView actionList;
    public final OrderHeaderBinding orderTypeLayoutItem;
    protected BaseTripModalBottomSheet fragment;
    public final ProviderItemBinding headerTripBus;

    protected BusTripSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView actionList, OrderHeaderBinding orderTypeLayoutItem, ProviderItemBinding headerTripBus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionList = actionList;
        this.orderTypeLayoutItem = orderTypeLayoutItem;
        // Registering each include as contained makes this binding its container, so the include's
        // rebind requests are routed through here.
        setContainedBinding(this.orderTypeLayoutItem);
        this.headerTripBus = headerTripBus;
        setContainedBinding(this.headerTripBus);
    }

    public static BusTripSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BusTripSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The runtime creates the binding class mapped to this layout id, and the cast holds only
        // if that class extends this one.
        return (BusTripSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bus_trip_bottom_sheet, root, attachToRoot, component);
    }

    public abstract void setFragment(BaseTripModalBottomSheet baseTripModalBottomSheet);
}
