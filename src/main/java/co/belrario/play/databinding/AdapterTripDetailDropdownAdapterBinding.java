/*
 * Binding for the adapter_trip_detail_dropdown_adapter layout, holding its icon image and title
 * text. A concrete subclass resolves both views and passes them to the constructor. The inflate
 * methods create the layout through the data binding library and return it cast to this type.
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

public abstract class AdapterTripDetailDropdownAdapterBinding extends ViewDataBinding {
                @NonNull
    public final ImageView icon;
                @NonNull
    public final TextView title;

    protected AdapterTripDetailDropdownAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static AdapterTripDetailDropdownAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterTripDetailDropdownAdapterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout resource id; the cast relies on the library returning a binding of
        // this type for that id.
        return (AdapterTripDetailDropdownAdapterBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.adapter_trip_detail_dropdown_adapter, root, attachToRoot, component);
    }

}
