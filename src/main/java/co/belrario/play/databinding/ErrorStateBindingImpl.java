/*
 * Builds the error state binding by finding its views by id and passing them to the superclass. It
 * keeps the RelativeLayout root in a private field of its own. The layout has no variables, so a
 * binding pass only clears the dirty flags. The constructor marks the binding dirty, keeping
 * hasPendingBindings true until the scheduled pass runs.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class ErrorStateBindingImpl extends ErrorStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The five ids take slots 1 to 5 and the root slot 0, which is why mapBindings is asked
        // for six slots. The constructor passes slots 1 to 5 in order.
        sViewsWithIds.put(R.id.error_background_image, 1);
        sViewsWithIds.put(R.id.error_icon, 2);
        sViewsWithIds.put(R.id.error_message, 3);
        sViewsWithIds.put(R.id.error_message_bottom, 4);
        sViewsWithIds.put(R.id.error_message_top, 5);
    }
    /**
     * The superclass has no field for the root, so it is held here for the tag reset in the
     * constructor.
     */
    private final android.widget.RelativeLayout rootLayout;

    public ErrorStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ErrorStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (co.belrario.play.widget.IRANSansTextView) bindings[3]
            , (co.belrario.play.widget.IRANSansTextView) bindings[4]
            , (co.belrario.play.widget.IRANSansTextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag used during mapping, then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero bit marks the binding pending; requestRebind schedules the pass that
                // later clears it.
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
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; the layout has no expressions to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
