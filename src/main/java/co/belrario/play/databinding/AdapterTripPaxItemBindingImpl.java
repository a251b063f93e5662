/*
 * Concrete binding for the pax item layout that resolves the root LinearLayout, the pax name text
 * and the identification text, then schedules a first binding pass. No variables exist, so a
 * single dirty flag, guarded by the object lock, is all of its state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

public class AdapterTripPaxItemBindingImpl extends AdapterTripPaxItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // pax_name takes slot 1 and identification slot 2; mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.pax_name, 1);
        sViewsWithIds.put(R.id.identification, 2);
    }

    // views
    @NonNull
    private final LinearLayout root;

    private long dirtyFlags = -1;

    public AdapterTripPaxItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterTripPaxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Identification comes first in the base constructor, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first pass runs after construction.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
