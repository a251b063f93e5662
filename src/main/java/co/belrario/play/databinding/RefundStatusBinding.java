/*
 * Builds a binding from an inflated tree of ten views, using mapBindings to collect them in one
 * pass. The root goes in slot 0 and the nine id-matched views in slots 1 to 9. The constructor
 * reorders and casts these into the OrderHeaderBinding arguments, then clears the root's plain tag
 * and records itself on the root view. With nothing to bind, the only state is mDirtyFlags. It
 * starts with all bits set, invalidateAll sets it to 1, and executeBindings clears it under the
 * instance lock.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

/**
 * Binds the refund status layout onto the fields of OrderHeaderBinding. No variables
 * are declared.
 */
public class RefundStatusBinding extends OrderHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow the order listed here: background_color is 1, the three titles are 2
        // to 4, their values 5 to 7, and refund_status_layout and refund_description are 8 and 9.
        sViewsWithIds.put(R.id.background_color, 1);
        sViewsWithIds.put(R.id.order_id_title, 2);
        sViewsWithIds.put(R.id.order_type_title, 3);
        sViewsWithIds.put(R.id.status_title, 4);
        sViewsWithIds.put(R.id.order_id, 5);
        sViewsWithIds.put(R.id.order_type, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.refund_status_layout, 8);
        sViewsWithIds.put(R.id.refund_description, 9);
    }

    public RefundStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private RefundStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are reordered to the superclass parameter order. For example, the root from slot 0
        // goes second as a ConstraintLayout, and refund_description, slot 9, goes seventh. Each
        // cast throws if the layout has another view type at that id.
        super(bindingComponent, view, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Called after the fields and root tag are set, so the scheduled pass starts from a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Once this runs, hasPendingBindings returns false until invalidateAll is called
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
