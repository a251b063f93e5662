/*
 * Holds typed references to the eight views of the adapter_hotel_room_item layout, so callers can
 * reach them without looking them up by id. A concrete subclass resolves the views and passes them
 * to the protected constructor. The static inflate methods are the entry point: they inflate the
 * layout through the data binding library and return the binding built for it. No bindable
 * variables are declared, so the class only exposes views.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class HotelRoomItemBinding extends ViewDataBinding {

    /**
     * Each view field is final and is assigned once in the constructor; its name matches the view
     * id in the layout, so guidLine is the view with id guid_line.
     */
    @NonNull
    public final View guidLine;
    @NonNull
    public final View lightBackground;
    @NonNull
    public final TextView phoneNumber;
    @NonNull
    public final TextView phoneNumberTitle;
    @NonNull
    public final ImageView roomIcon;
    @NonNull
    public final TextView roomLead;
    @NonNull
    public final TextView roomLeadTile;
    @NonNull
    public final TextView roomTitle;

    /**
     * Each view argument is stored unchanged in its final field. localFieldCount tells the base
     * class how many observable fields to watch, and the subclass passes 0.
     */
    protected HotelRoomItemBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   View guidLine,
                                   View lightBackground,
                                   TextView phoneNumber,
                                   TextView phoneNumberTitle,
                                   ImageView roomIcon,
                                   TextView roomLead,
                                   TextView roomLeadTile,
                                   TextView roomTitle) {
        super(bindingComponent, root, localFieldCount);
        this.guidLine = guidLine;
        this.lightBackground = lightBackground;
        this.phoneNumber = phoneNumber;
        this.phoneNumberTitle = phoneNumberTitle;
        this.roomIcon = roomIcon;
        this.roomLead = roomLead;
        this.roomLeadTile = roomLeadTile;
        this.roomTitle = roomTitle;
    }

    /**
     * Supplies DataBindingUtil's process-wide default component and delegates to the four-argument
     * overload.
     */
    @NonNull
    public static HotelRoomItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotelRoomItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot,
                                               @Nullable Object bindingComponent) {
        // inflateInternal inflates the room item layout and returns its binding. The view is
        // attached to root only when attachToRoot is true, and with a null root the layout params
        // of the top view are not resolved against a parent.
        return inflateInternal(inflater, R.layout.adapter_hotel_room_item, root, attachToRoot, bindingComponent);
    }
}
