/*
 * Fills SkeletonTripHeaderItemBinding from a skeleton trip header: a RelativeLayout root in slot 0
 * and eighteen views found by id in slots 1 to 18. Most of these are placeholder images, plus
 * dividers, a guideline and a plain view. mapBindings builds the nineteen-slot array from the
 * static table, and the constructor hands each slot to the superclass in the order its parameters
 * need. No variables are bound, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear mDirtyFlags. ShimmerTripDetailBindingImpl drives these for its header item.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class SkeletonTripHeaderItemBindingImpl extends SkeletonTripHeaderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.title_divider, 2);
        sViewsWithIds.put(R.id.provider_logo_background, 3);
        sViewsWithIds.put(R.id.provider_logo, 4);
        sViewsWithIds.put(R.id.title_2, 5);
        sViewsWithIds.put(R.id.provider_name, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.horizontal_center_guid_line, 8);
        sViewsWithIds.put(R.id.product_type, 9);
        sViewsWithIds.put(R.id.order, 10);
        sViewsWithIds.put(R.id.product_type_sub, 11);
        sViewsWithIds.put(R.id.order_sub, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.item_title, 14);
        sViewsWithIds.put(R.id.item_title_2, 15);
        sViewsWithIds.put(R.id.sub_title, 16);
        sViewsWithIds.put(R.id.subtitle_2, 17);
        sViewsWithIds.put(R.id.last_row, 18);
    }

    /**
     * invalidateAll sets this to 0x1 at the end of construction, and each executeBindings pass
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public SkeletonTripHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 19 covers the root and the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SkeletonTripHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Apart from slot 0, only the four View casts, from slots 7, 8, 2 and 13, are not
        // ImageView. If the layout changes any other slot to a different widget type, the cast
        // here throws ClassCastException.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (View) bindings[7]
            , (View) bindings[8]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[18]
            , (ImageView) bindings[10]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (View) bindings[2]
            , (View) bindings[13]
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
