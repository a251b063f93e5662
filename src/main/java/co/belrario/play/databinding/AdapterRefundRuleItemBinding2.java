/*
 * Binds the refund rule row. mapBindings finds the percent and description views by id, and they
 * are passed on in that order. A dirty flag marks a pending rebind, and because there are no
 * variables, executeBindings only clears the flag.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

/**
 * Binding of adapter_refund_rule_item: the views found by id.
 */
public class AdapterRefundRuleItemBinding2 extends AdapterRefundRuleItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // percent takes slot 1 and description slot 2 of the array mapBindings fills; slot 0 is
        // the view untagged below, so the size is 3.
        sViewsWithIds.put(R.id.percent, 1);
        sViewsWithIds.put(R.id.description, 2);
    }

    /**
     * Every bit is set at start, so a pending rebind is reported even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AdapterRefundRuleItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterRefundRuleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                );
        ((View) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view; invalidateAll then queues the first
        // pass.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
