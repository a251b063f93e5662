/*
 * Binds a layout made of a RecyclerView list plus two included layouts, a loading view and an
 * error view, and exposes them through the TripListBinding base. It declares no variables and
 * updates no views of its own. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle its own flags and then pass the same call to the loading binding and
 * the error binding, in that order.
 */
package co.belrario.play.databinding;

import android.view.View;

import co.belrario.play.R;

public class ArrivalTimetableBindingImpl extends TripListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all. Slot 0 is the root, which holds the loading layout in slot 1 and the
        // error layout in slot 2. The list, found by id, is slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0, new String[] {"loading_binding", "layout_error_binding"},
                    new int[] {1, 2}, new int[] {R.layout.loading_binding,
                        R.layout.layout_error_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrival_timetable_list, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ArrivalTimetableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArrivalTimetableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the list, then the error binding (slot 2), then the loading binding (slot
        // 1), so slot order and argument order differ here.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (co.belrario.play.databinding.ErrorBaseBinding) bindings[2]
            , (co.belrario.play.databinding.ProgressBaseBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is this binding's full-invalidation mark. executeBindings tests no bit,
                // so the mark only matters to hasPendingBindings.
                mDirtyFlags = 0x4L;
        }
        // Both included bindings are invalidated too, so a full refresh reaches their views as
        // well.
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
        // Returns true when this binding or either included binding still has work, checking its
        // own flags first.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both included bindings, so all three share one lifecycle.
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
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
        // Runs the pending work of the loading and error bindings. This binding's own flags are
        // cleared above but not otherwise used.
        executeBindingsOn(loadingBinding);
        executeBindingsOn(errorBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
