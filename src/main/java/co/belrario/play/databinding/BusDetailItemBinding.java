/*
 * Holds the views of one bus order card: a title text, a dashed divider and four included
 * sections, namely the order header, two bus order sections (busOrderSection and
 * returnOrderSection) and a total price block. The constructor stores each reference and registers
 * every included binding as contained in this one, so their rebind requests run through this
 * binding's pass. The static inflate methods build an instance from the adapter_detail_bus_item
 * layout through the data binding library, and BusDetailItemBindingImpl supplies the concrete
 * views.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class BusDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout dashLine;

    @NonNull
    public final BusOrderSectionItemBinding busOrderSection;

    @NonNull
    public final TextView orderTitle;

    @NonNull
    public final OrderHeaderBinding orderTypeLayout;

    @NonNull
    public final TotalPriceBinding headerPriceSection;

    @NonNull
    public final BusOrderSectionItemBinding returnOrderSection;

    /**
     * _localFieldCount goes straight to the base class. The text view and divider are only stored,
     * while each of the four binding fields is also passed to setContainedBinding right after it
     * is assigned.
     */
    protected BusDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RelativeLayout dashLine, BusOrderSectionItemBinding busOrderSection, TextView orderTitle,
                                   OrderHeaderBinding orderTypeLayout, TotalPriceBinding headerPriceSection,
                                   BusOrderSectionItemBinding returnOrderSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashLine = dashLine;
        this.busOrderSection = busOrderSection;
        setContainedBinding(this.busOrderSection);
        this.orderTitle = orderTitle;
        this.orderTypeLayout = orderTypeLayout;
        setContainedBinding(this.orderTypeLayout);
        this.headerPriceSection = headerPriceSection;
        setContainedBinding(this.headerPriceSection);
        this.returnOrderSection = returnOrderSection;
        setContainedBinding(this.returnOrderSection);
    }


    /**
     * Uses the default component from DataBindingUtil, so any globally set binding component
     * reaches this layout's children.
     */
    @NonNull
    public static BusDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates adapter_detail_bus_item with the given root and attachToRoot, as LayoutInflater
     * would, and returns the binding the library builds for that layout, typed as this class.
     */
    @Deprecated
    @NonNull
    public static BusDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        return ViewDataBinding.<BusDetailItemBinding>inflateInternal(inflater, R.layout.adapter_detail_bus_item, root, attachToRoot, component);
    }

}
