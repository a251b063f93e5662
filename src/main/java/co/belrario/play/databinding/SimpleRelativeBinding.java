/*
 * Creates a binding for a layout whose only tracked view is its root relative layout. No id table
 * is used, so mapBindings fills a single slot. The constructor casts that slot into the base field
 * and registers the binding on the root view. There are no variables; mDirtyFlags only records
 * whether a rebind is pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class SimpleRelativeBinding extends SimpleRelativeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null table means no views are matched by id. Only the root, in slot 0, is collected, which
     * is why the size below is 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public SimpleRelativeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    private SimpleRelativeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (RelativeLayout) bindings[0]
            );
        // Clears the plain tag on the root before setRootTag stores this binding as a keyed tag.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Narrows the all-ones initial flag to bit 0 and schedules a pass that clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this step, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
