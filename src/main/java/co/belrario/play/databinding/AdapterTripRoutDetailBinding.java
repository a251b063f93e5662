/*
 * Binding for the adapter_trip_rout_detail layout, exposing a title text, the root LinearLayout
 * and two nested StopPointBaseBinding instances for the outbound and inbound routes. The
 * constructor registers both nested bindings as contained children so the parent can drive them.
 * The static inflate methods create the layout through the data binding library.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class AdapterTripRoutDetailBinding extends ViewDataBinding {
                @NonNull
    public final StopPointBaseBinding outboundRoute;
                @NonNull
    public final StopPointBaseBinding inboundRoute;
                @NonNull
    public final LinearLayout root;
                @NonNull
    public final TextView routeDetailTitle;

    protected AdapterTripRoutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StopPointBaseBinding outboundRoute
        , StopPointBaseBinding inboundRoute
        , LinearLayout root
        , TextView routeDetailTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.outboundRoute = outboundRoute;
        // Each nested binding is registered right after its field is set: outbound first, then
        // inbound.
        setContainedBinding(this.outboundRoute);
        this.inboundRoute = inboundRoute;
        setContainedBinding(this.inboundRoute);
        this.root = root;
        this.routeDetailTitle = routeDetailTitle;
    }

    @NonNull
    public static AdapterTripRoutDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterTripRoutDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; the cast assumes the library returns this binding type for it.
        return (AdapterTripRoutDetailBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.adapter_trip_rout_detail, root, attachToRoot, component);
    }

}
