/*
 * Concrete binding for the available-bus layout. It fills the base fields from an 11-slot array in
 * which five slots are included layouts, and keeps a fragment reference. Its own dirty bits drive
 * no view updates: executeBindings only runs the five included bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner pass the call on to those five in one fixed order:
 * suggestions, error, empty state, filter/sort, toolbar. setFragment only stores the reference.
 */
package co.belrario.play.databinding;

import android.view.View;

import co.belrario.play.R;

public class BusAvailableBindingImpl extends BusAvailableBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in all. The five included layouts go into root slot 0 at indexes 1 to 5,
        // with each name matched by position to its index and layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            0, new String[] {"suggestion_layout_binding", "layout_error_binding", "empty_state_trip", "filter_sort_layout_binding", "toolbar_from_to_binding"},
                    new int[] {1, 2, 3, 4, 5}, new int[] {R.layout.suggestion_layout_binding,
                        R.layout.layout_error_binding, R.layout.empty_state_trip, R.layout.filter_sort_layout_binding,
                        R.layout.toolbar_from_to_binding});
        // The remaining views, indexes 6 to 10, are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_progressbar_rv, 6);
        sViewsWithIds.put(R.id.bus_list, 7);
        sViewsWithIds.put(R.id.second_elevation, 8);
        sViewsWithIds.put(R.id.fake_view_sort, 9);
        sViewsWithIds.put(R.id.first_fragment, 10);
    }

    public BusAvailableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BusAvailableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other layouts here, the root in slot 0 is passed to the base as its
        // rootLayout field. The local field count is 5.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (co.belrario.play.databinding.EmptyCtaAltBinding) bindings[3]
            , (co.belrario.play.databinding.ErrorBaseBinding) bindings[2]
            , (android.view.View) bindings[9]
            , (co.belrario.play.databinding.FilterBarWithDisableBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[8]
            , (co.belrario.play.databinding.TripSummaryBindingBase) bindings[5]
            , (co.belrario.play.databinding.FlightSuggestionsBinding) bindings[1]
            );
        // rootLayout is the slot-0 root set by the base constructor, so its tag is cleared before
        // setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is this binding's full-invalidation bit. Nothing in executeBindings tests
                // it.
                mDirtyFlags = 0x40L;
        }
        // Each included binding is invalidated too, so a full refresh reaches every child.
        suggestionLayout.invalidateAll();
        layoutError.invalidateAll();
        emptyStateTrip.invalidateAll();
        filterSortLayout.invalidateAll();
        toolbarFromTo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as any child has work, checking in the same order as invalidateAll.
        if (suggestionLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        if (emptyStateTrip.hasPendingBindings()) {
            return true;
        }
        if (filterSortLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbarFromTo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives all five included bindings the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        suggestionLayout.setLifecycleOwner(lifecycleOwner);
        layoutError.setLifecycleOwner(lifecycleOwner);
        emptyStateTrip.setLifecycleOwner(lifecycleOwner);
        filterSortLayout.setLifecycleOwner(lifecycleOwner);
        toolbarFromTo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the fragment variable id. Any other id leaves the binding unchanged and returns
        // false.
        if (10 == variableId) {
            setFragment((co.belrario.play.domesticbus.fragment.BusAvailableFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(co.belrario.play.domesticbus.fragment.BusAvailableFragment Fragment) {
        // No dirty bit, notifyPropertyChanged or requestRebind follows. Setting the fragment
        // therefore schedules no rebind, and no binding step reads mFragment.
        this.mFragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared under the lock but not otherwise read, since every view update
            // here belongs to an included binding.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs pending work of each included binding in the same fixed order used elsewhere in the
        // class.
        executeBindingsOn(suggestionLayout);
        executeBindingsOn(layoutError);
        executeBindingsOn(emptyStateTrip);
        executeBindingsOn(filterSortLayout);
        executeBindingsOn(toolbarFromTo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
