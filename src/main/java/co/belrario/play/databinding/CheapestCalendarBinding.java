/*
 * Fills the ListScreenBinding fields from a list layout that contains a price RecyclerView, week
 * and month navigation views, an error layout with a retry button, and an included loading layout.
 * The included layout has its own binding. Invalidation, the pending check, the lifecycle owner
 * and rebind execution are each passed on to it, so the two bindings stay in step. No variables
 * are bound here: setVariable accepts any id, and a rebind pass only clears the flags and then
 * runs the included binding.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CheapestCalendarBinding extends ListScreenBinding {

    /**
     * Nine slots, matching the size passed to mapBindings: slot 0 is the root, slot 1 the included
     * loading layout, and slots 2 to 8 are the id-tagged views below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Index 0 places the include under the root view. Its binding lands in slot 1, the slot
        // the constructor casts to SimpleRelativeBaseBinding.
        sIncludes.setIncludes(0, new String[]{"second_loading_layout"}, new int[]{1}, new int[]{co.belrario.play.R.layout.second_loading_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.calender_price_recycler_view, 2);
        sViewsWithIds.put(co.belrario.play.R.id.next_week, 3);
        sViewsWithIds.put(co.belrario.play.R.id.pre_week, 4);
        sViewsWithIds.put(co.belrario.play.R.id.pre_month, 5);
        sViewsWithIds.put(co.belrario.play.R.id.next_month, 6);
        sViewsWithIds.put(co.belrario.play.R.id.cheapest_error_layout, 7);
        sViewsWithIds.put(co.belrario.play.R.id.retry_current_cheapest, 8);
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CheapestCalendarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CheapestCalendarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count handed to ViewDataBinding. Each cast must match the view
        // type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (co.belrario.play.databinding.SimpleRelativeBaseBinding) bindings[1]
        );
        // rootLayout is the slot-0 view. Its binding tag is cleared once the view has been mapped.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Schedules a full first bind of both this layout and the included one.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. The included loading layout is invalidated too, so both
            // redraw together.
            mDirtyFlags = 0x2L;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the loading layout counts as pending here.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        // Returns false only when this binding's flags are zero and the included binding also has
        // nothing pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the loading layout observes with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means an invalidateAll that runs at the same time is
        // either seen now or kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // execute the binding for included layouts
        executeBindingsOn(loadingBinding);
    }
}
