/*
 * Creates the binding for the error-message layout. mapBindings walks the inflated tree once,
 * putting the root in slot 0 and the view with id error_msg in slot 1. Both are cast into the base
 * fields. Since there are no variables, the dirty flag is the only state. It starts with all bits
 * set, is narrowed to bit 0 by invalidateAll, and is cleared by executeBindings.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class ErrorMessageBinding extends ErrorMessageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the only id-matched view. The array size of 2 below adds the root's slot 0.
        sViewsWithIds.put(R.id.error_msg, 1);
    }

    public ErrorMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private ErrorMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Called after all fields are set, so the first scheduled rebind never sees a half-built
        // binding.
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
            // Zeroing the flags here is what makes hasPendingBindings return false once a pass has
            // run. No view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
