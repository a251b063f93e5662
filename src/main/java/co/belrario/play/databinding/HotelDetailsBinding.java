/*
 * Builds a hotel details binding by mapping eleven id-tagged views and the root into a 12-slot
 * array and passing them, cast by slot, to its parent. The root reference used here is declared in
 * the parent, not in this class. The dirty-flag word goes through the same set, check and clear
 * cycle as the other bindings, and no view values are written during a pass.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

public class HotelDetailsBinding extends HotelDatesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public HotelDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 ids in the table plus slot 0 give 12 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HotelDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed tenth. Slots 1, 3, 6 and 7 are ImageViews, and slot 5
        // (center_guid_line) is a plain View.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (TextView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // root is not declared in this class, so this is the parent's field.
        this.root.setTag(null);
        // Passes the View parameter, which shadows the inherited field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the same lock that hasPendingBindings and executeBindings use.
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
        // Every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Zeros the flags. No bound expressions run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.address_icon, 1);
        sViewsWithIds.put(co.belrario.play.R.id.address, 2);
        sViewsWithIds.put(co.belrario.play.R.id.phone_icon, 3);
        sViewsWithIds.put(co.belrario.play.R.id.phone, 4);
        sViewsWithIds.put(co.belrario.play.R.id.center_guid_line, 5);
        sViewsWithIds.put(co.belrario.play.R.id.check_in_icon, 6);
        sViewsWithIds.put(co.belrario.play.R.id.check_out_icon, 7);
        sViewsWithIds.put(co.belrario.play.R.id.check_out_title, 8);
        sViewsWithIds.put(co.belrario.play.R.id.check_out, 9);
        sViewsWithIds.put(co.belrario.play.R.id.check_in_title, 10);
        sViewsWithIds.put(co.belrario.play.R.id.check_in, 11);
    }

}
