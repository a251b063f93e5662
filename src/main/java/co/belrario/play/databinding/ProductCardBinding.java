/*
 * Wires a product card layout to TrainTripItemBinding: mapBindings fills a 20-slot array from the
 * inflated tree, with the root in slot 0 and 19 id'd views after it. The private constructor casts
 * each slot to its widget type and passes it on by position. No layout variables are handled, so a
 * binding pass only swaps the dirty flags for zero; invalidateAll, hasPendingBindings and
 * executeBindings all revolve around that one flag word.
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

public class ProductCardBinding extends TrainTripItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // Slots 1 to 19 follow the order listed; slot 0 is left for the root ConstraintLayout,
        // read below as rootLayout.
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
        sViewsWithIds.put(R.id.refunded_text, 14);
        sViewsWithIds.put(R.id.refunded_count, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.product_type, 17);
        sViewsWithIds.put(R.id.order_id, 18);
        sViewsWithIds.put(R.id.action_more, 19);
    }

    public ProductCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 20 covers the root plus the 19 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are ordered for the super constructor, not the map: slot 19 (action_more) goes
        // first, slot 1 (image_root) fourth as a FrameLayout, and slot 0 eighteenth as the root.
        super(bindingComponent, root, 0
            , (ImageView) bindings[19]
            , (TextView) bindings[10]
            , (View) bindings[16]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (ImageView) bindings[12]
            , (TextView) bindings[17]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (View) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[11]
            , (ImageView) bindings[4]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit this class uses, and it stands for a full rebind.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a flag set by another thread after the copy
        // stays set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    
}
