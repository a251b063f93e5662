/*
 * Concrete chip binding with no variables: it maps the single chip view, clears its tag and forces
 * one pass. That pass only clears the dirty flags, so nothing in this binding writes to the chip.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BusinessChipsItemImplBinding extends BusinessChipsItemBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only keeps hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public BusinessChipsItemImplBinding(DataBindingComponent bindings, View root) {
        // One slot: the chip, which is also the root view.
        this(bindings, root, mapBindings(bindings, root, 1, bindingIncludes, viewsWithIds));
    }

    private BusinessChipsItemImplBinding(DataBindingComponent bindings, View root, Object views[]) {
        super(bindings, root, 0, (TextView) views[0]);
        // -1 is replaced by 1 through the invalidateAll call at the end of the constructor.
        dirtyFlags = -1L;
        chipView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        bindingIncludes = null;
        viewsWithIds = null;
    }
}
