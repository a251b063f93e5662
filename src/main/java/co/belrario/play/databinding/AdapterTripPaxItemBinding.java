/*
 * Binding for the adapter_trip_pax_item layout with two text views, one for the pax name and one
 * for the identification. The constructor stores the views a subclass resolves. The inflate
 * methods build the layout through the data binding library and cast it to this type.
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

public abstract class AdapterTripPaxItemBinding extends ViewDataBinding {
                @NonNull
    public final TextView identification;
                @NonNull
    public final TextView paxName;

    protected AdapterTripPaxItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView identification
        , TextView paxName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.identification = identification;
        this.paxName = paxName;
    }

    @NonNull
    public static AdapterTripPaxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component on to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterTripPaxItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; the cast relies on the library returning this binding type for
        // that id.
        return (AdapterTripPaxItemBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.adapter_trip_pax_item, root, attachToRoot, component);
    }

}
