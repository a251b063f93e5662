/*
 * Binds a layout whose linear-layout root holds a recycler view and two included layouts, each
 * with its own binding. The include table makes mapBindings build the child bindings in slots 1
 * and 2. Invalidation, the pending check, the lifecycle owner and each binding pass are all passed
 * on to both children.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet;

public class InternationalHotelTripBinding extends InternationalHotelTripBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root, the two included bindings and the recycler view. The includes sit
        // under slot 0 and land in slots 1 and 2, paired in order with their layout names and
        // resource ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"header_trip_international_hotel", "order_type_layout_item"},
                new int[]{1, 2},
                new int[]{R.layout.header_trip_international_hotel, R.layout.order_type_layout_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_list, 3);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public InternationalHotelTripBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InternationalHotelTripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is passed as the local field count; slot 1 holds the header include's binding and slot
        // 2 the order-type one, matching the casts.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[3]
                , (OrderHeaderBinding) bindings[2]
                , (HotelItemBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is this binding's full-rebind bit; the children are invalidated too, so the next
            // pass refreshes them.
            mDirtyFlags = 0x8L;
        }
        headerTripInternationalHotel.invalidateAll();
        orderTypeLayoutItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding report pending even when its own flags are
        // zero.
        if (headerTripInternationalHotel.hasPendingBindings()) {
            return true;
        }
        if (orderTypeLayoutItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 10 is accepted; any other id returns false, so the caller knows the variable
        // does not belong here.
        if (10 == variableId) {
            setPresenter((BaseTripModalBottomSheet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable BaseTripModalBottomSheet presenter) {
        // This only stores the reference: no dirty bit is set and no rebind is requested.
        this.presenter = presenter;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so their LiveData observation follows this binding's
        // lifecycle.
        headerTripInternationalHotel.setLifecycleOwner(lifecycleOwner);
        orderTypeLayoutItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings inside this pass, header first.
        executeBindingsOn(headerTripInternationalHotel);
        executeBindingsOn(orderTypeLayoutItem);
    }

}
