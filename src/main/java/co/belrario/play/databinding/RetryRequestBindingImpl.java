/*
 * Fills RetryRequestBinding from a view tree of four slots: the root in slot 0 and three views
 * found by id in slots 1 to 3. The constructor casts each slot to the widget type the superclass
 * expects, then marks the binding dirty. No variables are bound, so the other methods only manage
 * mDirtyFlags.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.widget.IRANSansBoldTextView;
import co.belrario.play.widget.IRANSansButton;

public class RetryRequestBindingImpl extends RetryRequestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.retry_request_button, 3);
    }

    /**
     * Read and written only inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;

    public RetryRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RetryRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names differ from the view ids. message takes R.id.textView2 from slot 1, and icon
        // takes R.id.imageView2 from slot 2. If the layout changes one of these to a different
        // widget type, the cast here throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (IRANSansButton) bindings[3]
            , (IRANSansBoldTextView) bindings[1]
            );
        this.root.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
