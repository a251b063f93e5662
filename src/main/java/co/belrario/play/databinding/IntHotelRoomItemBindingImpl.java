/*
 * Maps the inflated room item into twelve slots, with the ConstraintLayout root at 0 and the
 * eleven registered ids at 1 to 11. It then hands the views to the base constructor in that
 * constructor's parameter order. A single flag bit tracks rebinding; with no variables,
 * executeBindings clears the flags and changes no view.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class IntHotelRoomItemBindingImpl extends IntHotelRoomItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow layout order, from guest_count_layout at 1 to dash_line_bottom at
        // 11; the private constructor reads these same indices.
        sViewsWithIds.put(R.id.guest_count_layout, 1);
        sViewsWithIds.put(R.id.room_icon, 2);
        sViewsWithIds.put(R.id.room_number, 3);
        sViewsWithIds.put(R.id.dash_line, 4);
        sViewsWithIds.put(R.id.adult_guest_count, 5);
        sViewsWithIds.put(R.id.child_guest_count, 6);
        sViewsWithIds.put(R.id.room_name, 7);
        sViewsWithIds.put(R.id.food_service, 8);
        sViewsWithIds.put(R.id.food_service_description, 9);
        sViewsWithIds.put(R.id.price_per_night, 10);
        sViewsWithIds.put(R.id.dash_line_bottom, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public IntHotelRoomItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // The count 12 is the root slot plus eleven ids; reading index 11 needs at least 12 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private IntHotelRoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views alphabetically, so the slots are read out of order:
        // slot 5 (adult count) comes first and slot 3 (room number) comes last.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[4]
                , (View) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[10]
                , (ImageView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once it is held in slot 0.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets flag 0x1 and schedules the first rebind pass.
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
            // Reads and clears the flags in one locked step; the word starts as all ones until
            // invalidateAll narrows it to 0x1.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as set and nothing is stored.
        return true;
    }
}
