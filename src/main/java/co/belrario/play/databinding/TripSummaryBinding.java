/*
 * Wires a trip summary layout to TripSummaryBindingBase: mapBindings fills six slots, with the
 * root in slot 0 and five id'd views in slots 1 to 5. The private constructor casts each slot and
 * passes it on by position. No layout variables are handled, so each binding pass only copies and
 * zeroes the dirty flags.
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

public class TripSummaryBinding extends TripSummaryBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(R.id.touch_back, 1);
        sViewsWithIds.put(R.id.from, 2);
        sViewsWithIds.put(R.id.ic_arrow, 3);
        sViewsWithIds.put(R.id.to, 4);
        sViewsWithIds.put(R.id.date, 5);
    }

    public TripSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TripSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order for the base: slot 5 (date), then 2 (from), 3 (ic_arrow) and 4 (to), then the root
        // in slot 0 and touch_back in slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
        );
        // Clears the root's tag after mapping; setRootTag then tags the root with this binding,
        // and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Read and reset under the same lock that invalidateAll and hasPendingBindings use.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    
}
