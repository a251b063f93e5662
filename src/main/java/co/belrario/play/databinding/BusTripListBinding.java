/*
 * Concrete bus trip card binding that has no variables of its own and passes its work to its two
 * row bindings. invalidateAll, setLifecycleOwner and executeBindings each forward to both rows.
 * hasPendingBindings reports pending work if this binding or either row has some.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

public class BusTripListBinding extends BusTripItemBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final CardView cardView;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // The rows are invalidated too, so a full rebind refreshes them as well.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public BusTripListBinding(DataBindingComponent bindings, View root) {
        // Four slots: 0 is the card root, 1 and 2 are the included rows, and 3 is the dash line,
        // found by its id.
        this(bindings, root, mapBindings(bindings, root, 4, bindingIncludes, viewsWithIds));
    }

    private BusTripListBinding(DataBindingComponent bindings, View root, Object views[]) {
        super(bindings, root, 2, (RelativeLayout) views[3], (BusTripItemRowBinding) views[1], (BusTripItemRowBinding) views[2]);
        dirtyFlags = -1L;
        cardView = (CardView) views[0];
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing; no variable feeds executeBindings.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // executeBindingsOn runs each row's pending bindings inside this pass, after this
        // binding's own flags are cleared.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
    }

    static {
        // The two bus_trip_item includes sit under view 0 and fill slots 1 and 2, matching the
        // casts in the constructor.
        bindingIncludes = new ViewDataBinding.IncludedLayouts(4);
        bindingIncludes.setIncludes(0, new String[]{"bus_trip_item", "bus_trip_item"}, new int[]{1, 2}, new int[]{R.layout.bus_trip_item, R.layout.bus_trip_item});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dash_line, 3);
    }
}
