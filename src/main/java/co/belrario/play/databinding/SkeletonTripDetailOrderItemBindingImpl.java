/*
 * Fills SkeletonTripDetailOrderItemBinding from a skeleton order row: a RelativeLayout root in
 * slot 0 and nine views found by id in slots 1 to 9. The nine views are a logo background, a
 * divider, a center guideline and three start/end image pairs. The constructor casts each slot to
 * its expected type in the superclass order, then marks the binding dirty. The layout binds
 * nothing, so the remaining methods only track pending state, which ShimmerTripDetailBindingImpl
 * sets, checks and clears through its own calls.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class SkeletonTripDetailOrderItemBindingImpl extends SkeletonTripDetailOrderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.provider_logo_background, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.horizontal_center_guid_line, 3);
        sViewsWithIds.put(R.id.item_1_start, 4);
        sViewsWithIds.put(R.id.item_1_end, 5);
        sViewsWithIds.put(R.id.item_2_start, 6);
        sViewsWithIds.put(R.id.item_2_end, 7);
        sViewsWithIds.put(R.id.item_3_start, 8);
        sViewsWithIds.put(R.id.item_3_end, 9);
    }

    private long mDirtyFlags = -1L;

    public SkeletonTripDetailOrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses ten slots: the root plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SkeletonTripDetailOrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Within each pair, the end view is passed before the start view. For example, item_1_end
        // from slot 5 comes ahead of item_1_start from slot 4. The logo background from slot 1
        // goes last.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (View) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
