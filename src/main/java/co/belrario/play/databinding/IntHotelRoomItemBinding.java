/*
 * Gives typed access to the eleven views of adapter_int_hotel_room_item: room name, number and
 * icon; adult and child guest counts and their container; food service text and description;
 * nightly price; and two separator views. A subclass resolves these views and passes them to the
 * protected constructor, which stores each one in a final field. Callers get an instance through
 * the static inflate methods, and no bindable variables are declared.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class IntHotelRoomItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView adultGuestCount;
    @NonNull
    public final TextView childGuestCount;
    @NonNull
    public final View dashLine;
    @NonNull
    public final View dashLineBottom;
    @NonNull
    public final TextView foodService;
    @NonNull
    public final TextView foodServiceDescription;
    /**
     * Declared as RelativeLayout rather than View, so callers can use it as a ViewGroup.
     */
    @NonNull
    public final RelativeLayout guestCountLayout;
    @NonNull
    public final TextView pricePerNight;
    @NonNull
    public final ImageView roomIcon;
    @NonNull
    public final TextView roomName;
    @NonNull
    public final TextView roomNumber;

    /**
     * Parameters come in alphabetical order of field name, not layout order, so a subclass must
     * pass each view in the matching position; for example, the first View parameter is dashLine
     * and the second is dashLineBottom.
     */
    protected IntHotelRoomItemBinding(Object bindingComponent,
                                      View root,
                                      int localFieldCount,
                                      TextView adultGuestCount,
                                      TextView childGuestCount,
                                      View dashLine,
                                      View dashLineBottom,
                                      TextView foodService,
                                      TextView foodServiceDescription,
                                      RelativeLayout guestCountLayout,
                                      TextView pricePerNight,
                                      ImageView roomIcon,
                                      TextView roomName,
                                      TextView roomNumber) {
        super(bindingComponent, root, localFieldCount);
        this.adultGuestCount = adultGuestCount;
        this.childGuestCount = childGuestCount;
        this.dashLine = dashLine;
        this.dashLineBottom = dashLineBottom;
        this.foodService = foodService;
        this.foodServiceDescription = foodServiceDescription;
        this.guestCountLayout = guestCountLayout;
        this.pricePerNight = pricePerNight;
        this.roomIcon = roomIcon;
        this.roomName = roomName;
        this.roomNumber = roomNumber;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static IntHotelRoomItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IntHotelRoomItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable Object bindingComponent) {
        // inflateInternal inflates the room item layout and returns its binding, attaching it to
        // root only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.adapter_int_hotel_room_item, root, attachToRoot, bindingComponent);
    }
}
