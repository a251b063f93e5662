/*
 * Holds the views of one international flight order card: a title text, a dashed divider and four
 * included sections, namely the order header, two sections typed FlightSummaryBaseBinding
 * (internationalFlightOrderSection and returnInternationalFlightOrderSection) and a total price
 * block. The constructor stores each reference and registers every included binding as contained
 * in this one, so their rebinds are driven through this binding. The static inflate methods create
 * an instance from adapter_detail_international_flight_item, and
 * InternationalFlightDetailItemBindingImpl provides the concrete views.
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

public abstract class InternationalFlightDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout dashLine;

    @NonNull
    public final FlightSummaryBaseBinding internationalFlightOrderSection;

    @NonNull
    public final TextView orderTitle;

    @NonNull
    public final OrderHeaderBinding orderTypeLayout;

    @NonNull
    public final TotalPriceBinding headerPriceSection;

    @NonNull
    public final FlightSummaryBaseBinding returnInternationalFlightOrderSection;

    /**
     * The two flight section parameters have the same type, so only their positions keep them
     * apart: the second argument becomes internationalFlightOrderSection and the last becomes
     * returnInternationalFlightOrderSection. The text view and divider are stored without further
     * calls.
     */
    protected InternationalFlightDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   RelativeLayout dashLine, FlightSummaryBaseBinding internationalFlightOrderSection, TextView orderTitle,
                                                   OrderHeaderBinding orderTypeLayout, TotalPriceBinding headerPriceSection,
                                                   FlightSummaryBaseBinding returnInternationalFlightOrderSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashLine = dashLine;
        this.internationalFlightOrderSection = internationalFlightOrderSection;
        // setContainedBinding links the child to this binding, and the same call follows each of
        // the other three included fields.
        setContainedBinding(this.internationalFlightOrderSection);
        this.orderTitle = orderTitle;
        this.orderTypeLayout = orderTypeLayout;
        setContainedBinding(this.orderTypeLayout);
        this.headerPriceSection = headerPriceSection;
        setContainedBinding(this.headerPriceSection);
        this.returnInternationalFlightOrderSection = returnInternationalFlightOrderSection;
        setContainedBinding(this.returnInternationalFlightOrderSection);
    }


    /**
     * Short form that supplies DataBindingUtil's default component and defers to the overload
     * below.
     */
    @NonNull
    public static InternationalFlightDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates adapter_detail_international_flight_item with the given parent and attach flag and
     * returns the resulting binding typed as this class. component may be null.
     */
    @Deprecated
    @NonNull
    public static InternationalFlightDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot,
                                                               @Nullable Object component) {
        return ViewDataBinding.<InternationalFlightDetailItemBinding>inflateInternal(inflater, R.layout.adapter_detail_international_flight_item, root, attachToRoot, component);
    }

}
