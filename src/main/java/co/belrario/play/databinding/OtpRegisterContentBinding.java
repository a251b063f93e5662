/*
 * Concrete binding for the registration layout. It maps a 9-slot array in which the root includes
 * four layouts. It passes those four includes and four id-mapped views to OtpRegisterBinding and
 * keeps the root locally. It has no variables of its own, and each lifecycle call fans out to the
 * toolbar, submit, loading and empty-state includes, in that order.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

import com.google.android.material.card.MaterialCardView;

public class OtpRegisterContentBinding extends OtpRegisterBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIdViews;
    private final ConstraintLayout rootLayout;
    // bit mask of bindings still to be executed
    private long dirtyFlags = -1;

    static {
        // Slot 0 includes four layouts into slots 1 to 4, in the listed order. Together with the
        // root and the id-mapped views that gives 9 slots.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(
                0,
                new String[] { "toolbar", "loading_button", "loading_binding", "empty_state_global" },
                new int[] { 1, 2, 3, 4 },
                new int[] { R.layout.toolbar, R.layout.loading_button, R.layout.loading_binding, R.layout.empty_state_global });
        // Slots 5 to 8 are found by view id.
        sparseIdViews = new SparseIntArray();
        sparseIdViews.put(R.id.email_list_layout, 5);
        sparseIdViews.put(R.id.radio_group, 6);
        sparseIdViews.put(R.id.snack_anchor, 7);
        sparseIdViews.put(R.id.submit_btn_layout, 8);
    }

    public OtpRegisterContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, sparseIdViews));
    }

    private OtpRegisterContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 5 comes first and slot 1 last.
        // 4 is passed as the local field count.
        super(bindingComponent, root, 4
                , (MaterialCardView) bindings[5]
                , (EmptyCtaBinding) bindings[4]
                , (ProgressBaseBinding) bindings[3]
                , (RadioGroup) bindings[6]
                , (View) bindings[7]
                , (ButtonBaseBinding2) bindings[2]
                , (View) bindings[8]
                , (TouchBackBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x10 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit ever set here, and it is read only through the non-zero test.
            dirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        submit.invalidateAll();
        loadingLayout.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as this binding's bits or any of the four includes has pending
        // work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (submit.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, since this binding declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        submit.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is not read afterwards; the bind pass only runs the includes.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The includes run in the same order they are invalidated.
        executeBindingsOn(toolbar);
        executeBindingsOn(submit);
        executeBindingsOn(loadingLayout);
        executeBindingsOn(emptyState);
    }
}
