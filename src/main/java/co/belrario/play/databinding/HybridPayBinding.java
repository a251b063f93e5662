/*
 * Maps a layout whose root is a material card onto HybridPayBaseBinding. mapBindings fills six
 * slots, with the root at 0 and the five views with ids at 1 to 5. The private constructor casts
 * them into the base class's parameter order. There are no variables, so the dirty flags only say
 * whether the first pass has run.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

import com.google.android.material.card.MaterialCardView;

public class HybridPayBinding extends HybridPayBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The constructor's casts rely on these slot numbers; renumbering one means changing the
        // matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_from_account_title, 1);
        sViewsWithIds.put(R.id.hybrid_pay, 2);
        sViewsWithIds.put(R.id.hybrid_text, 3);
        sViewsWithIds.put(R.id.hybrid_caption_layout, 4);
        sViewsWithIds.put(R.id.info_icon, 5);
    }

    private long mDirtyFlags = -1L;

    public HybridPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HybridPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base signature: slot 4, the frame layout, goes first,
        // slot 0, the root card, goes third, and slot 1, the title, goes last.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (SwitchCompat) bindings[2]
                , (MaterialCardView) bindings[0]
                , (TextView) bindings[3]
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
        );
        // payFromAccountCard is the root, so its layout tag is cleared before setRootTag keeps the
        // binding on it.
        this.payFromAccountCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
