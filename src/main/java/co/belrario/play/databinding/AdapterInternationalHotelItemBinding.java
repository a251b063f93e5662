/*
 * Declares the binding type for a hotel item with an icon and a title. inflate loads
 * adapter_international_hotel_item and casts the result, so the concrete binding for that layout
 * must extend this class.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class AdapterInternationalHotelItemBinding extends ViewDataBinding {

    protected AdapterInternationalHotelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored once as given; the subclass chooses which slot each view comes from.
        this.icon = icon;
        this.title = title;
    }
    // views.
    public final ImageView icon;
    public final TextView title;

    // inflates
    public static AdapterInternationalHotelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil and delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterInternationalHotelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails unless the layout's registered binding extends this class.
        return (AdapterInternationalHotelItemBinding) inflateInternal(inflater, R.layout.adapter_international_hotel_item, root, attachToRoot, component);
    }



}
