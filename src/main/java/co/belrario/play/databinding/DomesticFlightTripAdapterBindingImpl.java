/*
 * Shows a trip row: a CardView that holds a container with two included item layouts and a dash
 * line. The row has no variables of its own. Invalidation, pending checks, the lifecycle owner and
 * binding passes are all passed on to the two child bindings. The constructor maps five view
 * slots, hands them to the superclass and calls invalidateAll, so the first pass runs both
 * children. executeBindings clears this row's own flags and then runs firstItem before secondItem.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class DomesticFlightTripAdapterBindingImpl extends DomesticFlightTripAdapterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit inside the view in slot 1 and use the same layout, so firstItem and
        // secondItem are two instances of one child layout, filling slots 2 and 3.
        sIncludes.setIncludes(1,
                new String[]{"domestic_flight_trip_item", "domestic_flight_trip_item"},
                new int[]{2, 3},
                new int[]{R.layout.domestic_flight_trip_item, R.layout.domestic_flight_trip_item});
        sViewsWithIds = new SparseIntArray();
        // dash_line is found by its id rather than by a binding tag, which is how it reaches slot
        // 4.
        sViewsWithIds.put(R.id.dash_line, 4);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public DomesticFlightTripAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-element array: 0 the card, 1 the container, 2 and 3 the
        // included bindings, 4 the dash line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DomesticFlightTripAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed as dashLine. Slots 2 and 3 become firstItem and secondItem, in
        // that order.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[4]
            , (OrderItemBinding) bindings[2]
            , (OrderItemBinding) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only flag ever set here, and executeBindings tests no bit, so a
                // set flag only causes the pass that runs the children.
                mDirtyFlags = 0x4L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the row.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to both children, so all three bindings share one owner.
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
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
        // batch finished
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
