/*
 * Concrete binding for the hotel item layout. The FrameLayout root is in slot 0, and the icon and
 * title are found by id into slots 1 and 2. Nothing is bound from variables, so the single dirty
 * flag only records that a pass is owed after construction or invalidateAll, and executeBindings
 * clears it.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class AdapterInternationalHotelItemBinding2 extends AdapterInternationalHotelItemBinding {


    /**
     * No included layouts, so there is no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The icon and title carry ids, not binding tags, so they are placed through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    private final android.widget.FrameLayout container;

    public AdapterInternationalHotelItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: the container, the icon and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterInternationalHotelItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameter order: the icon first, then
        // the title.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // The container is private because the base type exposes only the icon and the title.
        this.container = (android.widget.FrameLayout) bindings[0];
        // Only the container's tag is cleared; the views found by id had no tag to clear.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag, meaning a pass is owed.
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
        // No variables are declared, so any id is reported as set without effect.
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
