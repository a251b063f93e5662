/*
 * Concrete binding for the pax list item layout. Its constructor finds the root ConstraintLayout
 * and five id-mapped views in one pass, hands them to the base class and then marks everything
 * dirty. Because no variables are bound, the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it under the same lock.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public class AdapterTripDetailPaxListItemBindingImpl extends AdapterTripDetailPaxListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slot numbers follow the order listed: title 1, pax_name_title 2, identification_title 3,
        // pax_list 4, more_pax_caption 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.pax_name_title, 2);
        sViewsWithIds.put(R.id.identification_title, 3);
        sViewsWithIds.put(R.id.pax_list, 4);
        sViewsWithIds.put(R.id.more_pax_caption, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1;

    public AdapterTripDetailPaxListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterTripDetailPaxListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes identification title, caption, list, pax name title and title
        // in that order, so the slots are passed as 3, 5, 4, 2, 1 rather than ascending.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a concurrent invalidateAll either
        // lands before the read or stays pending for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
