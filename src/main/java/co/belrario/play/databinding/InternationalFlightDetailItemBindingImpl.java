/*
 * Concrete binding for the international flight order card. The static tables direct mapBindings
 * to put four includes in slots 1 to 4 and two id views in slots 5 and 6, and the private
 * constructor casts each slot into the parent's fields. With no declared variables, every
 * operation is forwarded to the four included bindings in a fixed order. The only local state is
 * mDirtyFlags, which is guarded by synchronized(this).
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

public class InternationalFlightDetailItemBindingImpl extends InternationalFlightDetailItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Names, slot indices and layout ids line up by position. Slots 1 and 2 both use
        // international_flight_order_section_item, and the constructor's casts decide which field
        // each one fills. The size is 7: one root, four includes and two id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"international_flight_order_section_item", "international_flight_order_section_item", "order_type_layout_item", "header_price_section"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.international_flight_order_section_item, R.layout.international_flight_order_section_item, R.layout.order_type_layout_item, R.layout.header_price_section});
        // Two views looked up by id: order_title to slot 5 and dash_line to slot 6. The slot
        // numbers must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_title, 5);
        sViewsWithIds.put(R.id.dash_line, 6);
    }

    /**
     * Holds the pending-pass marker. It starts at -1, and invalidateAll in the constructor
     * replaces it before any pass runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Slot 0, the outermost LinearLayout of the inflated item.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The views are mapped into a 7-entry array first, because the parent constructor takes them
     * as arguments.
     */
    public InternationalFlightDetailItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 fills internationalFlightOrderSection, 2 returnInternationalFlightOrderSection, 3
     * orderTypeLayout, 4 headerPriceSection, 5 orderTitle and 6 dashLine. Any change to the
     * static tables must keep this mapping.
     */
    private InternationalFlightDetailItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                                     Object[] _bindings) {
        super(_bindingComponent, _root, 4, (RelativeLayout) _bindings[6], (FlightSummaryBaseBinding) _bindings[1],
                (TextView) _bindings[5], (OrderHeaderBinding) _bindings[3], (TotalPriceBinding) _bindings[4],
                (FlightSummaryBaseBinding) _bindings[2]);
        this.rootLayout = (LinearLayout) _bindings[0];
        // The tag that mapBindings relied on is no longer needed once mapping is done. setRootTag
        // then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Ensures the first pass binds every included section.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses the same lock as executeBindings and hasPendingBindings, so the flag is never
            // read halfway through an update.
            mDirtyFlags = 0x10L;
        }
        // Children first, then one requestRebind for this binding, whose pass executes all four
        // children.
        internationalFlightOrderSection.invalidateAll();
        returnInternationalFlightOrderSection.invalidateAll();
        orderTypeLayout.invalidateAll();
        headerPriceSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (internationalFlightOrderSection.hasPendingBindings()) {
            return true;
        }
        if (returnInternationalFlightOrderSection.hasPendingBindings()) {
            return true;
        }
        if (orderTypeLayout.hasPendingBindings()) {
            return true;
        }
        if (headerPriceSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch (variableId) {
            default:
                return true;
        }
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base call records the owner for this binding, and each included binding then gets
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        internationalFlightOrderSection.setLifecycleOwner(lifecycleOwner);
        returnInternationalFlightOrderSection.setLifecycleOwner(lifecycleOwner);
        orderTypeLayout.setLifecycleOwner(lifecycleOwner);
        headerPriceSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the flags under the lock, so an invalidateAll that arrives
        // afterwards schedules a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes pending bindings of each included section in order, and nothing else.
        executeBindingsOn(internationalFlightOrderSection);
        executeBindingsOn(returnInternationalFlightOrderSection);
        executeBindingsOn(orderTypeLayout);
        executeBindingsOn(headerPriceSection);
    }
}
