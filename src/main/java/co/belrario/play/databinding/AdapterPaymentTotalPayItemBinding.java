/*
 * Maps an item layout's label, value and description views onto the PaymentDetailEnItemBinding
 * fields. The layout binds no data, so invalidating only flags a rebind that does nothing beyond
 * clearing the flag.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

/**
 * Binding of adapter_payment_total_pay_item: the views found by id.
 */
public class AdapterPaymentTotalPayItemBinding extends PaymentDetailEnItemBinding {

    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the indexes cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.description, 3);
    }

    private long mDirtyFlags = -1L;

    public AdapterPaymentTotalPayItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root, making four slots in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdapterPaymentTotalPayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with one dirty bit, so hasPendingBindings is true until the first pass.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and the value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag to 0.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
