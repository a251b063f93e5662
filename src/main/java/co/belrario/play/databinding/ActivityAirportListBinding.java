/*
 * Binds the airport list layout to its activity. The constructor maps six view slots, passes them
 * to the base binding and marks everything dirty. setActivity stores the activity and sets a dirty
 * bit. The next executeBindings points the icon's click at the activity, then runs the three
 * included bindings. Those bindings also share this binding's invalidation, pending check and
 * lifecycle owner.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.activity.AirportListActivity;

/**
 * Binding of activity_airport_list: the toolbar, loading and error includes under the root, the
 * list and its icon found by id, and the activity variable (id 10).
 */
public class ActivityAirportListBinding extends AirportListBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 3 are the includes under it, and slots 4 and 5 are the
        // views found by id.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"toolbar", "loading_binding", "layout_error_binding"},
                new int[] {1, 2, 3},
                new int[] {R.layout.toolbar, R.layout.loading_binding, R.layout.layout_error_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.airport_list, 4);
        sViewsWithIds.put(R.id.list_icon, 5);
    }

    /**
     * Bit 0x1 means the activity changed and 0x2 means a full invalidation; -1 sets every bit
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityAirportListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAirportListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 sizes the observer slots; each cast reads the slot number set
        // in the static block.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[4]
                , (ImageView) bindings[5]
                , (ErrorBaseBinding) bindings[3]
                , (ProgressBaseBinding) bindings[2]
                , (TouchBackBinding) bindings[1]
                );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites every bit with 0x2, folding any pending activity change into the full
            // rebind.
            mDirtyFlags = 0x2L;
        }
        errorBinding.invalidateAll();
        loadingBinding.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return errorBinding.hasPendingBindings() || loadingBinding.hasPendingBindings() || toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 10, the activity, is accepted; any other id returns false.
        if (10 == variableId) {
            setActivity((AirportListActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(AirportListActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // After invalidateAll the flags are 0x2, so this makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, under the lock, so a change during the steps below sets a fresh bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        // the list icon (sun/moon) toggles the dark timetable theme
        if (activity != null) listIcon.setOnClickListener(v -> activity.toggleDarkMode());
        executeBindingsOn(errorBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(toolbar);
    }
}
