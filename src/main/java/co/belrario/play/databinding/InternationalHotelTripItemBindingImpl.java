/*
 * Concrete binding for the trip row: it finds all fifteen child views by id, puts them with the
 * root CardView into a 16-slot array, and passes them to the base in that class's parameter order.
 * Its binding pass updates no view, so the constructor, invalidateAll and executeBindings only
 * move mDirtyFlags between 1 and 0.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class InternationalHotelTripItemBindingImpl extends InternationalHotelTripItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView mRoot;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Each number is the slot in the bindings array where mapBindings stores that view; slot 0
        // is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_root, 1);
        sViewsWithIds.put(R.id.provider_logo, 2);
        sViewsWithIds.put(R.id.white_scrim, 3);
        sViewsWithIds.put(R.id.refund_count_shape, 4);
        sViewsWithIds.put(R.id.provider_logo_view, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.check_in, 7);
        sViewsWithIds.put(R.id.check_out, 8);
        sViewsWithIds.put(R.id.number_of_night, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.refunded_text, 11);
        sViewsWithIds.put(R.id.refunded_count, 12);
        sViewsWithIds.put(R.id.product_type, 13);
        sViewsWithIds.put(R.id.order_id, 14);
        sViewsWithIds.put(R.id.action_more, 15);
    }

    public InternationalHotelTripItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private InternationalHotelTripItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base's alphabetical parameters. For example,
        // slot 15 (action_more) comes first because actionMore is the first parameter, and slot 3
        // (white_scrim) comes last.
        super(bindingComponent, root, 0, (ImageView) bindings[15], (TextView) bindings[7], (TextView) bindings[8], (View) bindings[10], (CardView) bindings[1], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[13], (ImageView) bindings[2], (View) bindings[5], (ImageView) bindings[4], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[6], (ImageView) bindings[3]);
        // Here the root is a CardView; a different root type in the layout would fail this cast.
        this.mRoot = (CardView) bindings[0];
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
