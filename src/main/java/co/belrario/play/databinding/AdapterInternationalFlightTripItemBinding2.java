/*
 * Concrete trip card binding. The CardView root is in slot 0 and a LinearLayout in slot 1. That
 * LinearLayout contains two includes of the same trip layout, whose bindings fill slots 2 and 3,
 * and dash_line fills slot 4. The card binds no variables of its own, so each lifecycle call is
 * passed on to both trip bindings: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

public class AdapterInternationalFlightTripItemBinding2 extends AdapterInternationalFlightTripItemBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in total. Both includes sit under the view in slot 1 and use the same layout;
        // index 2 becomes firstTrip and index 3 becomes secondTrip.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                1, new String[]{"international_flight_trip_item", "international_flight_trip_item"},
                new int[]{2, 3}, new int[]{R.layout.international_flight_trip_item, R.layout.international_flight_trip_item});
        sViewsWithIds = new SparseIntArray();
        // dash_line lands in slot 4 and is exposed as dashLine, cast to RelativeLayout.
        sViewsWithIds.put(R.id.dash_line, 4);
    }
    // views
    private final androidx.cardview.widget.CardView card;
    /**
     * Kept private because the base type does not expose it.
     */
    private final android.widget.LinearLayout layout;

    public AdapterInternationalFlightTripItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings builds the three views and also inflates the two included trip bindings into
        // slots 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterInternationalFlightTripItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 is passed alongside the two trip bindings.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[4]
                , (InternationalFlightTripItemBinding) bindings[2]
                , (InternationalFlightTripItemBinding) bindings[3]
        );
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        // The tags on the card and the LinearLayout are cleared after mapBindings has used them;
        // setRootTag then attaches this binding to the root.
        this.card.setTag(null);
        this.layout = (android.widget.LinearLayout) bindings[1];
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, because a full invalidation replaces any partial state. Both
            // trips are then invalidated so they redraw as well.
            mDirtyFlags = 0x4L;
        }
        firstTrip.invalidateAll();
        secondTrip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the card's own flag first under its lock, then each trip in order; any one that
        // is dirty makes this return true.
        if (firstTrip.hasPendingBindings()) {
            return true;
        }
        if (secondTrip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each trip binding receives the same owner, since each observes its data on its own.
        super.setLifecycleOwner(lifecycleOwner);
        firstTrip.setLifecycleOwner(lifecycleOwner);
        secondTrip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared and not read again, because the card itself has nothing to bind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of firstTrip and then secondTrip within this pass.
        executeBindingsOn(firstTrip);
        executeBindingsOn(secondTrip);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
