/*
 * Maps the email-confirmation layout's seven slots into OtpConfirmEmailBinding: the root, the
 * button and loading includes, and four id'd views. It binds no variables of its own. Each
 * invalidate, pending check, lifecycle change and binding pass marks its own flag and then
 * forwards to buttonBinding and loadingBinding, in that order.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class OtpConfirmEmailBindingImpl extends OtpConfirmEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // Seven slots: 0 is the root, 1 the button, 2 the loading view and 3 to 6 the id'd views
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit under the root; "button_full_width" takes slot 1 and "loading_binding"
        // slot 2.
        sIncludes.setIncludes(
            0
            , new String[] {"button_full_width", "loading_binding"}
            , new int[] {1, 2}
            , new int[] {R.layout.button_full_width, R.layout.loading_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.selected_email, 4);
        sViewsWithIds.put(R.id.email_input_layout, 5);
        sViewsWithIds.put(R.id.email, 6);
    }


    public OtpConfirmEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OtpConfirmEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow OtpConfirmEmailBinding's parameter order. The email field (slot 6) comes
        // before its layout (slot 5).
        super(bindingComponent, root, 2
                , (co.belrario.play.databinding.LoadingButtonBinding) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (co.belrario.play.databinding.ProgressBaseBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once it has been mapped to slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidates both includes, which the base constructor has already registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the full-invalidate bit 0x4.
                mDirtyFlags = 0x4L;
        }
        buttonBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked only when this binding's own flags are clear.
        if (buttonBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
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
        // Both includes observe under this binding's lifecycle owner.
        buttonBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under one lock so a concurrent invalidate is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        // The button binding runs before the loading binding.
        executeBindingsOn(buttonBinding);
        executeBindingsOn(loadingBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
