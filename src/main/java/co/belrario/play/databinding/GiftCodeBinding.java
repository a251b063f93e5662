/*
 * Binds a MaterialCardView that holds a discount-code form to the GiftCodeBindingBase fields. The
 * form has a code input, an apply button, a covering view, and message, amount and redeem texts
 * inside two RelativeLayouts. Only one dirty flag is tracked: invalidateAll sets it and
 * executeBindings clears it. No view values are written in between, and setVariable accepts any
 * id.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public class GiftCodeBinding extends GiftCodeBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are filled by id, and slot 0 stays for the card root.
        sViewsWithIds.put(R.id.gift_code_layout, 1);
        sViewsWithIds.put(R.id.redeem_txt, 2);
        sViewsWithIds.put(R.id.discount_code, 3);
        sViewsWithIds.put(R.id.apply_discount, 4);
        sViewsWithIds.put(R.id.disable_gift, 5);
        sViewsWithIds.put(R.id.discount_message_root, 6);
        sViewsWithIds.put(R.id.discount_message, 7);
        sViewsWithIds.put(R.id.discount_amount, 8);
    }

    /**
     * The root card, kept here because the base class has no field for it.
     */
    private final MaterialCardView mboundView0;
    private long mDirtyFlags = -1L;

    public GiftCodeBinding(DataBindingComponent bindingComponent, View root) {

        // The size 9 covers the root plus the eight id-registered views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GiftCodeBinding(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {

        // Slots are passed in the base's parameter order: apply button 4, disable view 5, amount
        // 8, code input 3, message 7, message root 6, gift layout 1, redeem text 2. For example,
        // discount_amount is registered as slot 8 and becomes discountAmountText.
        super(bindingComponent, root, 0, (MaterialButton) bindings[4], (View) bindings[5], (TextView) bindings[8], (TextInputEditText) bindings[3], (TextView) bindings[7], (RelativeLayout) bindings[6], (RelativeLayout) bindings[1], (TextView) bindings[2]);

        this.mboundView0 = (MaterialCardView) bindings[0];
        // Clears the root's binding tag once the root has been mapped.
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single full-rebind bit, and requestRebind then schedules the pass that
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is reported as set, and nothing is stored.
        return variableSet;
    }
}
