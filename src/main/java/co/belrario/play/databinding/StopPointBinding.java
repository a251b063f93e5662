/*
 * Creates the stop-point binding from an inflated view tree. mapBindings puts the root in slot 0
 * and four id-matched text views in slots 1 to 4. The constructor reorders them into the base
 * parameter order. There are no variables, so executeBindings only clears mDirtyFlags, which the
 * instance lock guards in every method that touches it.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class StopPointBinding extends StopPointBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Titles come before values: stop_point_title is slot 1, stop_point slot 2,
        // second_property_title slot 3 and second_property slot 4.
        sViewsWithIds.put(R.id.stop_point_title, 1);
        sViewsWithIds.put(R.id.stop_point, 2);
        sViewsWithIds.put(R.id.second_property_title, 3);
        sViewsWithIds.put(R.id.second_property, 4);
    }

    public StopPointBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private StopPointBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed as 0, 4, 3, 2, 1, which puts each value before its title to match the
        // base parameters. For example, secondPropertyValue receives slot 4, the second_property
        // view.
        super(bindingComponent, view, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs after the fields and root tag are set, so the scheduled pass sees the finished
        // binding.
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
            // Clearing the flag here ends the pending state that hasPendingBindings reports;
            // nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
