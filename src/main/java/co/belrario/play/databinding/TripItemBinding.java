/*
 * Binds a trip row layout to typed views: the provider logo and name, the title, the departure
 * date, an add_to_calendar text, from, the trip number, and the seat count and seat number with
 * their label texts. It has no variables, so its dirty flag only marks a pending first bind.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class TripItemBinding extends BusOrderSectionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen ids fill slots 1 to 15, leaving slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.provider_logo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.provider_name, 3);
        sViewsWithIds.put(R.id.departure_date, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.add_to_calendar, 6);
        sViewsWithIds.put(R.id.guid_line, 7);
        sViewsWithIds.put(R.id.from_text, 8);
        sViewsWithIds.put(R.id.trip_number_text, 9);
        sViewsWithIds.put(R.id.from, 10);
        sViewsWithIds.put(R.id.trip_number, 11);
        sViewsWithIds.put(R.id.seat_count_text, 12);
        sViewsWithIds.put(R.id.seat_number_text, 13);
        sViewsWithIds.put(R.id.seat_count, 14);
        sViewsWithIds.put(R.id.seat_number, 15);
    }

    public TripItemBinding(DataBindingComponent bindingComponent, View view) {
        // Sixteen slots cover the root plus the fifteen views found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private TripItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each argument picks its slot by index, so slot 6 is passed first and the root from slot
        // 0 second. Swapping two indexes of the same type would bind the wrong view without any
        // error.
        super(bindingComponent, view, 0, (TextView) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[4], (View) bindings[5], (TextView) bindings[10], (TextView) bindings[8], (View) bindings[7], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[9]);
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        setRootTag(view);
        // Leaves only bit 1 set and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and executeBindings resets it to 0 without touching any
            // view.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
