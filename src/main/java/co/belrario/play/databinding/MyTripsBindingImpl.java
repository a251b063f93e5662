/*
 * Maps the trips layout into 12 slots and passes them to MyTripsBinding. This includes the root,
 * which the base class exposes as rootLayout. Variable id 10 stores a MyTripsFragment.
 * Invalidating, pending checks, lifecycle changes and binding passes mark this binding's own flag
 * and forward to the skeleton and empty-state bindings, in that order.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class MyTripsBindingImpl extends MyTripsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 is the root, 1 the skeleton, 2 the empty state and 3 to 11 the id'd
        // views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes sit under the root; "skeleton_trip_list" takes slot 1 and
        // "empty_state_trip" slot 2.
        sIncludes.setIncludes(
            0
            , new String[] {"skeleton_trip_list", "empty_state_trip"}
            , new int[] {1, 2}
            , new int[] {R.layout.skeleton_trip_list, R.layout.empty_state_trip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_title, 3);
        sViewsWithIds.put(R.id.toolbar_background, 4);
        sViewsWithIds.put(R.id.search_icon, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.business_list, 7);
        sViewsWithIds.put(R.id.pull_to_refresh, 8);
        sViewsWithIds.put(R.id.recent_trip_list, 9);
        sViewsWithIds.put(R.id.guest_title, 10);
        sViewsWithIds.put(R.id.snack_bar_anchor, 11);
    }


    public MyTripsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MyTripsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes into the base rootLayout parameter, so this class needs no private root
        // field.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (co.belrario.play.databinding.EmptyCtaAltBinding) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (co.belrario.play.databinding.ShimmerTripListBinding) bindings[1]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[4]
        );
        // rootLayout here is the base field just filled from slot 0; its tag is cleared once it
        // has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the base constructor has registered both includes, which it then invalidates.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the full-invalidate bit 0x8.
                mDirtyFlags = 0x8L;
        }
        skeletonBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; the includes are asked only when they are clear.
        if (skeletonBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted; other ids return false.
        if (10 == variableId) {
            setFragment((co.belrario.play.homepage.fragment.MyTripsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable co.belrario.play.homepage.fragment.MyTripsFragment Fragment) {
        // Only stores the fragment in the base field.
        this.mFragment = Fragment;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes observe under the same lifecycle owner.
        skeletonBinding.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under one lock, so bits set concurrently survive to the
            // next pass.
            mDirtyFlags = 0;
        }
        // The skeleton binding runs before the empty-state binding.
        executeBindingsOn(skeletonBinding);
        executeBindingsOn(emptyStateBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
