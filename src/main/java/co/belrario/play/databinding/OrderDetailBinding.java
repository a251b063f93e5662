/*
 * Wires the order detail layout to OrderDetailBindingBase: mapBindings walks the inflated tree
 * once and fills a 14-slot array, with the root in slot 0 and 13 id'd views in slots 1 to 13. The
 * private constructor casts each slot and passes it on by position. The class handles no layout
 * variables, so executeBindings only takes and clears the dirty flags and never writes to a view.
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
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public class OrderDetailBinding extends OrderDetailBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
    /**
     * All bits are set at first, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    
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
        sViewsWithIds.put(R.id.salon, 10);
        sViewsWithIds.put(R.id.trip_number, 11);
        sViewsWithIds.put(R.id.seat_list_title, 12);
        sViewsWithIds.put(R.id.seat_list, 13);
    }

    public OrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the base constructor's parameter order, not the map order: slot 6
        // (add_to_calendar) comes first as addToCalendar, and slot 0 (the root) comes twelfth as
        // rootLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[8]
            , (View) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
        );
        // Clears the root's tag after mapping; setRootTag then tags the root view with this
        // binding, and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings copies and resets under the same
        // lock.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    
}
