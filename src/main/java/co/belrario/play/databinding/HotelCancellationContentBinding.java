/*
 * Builds a HotelCancellationBinding from a 5-slot mapped array. Slot 0 is the ConstraintLayout
 * root and slots 1 to 4 are the views named in the static table. The parent declares no root
 * field, so this class keeps its own. Its dirty-flag cycle has no view updates: invalidateAll sets
 * a bit, and executeBindings only clears it.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

public class HotelCancellationContentBinding extends HotelCancellationBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public HotelCancellationContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 mapped ids plus the root in slot 0 give 5 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotelCancellationContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (cancellation_policy) becomes cancellationPolicy, and slot 4 (room_cancellation)
        // must be a RecyclerView or the cast fails.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Slot 0 always holds the root in the mapped array.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Uses the View parameter, which shadows the field of the same name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag value only matters as zero or non-zero for hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears pending state under the lock. No view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.cancellation_policy_title, 1);
        sViewsWithIds.put(co.belrario.play.R.id.divider, 2);
        sViewsWithIds.put(co.belrario.play.R.id.cancellation_policy, 3);
        sViewsWithIds.put(co.belrario.play.R.id.room_cancellation, 4);
    }

}
