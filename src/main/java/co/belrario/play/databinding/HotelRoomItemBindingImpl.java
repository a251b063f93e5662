/*
 * Builds the concrete binding for the hotel room item. The public constructor walks the inflated
 * tree once with mapBindings and fills a nine-slot array: slot 0 is the root ConstraintLayout, and
 * slots 1 to 8 follow the id table in the static block. The private constructor casts those slots
 * into the base class fields. One dirty-flag word tracks whether a rebind is pending; because no
 * variables exist, executeBindings only clears it and writes nothing to the views.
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
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class HotelRoomItemBindingImpl extends HotelRoomItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array. These numbers must agree with the
        // indices the private constructor reads; for example, room_icon lands in slot 1 and
        // becomes roomIcon.
        sViewsWithIds.put(R.id.room_icon, 1);
        sViewsWithIds.put(R.id.room_title, 2);
        sViewsWithIds.put(R.id.light_background, 3);
        sViewsWithIds.put(R.id.room_lead_tile, 4);
        sViewsWithIds.put(R.id.phone_number_title, 5);
        sViewsWithIds.put(R.id.room_lead, 6);
        sViewsWithIds.put(R.id.phone_number, 7);
        sViewsWithIds.put(R.id.guid_line, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public HotelRoomItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // The count 9 is the root plus the eight registered ids; a smaller count would leave no
        // slot for the highest index, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HotelRoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so guidLine
        // comes from slot 8 and roomTitle from slot 2.
        super(bindingComponent, root, 0
                , (View) bindings[8]
                , (View) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once the view has been mapped into slot 0.
        this.rootLayout.setTag(null);

        // Links the root view back to this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs even though no variable has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this binding uses; it replaces the all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero word counts as pending, including the all-ones value held before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so nothing is stored and every id passed in is reported as
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and reset under the same lock, so any invalidation after this
            // point marks a fresh word for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
