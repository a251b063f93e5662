/*
 * Concrete binding for the domestic flight order card. The static tables tell mapBindings where
 * the four includes and the two id views sit, and the private constructor casts those slots into
 * the parent's fields. Because no variables are declared, each pass only touches the four included
 * bindings: they are invalidated, checked for pending work, given the lifecycle owner and executed
 * together. mDirtyFlags under synchronized(this) is the only state this class keeps.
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

public class DomesticFlightDetailItemBindingImpl extends DomesticFlightDetailItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The arrays are parallel by position. Slots 1 and 2 both use
        // domestic_flight_order_section_item, so which one becomes the return section is decided
        // only by the constructor's casts. The size 7 counts the root, four includes and two id
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"domestic_flight_order_section_item", "domestic_flight_order_section_item", "order_type_layout_item", "header_price_section"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.domestic_flight_order_section_item, R.layout.domestic_flight_order_section_item, R.layout.order_type_layout_item, R.layout.header_price_section});
        // order_title is matched by id into slot 5 and dash_line into slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_title, 5);
        sViewsWithIds.put(R.id.dash_line, 6);
    }

    /**
     * Any nonzero value means a pass is due, and hasPendingBindings tests only for nonzero.
     * Construction replaces the starting -1 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    /**
     * The outer LinearLayout taken from slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Builds the 7-slot array from _root before the private constructor runs, because the super
     * call needs the views as arguments.
     */
    public DomesticFlightDetailItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 fills domesticFlightOrderSection, 2 returnFlightOrderSection, 3 orderTypeLayout, 4
     * headerPriceSection, 5 orderTitle and 6 dashLine. These must stay in step with the static
     * tables.
     */
    private DomesticFlightDetailItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                                Object[] _bindings) {
        super(_bindingComponent, _root, 4, (RelativeLayout) _bindings[6], (TripItemBinding2) _bindings[1],
                (TextView) _bindings[5], (OrderHeaderBinding) _bindings[3], (TotalPriceBinding) _bindings[4],
                (TripItemBinding2) _bindings[2]);
        this.rootLayout = (LinearLayout) _bindings[0];
        // Removes the tag that marked this view for mapping, then ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Marks everything dirty so that the first pass binds every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock that executeBindings also holds while it reads and clears the
            // flags.
            mDirtyFlags = 0x10L;
        }
        // Children are marked first so that the single pass requested below finds them all dirty.
        domesticFlightOrderSection.invalidateAll();
        returnFlightOrderSection.invalidateAll();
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
        if (domesticFlightOrderSection.hasPendingBindings()) {
            return true;
        }
        if (returnFlightOrderSection.hasPendingBindings()) {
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
        // After setting this binding's owner, each of the four children receives the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        domesticFlightOrderSection.setLifecycleOwner(lifecycleOwner);
        returnFlightOrderSection.setLifecycleOwner(lifecycleOwner);
        orderTypeLayout.setLifecycleOwner(lifecycleOwner);
        headerPriceSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset of the flags happen in one locked step, so a flag set by another
        // thread afterwards survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in turn. This binding has no expressions of its own
        // to evaluate.
        executeBindingsOn(domesticFlightOrderSection);
        executeBindingsOn(returnFlightOrderSection);
        executeBindingsOn(orderTypeLayout);
        executeBindingsOn(headerPriceSection);
    }
}
