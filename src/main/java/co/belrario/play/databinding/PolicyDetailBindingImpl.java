/*
 * Wires six views of a layout into RecyclerSectionBinding without binding any data. mapBindings
 * fills the root ConstraintLayout into slot 0 and five views found by id into slots 1 to 5. The
 * constructor passes those five to the superclass in a fixed order and keeps the root privately.
 * With no variables, executeBindings only clears the full-rebind bit 0x1.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public class PolicyDetailBindingImpl extends RecyclerSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots: 1 room_number, 2 general_layout, 3 policy_icon, 4 deadline, 5 captions_list; the
        // root in slot 0 comes from its binding tag.
        viewsWithIds.put(R.id.room_number, 1);
        viewsWithIds.put(R.id.general_layout, 2);
        viewsWithIds.put(R.id.policy_icon, 3);
        viewsWithIds.put(R.id.deadline, 4);
        viewsWithIds.put(R.id.captions_list, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PolicyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private PolicyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: the captions_list RecyclerView, deadline text, general_layout,
        // policy_icon image and room_number text.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root had a binding tag to clear; the id-mapped views are left as they are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted, ignored and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // With nothing to bind, the pass only resets the flags so hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }
    //dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
