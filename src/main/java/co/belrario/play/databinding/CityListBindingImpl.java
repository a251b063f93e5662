/*
 * Binds the city list layout, which has no data variables of its own. Its job is to find the views
 * and keep two included layouts in step with it. The static tables tell mapBindings which slot
 * each tagged view or include lands in, and the constructor hands those slots to the base class.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on
 * to both included bindings after handling this binding's own dirty flags.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CityListBindingImpl extends CityListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. Slot 0 is the root, 1 and 2 are the included no_result_layout and
        // toolbar, and 3 to 6 are the plain views listed in sViewsWithIds. Both includes are
        // declared as children of slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"no_result_layout", "toolbar"},
            new int[] {1, 2},
            new int[] {co.belrario.play.R.layout.no_result_layout, co.belrario.play.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.city_list, 3);
        sViewsWithIds.put(co.belrario.play.R.id.toolbar_elevation, 4);
        sViewsWithIds.put(co.belrario.play.R.id.loading_progress, 5);
        sViewsWithIds.put(co.belrario.play.R.id.keyword, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the local field count. onFieldChange below has no cases, so a field
        // change never marks this binding dirty.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (co.belrario.play.databinding.ErrorMessageBaseBinding) bindings[1]
            , (co.belrario.play.databinding.TouchBackBinding) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x4 exists here. The assignment replaces any earlier
                // flags rather than adding to them.
                mDirtyFlags = 0x4L;
        }
        // Included bindings keep their own flags, so they must be invalidated as well, or a full
        // rebind would leave them unchanged.
        noResultLayout.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding, so callers see the
        // state of the whole layout.
        if (noResultLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noResultLayout.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is declined with false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setter that runs on another thread
            // at the same time sets its bit after the clear and asks for another pass, so its
            // change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags just read are not tested, since no expression here depends on them. Both
        // includes are executed on every pass and decide from their own flags what to refresh.
        executeBindingsOn(noResultLayout);
        executeBindingsOn(toolbar);
    }
}
