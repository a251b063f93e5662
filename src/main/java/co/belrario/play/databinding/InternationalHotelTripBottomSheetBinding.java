/*
 * Declares the typed views, the two included child bindings and the presenter variable of the
 * international_hotel_trip_bottom_sheet layout. It also offers static inflate methods that build
 * the concrete binding from that layout resource.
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

public abstract class InternationalHotelTripBottomSheetBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView actionList;
    @NonNull
    public final OrderHeaderBinding orderTypeLayoutItem;
    @NonNull
    public final HotelItemBinding headerTripInternationalHotel;
    // variables
    @Nullable
    protected BaseTripModalBottomSheet presenter;

    protected InternationalHotelTripBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView actionList, OrderHeaderBinding orderTypeLayoutItem, HotelItemBinding headerTripInternationalHotel) {
        super(bindingComponent, root, localFieldCount);
        this.actionList = actionList;
        this.orderTypeLayoutItem = orderTypeLayoutItem;
        // Registering each child as contained routes its rebind requests through this binding, so
        // the children refresh in this object's pass.
        setContainedBinding(this.orderTypeLayoutItem);
        this.headerTripInternationalHotel = headerTripInternationalHotel;
        setContainedBinding(this.headerTripInternationalHotel);
    }

    /**
     * Each subclass decides whether setting the presenter marks anything dirty.
     */
    public abstract void setPresenter(@Nullable BaseTripModalBottomSheet presenter);

    @NonNull
    public static InternationalHotelTripBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InternationalHotelTripBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if the layout yields a subclass of this type; root may be null,
        // and attachToRoot controls whether the inflated view is added to it.
        return (InternationalHotelTripBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.international_hotel_trip_bottom_sheet, root, attachToRoot, bindingComponent);
    }

}
