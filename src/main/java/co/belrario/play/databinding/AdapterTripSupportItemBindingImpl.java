/*
 * Concrete binding for the support item layout. The constructor resolves the root ConstraintLayout
 * and ten id-mapped views in a single pass, hands them to the base class in its parameter order
 * and schedules a first binding pass. No variables are bound, so the object holds just one dirty
 * flag under its lock, which invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

public class AdapterTripSupportItemBindingImpl extends AdapterTripSupportItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the list order, from title at 1 to address_click at 10; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.support_icon, 3);
        sViewsWithIds.put(R.id.address_icon, 4);
        sViewsWithIds.put(R.id.support_title, 5);
        sViewsWithIds.put(R.id.support_sub_title, 6);
        sViewsWithIds.put(R.id.address_title, 7);
        sViewsWithIds.put(R.id.address, 8);
        sViewsWithIds.put(R.id.support_click, 9);
        sViewsWithIds.put(R.id.address_click, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1;

    public AdapterTripSupportItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AdapterTripSupportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes fields alphabetically, so the slots are reordered: address is
        // slot 8, address_click 10, address_icon 4, and so on down to title at slot 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (View) bindings[10]
                , (ImageView) bindings[4]
                , (TextView) bindings[7]
                , (View) bindings[2]
                , (View) bindings[9]
                , (ImageView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
