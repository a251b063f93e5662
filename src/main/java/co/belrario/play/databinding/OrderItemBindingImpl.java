/*
 * Builds an order list item binding by finding nineteen views by id and passing them, with the
 * ConstraintLayout root, to the superclass. The layout has no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag. The constructor
 * marks the binding dirty, so it counts as pending until the scheduled pass runs.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class OrderItemBindingImpl extends OrderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets the slot written beside it in the array that mapBindings fills. Slot 0 is
        // the root, which is why twenty slots are asked for below.
        sViewsWithIds.put(R.id.image_root, 1);
        sViewsWithIds.put(R.id.provider_logo_background, 2);
        sViewsWithIds.put(R.id.provider_logo, 3);
        sViewsWithIds.put(R.id.white_scrim, 4);
        sViewsWithIds.put(R.id.refund_count_shape, 5);
        sViewsWithIds.put(R.id.refunded_count_icon, 6);
        sViewsWithIds.put(R.id.provider_logo_view, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.provider_name, 9);
        sViewsWithIds.put(R.id.departure_date, 10);
        sViewsWithIds.put(R.id.vertical_divider, 11);
        sViewsWithIds.put(R.id.pax_icon, 12);
        sViewsWithIds.put(R.id.pax_count, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.refunded_text, 15);
        sViewsWithIds.put(R.id.refunded_count, 16);
        sViewsWithIds.put(R.id.product_type, 17);
        sViewsWithIds.put(R.id.order_id, 18);
        sViewsWithIds.put(R.id.action_more, 19);
    }

    public OrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots are the root plus the nineteen ids above; a smaller count would leave the
        // highest slots unfilled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameters, not slot order. For example,
        // slot 19 (action_more) goes first as an ImageView, and slot 0, the root ConstraintLayout,
        // goes fourth. Changing the id table without these casts would hand views to the wrong
        // fields or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[4]
            );
        // The root field comes from the superclass. Its mapping tag is cleared here, and this
        // binding is then stored on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one nonzero bit under the lock; requestRebind schedules a later pass
                // instead of binding now.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true only from an invalidateAll until the next binding pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock; with no expressions, that is the whole pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
