/*
 * Fills BusTripSheetBinding from an inflated layout. mapBindings collects four slots (the root,
 * two includes and the action list), the constructor hands them to the superclass, and
 * invalidateAll schedules a first bind. Dirty flags live in mDirtyFlags under the object lock.
 * executeBindings clears them and then runs both included bindings so they render in the same
 * pass.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet;

public class BusTripSheetBindingImpl extends BusTripSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout original;

    static {
        // Root slot 0 holds the two includes: the header in slot 1 and the order header in slot 2,
        // each inflated from its own layout.
        sIncludes.setIncludes(0, new String[]{"header_trip_bus", "order_type_layout_item"}, new int[]{1, 2}, new int[]{R.layout.header_trip_bus, R.layout.order_type_layout_item});
        sViewsWithIds = new SparseIntArray();
        // The action list is found by id and stored in slot 3, the last of the four slots.
        sViewsWithIds.put(R.id.action_list, 3);
    }

    public BusTripSheetBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private BusTripSheetBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (RecyclerView) bindings[3], (OrderHeaderBinding) bindings[2], (ProviderItemBinding) bindings[1]);
        // Setting every bit marks the binding as pending until invalidateAll narrows the flags to
        // bit 8.
        mDirtyFlags = -1L;
        original = (LinearLayout) bindings[0];
        original.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone records a full rebind request. The includes are invalidated next so that
            // their own flags are raised as well.
            mDirtyFlags = 8L;
        }
        headerTripBus.invalidateAll();
        orderTypeLayoutItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, and the included bindings are asked after it is
        // released; any one of them pending makes the whole sheet pending.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (headerTripBus.hasPendingBindings()) {
            return true;
        }
        if (orderTypeLayoutItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 10 is accepted, and any other id returns false so the caller knows this
        // layout has no such variable.
        if (10 == variableId) {
            setFragment((BaseTripModalBottomSheet) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(BaseTripModalBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerTripBus.setLifecycleOwner(lifecycleOwner);
        orderTypeLayoutItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Running the includes here makes them bind in the same frame as this binding, header
        // first.
        executeBindingsOn(this.headerTripBus);
        executeBindingsOn(this.orderTypeLayoutItem);
    }
}
