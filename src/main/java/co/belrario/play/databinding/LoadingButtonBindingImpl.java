/*
 * Wires LoadingButtonBinding to a layout whose root view is the button itself, with no includes,
 * ids or variables, so binding only tracks a dirty flag.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class LoadingButtonBindingImpl extends LoadingButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public LoadingButtonBindingImpl(DataBindingComponent bindingComponent, View view) {
        // One slot is enough: with no includes and no id map, mapBindings fills only slot 0, the
        // root button.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private LoadingButtonBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (MaterialButton) bindings[0]);
        mDirtyFlags = -1L;
        // Clearing the binding tag that the layout put on the root comes before setRootTag stores
        // this binding on the view.
        button.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are only cleared; the layout has no expressions, so nothing is written to
            // the button.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
