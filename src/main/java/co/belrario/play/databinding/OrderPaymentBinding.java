/*
 * Concrete binding for the order payment layout. Two static tables drive mapBindings, which fills
 * a 15-slot array that the private constructor casts slot by slot into the base class fields.
 * sIncludes places eight included layouts under two parents, and sViewsWithIds places five
 * id-bearing views. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * fan out to all eight included bindings in the same order. The binding evaluates no expressions
 * of its own; its binding pass only runs the children's pending bindings. setActivity stores the
 * activity without marking anything dirty.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.activity.PaymentActivity;

import com.google.android.material.button.MaterialButton;

public class OrderPaymentBinding extends BaseOrderPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the total slot count, 15, matching the array mapBindings builds.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Parent index 1 is contentLayout. Its four includes land in slots 2 to 5, so
        // "layout_hybrid_payment" at slot 2 becomes bindings[2] and is cast to
        // HybridPayBaseBinding.
        sIncludes.setIncludes(
                1
                , new String[] {"layout_hybrid_payment", "send_to_other_layout", "loyalty_layout", "discount_layout"}
                , new int[] {2, 3, 4, 5}
                , new int[] {R.layout.layout_hybrid_payment, R.layout.send_to_other_layout, R.layout.loyalty_layout, R.layout.discount_layout});
        // Parent index 0 is rootLayout, which holds the loading, error, toolbar and stepper
        // includes in slots 6 to 9.
        sIncludes.setIncludes(
                0
                , new String[] {"loading_binding", "layout_error_binding", "toolbar", "order_stepper"}
                , new int[] {6, 7, 8, 9}
                , new int[] {R.layout.loading_binding, R.layout.layout_error_binding, R.layout.toolbar, R.layout.order_stepper});
        // Plain views with ids take slots 10 to 14, after every include slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_info_layout, 10);
        sViewsWithIds.put(R.id.payment_info_list, 11);
        sViewsWithIds.put(R.id.online_payment, 12);
        sViewsWithIds.put(R.id.first_fragment, 13);
        sViewsWithIds.put(R.id.second_fragment, 14);
    }

    public OrderPaymentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must equal the highest slot index, 14, plus one. Otherwise the casts in the
        // private constructor would read outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OrderPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the base constructor's parameter order, not slot order; for
        // example, discountLayout comes from slot 5 and firstFragment from slot 13.
        super(bindingComponent, root, 8
                , (GiftCodeBindingBase) bindings[5]
                , (FrameLayout) bindings[13]
                , (HybridPayBaseBinding) bindings[2]
                , (ProgressBaseBinding) bindings[6]
                , (PaymentItemBaseBinding) bindings[4]
                , (ErrorBaseBinding) bindings[7]
                , (MaterialButton) bindings[12]
                , (InvoiceStepperBaseBinding) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RecyclerView) bindings[11]
                , (RelativeLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[14]
                , (SendToOthersBaseBinding) bindings[3]
                , (TouchBackBinding) bindings[8]
        );
        // Only the two views located through layout tags (slots 0 and 1) have their tags cleared.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier bits with one flag. executeBindings clears it without testing
            // any bit, so its only role is to make hasPendingBindings report true.
            mDirtyFlags = 0x200L;
        }
        // Each included binding is invalidated as well, so one call here schedules a full rebind
        // of the whole screen.
        hybridPaymentLayout.invalidateAll();
        sendToOtherLayout.invalidateAll();
        loyaltyLayout.invalidateAll();
        discountLayout.invalidateAll();
        loadingBinding.invalidateAll();
        layoutErrorBinding.invalidateAll();
        toolbar.invalidateAll();
        orderStepper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each child in turn, and returns true at the
        // first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hybridPaymentLayout.hasPendingBindings()) {
            return true;
        }
        if (sendToOtherLayout.hasPendingBindings()) {
            return true;
        }
        if (loyaltyLayout.hasPendingBindings()) {
            return true;
        }
        if (discountLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (layoutErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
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
        // Only id 10 is accepted; other ids leave the binding unchanged and return false.
        if (10 == variableId) {
            setActivity((PaymentActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable PaymentActivity Activity) {
        // Only assigns the field: no dirty bit, notification or rebind follows, since no binding
        // here reads the activity.
        this.activity = Activity;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The parent is updated before the children, so all eight included bindings end up with
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        hybridPaymentLayout.setLifecycleOwner(lifecycleOwner);
        sendToOtherLayout.setLifecycleOwner(lifecycleOwner);
        loyaltyLayout.setLifecycleOwner(lifecycleOwner);
        discountLayout.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        layoutErrorBinding.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        orderStepper.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, even though nothing below reads the copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in a fixed order, the same order used by
        // invalidateAll and setLifecycleOwner.
        executeBindingsOn(hybridPaymentLayout);
        executeBindingsOn(sendToOtherLayout);
        executeBindingsOn(loyaltyLayout);
        executeBindingsOn(discountLayout);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(layoutErrorBinding);
        executeBindingsOn(toolbar);
        executeBindingsOn(orderStepper);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
