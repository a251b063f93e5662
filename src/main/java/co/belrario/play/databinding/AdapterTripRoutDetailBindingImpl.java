/*
 * Concrete binding for the route detail layout, which includes rout_detail_item twice and treats
 * each inclusion as a nested binding. invalidateAll marks this binding and both children dirty,
 * and hasPendingBindings checks itself and then each child. setLifecycleOwner passes the owner
 * down. executeBindings clears its own flag, then runs any pending work on the outbound child and
 * then the inbound one.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

public class AdapterTripRoutDetailBindingImpl extends AdapterTripRoutDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(4);
        // Both includes sit inside the view at slot 0, and their bindings land in slots 1 and 2;
        // with the title at slot 3 the array has four slots.
        sIncludes.setIncludes(0
                , new String[]{"rout_detail_item", "rout_detail_item"}
                , new int[]{1, 2}
                , new int[]{R.layout.rout_detail_item, R.layout.rout_detail_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.route_detail_title, 3);
    }

    private long dirtyFlags = -1;

    public AdapterTripRoutDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdapterTripRoutDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout comes from slot 0 and is stored in the inherited root field, whose
        // tag the next line clears.
        super(bindingComponent, root, 2
                , (StopPointBaseBinding) bindings[1]
                , (StopPointBaseBinding) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, so checks after this see work until
            // executeBindings clears it.
            dirtyFlags = 4;
        }
        outboundRoute.invalidateAll();
        inboundRoute.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work when either child has some.
        if (outboundRoute.hasPendingBindings()) {
            return true;
        }
        if (inboundRoute.hasPendingBindings()) {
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
        outboundRoute.setLifecycleOwner(lifecycleOwner);
        inboundRoute.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(outboundRoute);
        executeBindingsOn(inboundRoute);
    }
}
