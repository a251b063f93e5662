/*
 * Holds the views of one domestic flight order card: a title text, a dashed divider and four
 * included sections, namely the order header, two flight sections typed TripItemBinding2
 * (domesticFlightOrderSection and returnFlightOrderSection) and a total price block. The
 * constructor stores each reference and registers each included binding as contained in this one,
 * so their rebind requests go through this binding's pass. The static inflate methods build an
 * instance from adapter_detail_domestic_flight_item, and DomesticFlightDetailItemBindingImpl
 * supplies the concrete views.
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

public abstract class DomesticFlightDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout dashLine;

    @NonNull
    public final TripItemBinding2 domesticFlightOrderSection;

    @NonNull
    public final TextView orderTitle;

    @NonNull
    public final OrderHeaderBinding orderTypeLayout;

    @NonNull
    public final TotalPriceBinding headerPriceSection;

    @NonNull
    public final TripItemBinding2 returnFlightOrderSection;

    /**
     * Both flight sections share the TripItemBinding2 type, so the argument order alone tells them
     * apart. The constructor assigns domesticFlightOrderSection from the second argument and
     * returnFlightOrderSection from the last.
     */
    protected DomesticFlightDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              RelativeLayout dashLine, TripItemBinding2 domesticFlightOrderSection, TextView orderTitle,
                                              OrderHeaderBinding orderTypeLayout, TotalPriceBinding headerPriceSection,
                                              TripItemBinding2 returnFlightOrderSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashLine = dashLine;
        this.domesticFlightOrderSection = domesticFlightOrderSection;
        // Registers the included binding as contained here, and the three other included bindings
        // below get the same call.
        setContainedBinding(this.domesticFlightOrderSection);
        this.orderTitle = orderTitle;
        this.orderTypeLayout = orderTypeLayout;
        setContainedBinding(this.orderTypeLayout);
        this.headerPriceSection = headerPriceSection;
        setContainedBinding(this.headerPriceSection);
        this.returnFlightOrderSection = returnFlightOrderSection;
        setContainedBinding(this.returnFlightOrderSection);
    }


    /**
     * Delegates to the four-argument form with the default component from DataBindingUtil.
     */
    @NonNull
    public static DomesticFlightDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates adapter_detail_domestic_flight_item under the given root, attaching it only when
     * attachToRoot is true, and returns the binding the library builds for that layout.
     */
    @Deprecated
    @NonNull
    public static DomesticFlightDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        return ViewDataBinding.<DomesticFlightDetailItemBinding>inflateInternal(inflater, R.layout.adapter_detail_domestic_flight_item, root, attachToRoot, component);
    }

}
