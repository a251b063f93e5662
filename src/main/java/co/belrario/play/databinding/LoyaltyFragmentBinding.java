/*
 * Creates a binding for the loyalty layout and stores its views in the fields of
 * PaymentItemBaseBinding. mapBindings walks the inflated tree once and returns eleven slots: the
 * card root in slot 0 and ten id-matched views in slots 1 to 10. The constructor reorders and
 * casts these into the base arguments. No variables are declared, so the dirty flag, shared under
 * the instance lock, is the only state. A rebind just clears it.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.card.MaterialCardView;

public class LoyaltyFragmentBinding extends PaymentItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the order of the ids here. For example, loyalty_background takes slot 8 and
        // loyalty_score takes slot 10, with slot 0 left for the root.
        sViewsWithIds.put(R.id.title_loyalty, 1);
        sViewsWithIds.put(R.id.more_info_loyalty, 2);
        sViewsWithIds.put(R.id.loyalty_description, 3);
        sViewsWithIds.put(R.id.use_loyalty, 4);
        sViewsWithIds.put(R.id.usable_title, 5);
        sViewsWithIds.put(R.id.use_score_description, 6);
        sViewsWithIds.put(R.id.loyalty_colorful_layout, 7);
        sViewsWithIds.put(R.id.loyalty_background, 8);
        sViewsWithIds.put(R.id.your_score_title, 9);
        sViewsWithIds.put(R.id.loyalty_score, 10);
    }

    public LoyaltyFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Size 11 is the root's slot plus the ten ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private LoyaltyFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from argument order. The first argument is slot 8, cast to ImageView,
        // and the root in slot 0 goes fourth as a MaterialCardView. If the layout has a different
        // view type at any of these ids, construction fails with a ClassCastException.
        super(bindingComponent, view, 0
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[3]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[10]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (SwitchCompat) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        // Clears the plain tag on the card field. setRootTag then stores this binding on the root
        // as a keyed tag.
        this.card.setTag(null);
        setRootTag(view);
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
        // Only the flags are taken and cleared. With no variables there is nothing to write into
        // the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
