/*
 * Exposes the icon and name views of the adapter_int_hotel_facility_item layout as final fields,
 * set once by a subclass through the protected constructor. Callers get an instance from the
 * static inflate methods, which inflate the layout through the data binding library. No bindable
 * variables are declared.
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

public abstract class IntHotelFacilityItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView attrIcon;
    @NonNull
    public final TextView attrName;

    /**
     * localFieldCount is forwarded to the base class as the number of observable fields to watch;
     * the two views are stored unchanged.
     */
    protected IntHotelFacilityItemBinding(Object bindingComponent,
                                          View root,
                                          int localFieldCount,
                                          ImageView attrIcon,
                                          TextView attrName) {
        super(bindingComponent, root, localFieldCount);
        this.attrIcon = attrIcon;
        this.attrName = attrName;
    }

    /**
     * Uses DataBindingUtil's default component and delegates to the four-argument overload.
     */
    @NonNull
    public static IntHotelFacilityItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IntHotelFacilityItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot,
                                                      @Nullable Object bindingComponent) {
        // Passes the facility item layout id, so inflateInternal inflates that layout and returns
        // its binding; the view is attached to root only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.adapter_int_hotel_facility_item, root, attachToRoot, bindingComponent);
    }
}
