/*
 * Concrete binding for the trip list layout. It maps the inflated view tree into eight slots and
 * passes them to TripListFragmentBinding. Invalidation, pending-work checks, the lifecycle owner
 * and execution are all forwarded to the three included bindings. It binds no expressions of its
 * own: executeBindings only clears the flags and runs the includes, and setFragment only stores
 * the reference.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.belrario.play.R;
import co.belrario.play.homepage.fragment.BaseTripListFragment;

public class TripListFragmentBindingImpl extends TripListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root's includes named toolbar, empty_state_trip and skeleton_trip_list go to slots
        // 1, 2 and 3, inflated from the matching layouts; the three arrays stay index-aligned.
        sIncludes.setIncludes(0, new String[]{"toolbar", "empty_state_trip", "skeleton_trip_list"}, new int[]{1, 2, 3},
                new int[]{R.layout.toolbar, R.layout.empty_state_trip, R.layout.skeleton_trip_list});
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by tag, placed in slots 4 to 7.
        sViewsWithIds.put(R.id.pull_to_refresh, 4);
        sViewsWithIds.put(R.id.trip_list, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.snack_bar_anchor, 7);
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public TripListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TripListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's parameters, not the slot order; for
        // example, slot 2 (empty state) comes first and slot 0 (root layout) third.
        super(bindingComponent, root, 3
                , (EmptyCtaAltBinding) bindings[2]
                , (SwipeRefreshLayout) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[6]
                , (ShimmerTripListBinding) bindings[3]
                , (View) bindings[7]
                , (TouchBackBinding) bindings[1]
                , (RecyclerView) bindings[5]
        );
        // The root layout is the only tagged view here; its tag is cleared once the field holds
        // it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only value this class sets; executeBindings reads no bit of it, but a
            // nonzero value still makes hasPendingBindings report pending work.
            mDirtyFlags = 0x10L;
        }
        // Forces each included binding to re-run its own bindings on the next pass.
        toolbar.invalidateAll();
        emptyStateTrip.invalidateAll();
        skeletonTripList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks own flags first, then each include in the order they are invalidated; the first
        // with pending work ends the check.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (emptyStateTrip.hasPendingBindings()) {
            return true;
        }
        if (skeletonTripList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        // 10 is the id of the bound fragment variable
        if (10 == variableId) {
            setFragment((BaseTripListFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable BaseTripListFragment Fragment) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing from the fragment.
        this.fragment = Fragment;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to all three included bindings after setting it on this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        emptyStateTrip.setLifecycleOwner(lifecycleOwner);
        skeletonTripList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock keeps a concurrent invalidateAll from being lost; the taken
            // value is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All of this binding's view updates happen inside the included bindings.
        executeBindingsOn(toolbar);
        executeBindingsOn(emptyStateTrip);
        executeBindingsOn(skeletonTripList);
    }
}
