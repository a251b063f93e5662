/*
 * Binds an order row layout to typed view references for its image block, provider logo, title,
 * departure date, passenger and refund counts, product type, order id and more-action icon. It has
 * no variables or expressions, so the dirty-flag methods only track whether a first bind is
 * pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class OrderCardBinding extends BusTripItemRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each of the eighteen ids maps to its own slot from 1 to 18, leaving slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.image_root, 1);
        sViewsWithIds.put(R.id.provider_logo_background, 2);
        sViewsWithIds.put(R.id.provider_logo, 3);
        sViewsWithIds.put(R.id.white_scrim, 4);
        sViewsWithIds.put(R.id.refund_count_shape, 5);
        sViewsWithIds.put(R.id.provider_logo_view, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.provider_name, 8);
        sViewsWithIds.put(R.id.departure_date, 9);
        sViewsWithIds.put(R.id.vertical_divider, 10);
        sViewsWithIds.put(R.id.pax_icon, 11);
        sViewsWithIds.put(R.id.pax_count, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.refunded_text, 14);
        sViewsWithIds.put(R.id.refunded_count, 15);
        sViewsWithIds.put(R.id.product_type, 16);
        sViewsWithIds.put(R.id.order_id, 17);
        sViewsWithIds.put(R.id.action_more, 18);
    }

    public OrderCardBinding(DataBindingComponent bindingComponent, View view) {
        // Nineteen slots cover the root plus the eighteen views found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private OrderCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes its views in its own parameter order, not slot order, so each
        // argument picks its slot by index. For example, slot 18 is passed first and slot 7 third
        // from the end. A wrong index throws a ClassCastException, or binds the wrong view when
        // the types happen to match.
        super(bindingComponent, view, 0, (ImageView) bindings[18], (ConstraintLayout) bindings[0], (TextView) bindings[9], (View) bindings[13], (FrameLayout) bindings[1], (TextView) bindings[17], (TextView) bindings[12], (ImageView) bindings[11], (TextView) bindings[16], (ImageView) bindings[3], (ImageView) bindings[2], (View) bindings[6], (TextView) bindings[8], (ImageView) bindings[5], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[7], (View) bindings[10], (ImageView) bindings[4]);
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        setRootTag(view);
        // Leaves only bit 1 set and schedules the first executeBindings, which resets it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
