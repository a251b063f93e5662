/*
 * Binds the room service layout, keeping only its root view. The view map is empty, so mapBindings
 * needs a single slot. A dirty flag marks a pending rebind, which only clears the flag because
 * nothing is bound.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

/**
 * Binding of adapter_room_service: its root view only.
 */
public class AdapterRoomServiceBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because no view with an id is kept; the array size of 1 below covers only
        // slot 0.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * -1L sets every bit, so a rebind counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public AdapterRoomServiceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AdapterRoomServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Tagging the root lets the binding be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
