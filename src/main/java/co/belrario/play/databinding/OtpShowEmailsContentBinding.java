/*
 * Concrete binding for the email-list layout. It maps a 4-slot array, passes the button include,
 * the RecyclerView and the title to OtpShowEmailsBinding, and keeps the root locally. It has no
 * variables, so each bind pass only clears its bits and runs the button include.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

import com.google.android.material.textview.MaterialTextView;

public class OtpShowEmailsContentBinding extends OtpShowEmailsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIdViews;
    private final ConstraintLayout rootLayout;
    // bit mask of bindings still to be executed
    private long dirtyFlags = -1;

    static {
        // Slot 0, the root, includes button_full_width into slot 1. 4 matches the count given to
        // mapBindings.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(
                0,
                new String[] { "button_full_width" },
                new int[] { 1 },
                new int[] { R.layout.button_full_width });
        // Slots 2 and 3 are found by view id.
        sparseIdViews = new SparseIntArray();
        sparseIdViews.put(R.id.email_list_rv, 2);
        sparseIdViews.put(R.id.title_text, 3);
    }

    public OtpShowEmailsContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIdViews));
    }

    private OtpShowEmailsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count. The arguments are slots 1, 2 and 3, in that order.
        super(bindingComponent, root, 1
                , (LoadingButtonBinding) bindings[1]
                , (RecyclerView) bindings[2]
                , (MaterialTextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set, and it is read only as part of the non-zero test.
            dirtyFlags = 0x2L;
        }
        buttonFullWidth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the button include counts for this binding.
        if (buttonFullWidth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonFullWidth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy is unused; clearing the flags under the lock is the only effect.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(buttonFullWidth);
    }
}
