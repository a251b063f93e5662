/*
 * Binding for the adapter_trip_detail_pax_list_item layout, exposing its title, its pax name and
 * identification headers, the pax RecyclerView and a more-pax caption. The constructor only stores
 * the views a concrete subclass resolves, in the order it receives them. The static inflate
 * methods create the layout through the data binding library and cast the result to this type.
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

public abstract class AdapterTripDetailPaxListItemBinding extends ViewDataBinding {
                @NonNull
    public final TextView identificationTitle;
                @NonNull
    public final TextView morePaxCaption;
                @NonNull
    public final RecyclerView paxList;
                @NonNull
    public final TextView paxNameTitle;
                @NonNull
    public final TextView title;

    protected AdapterTripDetailPaxListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView identificationTitle
        , TextView morePaxCaption
        , RecyclerView paxList
        , TextView paxNameTitle
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.identificationTitle = identificationTitle;
        this.morePaxCaption = morePaxCaption;
        this.paxList = paxList;
        this.paxNameTitle = paxNameTitle;
        this.title = title;
    }

    @NonNull
    public static AdapterTripDetailPaxListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterTripDetailPaxListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides what is inflated; the cast assumes the library returns
        // a binding of this type for it.
        return (AdapterTripDetailPaxListItemBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.adapter_trip_detail_pax_list_item, root, attachToRoot, component);
    }

}
