/*
 * Binds the trip bottom sheet, whose root LinearLayout holds two included layouts and an action
 * RecyclerView. sIncludes tells mapBindings to bind the includes into slots 1 and 2, and the
 * constructor casts them to their binding types. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all pass through to both included bindings. A pending
 * state anywhere in the group therefore shows, and one pass also runs the children. The fragment
 * variable is only stored.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet;

public class InternationalFlightTripBottomSheetContentBinding extends InternationalFlightTripBottomSheetBinding {

    /**
     * Not null here, unlike the bindings without included layouts. It is built in the static
     * block.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout root;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public InternationalFlightTripBottomSheetContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slots 1 and 2 are the includes and slot 3 is action_list, giving 4
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InternationalFlightTripBottomSheetContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed local fields. The casts rely on sIncludes having placed
        // binding objects, not views, in slots 1 and 2.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (OrderHeaderBinding) bindings[2]
            , (ProviderItemThirdBinding) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. The included bindings are invalidated
                // next.
                mDirtyFlags = 0x8L;
        }
        // Each child marks itself dirty too, so the next pass rebinds the whole group.
        headerTripLayout.invalidateAll();
        orderTypeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes the parent report pending even when the parent's own flags are
        // zero.
        if (headerTripLayout.hasPendingBindings()) {
            return true;
        }
        if (orderTypeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false. Id 10 must be a BaseTripModalBottomSheet or null, or the cast
        // throws ClassCastException.
        boolean variableSet = true;
            // 10 is the binding variable id of the fragment
            if (10 == variableId) {
            setFragment((co.belrario.play.homepage.fragment.BaseTripModalBottomSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(BaseTripModalBottomSheet fragment) {
        // Only stores the reference. It does not set a flag or request a rebind.
        this.fragment = fragment;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings, so they observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerTripLayout.setLifecycleOwner(lifecycleOwner);
        orderTypeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The parent's own flags are cleared first, then each child's pending bindings run in
        // turn.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerTripLayout);
        executeBindingsOn(orderTypeLayout);
    }

    static {
        // Sized to match the 4-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // For the root at index 0, header_trip_international_flight is bound into slot 1 and
        // order_type_layout_item into slot 2, in the order the arrays list them.
        sIncludes.setIncludes(0, 
            new String[] {"header_trip_international_flight", "order_type_layout_item"},
            new int[] {1, 2},
            new int[] {co.belrario.play.R.layout.header_trip_international_flight,
                co.belrario.play.R.layout.order_type_layout_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only action_list is found by id. The includes are found through sIncludes.
        sViewsWithIds.put(co.belrario.play.R.id.action_list, 3);
    }

}
