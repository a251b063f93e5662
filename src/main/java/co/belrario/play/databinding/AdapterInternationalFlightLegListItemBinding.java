/*
 * Concrete binding for a layout whose root is itself the RecyclerView in slot 0. There are no ids,
 * includes or variables to handle, so the dirty-flag methods only track whether a pass is owed:
 * invalidateAll sets the single flag, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class AdapterInternationalFlightLegListItemBinding extends AdapterInternationalFlightLegDetailItemBinding {


    /**
     * Both tables are null because the only view is the tagged root, which mapBindings finds
     * without either table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public AdapterInternationalFlightLegListItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is enough, since the RecyclerView is the whole layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AdapterInternationalFlightLegListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
        );
        // list and root are the same view here. Its mapBindings tag is cleared first, and
        // setRootTag then attaches this binding to it.
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this class uses.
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any id is reported as set without effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass, because no view here depends on a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
