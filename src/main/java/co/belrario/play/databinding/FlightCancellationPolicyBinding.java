/*
 * Binds the cancellation-policy layout to the view slots that RoomListBinding exposes, and
 * declares no variables of its own. The constructor resolves seven slots from the inflated view,
 * passes them to the parent, and then forces a full rebind. Invalidation, pending-binding checks,
 * the lifecycle owner and binding runs each handle the local flags first and then go on to the
 * inherited header and tabs bindings.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public class FlightCancellationPolicyBinding extends RoomListBinding {

    /**
     * Seven binding slots: slot 0 is the root, slots 1 and 2 come from the two included layouts
     * named below, and slots 3 to 6 are the views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"layout_error_binding", "loading_binding"}, new int[]{1, 2}, new int[]{R.layout.layout_error_binding, R.layout.loading_binding});
        // Maps each view id to its slot, so R.id.cancellation_policy_list lands in bindings[6] and
        // is passed to the parent as the RecyclerView.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.non_refundable, 4);
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.cancellation_policy_list, 6);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 4.
     */
    private long dirtyFlags = -1;

    public FlightCancellationPolicyBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 7, includedLayouts, viewIdMap));
    }

    private FlightCancellationPolicyBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Each cast must match what its slot holds, so changing the viewIdMap entries without
        // changing these indexes would throw ClassCastException here.
        super(component, view, 2, (RecyclerView) bindings[6], (View) bindings[5], (ErrorBaseBinding) bindings[1], (ProgressBaseBinding) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes are synchronized because executeBindings reads and clears the same field
        // under the same lock.
        synchronized (this) {
            dirtyFlags = 4;
        }
        header.invalidateAll();
        tabs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The local flags are checked first, and the nested bindings are asked only when
            // nothing local is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (tabs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        tabs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The local flags are already cleared at this point, so a flag set while the nested
        // bindings run is kept for the next pass.
        executeBindingsOn(header);
        executeBindingsOn(tabs);
    }

    // This layout declares no variables; every id is reported as handled.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
