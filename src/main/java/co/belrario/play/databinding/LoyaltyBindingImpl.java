/*
 * Maps the loyalty layout's six slots, namely the root, three includes and two id'd views, into
 * LoyaltyBinding. It holds no variables of its own. Invalidating, pending checks, lifecycle
 * changes and binding passes only mark its own flag and forward to the toolbar, loading and
 * empty-state bindings, in that order.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class LoyaltyBindingImpl extends LoyaltyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // Six slots: 0 is the root, 1 the toolbar, 2 the loading view, 3 the empty state, 4 the
        // transaction list and 5 the fragment container.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The three includes sit under the root and take slots 1, 2 and 3 in array order.
        sIncludes.setIncludes(
            0
            , new String[] {"white_toolbar", "loading_binding", "empty_state_trip"}
            , new int[] {1, 2, 3}
            , new int[] {R.layout.white_toolbar, R.layout.loading_binding, R.layout.empty_state_trip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rc_loyalty_transactions, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }


    public LoyaltyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoyaltyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow LoyaltyBinding's parameter order, so slot 3 (empty state) comes first
        // and slot 1 (toolbar) last.
        super(bindingComponent, root, 3
                , (co.belrario.play.databinding.EmptyCtaAltBinding) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
                , (co.belrario.play.databinding.ProgressBaseBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (co.belrario.play.databinding.TouchBackBaseBinding) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag lets this binding be looked up from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single full-invalidate bit.
                mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        loadingBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked under the lock first; the included bindings are then asked in
        // declaration order.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding observes under the same lifecycle owner as this one.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen together under the lock, so a concurrent invalidate is
            // not lost.
            mDirtyFlags = 0;
        }
        // This binding binds nothing itself; a pass only drives the three includes.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(emptyStateBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
