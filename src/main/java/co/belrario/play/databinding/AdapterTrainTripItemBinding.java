/*
 * Binding for the adapter_train_trip_item layout that exposes its dash line view and two nested
 * TrainTripItemBinding instances, one per included trip row. The constructor stores the views that
 * a concrete subclass resolves and registers both nested bindings as children. The static inflate
 * methods build the layout through the data binding library and cast the result to this type.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class AdapterTrainTripItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout dashLine;
    @NonNull
    public final TrainTripItemBinding firstItem;
    @NonNull
    public final TrainTripItemBinding secondItem;

    protected AdapterTrainTripItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout dashLine
            , TrainTripItemBinding firstItem
            , TrainTripItemBinding secondItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashLine = dashLine;
        this.firstItem = firstItem;
        // Registers the included binding as a child of this one right after its field is set; the
        // second item gets the same call below.
        setContainedBinding(this.firstItem);
        this.secondItem = secondItem;
        setContainedBinding(this.secondItem);
    }

    @NonNull
    public static AdapterTrainTripItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot) {
        // Delegates to the four-argument overload with the default DataBindingComponent that
        // DataBindingUtil supplies.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterTrainTripItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root
            , boolean attachToRoot, @Nullable Object component) {
        return (AdapterTrainTripItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_train_trip_item, root, attachToRoot, component);
    }

}
