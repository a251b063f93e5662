/*
 * Builds the city item binding from two slots, the FrameLayout root at 0 and the title at 1, and
 * passes the title to the base class. One flag bit tracks rebinding, and executeBindings only
 * clears it.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class IntlFlightCityItemBindingImpl extends IntlFlightCityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // title takes slot 1, matching the cast in the private constructor.
        sViewsWithIds.put(R.id.title, 1);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public IntlFlightCityItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // Two slots: the root plus the one registered id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IntlFlightCityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag once it is held in slot 0.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets flag 0x1, replacing the all-ones start value, and schedules the first pass.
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is reported as set.
        return true;
    }
}
