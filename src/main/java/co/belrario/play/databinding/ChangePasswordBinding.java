/*
 * Binds the change-password screen. mapBindings fills a 13-slot array from the inflated view tree,
 * and the private constructor hands those slots to the superclass. One indexed click listener on
 * changePasswordButton forwards taps to the fragment's onChangePasswordClick. The three included
 * bindings (toolbar, loading, emptyState) are invalidated, checked for pending work and rebound
 * along with this binding. The fragment is the only variable, and it is read when a tap arrives,
 * not when bindings run.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;

public class ChangePasswordBinding extends FragmentChangePasswordBinding implements IndexedClickListener.IndexClickCallback{

    /**
     * Slot 0, the root, owns three includes placed in slots 2, 3 and 4. The size 13 is the same
     * slot count passed to mapBindings, so adding a view means raising both.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes
            = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"toolbar", "loading_binding", "empty_state_trip"},
                new int[]{2, 3, 4}, new int[]{R.layout.toolbar,
                        R.layout.loading_binding, R.layout.empty_state_trip});
        // Views found only by id take slots 5 to 12. Each number here must match the bindings
        // index that the private constructor casts for that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.text_input_layout_old_password, 7);
        sViewsWithIds.put(R.id.old_password, 8);
        sViewsWithIds.put(R.id.text_input_layout_new_password, 9);
        sViewsWithIds.put(R.id.new_password, 10);
        sViewsWithIds.put(R.id.text_input_layout_confirm_password, 11);
        sViewsWithIds.put(R.id.confirm_password, 12);
    }
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 0x8 marks a new fragment and 0x10 a full rebind. Starting at -1 sets every bit, until
     * the constructor's invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ChangePasswordBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the superclass parameter in the same position, so slot 1
        // becomes changePasswordButton and slot 2 the toolbar include. The 3 is the local field
        // count.
        super(bindingComponent, root, 3
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (com.google.android.material.card.MaterialCardView) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (co.belrario.play.databinding.EmptyCtaAltBinding) bindings[4]
                , (co.belrario.play.databinding.ProgressBaseBinding) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (co.belrario.play.databinding.TouchBackBinding) bindings[2]
                );
        // Clears the tags used during mapping on the two views this class binds directly.
        this.changePasswordButton.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Leaves only 0x10 set, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags rather than ORing them, because 0x10 is the only bit executeBindings
        // tests.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        loading.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked as well, so pending work in any of them keeps this binding
        // reported as dirty.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the fragment. Any other id returns false, which tells the caller this layout
        // does not take that variable. A value of the wrong type for id 10 fails at the cast with
        // ClassCastException.
        if (10 == variableId) {
            setFragment((co.belrario.play.global.fragment.ChangePasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@androidx.annotation.Nullable co.belrario.play.global.fragment.ChangePasswordFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // executeBindings never tests 0x8, so a new fragment does not reattach anything. Taps
            // still reach the new fragment because onItemClick reads mFragment at tap time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass marks
        // new work instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        co.belrario.play.global.fragment.ChangePasswordFragment fragment = mFragment;

        // Example: after construction the flags are 0x10, so the listener is attached. A later
        // setFragment alone leaves 0x8, and 0x8 & 0x10 is 0, so this step is skipped.
        if ((dirtyFlags & 0x10L) != 0) {
            this.changePasswordButton.setOnClickListener(clickListener);
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(loading);
        executeBindingsOn(emptyState);
    }

    @Override
    public final void onItemClick(int source, android.view.View callbackArg) {
        // A tap before any fragment is set, or after it is set to null, does nothing.
        co.belrario.play.global.fragment.ChangePasswordFragment fragment = mFragment;
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);

        if (fragmentJavaLangObjectNull) {
            fragment.onChangePasswordClick();
        }
    }
}
