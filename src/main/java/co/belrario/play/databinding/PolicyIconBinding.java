/*
 * Concrete policy row binding with no variables: it maps the root, icon and caption, clears only
 * the root's tag, and forces one pass. That pass just clears the dirty flags and leaves the icon
 * and caption untouched.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class PolicyIconBinding extends PolicyIconBaseBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public PolicyIconBinding(DataBindingComponent bindings, View root) {
        // Three slots: 0 is the root layout, 1 the icon and 2 the caption; the last two are looked
        // up by the ids in the static block.
        this(bindings, root, mapBindings(bindings, root, 3, bindingIncludes, viewsWithIds));
    }

    private PolicyIconBinding(DataBindingComponent bindings, View root, Object views[]) {
        super(bindings, root, 0, (TextView) views[2], (ImageView) views[1]);
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing, since executeBindings reads no variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The local copy is unused; clearing the field is what stops hasPendingBindings from
            // reporting work.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        bindingIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.policy_icon, 1);
        viewsWithIds.put(R.id.caption, 2);
    }
}
