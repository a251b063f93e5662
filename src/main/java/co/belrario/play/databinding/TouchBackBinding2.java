/*
 * Binds a toolbar layout that has a ConstraintLayout root, a touch-back image and a title, with no
 * variables. It maps three slots, the root in 0 and the other two by id, then clears the root tag
 * and marks the binding dirty. Rebinding only clears the flags, since there are no listeners or
 * values to set.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

public class TouchBackBinding2 extends TouchBackBaseBinding  {
    @Nullable
    private static final IncludedLayouts bindingOverrides = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.touch_back, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public TouchBackBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, bindingOverrides, sViewsWithIds));
    }

    private TouchBackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (title) and slot 1 (touch_back) are passed in the order the base constructor
        // declares them, not in slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored, and every variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
