/*
 * Supplies the card binding's listItems from the layout's id list_items. The layout binds no
 * variables, so the dirty flag is its only state.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

/**
 * Binding of adapter_profile_list_card_item: the views found by id.
 */
public class AdapterProfileListCardItemBinding2 extends AdapterProfileListCardItemBinding {

    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // list_items maps to slot 1, the index cast to RecyclerView below.
        sViewsWithIds.put(R.id.list_items, 1);
    }

    private long mDirtyFlags = -1L;

    public AdapterProfileListCardItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterProfileListCardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields to track.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled.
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
        // Every id is reported as set; the value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; the list's contents are not touched here.
            mDirtyFlags = 0;
        }
    }
}
