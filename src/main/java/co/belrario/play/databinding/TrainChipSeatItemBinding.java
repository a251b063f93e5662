/*
 * Abstract binding for a seat chip. It holds the seat TextView and a seatName value. Its static
 * inflate methods inflate the adapter_train_chip_seat_item layout and cast the returned binding to
 * this type.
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

public abstract class TrainChipSeatItemBinding extends ViewDataBinding {

    // layout
    @NonNull
    public final TextView seatText;

    protected String seatName;

    protected TrainChipSeatItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 @NonNull TextView seatText) {

        super(bindingComponent, root, localFieldCount);
        this.seatText = seatText;
    }

    @NonNull
    public static TrainChipSeatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrainChipSeatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TrainChipSeatItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_train_chip_seat_item, root, attachToRoot, bindingComponent);
    }

    /**
     * TrainChipSeatItemBindingImpl stores the name, marks it dirty and requests a rebind that
     * writes it into seatText.
     */
    public abstract void setSeatName(@Nullable String seatName);
}
