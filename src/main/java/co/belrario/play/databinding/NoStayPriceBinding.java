/*
 * Builds a NoStayPriceBaseBinding by mapping seven id-tagged views and the root into an 8-slot
 * array and casting each slot into the parent's constructor. The parent stores the root, so this
 * class has no root field of its own. It follows the same dirty-flag cycle as the other bindings,
 * and executeBindings writes to no view.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

public class NoStayPriceBinding extends NoStayPriceBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public NoStayPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 ids plus slot 0 for the root give 8 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NoStayPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, enter_icon maps to 1 and is cast to ImageView for enterIcon, and
        // total_price_text maps to 6 and becomes totalPriceText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // this.root is the parent's field, assigned from bindings[0] in the super call.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value is enough for hasPendingBindings to report true.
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
        // Accepts every id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock. No view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.enter_icon, 1);
        sViewsWithIds.put(co.belrario.play.R.id.no_stay_title, 2);
        sViewsWithIds.put(co.belrario.play.R.id.no_stay, 3);
        sViewsWithIds.put(co.belrario.play.R.id.guide_line, 4);
        sViewsWithIds.put(co.belrario.play.R.id.price_icon, 5);
        sViewsWithIds.put(co.belrario.play.R.id.total_price_text, 6);
        sViewsWithIds.put(co.belrario.play.R.id.total_price, 7);
    }

}
