/*
 * Wires a trip row layout to TripItemBindingBase: mapBindings fills six slots, the root plus five
 * id'd views, and the private constructor casts each slot and passes it on by position. The class
 * handles no layout variables, so a binding pass only clears the dirty flags.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

public class TripItemBinding3 extends TripItemBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
    /**
     * Starts with all bits set until invalidateAll sets the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // Slots 1 to 5 follow the order listed; slot 0 is the root, read below as rootLayout.
        sViewsWithIds.put(R.id.touch_back, 1);
        sViewsWithIds.put(R.id.origin, 2);
        sViewsWithIds.put(R.id.ic_arrow, 3);
        sViewsWithIds.put(R.id.destination, 4);
        sViewsWithIds.put(R.id.date, 5);
    }

    public TripItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TripItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered for the base: slot 5 (date) first, slot 2 (origin) fourth, slot 0 fifth as
        // rootLayout and slot 1 (touch_back) last.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the lone full-rebind bit; hasPendingBindings reports true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    
}
