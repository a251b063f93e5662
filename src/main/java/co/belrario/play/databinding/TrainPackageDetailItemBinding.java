/*
 * Holds the views of one train-and-hotel package card: a title text, a dashed divider and six
 * included sections, namely the order header, a hotel header, hotel dates, two sections typed
 * OrderDetailBindingBase (trainOrderSection and returnTrainOrderSection) and a total price block.
 * The constructor stores each reference and registers every included binding as contained in this
 * one, so their rebinds go through this binding's pass. The static inflate methods create an
 * instance from adapter_detail_train_package_item, and TrainPackageDetailItemBindingImpl provides
 * the concrete views.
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

public abstract class TrainPackageDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout dashLine;

    @NonNull
    public final OrderDetailBindingBase trainOrderSection;

    @NonNull
    public final HotelItemBinding headerTripHotel;

    @NonNull
    public final HotelDatesBinding hotelInfo;

    @NonNull
    public final TextView orderTitle;

    @NonNull
    public final OrderHeaderBinding orderTypeLayout;

    @NonNull
    public final TotalPriceBinding headerPriceSection;

    @NonNull
    public final OrderDetailBindingBase returnTrainOrderSection;

    /**
     * Eight view arguments in a fixed order. The two train sections share a type, so swapping the
     * second and last arguments would still compile but would put each section in the other's
     * field. Only the text view and divider skip setContainedBinding.
     */
    protected TrainPackageDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RelativeLayout dashLine, OrderDetailBindingBase trainOrderSection, HotelItemBinding headerTripHotel,
                                            HotelDatesBinding hotelInfo, TextView orderTitle, OrderHeaderBinding orderTypeLayout,
                                            TotalPriceBinding headerPriceSection, OrderDetailBindingBase returnTrainOrderSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashLine = dashLine;
        this.trainOrderSection = trainOrderSection;
        setContainedBinding(this.trainOrderSection);
        this.headerTripHotel = headerTripHotel;
        // The hotel header and hotel dates are registered like the transport sections, so all six
        // included bindings have this binding as their container.
        setContainedBinding(this.headerTripHotel);
        this.hotelInfo = hotelInfo;
        setContainedBinding(this.hotelInfo);
        this.orderTitle = orderTitle;
        this.orderTypeLayout = orderTypeLayout;
        setContainedBinding(this.orderTypeLayout);
        this.headerPriceSection = headerPriceSection;
        setContainedBinding(this.headerPriceSection);
        this.returnTrainOrderSection = returnTrainOrderSection;
        setContainedBinding(this.returnTrainOrderSection);
    }


    /**
     * Supplies DataBindingUtil's default component and calls the overload below.
     */
    @NonNull
    public static TrainPackageDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates adapter_detail_train_package_item under root, attached only when attachToRoot is
     * true, and returns the binding typed as this class.
     */
    @Deprecated
    @NonNull
    public static TrainPackageDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object component) {
        return ViewDataBinding.<TrainPackageDetailItemBinding>inflateInternal(inflater, R.layout.adapter_detail_train_package_item, root, attachToRoot, component);
    }

}
