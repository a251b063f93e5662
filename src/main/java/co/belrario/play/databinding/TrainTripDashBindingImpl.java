/*
 * Concrete binding for the train trip item layout, whose CardView root wraps a RelativeLayout
 * holding two included train_trip_item rows and a dash line. It forwards every binding step to the
 * two nested TrainTripItemBinding children. invalidateAll marks itself and both children dirty,
 * hasPendingBindings checks itself and then each child, and setLifecycleOwner passes the owner
 * down. executeBindings clears its own flag, then runs pending work on the first item before the
 * second.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

/**
 * Extends AdapterTrainTripItemBinding, so callers use the dashLine, firstItem and secondItem
 * fields declared there.
 */
public class TrainTripDashBindingImpl extends AdapterTrainTripItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // The includes live inside the view at slot 1, the trip container, and their bindings fill
        // slots 2 and 3; the dash line takes slot 4, for five slots in all.
        includes.setIncludes(1
                , new String[]{"train_trip_item", "train_trip_item"}
                , new int[]{2, 3}
                , new int[]{R.layout.train_trip_item, R.layout.train_trip_item});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dash_line, 4);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView card;
    @NonNull
    private final android.widget.RelativeLayout tripContainer;

    private long dirtyFlags = -1;

    public TrainTripDashBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private TrainTripDashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes dashLine, while slots 2 and 3 become the first and second nested items.
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[4]
                , (TrainTripItemBinding) bindings[2]
                , (TrainTripItemBinding) bindings[3]
        );
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        this.card.setTag(null);
        // Slot 1 is kept as tripContainer, the parent view of both includes.
        this.tripContainer = (android.widget.RelativeLayout) bindings[1];
        this.tripContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flag clear, the binding reports pending work if either child has any.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
    }
}
