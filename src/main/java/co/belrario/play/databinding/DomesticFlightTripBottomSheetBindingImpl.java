/*
 * Fills the trip bottom sheet binding from an inflated view tree and keeps its two included
 * layouts in step with it. The constructor maps tagged views and included layouts into a bindings
 * array, hands them to the superclass, and marks everything dirty. Invalidation, pending checks,
 * the lifecycle owner and each binding pass are then passed on to the header binding and then the
 * order type binding. Only the view model variable is accepted; it is stored, but no view reads it
 * here.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class DomesticFlightTripBottomSheetBindingImpl extends DomesticFlightTripBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layouts included under slot 0, the root, land in slots 1 and 2. The header layout
        // becomes headerTripLayout and the order type layout becomes orderTypeLayout, matching the
        // casts in the private constructor.
        sIncludes.setIncludes(0, new String[]{"header_trip_domestic_flight", "order_type_layout_item"}, new int[]{1, 2}, new int[]{R.layout.header_trip_domestic_flight, R.layout.order_type_layout_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_list, 3);
    }

    public DomesticFlightTripBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The four slots are the root, the two includes and the action list, which sViewsWithIds
        // puts in slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DomesticFlightTripBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (co.belrario.play.databinding.OrderHeaderBinding) bindings[2]
            , (co.belrario.play.databinding.ProviderItemSecondBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag that mapping used to find the root, then stores this binding on the root
        // view so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks this binding as pending. The nested bindings keep their
                // own state, so they are invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        headerTripLayout.invalidateAll();
        orderTypeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first under the lock, then each nested binding. The
        // result is true if any of the three has work left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Returns false for any other id so the caller knows nothing was stored. For id 10, a
        // value of another type fails at the cast with ClassCastException.
        boolean variableSet = true;
        // 10 is the binding variable id of the view model
        if (10 == variableId) {
            setViewModel((co.belrario.play.homepage.fragment.BaseTripModalBottomSheet) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(co.belrario.play.homepage.fragment.BaseTripModalBottomSheet ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both included bindings so they follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        headerTripLayout.setLifecycleOwner(lifecycleOwner);
        orderTypeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Clears this binding's flags under the lock, then asks the header binding and then the
        // order type binding to run their own bindings. Neither call depends on the flag value
        // just read.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerTripLayout);
        executeBindingsOn(orderTypeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
