/*
 * Binds a flight-leg detail layout to typed view references. mapBindings finds 23 id-tagged views
 * plus the root and puts them in a 24-slot array, and the private constructor hands them to its
 * parent type. A dirty-flag word records whether a rebind is pending. The constructor marks the
 * binding dirty and schedules a rebind. executeBindings then clears the flags without writing to
 * any view, so after one pass hasPendingBindings reports false. The static id table and the casts
 * in the constructor must agree on every slot number.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

public class FlightLegDetailsBinding extends AdapterInternationalFlightLegDetailBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to inflate.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. It is filled once in the
     * static block before any instance can be built.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Own reference to the root, typed as ConstraintLayout. Inside the private constructor the
     * parameter named root shadows it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public FlightLegDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 24 slots: slot 0 holds the root and slots 1 to 23 come from sViewsWithIds.
        // For example, leg_title maps to 1, so bindings[1] is the TextView passed eighteenth to
        // the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FlightLegDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real class of the view in that slot, or construction throws
        // ClassCastException. Slot 2 (leg_airline_log) is cast to ImageView and slot 13
        // (horizontal_divider) to plain View. The 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag now that mapBindings has read it.
        this.root.setTag(null);
        // This root is the View parameter, not the field. ViewDataBinding stores this binding on
        // that view so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag word that hasPendingBindings and executeBindings also read.
        synchronized(this) {
                // Any non-zero value counts as pending. This also replaces the initial -1.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the scheduled pass does not run while the lock is
        // held.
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
        // Reports success for every variable id and stores nothing. No id changes what this
        // binding shows.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and resets them to zero under the lock. No view is written, so the pass
        // only clears the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        // Slot numbers must be unique and fall between 1 and 23, because slot 0 is reserved for
        // the root in the 24-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.leg_title, 1);
        sViewsWithIds.put(co.belrario.play.R.id.leg_airline_log, 2);
        sViewsWithIds.put(co.belrario.play.R.id.origin_title, 3);
        sViewsWithIds.put(co.belrario.play.R.id.destination_title, 4);
        sViewsWithIds.put(co.belrario.play.R.id.origin, 5);
        sViewsWithIds.put(co.belrario.play.R.id.destination, 6);
        sViewsWithIds.put(co.belrario.play.R.id.origin_date_time_title, 7);
        sViewsWithIds.put(co.belrario.play.R.id.jalali_origin_date_time, 8);
        sViewsWithIds.put(co.belrario.play.R.id.gregorian_origin_date_time, 9);
        sViewsWithIds.put(co.belrario.play.R.id.destination_date_time_title, 10);
        sViewsWithIds.put(co.belrario.play.R.id.jalali_destination_date_time, 11);
        sViewsWithIds.put(co.belrario.play.R.id.gregorian_destination_date_time, 12);
        sViewsWithIds.put(co.belrario.play.R.id.horizontal_divider, 13);
        sViewsWithIds.put(co.belrario.play.R.id.airline_title, 14);
        sViewsWithIds.put(co.belrario.play.R.id.airline, 15);
        sViewsWithIds.put(co.belrario.play.R.id.duration_title, 16);
        sViewsWithIds.put(co.belrario.play.R.id.duration, 17);
        sViewsWithIds.put(co.belrario.play.R.id.baggage_title, 18);
        sViewsWithIds.put(co.belrario.play.R.id.baggage, 19);
        sViewsWithIds.put(co.belrario.play.R.id.flight_number_title, 20);
        sViewsWithIds.put(co.belrario.play.R.id.flight_number, 21);
        sViewsWithIds.put(co.belrario.play.R.id.stop_title, 22);
        sViewsWithIds.put(co.belrario.play.R.id.stop_description, 23);
    }

}
