/*
 * Binding for the adapter_trip_support_item layout, giving direct access to its ten views: a title
 * and a divider; an icon, title and subtitle for the support entry; an icon, title and text for
 * the address entry; and a click view for each entry. The constructor stores exactly what a
 * concrete subclass passes in. The static inflate methods create the layout through the data
 * binding library and cast it to this type.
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

public abstract class AdapterTripSupportItemBinding extends ViewDataBinding {
                @NonNull
    public final TextView address;
                @NonNull
    public final View addressClick;
                @NonNull
    public final ImageView addressIcon;
                @NonNull
    public final TextView addressTitle;
                @NonNull
    public final View divider;
                @NonNull
    public final View supportClick;
                @NonNull
    public final ImageView supportIcon;
                @NonNull
    public final TextView supportSubTitle;
                @NonNull
    public final TextView supportTitle;
                @NonNull
    public final TextView title;

    /**
     * Parameters are in alphabetical order of field name, so a subclass must pass the views in
     * that order, not in the order they appear in the layout.
     */
    protected AdapterTripSupportItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView address
        , View addressClick
        , ImageView addressIcon
        , TextView addressTitle
        , View divider
        , View supportClick
        , ImageView supportIcon
        , TextView supportSubTitle
        , TextView supportTitle
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressClick = addressClick;
        this.addressIcon = addressIcon;
        this.addressTitle = addressTitle;
        this.divider = divider;
        this.supportClick = supportClick;
        this.supportIcon = supportIcon;
        this.supportSubTitle = supportSubTitle;
        this.supportTitle = supportTitle;
        this.title = title;
    }

    @NonNull
    public static AdapterTripSupportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterTripSupportItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the library returning this binding type for the given layout id.
        return (AdapterTripSupportItemBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.adapter_trip_support_item, root, attachToRoot, component);
    }

}
