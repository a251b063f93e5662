/*
 * Binds a list screen made of a title TextView and a RecyclerView under a LinearLayout root. The
 * public constructor maps the inflated tree into three slots with mapBindings and hands slots 2
 * and 1, in that order, to the HotelRoomDetailBinding constructor; the root stays private here. A
 * single dirty flag tracks rebinding, and executeBindings only clears it.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public class HotelRoomListBinding extends HotelRoomDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // title fills slot 1 and room_list fills slot 2, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.room_list, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public HotelRoomListBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Three slots: the root at 0 plus the two registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HotelRoomListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The superclass takes the RecyclerView first, so slot 2 is read before slot 1.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, every id is reported as set and nothing is stored.
        return true;
    }
}
