/*
 * Declares the bindable state for a hotel package room card: five protected variables (a HotelRoom
 * selection, a RoomViewHolder listener, an Integer position and two passenger listeners) and five
 * public view fields. A subclass supplies the views and implements the abstract setters; each
 * setter stores its value and triggers a rebind. The static inflate methods inflate
 * adapter_int_hotel_package_room_item and return the binding for it.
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
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.retrofit.hotel.HotelResponse.HotelRoom;
import co.belrario.play.internationalhotel.holder.RoomViewHolder;
import co.belrario.play.internationalhotel.listener.OnPassengerNameChangedListener;
import co.belrario.play.internationalhotel.listener.OnPassengerSelectedListener;

public abstract class IntHotelPackageRoomItemBinding extends ViewDataBinding {

    /**
     * These variables are read by the subclass when it rebinds and when it handles a click. Each
     * is written through its matching setter, and any of them may be null.
     */
    protected HotelRoom mSelection;
    protected RoomViewHolder mListener;
    protected Integer mPosition;
    protected OnPassengerNameChangedListener mRoom;
    protected OnPassengerSelectedListener mHotelPackage;

    /**
     * The view fields are final and are assigned once in the constructor.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final RecyclerView roomItemList;
    @NonNull
    public final TextView totalPrice;
    @NonNull
    public final TextView totalPriceText;

    /**
     * The views are stored unchanged. localFieldCount is forwarded to the base class, and the
     * subclass passes 0.
     */
    protected IntHotelPackageRoomItemBinding(Object bindingComponent,
                                             View root,
                                             int localFieldCount,
                                             View divider,
                                             TextView actionText,
                                             RecyclerView roomItemList,
                                             TextView totalPrice,
                                             TextView totalPriceText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.actionText = actionText;
        this.roomItemList = roomItemList;
        this.totalPrice = totalPrice;
        this.totalPriceText = totalPriceText;
    }

    /**
     * Each abstract setter accepts null. The implementing subclass stores the value in the
     * matching field, sets that variable's dirty bit and requests a rebind.
     */
    public abstract void setSelection(@Nullable HotelRoom selection);

    public abstract void setListener(@Nullable RoomViewHolder listener);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setRoom(@Nullable OnPassengerNameChangedListener room);

    public abstract void setHotelPackage(@Nullable OnPassengerSelectedListener hotelPackage);

    /**
     * Supplies DataBindingUtil's default component and delegates to the four-argument overload.
     */
    @NonNull
    public static IntHotelPackageRoomItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IntHotelPackageRoomItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot,
                                                         @Nullable Object bindingComponent) {
        // inflateInternal inflates the package room item layout, attaching it to root only when
        // attachToRoot is true.
        return inflateInternal(inflater, R.layout.adapter_int_hotel_package_room_item, root, attachToRoot, bindingComponent);
    }
}
