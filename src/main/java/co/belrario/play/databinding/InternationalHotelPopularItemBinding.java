/*
 * Abstract binding for the adapter_international_hotel_popular_item layout, which exposes that
 * layout's icon and title views as public final fields. Both inflate overloads send the layout id
 * to inflateInternal, which creates the matching concrete binding.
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

public abstract class InternationalHotelPopularItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView title;

    protected InternationalHotelPopularItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public static InternationalHotelPopularItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the DataBindingComponent registered as default, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InternationalHotelPopularItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on this layout id being mapped to a subclass of this type.
        return (InternationalHotelPopularItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_international_hotel_popular_item, root, attachToRoot, component);
    }
}
