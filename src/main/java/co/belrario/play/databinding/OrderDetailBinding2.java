/*
 * Wires the order detail layout to an invoice activity. Three buttons send clicks to it, and five
 * included layouts are invalidated, flushed and given the lifecycle owner along with this binding.
 * Construction maps a 31-slot array, casts each slot into the base class fields, clears the
 * mapping tags and calls invalidateAll. A rebind attaches the three listeners only after a full
 * invalidation. The listeners read the activity field at click time, so swapping the activity
 * needs no listener change. Flag updates are synchronized on this binding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.activity.InvoiceActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class OrderDetailBinding2 extends OrderDetailBaseBinding implements IndexedClickListener.IndexClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 4 are tagged views (the root, the reject and accept buttons, the content root
        // and the back button). Slots 5 to 9 are the included bindings, and slots 10 to 30 are
        // views found by id, 31 in all.
        sIncludes = new IncludedLayouts(31);
        // Includes directly under the root (slot 0) land in slots 6 to 9. Names, slots and layout
        // ids must line up position by position.
        sIncludes.setIncludes(0, new String[]{"loading_binding", "layout_error_binding", "toolbar", "order_stepper"}, new int[]{6, 7, 8, 9}, new int[]{R.layout.loading_binding, R.layout.layout_error_binding, R.layout.toolbar, R.layout.order_stepper});
        // The accept rule layout is included inside the content root (slot 3) and lands in slot 5.
        sIncludes.setIncludes(3, new String[]{"accept_rule_layout"}, new int[]{5}, new int[]{R.layout.accept_rule_layout});
        // Each id maps to the slot that the private constructor casts. For example,
        // cancellation_policy_root goes to slot 19, which becomes cardOne.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_detail_root, 10);
        sViewsWithIds.put(R.id.ticket_info_title, 11);
        sViewsWithIds.put(R.id.ticket_root, 12);
        sViewsWithIds.put(R.id.departure_detail, 13);
        sViewsWithIds.put(R.id.primary_txt_departure, 14);
        sViewsWithIds.put(R.id.secondary_txt_departure, 15);
        sViewsWithIds.put(R.id.return_detail, 16);
        sViewsWithIds.put(R.id.primary_txt_return, 17);
        sViewsWithIds.put(R.id.secondary_txt_return, 18);
        sViewsWithIds.put(R.id.cancellation_policy_root, 19);
        sViewsWithIds.put(R.id.passenger_info_title, 20);
        sViewsWithIds.put(R.id.pax_root, 21);
        sViewsWithIds.put(R.id.passenger_list, 22);
        sViewsWithIds.put(R.id.extra_fee_root, 23);
        sViewsWithIds.put(R.id.important_note_root, 24);
        sViewsWithIds.put(R.id.currency, 25);
        sViewsWithIds.put(R.id.paid_amount, 26);
        sViewsWithIds.put(R.id.total_amount, 27);
        sViewsWithIds.put(R.id.paid_amount_caption_text, 28);
        sViewsWithIds.put(R.id.divider, 29);
        sViewsWithIds.put(R.id.first_fragment, 30);
    }

    private final View.OnClickListener acceptClickListener;
    private final View.OnClickListener rejectClickListener;
    private final View.OnClickListener reloadClickListener;
    /**
     * Bit 0x20 marks a new activity and bit 0x40 a full invalidation. The constructor's -1 is
     * overwritten by invalidateAll right away.
     */
    private long mDirtyFlags;

    public OrderDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 is passed to ViewDataBinding unchanged. The cast arguments
        // follow the base constructor's parameter list, not slot order.
        super(bindingComponent, root, 5
                , (MaterialButton) bindings[4]
                , (MaterialCardView) bindings[19]
                , (TextView) bindings[25]
                , (RelativeLayout) bindings[13]
                , (View) bindings[29]
                , (MaterialCardView) bindings[23]
                , (FrameLayout) bindings[30]
                , (MaterialCardView) bindings[24]
                , (TextLinearLayoutBinding) bindings[5]
                , (ErrorBaseBinding) bindings[7]
                , (ProgressBaseBinding) bindings[6]
                , (RelativeLayout) bindings[10]
                , (InvoiceStepperBaseBinding) bindings[9]
                , (TextView) bindings[26]
                , (TextView) bindings[28]
                , (TextView) bindings[20]
                , (RecyclerView) bindings[22]
                , (MaterialCardView) bindings[21]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (RelativeLayout) bindings[16]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[15]
                , (TextView) bindings[18]
                , (MaterialButton) bindings[1]
                , (MaterialButton) bindings[2]
                , (TextView) bindings[11]
                , (MaterialCardView) bindings[12]
                , (TouchBackBinding) bindings[8]
                , (TextView) bindings[27]
        );
        this.mDirtyFlags = -1L;
        // Clearing the tags on the mapped views removes the binding markers that mapBindings used
        // to locate them.
        this.backButton.setTag(null);
        this.contentRoot.setTag(null);
        this.rootLayout.setTag(null);
        this.rejectButton.setTag(null);
        this.acceptButton.setTag(null);
        setRootTag(root);
        // listeners
        this.acceptClickListener = new IndexedClickListener(this, 2);
        this.rejectClickListener = new IndexedClickListener(this, 1);
        this.reloadClickListener = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning the flags drops any pending 0x20 bit, and 0x40 alone makes executeBindings
            // reattach every listener. Each included binding is then invalidated as well, so its
            // own next pass also runs in full.
            mDirtyFlags = 0x40L;
        }
        acceptRuleBinding.invalidateAll();
        loadingBinding.invalidateAll();
        errorBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        orderStepper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit here, or any included binding with pending work, makes this report
            // pending. The order of the checks only decides how early the method returns.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (acceptRuleBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (orderStepper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 is the one setActivity passes to notifyPropertyChanged. Other ids return false,
        // and a value that is not an InvoiceActivity fails the cast.
        if (10 == variableId) {
            setActivity((InvoiceActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable InvoiceActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Only 0x20 is set, and executeBindings does not act on it, because the clicks read
            // the activity field directly.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        acceptRuleBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        orderStepper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setActivity call during the pass
            // adds bits for a later pass. Example: right after construction dirtyFlags is 0x40, so
            // all three listeners are set. After setActivity alone it is 0x20, 0x20 & 0x40 is 0,
            // and the listeners stay as they are.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final InvoiceActivity activity = this.activity;
        if (((dirtyFlags & 0x40L) != 0)) {
            // A click on backButton reaches case 3, which calls loadData on the activity.
            this.backButton.setOnClickListener(reloadClickListener);
            this.rejectButton.setOnClickListener(rejectClickListener);
            this.acceptButton.setOnClickListener(acceptClickListener);
        }
        // The included bindings are flushed after this binding's own work.
        executeBindingsOn(acceptRuleBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(errorBinding);
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(orderStepper);
    }

    // Listener callback
    @Override
    public final void onItemClick(int id, View view) {
        int dirtyFlags = 0;
        // The cases follow the indexes given in the constructor. Case 1 (reject) calls
        // showFragment(false), case 2 (accept) calls showFragment(true), and case 3 (backButton)
        // calls loadData. Any other id falls to default and does nothing.
        switch (id) {
            case 1:
                InvoiceActivity _activity2 = this.activity;
                // dirtyFlags here only holds the result of the null check. Without an activity,
                // the click is ignored.
                dirtyFlags = (_activity2 == null ? 0 : 1);
                if (dirtyFlags != 0) {
                    _activity2.showFragment(false);
                }
                break;
            case 2:
                InvoiceActivity _activity = this.activity;
                dirtyFlags = (_activity != null ? 1 : 0);
                if (dirtyFlags != 0) {
                    _activity.showFragment(true);
                }
                break;
            case 3:
                InvoiceActivity _activity3 = this.activity;
                dirtyFlags = (_activity3 != null ? 1 : 0);
                if (dirtyFlags != 0) {
                    _activity3.loadData();
                }
                break;
            default:
                break;
        }
    }
}
