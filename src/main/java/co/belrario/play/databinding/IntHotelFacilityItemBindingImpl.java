/*
 * Creates the concrete binding for the facility item. It maps the inflated tree into three slots
 * (the root RelativeLayout at 0, attr_icon at 1 and attr_name at 2) and passes the two child views
 * to the base class. One dirty flag tracks rebinding; with no variables, executeBindings clears
 * the flag and updates no view.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class IntHotelFacilityItemBindingImpl extends IntHotelFacilityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indices read in the private constructor.
        sViewsWithIds.put(R.id.attr_icon, 1);
        sViewsWithIds.put(R.id.attr_name, 2);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public IntHotelFacilityItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // Three slots: the root plus the two registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IntHotelFacilityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once it is held in slot 0.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets flag 0x1 so the binding reports pending work until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting the flags in one locked step lets later invalidations land in
            // a fresh word for the next pass. The word starts as all ones, and the constructor's
            // invalidateAll narrows it to 0x1.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as set.
        return true;
    }
}
