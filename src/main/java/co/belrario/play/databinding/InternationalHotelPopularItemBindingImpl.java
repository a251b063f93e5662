/*
 * Concrete binding for the popular-hotel row: it maps the root FrameLayout, icon and title into a
 * 3-slot array and passes icon and title to the base. No view is updated in its binding pass, so
 * the constructor, invalidateAll and executeBindings only move mDirtyFlags between 1 and 0.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class InternationalHotelPopularItemBindingImpl extends InternationalHotelPopularItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mRoot;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Both child views are found by id, in slots 1 and 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public InternationalHotelPopularItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InternationalHotelPopularItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the icon and slot 2 is the title, in the order the base constructor takes
        // them.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets flag 1, so hasPendingBindings stays true until the first binding pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The pass has no views to update, so it only resets the flags to 0 under the lock.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
