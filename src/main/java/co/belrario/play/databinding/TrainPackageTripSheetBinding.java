/*
 * Binds the train package trip bottom sheet, a LinearLayout root holding two included layouts and
 * an action list. The base registers both includes as contained bindings. This class forwards
 * invalidation, pending checks, the lifecycle owner and binding passes to each of them, so the
 * sheet and its includes behave as one binding. The handler is its only variable, reached through
 * setVariable or setHandler.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.homepage.fragment.BaseTripModalBottomSheet;

public class TrainPackageTripSheetBinding extends TrainPackageTripSheetBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 4 slots. Both includes hang under slot 0 and fill slots 1 and 2, and
        // action_list takes slot 3, which becomes actionList.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"header_trip_train_package","order_type_layout_item"}, new int[]{1,2}, new int[]{R.layout.header_trip_train_package,R.layout.order_type_layout_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_list, 3);
    }
    /**
     * Kept here because the base exposes only actionList and the two includes.
     */
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TrainPackageTripSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TrainPackageTripSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the header include and slot 2 the order-type include, as set up by
        // setIncludes; they are passed in the base's order of actionList, orderTypeInclude,
        // headerInclude.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (OrderHeaderBinding) bindings[2]
            , (CardItemBinding2) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is this binding's full-rebind bit; the includes keep their own flags, so
                // each one is invalidated separately.
                mDirtyFlags = 0x8L;
        }
        headerInclude.invalidateAll();
        orderTypeInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include makes the whole sheet report pending.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (orderTypeInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is accepted; its value is cast to BaseTripModalBottomSheet, so a non-null
        // value of another type throws ClassCastException, and any other id returns false.
        if (10 == variableId) {
            setHandler((BaseTripModalBottomSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable BaseTripModalBottomSheet Handler) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.handler = Handler;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
        orderTypeInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The sheet binds nothing of its own here; each include's pending work runs in turn,
        // header first.
        executeBindingsOn(headerInclude);
        executeBindingsOn(orderTypeInclude);
    }
}
