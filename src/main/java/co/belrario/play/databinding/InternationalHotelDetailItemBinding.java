/*
 * Holds the views of one international hotel order card: a title text and four included sections,
 * namely a hotel header, hotel dates, the order header and a price block typed
 * NoStayPriceBaseBinding. Unlike the transport cards, it has no divider and only one section per
 * role. The constructor stores each reference and registers each included binding as contained
 * here. The static inflate methods create an instance from
 * adapter_detail_international_hotel_item, and InternationalHotelDetailItemBindingImpl provides
 * the views.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

abstract public class InternationalHotelDetailItemBinding extends ViewDataBinding {

    @NonNull
    final public HotelItemBinding hotelHeader;

    @NonNull
    final public HotelDatesBinding hotelInfo;

    @NonNull
    final public TextView orderTitle;

    @NonNull
    final public OrderHeaderBinding orderTypeLayout;

    @NonNull
    final public NoStayPriceBaseBinding hotelPriceSection;

    /**
     * Parameter order differs from the include order in the layout tables, so the subclass must
     * cast each slot to the matching parameter. The title text is the only field stored without a
     * setContainedBinding call.
     */
    protected InternationalHotelDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  HotelItemBinding hotelHeader, HotelDatesBinding hotelInfo, TextView orderTitle,
                                                  OrderHeaderBinding orderTypeLayout, NoStayPriceBaseBinding hotelPriceSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotelHeader = hotelHeader;
        setContainedBinding(this.hotelHeader);
        this.hotelInfo = hotelInfo;
        setContainedBinding(this.hotelInfo);
        this.orderTitle = orderTitle;
        this.orderTypeLayout = orderTypeLayout;
        setContainedBinding(this.orderTypeLayout);
        this.hotelPriceSection = hotelPriceSection;
        setContainedBinding(this.hotelPriceSection);
    }


    /**
     * Picks DataBindingUtil's default component and calls the four-argument overload.
     */
    @NonNull
    public static InternationalHotelDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates adapter_detail_international_hotel_item under root, attached only if attachToRoot
     * is true, and returns its binding typed as this class.
     */
    @Deprecated
    @NonNull
    public static InternationalHotelDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot,
                                                              @Nullable Object component) {
        return ViewDataBinding.<InternationalHotelDetailItemBinding>inflateInternal(inflater, R.layout.adapter_detail_international_hotel_item, root, attachToRoot, component);
    }

}
