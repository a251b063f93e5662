/*
 * Concrete binding for the email form with a loading button. The static tables tell mapBindings()
 * where each view lands in a six-slot array, and the private constructor passes those slots to
 * ButtonBaseBinding. Most of the binding methods pass their work on to the nested button binding.
 * The only variable accepted is the fragment, which is stored but never bound to a view, so each
 * rebind pass here only runs the button's pending bindings.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.global.fragment.ForgetPasswordEmailFragment;

import com.google.android.material.textfield.TextInputLayout;

public class EmailLoadingBindingImpl extends ButtonBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root container, 1, 3, 4 and 5 come from sViewsWithIds, and 2 is the
        // button layout included on the root (index 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0, new String[] {"button_full_width"},
            new int[] {2},
            new int[] {R.layout.button_full_width});
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has id loading and is stored in loadingView.
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.email_layout, 4);
        sViewsWithIds.put(R.id.et_email, 5);
    }


    private long mDirtyFlags = -1L;
    public EmailLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EmailLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast indexes must match the slot tables above. A wrong type fails with
        // ClassCastException when the binding is created.
        super(bindingComponent, root, 1
            , (LoadingButtonBinding) bindings[2]
            , (TextInputLayout) bindings[4]
            , (AppCompatEditText) bindings[5]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            );
        this.container.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4L is the full-rebind bit. The nested button is invalidated as well, so it
                // rebinds in the same pass.
                mDirtyFlags = 4L;
        }
        button.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (button.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((ForgetPasswordEmailFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, because executeBindings() never
     * reads mFragment.
     */
    public void setFragment(ForgetPasswordEmailFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        button.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a flag set while bindings run is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(button);
    }
}
