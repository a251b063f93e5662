/*
 * Holds the views of one train order card: a title text, a dashed divider and four included
 * sections, namely the order header, two sections typed OrderDetailBindingBase (trainOrderSection
 * and returnTrainOrderSection) and a total price block. The constructor stores each reference and
 * registers every included binding as contained in this one, so their rebinds run through this
 * binding's pass. The static inflate methods build an instance from adapter_detail_train_item, and
 * TrainDetailItemBindingImpl supplies the concrete views.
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

public abstract class TrainDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout dashLine;

    @NonNull
    public final OrderDetailBindingBase trainOrderSection;

    @NonNull
    public final TextView orderTitle;

    @NonNull
    public final OrderHeaderBinding orderTypeLayout;

    @NonNull
    public final TotalPriceBinding headerPriceSection;

    @NonNull
    public final OrderDetailBindingBase returnTrainOrderSection;

    /**
     * Both train sections are OrderDetailBindingBase, so only position distinguishes them: the
     * second argument fills trainOrderSection and the last fills returnTrainOrderSection. Only the
     * four binding fields go through setContainedBinding.
     */
    protected TrainDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RelativeLayout dashLine, OrderDetailBindingBase trainOrderSection, TextView orderTitle,
                                     OrderHeaderBinding orderTypeLayout, TotalPriceBinding headerPriceSection,
                                     OrderDetailBindingBase returnTrainOrderSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashLine = dashLine;
        this.trainOrderSection = trainOrderSection;
        setContainedBinding(this.trainOrderSection);
        this.orderTitle = orderTitle;
        this.orderTypeLayout = orderTypeLayout;
        setContainedBinding(this.orderTypeLayout);
        this.headerPriceSection = headerPriceSection;
        setContainedBinding(this.headerPriceSection);
        this.returnTrainOrderSection = returnTrainOrderSection;
        setContainedBinding(this.returnTrainOrderSection);
    }


    /**
     * Convenience overload that uses the default component from DataBindingUtil.
     */
    @NonNull
    public static TrainDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates adapter_detail_train_item with the given parent and attach flag and returns the
     * binding the library creates, typed as this class.
     */
    @Deprecated
    @NonNull
    public static TrainDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return ViewDataBinding.<TrainDetailItemBinding>inflateInternal(inflater, R.layout.adapter_detail_train_item, root, attachToRoot, component);
    }

}
