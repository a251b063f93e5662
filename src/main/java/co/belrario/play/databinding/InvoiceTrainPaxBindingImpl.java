/*
 * Connects the train passenger invoice row layout to its eleven text views. The constructor maps
 * the views into a twelve-slot array by id, hands slots 1 to 11 to the parent in the parent's
 * parameter order and keeps slot 0 as the root layout. No variables are bound, so each binding
 * pass only clears the dirty flag.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class InvoiceTrainPaxBindingImpl extends InvoiceTrainPaxItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 hold these views and slot 0 holds the root, so mapBindings is asked for 12
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.full_name_persian, 1);
        sViewsWithIds.put(R.id.full_name_english, 2);
        sViewsWithIds.put(R.id.age_type, 3);
        sViewsWithIds.put(R.id.currency, 4);
        sViewsWithIds.put(R.id.class_price, 5);
        sViewsWithIds.put(R.id.service_name_departing, 6);
        sViewsWithIds.put(R.id.currency_departing, 7);
        sViewsWithIds.put(R.id.service_price_departing, 8);
        sViewsWithIds.put(R.id.service_name_returning, 9);
        sViewsWithIds.put(R.id.currency_returning, 10);
        sViewsWithIds.put(R.id.service_price_returning, 11);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public InvoiceTrainPaxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InvoiceTrainPaxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters follow alphabetical field order, so the slots arrive out of
        // sequence: ageType is slot 3, classPrice is slot 5 and fullNamePersian is slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; this narrows the flags to 0x1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored for any id, yet true is returned, so a caller setting any variable
        // sees it as handled.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed in one locked step, so hasPendingBindings stays false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
