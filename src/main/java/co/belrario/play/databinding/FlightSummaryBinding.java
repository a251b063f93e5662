/*
 * Builds a FlightSummaryBaseBinding by mapping 13 id-tagged views and the root into a 14-slot
 * array, then casting each slot into the parent's constructor. Because the parent stores the root,
 * this class declares no root field of its own. Its dirty flags follow the same cycle as the other
 * bindings: set by invalidateAll, seen by hasPendingBindings, and cleared by executeBindings
 * without writing to any view.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

public class FlightSummaryBinding extends FlightSummaryBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public FlightSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 ids in sViewsWithIds plus slot 0 for the root give the array size of 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FlightSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot matches the parent parameter of the same view. For example, provider_logo maps
        // to slot 1 and is cast to ImageView for providerLogo, and guid_line maps to slot 7 and is
        // passed as guideLine.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            );
        // this.root is the parent's field, assigned in the super call from bindings[0].
        this.root.setTag(null);
        // Passes the constructor's View parameter, which shadows the inherited field, so
        // ViewDataBinding can find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock. No view values are written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        // Slots 1 to 13 must stay in step with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.provider_logo, 1);
        sViewsWithIds.put(co.belrario.play.R.id.title, 2);
        sViewsWithIds.put(co.belrario.play.R.id.provider_name, 3);
        sViewsWithIds.put(co.belrario.play.R.id.departure_date, 4);
        sViewsWithIds.put(co.belrario.play.R.id.divider, 5);
        sViewsWithIds.put(co.belrario.play.R.id.add_to_calendar, 6);
        sViewsWithIds.put(co.belrario.play.R.id.guid_line, 7);
        sViewsWithIds.put(co.belrario.play.R.id.from_text, 8);
        sViewsWithIds.put(co.belrario.play.R.id.stop_text, 9);
        sViewsWithIds.put(co.belrario.play.R.id.duration_text, 10);
        sViewsWithIds.put(co.belrario.play.R.id.from, 11);
        sViewsWithIds.put(co.belrario.play.R.id.stop, 12);
        sViewsWithIds.put(co.belrario.play.R.id.duration, 13);
    }

}
