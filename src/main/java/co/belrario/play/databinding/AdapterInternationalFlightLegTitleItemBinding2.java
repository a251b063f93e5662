/*
 * Concrete binding for the leg title layout. The FrameLayout root sits in slot 0 and is found
 * through its binding tag, while title is located by id into slot 1. No variables are bound, so
 * the dirty flag only records that one pass is owed after construction or invalidateAll.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class AdapterInternationalFlightLegTitleItemBinding2 extends AdapterInternationalFlightLegTitleItemBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so there is no include table.
        sIncludes = null;
        // title carries an id rather than a binding tag, so it needs an entry here to land in slot
        // 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
    }
    // views
    private final android.widget.FrameLayout container;

    public AdapterInternationalFlightLegTitleItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root container and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterInternationalFlightLegTitleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        // container is kept private because the base type exposes only title.
        this.container = (android.widget.FrameLayout) bindings[0];
        // Only the container's tag is cleared; title was found by id, so mapBindings left no tag
        // on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag bit, meaning that a full pass is owed.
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
        // With no variables declared, any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass; no view depends on a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
