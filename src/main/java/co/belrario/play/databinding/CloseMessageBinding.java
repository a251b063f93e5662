/*
 * Creates the binding for the close-message layout. mapBindings walks the view tree once and
 * returns a three-slot array: the root card in slot 0, and the close image and message text found
 * by id in slots 1 and 2. These are cast and handed to the base fields. There are no variables.
 * mDirtyFlags, shared under the instance lock, only tracks whether a rebind is still pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class CloseMessageBinding extends CloseMessageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close_message, 1);
        sViewsWithIds.put(R.id.message, 2);
    }

    public CloseMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Array size 3 covers slot 0 for the root plus the two ids in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private CloseMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (CardView) bindings[0]
            );
        // Drops the plain tag on the root card. setRootTag then records this binding on the view
        // as a keyed tag.
        this.rootCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it and calling requestRebind schedules an
                // executeBindings pass that clears it again.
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
            // Taking and resetting the flags under the lock means an invalidateAll running at the
            // same time either lands before the reset or sets the flag again afterwards.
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
