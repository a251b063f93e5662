/*
 * Concrete binding for the domestic flight passenger invoice row: it finds five text views by id,
 * stores them with the root RelativeLayout in a 6-slot array, and passes them to the base. Its
 * binding pass updates no view, so the constructor, invalidateAll and executeBindings only move
 * mDirtyFlags between 1 and 0.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class InvoiceDomesticFlightPaxItemBindingImpl extends InvoiceDomesticFlightPaxItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1 to 5 hold the views found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.full_name_persian, 1);
        sViewsWithIds.put(R.id.full_name_english, 2);
        sViewsWithIds.put(R.id.age_type, 3);
        sViewsWithIds.put(R.id.currency, 4);
        sViewsWithIds.put(R.id.class_price, 5);
    }

    public InvoiceDomesticFlightPaxItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InvoiceDomesticFlightPaxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the base's alphabetical parameters: age_type (3), class_price (5),
        // currency (4), full_name_english (2), full_name_persian (1).
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets flag 1, so hasPendingBindings stays true until the first binding pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The pass has no views to update, so it only resets the flags to 0 under the lock.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
