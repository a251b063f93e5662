/*
 * Binds the transaction list screen, which has no variables of its own. Its work is to locate its
 * views and five included layouts and to keep those includes in step. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to all five included
 * bindings, so the screen counts as pending while any include is. A pass changes none of this
 * binding's own views: it clears its flags and then runs the includes in a fixed order.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public class TransactionListBinding extends TransactionListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(
                                    14);
        // Four layouts are included directly under the root, into slots 2, 3, 4 and 6: loading,
        // error, toolbar and empty state.
        sIncludes.setIncludes(0,
                            new String[]{"loading_binding", "layout_error_binding", "toolbar", "empty_state_trip"},
                            new int[]{2, 3, 4, 6},
                            new int[]{R.layout.loading_binding,
                                    R.layout.layout_error_binding,
                                    R.layout.toolbar,
                                    R.layout.empty_state_trip});
        // The retry layout is nested inside slot 1, the loadingContainer frame, rather than under
        // the root, and fills slot 5.
        sIncludes.setIncludes(1,
                            new String[]{"service_error_retry_layout"},
                            new int[]{5},
                            new int[]{R.layout.service_error_retry_layout});
        // Views found by id fill slots 7 to 13, so the 14 slots are all distinct.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_txt, 7);
        sViewsWithIds.put(R.id.date, 8);
        sViewsWithIds.put(R.id.kind, 9);
        sViewsWithIds.put(R.id.transaction_recycler_view, 10);
        sViewsWithIds.put(R.id.transaction_detail, 11);
        sViewsWithIds.put(R.id.export_csv, 12);
        sViewsWithIds.put(R.id.horizontal_progressbar_rv, 13);
    }

    // pending rebind bits; 0x20 requests a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Root from slot 0, held here because the base class has no field for it.
     */
    private final RelativeLayout rootLayout;

    public TransactionListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TransactionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order. For example, slot 8 (date)
        // becomes dateText and slot 12 (export_csv) becomes exportCsvButton.
        super(bindingComponent, root, 5, (TextView) bindings[8], (EmptyCtaAltBinding) bindings[6],
                (ErrorBaseBinding) bindings[3], (ImageView) bindings[12], (PercentRelativeLayout) bindings[7],
                (ContentLoadingProgressBar) bindings[13], (TextView) bindings[9],
                (ProgressBaseBinding) bindings[2], (FrameLayout) bindings[1],
                (RetryRequestBinding) bindings[5], (TouchBackBinding) bindings[4],
                (FrameLayout) bindings[11], (RecyclerView) bindings[10]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root and loadingContainer have their tags cleared; the other plain views were
        // located by id.
        this.rootLayout.setTag(null);
        this.loadingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 marks a full rebind. Every include is invalidated as well, so the whole tree is
            // rebound.
            mDirtyFlags = 32L;
        }
        loadingBinding.invalidateAll();
        errorBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        serviceErrorBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each include in turn, and returns on the
        // first pending one.
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (serviceErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        serviceErrorBinding.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock. No view of this layout reads them, so afterwards
        // hasPendingBindings reflects only the includes.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Includes are run in the same order in which invalidateAll invalidates them.
        executeBindingsOn(loadingBinding);
        executeBindingsOn(errorBinding);
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(serviceErrorBinding);
        executeBindingsOn(emptyStateBinding);
    }
}
