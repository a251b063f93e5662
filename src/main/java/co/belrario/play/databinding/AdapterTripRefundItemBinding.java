/*
 * Binding for the adapter_trip_refund_item layout, exposing a title, a divider view, a
 * RecyclerView for refund rules and a refund request text. The constructor stores those views as a
 * concrete subclass passes them in. Of the two static inflate methods, the shorter one supplies
 * the default binding component and delegates to the longer.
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

public abstract class AdapterTripRefundItemBinding extends ViewDataBinding {
                @NonNull
    public final View divider;
                @NonNull
    public final TextView refundRequest;
                @NonNull
    public final RecyclerView refundRuleList;
                @NonNull
    public final TextView refundTitle;

    protected AdapterTripRefundItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView refundRequest
        , RecyclerView refundRuleList
        , TextView refundTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.refundRequest = refundRequest;
        this.refundRuleList = refundRuleList;
        this.refundTitle = refundTitle;
    }

    @NonNull
    public static AdapterTripRefundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterTripRefundItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by resource id and casts the returned binding; the cast relies on
        // the library producing this type for that id.
        return (AdapterTripRefundItemBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.adapter_trip_refund_item, root, attachToRoot, component);
    }

}
