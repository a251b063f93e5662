/*
 * Binds the train trip bottom sheet: a LinearLayout root that contains a header include, an
 * order-type include and an action list. Because the includes are contained bindings, this class
 * passes invalidateAll, hasPendingBindings, setLifecycleOwner and each binding pass down to both
 * of them. It treats the sheet as pending while either include is pending. Its single variable,
 * the handler, is stored without triggering a rebind.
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

public class TrainTripSheetBinding extends TrainTripSheetBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. The header and order-type includes sit under root slot 0 at slots 1
        // and 2, and action_list at slot 3 becomes actionList.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"header_trip_train","order_type_layout_item"}, new int[]{1,2}, new int[]{R.layout.header_trip_train,R.layout.order_type_layout_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_list, 3);
    }
    /**
     * The root is private here; the base publishes only actionList and the includes.
     */
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TrainTripSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in 0, the header include in 1, the order-type include in 2 and
        // action_list in 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TrainTripSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes orderTypeInclude and slot 1 becomes headerInclude, matching the base's
        // parameter order after actionList.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (OrderHeaderBinding) bindings[2]
            , (ProviderItemFourthBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The includes carry separate dirty flags, so invalidating them here makes their next pass
        // run in full as well.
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
        // id 10 routes to setHandler through a cast that throws ClassCastException on a non-null
        // value of another type; other ids return false.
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
        // Stores the handler and nothing else, so no rebind follows.
        this.handler = Handler;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed to both includes so they observe under the same lifecycle as the sheet.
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
        // Nothing of its own is bound; each include's pending work runs here, header first.
        executeBindingsOn(headerInclude);
        executeBindingsOn(orderTypeInclude);
    }
}
