/*
 * Concrete binding for the bus order card. The static tables tell mapBindings where the four
 * included layouts and the two id-tagged views sit, and the private constructor casts those slots
 * into the parent's fields. No variables are declared here, so every operation fans out to the
 * same four included bindings: invalidation, the pending check, the lifecycle owner and the bind
 * pass. mDirtyFlags, read and written under synchronized(this), is the only state of its own.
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

public class BusDetailItemBindingImpl extends BusDetailItemBinding{

    /**
     * Includes under root slot 0, given as three parallel arrays of layout names, slot indices 1
     * to 4 and layout ids, so entry i of each array must describe the same include. The size 7 is
     * the total slot count: root, four includes and two id views (1 + 4 + 2 = 7).
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views found by id rather than by include: order_title lands in slot 5 and dash_line in slot
     * 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"bus_order_section_item", "bus_order_section_item", "order_type_layout_item", "header_price_section"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.bus_order_section_item, R.layout.bus_order_section_item, R.layout.order_type_layout_item, R.layout.header_price_section});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_title, 5);
        sViewsWithIds.put(R.id.dash_line, 6);
    }

    /**
     * Nonzero means a bind pass is due. It starts at -1 and is replaced by invalidateAll during
     * construction.
     */
    private long mDirtyFlags = -1;

    /**
     * Slot 0 of the mapped array, the layout's outer LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * mapBindings walks _root and fills a 7-element array from the two static tables, and the
     * private constructor unpacks that array.
     */
    public BusDetailItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 fills busOrderSection, 2 returnOrderSection, 3 orderTypeLayout, 4 headerPriceSection,
     * 5 orderTitle and 6 dashLine. Changing a table index without this list breaks the casts.
     */
    private BusDetailItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                     Object[] _bindings) {
        super(_bindingComponent, _root, 4, (RelativeLayout) _bindings[6], (BusOrderSectionItemBinding) _bindings[1],
                (TextView) _bindings[5], (OrderHeaderBinding) _bindings[3], (TotalPriceBinding) _bindings[4],
                (BusOrderSectionItemBinding) _bindings[2]);
        this.rootLayout = (LinearLayout) _bindings[0];
        // Clears the tag on the outer layout once mapping is done, then setRootTag records this
        // binding on the root view so the library can find it from the view later.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Starts fully dirty so that the first pass binds all four children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags = 0x10L;
        }
        // Each child is marked dirty first, then requestRebind schedules a single pass for this
        // binding, and that pass also executes the children.
        busOrderSection.invalidateAll();
        returnOrderSection.invalidateAll();
        orderTypeLayout.invalidateAll();
        headerPriceSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flag is tested first under the lock, then each child in turn, and the
        // first true ends the check. Example: with mDirtyFlags at 0 and only headerPriceSection
        // dirty, the first three child checks fail and the fourth returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (busOrderSection.hasPendingBindings()) {
            return true;
        }
        if (returnOrderSection.hasPendingBindings()) {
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
        // No layout variables exist, so every id falls to default and returns true without
        // anything being stored.
        switch (variableId) {
            default:
                return true;
        }
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is handed to every included binding as well as to this one.
        super.setLifecycleOwner(lifecycleOwner);
        busOrderSection.setLifecycleOwner(lifecycleOwner);
        returnOrderSection.setLifecycleOwner(lifecycleOwner);
        orderTypeLayout.setLifecycleOwner(lifecycleOwner);
        headerPriceSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside one lock, so an invalidateAll that runs after
        // this point sets them again and asks for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so the pass only runs each included binding, in the
        // order listed.
        executeBindingsOn(busOrderSection);
        executeBindingsOn(returnOrderSection);
        executeBindingsOn(orderTypeLayout);
        executeBindingsOn(headerPriceSection);
    }
}
