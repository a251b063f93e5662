/*
 * Builds a StarRatingBaseBinding by mapping five star ImageViews and a RelativeLayout root into a
 * 6-slot array. It keeps its own root reference and runs the same set, check and clear dirty-flag
 * cycle as the other bindings, without writing to any view.
 */
package co.belrario.play.databinding;

import android.view.View;

public class StarRatingBinding extends StarRatingBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout root;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public StarRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 star ids plus the root slot give 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StarRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the stars from five down to one, except that three comes before two. So
        // slot 5 is passed first, then slots 4, 1, 3 and 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Unlike the other bindings here, the root is cast to RelativeLayout. A layout whose root
        // is a different class fails this cast.
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding as pending.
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
        // Returns true for every id and stores nothing.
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

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.one_star, 1);
        sViewsWithIds.put(co.belrario.play.R.id.two_star, 2);
        sViewsWithIds.put(co.belrario.play.R.id.three_star, 3);
        sViewsWithIds.put(co.belrario.play.R.id.four_star, 4);
        sViewsWithIds.put(co.belrario.play.R.id.five_star, 5);
    }

}
