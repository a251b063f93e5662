/*
 * Builds a hotel card binding by mapping seven id-tagged views and a ConstraintLayout root into an
 * 8-slot array and passing the views, cast by slot, to its parent. It keeps its own root reference
 * and a dirty-flag word. invalidateAll sets the flag word, hasPendingBindings reads it, and
 * executeBindings clears it without touching the views.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

public class HotelCardBinding extends CardItemBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public HotelCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 ids plus the root slot give the array size of 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HotelCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (logo_layout) must be a CardView, slots 2 to 4 ImageViews and slots 5 to 7
        // TextViews. A layout change that alters any of these classes breaks the matching cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        // Slot 0 is the root, stored here as a ConstraintLayout.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The parameter root, not the field, is tagged with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Non-zero means pending. 0x1 replaces the initial -1.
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
        // Any variable id is reported as set. Nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only swaps the flags to zero under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.logo_layout, 1);
        sViewsWithIds.put(co.belrario.play.R.id.hotel_image, 2);
        sViewsWithIds.put(co.belrario.play.R.id.departure_provider_logo, 3);
        sViewsWithIds.put(co.belrario.play.R.id.return_provider_logo, 4);
        sViewsWithIds.put(co.belrario.play.R.id.title, 5);
        sViewsWithIds.put(co.belrario.play.R.id.destination_city_name, 6);
        sViewsWithIds.put(co.belrario.play.R.id.star, 7);
    }

}
