/*
 * Binds a twenty-slot item layout with a constraint-layout root by handing its views to
 * InternationalFlightTripItemBinding's constructor, adding no variables. mapBindings fills the
 * slots from the id table, with the root at 0, and the private constructor casts each slot into
 * the superclass's parameter order. The dirty flags only record whether the initial pass is still
 * pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

public class RefundedTripItemBinding extends InternationalFlightTripItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nineteen ids fill slots 1 to 19, and with the root that makes the twenty slots requested
        // below; adding a view means a new slot number, a larger count and a new cast.
        sViewsWithIds = new SparseIntArray();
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

    private long mDirtyFlags = -1L;

    public RefundedTripItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private RefundedTripItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in numeric order, and slot 0,
        // the root, goes fifth as a ConstraintLayout. Several slots share a type, so a misplaced
        // index still compiles but binds the wrong view.
        super(bindingComponent, root, 0, (ImageView) bindings[19], (TextView) bindings[10]
                , (View) bindings[14], (FrameLayout) bindings[1], (ConstraintLayout) bindings[0]
                , (TextView) bindings[18], (TextView) bindings[13], (ImageView) bindings[12]
                , (TextView) bindings[17], (ImageView) bindings[3], (ImageView) bindings[2]
                , (View) bindings[7], (TextView) bindings[9], (ImageView) bindings[5]
                , (TextView) bindings[16], (TextView) bindings[6], (TextView) bindings[15]
                , (TextView) bindings[8], (View) bindings[11], (ImageView) bindings[4]);
        // rootLayout is inherited from the superclass; its layout tag is cleared before setRootTag
        // attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with the single full-rebind bit and schedules a
            // pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock is all this pass does, which turns
        // hasPendingBindings false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
