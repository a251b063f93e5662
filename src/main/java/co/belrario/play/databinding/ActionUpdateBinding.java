/*
 * Creates the concrete binding for the action-update layout. One pass of mapBindings over the
 * inflated tree fills an array with the root in slot 0 and three id-matched views in slots 1 to 3.
 * The constructor casts each slot into the matching base field. No variables are declared, so a
 * rebind only clears the dirty flag. invalidateAll, hasPendingBindings and executeBindings all
 * share mDirtyFlags under the instance lock.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.button.MaterialButton;

public class ActionUpdateBinding extends ActionUpdateBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for mapBindings. Slot 0 is taken by the root, so the ids start
     * at 1, and the array size passed below is 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.action_update, 3);
    }

    public ActionUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private ActionUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (MaterialButton) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[0]
            );
        // Clears the plain tag on the root layout before setRootTag stores this binding on the
        // same view as a keyed tag.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs last, after every field is set, so the first scheduled rebind sees a complete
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
        // The value is never stored, and the result is true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags as one locked step, which makes hasPendingBindings report
            // false afterwards. No view is written.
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
