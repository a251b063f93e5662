/*
 * Creates the stepper binding from an inflated view tree. mapBindings collects the root and nine
 * id-matched views into a ten-slot array. The constructor reorders those slots into the base
 * parameter order and casts each one. No variables exist, so executeBindings only clears
 * mDirtyFlags. hasPendingBindings reports true until that happens, and the lock on the instance
 * guards every access to the flag.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class InvoiceStepperBinding extends InvoiceStepperBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each step lists its layout, then its icon, then its text. That gives slots 1 to 3 for
        // the invoice step, 4 to 6 for payment and 7 to 9 for ticket, with slot 0 left for the
        // root.
        sViewsWithIds.put(R.id.invoice_step_layout, 1);
        sViewsWithIds.put(R.id.invoice_stepper_icon, 2);
        sViewsWithIds.put(R.id.invoice_step, 3);
        sViewsWithIds.put(R.id.payment_step_layout, 4);
        sViewsWithIds.put(R.id.payment_stepper_icon, 5);
        sViewsWithIds.put(R.id.payment_step, 6);
        sViewsWithIds.put(R.id.ticket_step_layout, 7);
        sViewsWithIds.put(R.id.ticket_stepper_icon, 8);
        sViewsWithIds.put(R.id.ticket_step, 9);
    }

    public InvoiceStepperBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Size 10 is the root's slot plus the nine ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private InvoiceStepperBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each step's slots are passed as text, layout, icon, so the invoice step takes slots 3,
        // 1, 2. Payment and ticket repeat this with offsets of 3 and 6, giving 6, 4, 5 and 9, 7,
        // 8. The root, slot 0, goes between them.
        super(bindingComponent, view, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            );
        this.rootLayout.setTag(null);
        // Records this binding on the root view as a keyed tag, so it can later be found from the
        // view.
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
