/*
 * Gives the train package trip bottom sheet its view and include references, plus static inflate
 * helpers that build the binding from the train_package_trip_bottom_sheet layout. The constructor
 * makes both includes contained bindings, so their rebind requests go through this binding. What
 * setHandler does is left to the subclass.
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
 * Binding for the train package trip bottom sheet. It holds an action list, header and order-type
 * included bindings, and a handler.
 */
public abstract class TrainPackageTripSheetBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView actionList;
    @NonNull
    public final CardItemBinding2 headerInclude;
    @NonNull
    public final OrderHeaderBinding orderTypeInclude;
    /**
     * Null until a subclass's setHandler stores one.
     */
    protected BaseTripModalBottomSheet handler;
    /**
     * Note the parameter order: actionList, then orderTypeInclude, then headerInclude.
     */
    protected TrainPackageTripSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView actionList, OrderHeaderBinding orderTypeInclude, CardItemBinding2 headerInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionList = actionList;
        this.orderTypeInclude = orderTypeInclude;
        setContainedBinding(this.orderTypeInclude);
        this.headerInclude = headerInclude;
        setContainedBinding(this.headerInclude);
    }
    @androidx.annotation.NonNull
    public static TrainPackageTripSheetBindingBase inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static TrainPackageTripSheetBindingBase inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds only when the binding built for this layout extends this class; with a
        // non-null root and attachToRoot false, root supplies only layout params, as in
        // LayoutInflater.
        return ((TrainPackageTripSheetBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.train_package_trip_bottom_sheet, root, attachToRoot, component));
    }
    public abstract void setHandler(@Nullable BaseTripModalBottomSheet handler);
}
