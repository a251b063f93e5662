/*
 * Connects a layout made of a constraint-layout root, a button and a progress bar to
 * ButtonBaseBinding2, with no bindable variables. The public constructor has mapBindings collect
 * the views into an array, and the private one hands them to the base class. The dirty flags only
 * track whether the initial pass is still pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

import com.google.android.material.button.MaterialButton;

public class ButtonBinding extends ButtonBaseBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids fill array slots 1 and 2, and slot 0 holds the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are requested, for the root, the button and the progress bar; there are no
        // included layouts, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
                , (ProgressBar) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's layout tag removes the marker mapBindings read, before setRootTag
        // stores this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing into them, so the initial all-ones value
            // or any earlier bits collapse into this one full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, though no value is kept.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the same lock that invalidateAll uses; with no
        // variables nothing else is applied, so afterwards hasPendingBindings reports false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
