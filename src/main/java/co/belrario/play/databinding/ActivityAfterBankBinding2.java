/*
 * Connects an inflated layout of 25 views to the fields of its base binding. A static id table and
 * an include table tell mapBindings where each view goes in a 25-slot array, and the constructor
 * casts those slots into the base class. Two included layouts become child bindings in slots 1 and
 * 2. The layout binds no variables, so the dirty-flag cycle mostly forwards work to the children:
 * invalidateAll marks this binding and both children dirty, hasPendingBindings asks all three, and
 * executeBindings clears the local flags and then runs each child's pending bindings.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.widget.IRANSansButton;

import com.google.android.material.button.MaterialButton;

public class ActivityAfterBankBinding2 extends ActivityAfterBankBinding {

    /**
     * Records that the view in slot 0 holds two included layouts, order_stepper and toolbar, whose
     * bindings go into slots 1 and 2. The size 25 must equal the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 3 through 24 for views that mapBindings finds by id. Each slot
     * number here is the index the private constructor reads back, so a changed number must be
     * changed in both places.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(
                0, new String[]{"order_stepper", "toolbar"},
                new int[]{1, 2}, new int[]{R.layout.order_stepper, R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.green_line, 4);
        sViewsWithIds.put(R.id.confirm_successful, 5);
        sViewsWithIds.put(R.id.confirm_payment_progress, 6);
        sViewsWithIds.put(R.id.confirm_payment_text, 7);
        sViewsWithIds.put(R.id.fee, 8);
        sViewsWithIds.put(R.id.reference_code_successful, 9);
        sViewsWithIds.put(R.id.reference_code_progress, 10);
        sViewsWithIds.put(R.id.reference_code_text, 11);
        sViewsWithIds.put(R.id.reference_code_departure, 12);
        sViewsWithIds.put(R.id.issue_ticket_successful, 13);
        sViewsWithIds.put(R.id.issue_ticket_progress, 14);
        sViewsWithIds.put(R.id.issue_ticket, 15);
        sViewsWithIds.put(R.id.send_ticket_info_successful, 16);
        sViewsWithIds.put(R.id.send_ticket_info_progress, 17);
        sViewsWithIds.put(R.id.send_ticket_info, 18);
        sViewsWithIds.put(R.id.return_ticket_layout, 19);
        sViewsWithIds.put(R.id.return_title, 20);
        sViewsWithIds.put(R.id.print_return, 21);
        sViewsWithIds.put(R.id.add_to_calendar_return, 22);
        sViewsWithIds.put(R.id.error_button, 23);
        sViewsWithIds.put(R.id.Webview_Ticket, 24);
    }

    public ActivityAfterBankBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root once and returns the 25-slot array. The
        // chained constructor is needed because the array must exist before super can be called
        // with its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityAfterBankBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count handed to ViewDataBinding. Each cast must match the view
        // type at that slot in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[24]
                , (MaterialButton) bindings[22]
                , (RelativeLayout) bindings[0]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[5]
                , (IRANSansButton) bindings[23]
                , (TextView) bindings[8]
                , (View) bindings[4]
                , (TextView) bindings[15]
                , (ProgressBar) bindings[14]
                , (ImageView) bindings[13]
                , (InvoiceStepperBaseBinding) bindings[1]
                , (MaterialButton) bindings[21]
                , (TextView) bindings[12]
                , (ProgressBar) bindings[10]
                , (ImageView) bindings[9]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[19]
                , (TextView) bindings[20]
                , (ScrollView) bindings[3]
                , (TextView) bindings[18]
                , (ProgressBar) bindings[17]
                , (ImageView) bindings[16]
                , (TouchBackBinding) bindings[2]
        );
        // Clears the tag mapBindings used to identify the view. setRootTag then stores this
        // binding on root, so the binding can be looked up from the view later.
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the -1 initial value of mDirtyFlags with a full invalidation, so the first
        // binding pass runs for this binding and both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because a full invalidation supersedes any partial flags
            // already pending.
            mDirtyFlags = 0x4L;
        }
        invoiceStepper.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the writers use. The children are asked
        // afterwards, outside the lock, and any one of them being dirty is enough to return true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (invoiceStepper.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children must get the owner too, since each one observes its own data separately
        // from this binding.
        super.setLifecycleOwner(lifecycleOwner);
        invoiceStepper.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a flag set by another thread after this point
        // triggers a new pass instead of being lost. The copy is not read again because nothing in
        // this layout depends on it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings inside this pass, stepper first and toolbar second.
        executeBindingsOn(invoiceStepper);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
