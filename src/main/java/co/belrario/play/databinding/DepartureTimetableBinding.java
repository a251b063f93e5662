/*
 * Binds a list screen made of a RecyclerView, a loading include and an error include, with no
 * variable of its own. A 4-slot array holds the root in slot 0, the two includes in slots 1 and 2,
 * and the list, found by id, in slot 3. executeBindings only forwards the rebind to the two
 * includes. The single dirty bit, 0x4, is what lets invalidateAll mark work as pending.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

public class DepartureTimetableBinding extends RecyclerBaseBinding {

    /**
     * Both includes are children of slot 0. The constructor casts slot 1 to ProgressBaseBinding
     * and slot 2 to ErrorBaseBinding, then passes the list, error and loading to super in that
     * order.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes
            = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"loading_binding", "layout_error_binding"},
                new int[]{1, 2}, new int[]{R.layout.loading_binding,
                        R.layout.layout_error_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.departure_timetable_list, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DepartureTimetableBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DepartureTimetableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (co.belrario.play.databinding.ErrorBaseBinding) bindings[2]
                , (co.belrario.play.databinding.ProgressBaseBinding) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class uses. Assigning it marks the binding dirty for
                // hasPendingBindings.
                mDirtyFlags = 0x4L;
        }
        loadingBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include keeps this binding reported as dirty.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared but never tested, since no view of this class's own is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingBinding);
        executeBindingsOn(errorBinding);
    }
}
