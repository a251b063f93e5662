/*
 * Supplies the train trip bottom sheet's view and include references, plus static helpers that
 * inflate train_trip_bottom_sheet into a binding of this type. Both includes are made contained
 * bindings in the constructor, so a rebind request from either one goes up to this binding. How
 * setHandler behaves is decided by the subclass.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet;

/**
 * Binding for the train trip bottom sheet: an action list, header and order-type includes, and a
 * handler.
 */
public abstract class TrainTripSheetBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView actionList;
    @NonNull
    public final ProviderItemFourthBinding headerInclude;
    @NonNull
    public final OrderHeaderBinding orderTypeInclude;
    /**
     * Null until setHandler's implementation stores one.
     */
    protected BaseTripModalBottomSheet handler;
    /**
     * orderTypeInclude precedes headerInclude in the parameters, the reverse of the field order.
     */
    protected TrainTripSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView actionList, OrderHeaderBinding orderTypeInclude, ProviderItemFourthBinding headerInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionList = actionList;
        this.orderTypeInclude = orderTypeInclude;
        setContainedBinding(this.orderTypeInclude);
        this.headerInclude = headerInclude;
        setContainedBinding(this.headerInclude);
    }
    @androidx.annotation.NonNull
    public static TrainTripSheetBindingBase inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static TrainTripSheetBindingBase inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Throws ClassCastException if the binding built for train_trip_bottom_sheet does not
        // extend this class; attachToRoot decides whether the new view is added to root.
        return ((TrainTripSheetBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.train_trip_bottom_sheet, root, attachToRoot, component));
    }
    public abstract void setHandler(@Nullable BaseTripModalBottomSheet handler);
}
