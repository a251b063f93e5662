/*
 * Concrete seat chip binding. It maps two slots, a FlexboxLayout root and the seat text, and
 * passes the text to the base. setSeatName stores the value, sets bit 0x1 and requests a rebind;
 * invalidateAll sets 0x2. executeBindings writes seatName into seatText whenever either bit is
 * pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

public class TrainChipSeatItemBindingImpl extends TrainChipSeatItemBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds = null;

    private final FlexboxLayout chipLayout;

    // 0x1 seatName, 0x2 full rebind
    private long dirtyFlags = -1L;

    public TrainChipSeatItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root layout, 1 the seat text. Neither is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TrainChipSeatItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {

        super(bindingComponent, root, 0,
                (TextView) bindings[1]);

        this.chipLayout = (FlexboxLayout) bindings[0];
        this.chipLayout.setTag(null);
        this.seatText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Assigning it drops any earlier state, and it still
            // matches the 0x3 mask, so the text is written.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 19 is accepted; any other returns false. A non-String value throws
        // ClassCastException.
        if (19 == variableId) {
            setSeatName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSeatName(@Nullable String seatName) {
        this.seatName = seatName;
        // Bit 0x1 is ORed in under the lock executeBindings uses, so it is not lost if set during
        // a pass.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // data variables
        String seatName = this.seatName;

        // Example: after setSeatName("A") the flags hold 0x1. Since 0x1 & 0x3 is nonzero, seatText
        // shows A. A following pass with no change reads 0 and leaves the text alone. A null name
        // is written as null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.seatText, seatName);
        }
    }
}
