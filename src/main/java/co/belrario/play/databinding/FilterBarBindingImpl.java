/*
 * Builds the filter bar binding by finding each view by id and passing it to the superclass in
 * that constructor's order. The layout has no variables, so a binding pass only clears the dirty
 * flags. The constructor marks the binding dirty, so hasPendingBindings is true until the
 * scheduled pass runs.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class FilterBarBindingImpl extends FilterBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Seven ids take slots 1 to 7 and the root slot 0, eight in all. The blue_dot_filter id
        // fills slot 4, which becomes the blueDot field; anchor in slot 7 is passed first.
        sViewsWithIds.put(R.id.filter_sort_layout, 1);
        sViewsWithIds.put(R.id.sort, 2);
        sViewsWithIds.put(R.id.filter, 3);
        sViewsWithIds.put(R.id.blue_dot_filter, 4);
        sViewsWithIds.put(R.id.previous_day, 5);
        sViewsWithIds.put(R.id.next_day, 6);
        sViewsWithIds.put(R.id.anchor, 7);
    }

    public FilterBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FilterBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 0,
        // the root, is fourth and slot 1, the inner container, fifth. Changing the id table
        // without these casts would hand views to the wrong fields or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Frees the root's mapping tag and stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one nonzero bit under the lock, then schedules the pass that clears it.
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
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
