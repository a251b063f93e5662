/*
 * Concrete binding for the reset-password layout. It maps an 8-slot array and passes every view,
 * including the root container, to OtpResetPasswordBinding. It declares no variables, so bind
 * passes only clear the dirty bits and run the button and loading includes. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each touch those two includes in the same order.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

import com.google.android.material.textfield.TextInputLayout;

public class OtpResetPasswordContentBinding extends OtpResetPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIdViews;
    // bit mask of bindings still to be executed
    private long dirtyFlags = -1;

    static {
        // Slot 0 includes button_full_width into slot 1 and loading_binding into slot 2. 8 is the
        // slot count passed to mapBindings.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(
                0,
                new String[] { "button_full_width", "loading_binding" },
                new int[] { 1, 2 },
                new int[] { R.layout.button_full_width, R.layout.loading_binding });
        // Slots 3 to 7 are found by view id.
        sparseIdViews = new SparseIntArray();
        sparseIdViews.put(R.id.tv_title, 3);
        sparseIdViews.put(R.id.password_layout, 4);
        sparseIdViews.put(R.id.et_password, 5);
        sparseIdViews.put(R.id.repeat_password_layout, 6);
        sparseIdViews.put(R.id.et_repeat_password, 7);
    }

    public OtpResetPasswordContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sparseIdViews));
    }

    private OtpResetPasswordContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count. Slot 0 goes to the superclass as rootLayout, and the other
        // arguments follow the superclass parameter order, for example slot 1 first and slot 3
        // last.
        super(bindingComponent, root, 2
                , (LoadingButtonBinding) bindings[1]
                , (AppCompatEditText) bindings[5]
                , (AppCompatEditText) bindings[7]
                , (ProgressBaseBinding) bindings[2]
                , (TextInputLayout) bindings[4]
                , (TextInputLayout) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
        );
        // rootLayout is the inherited field the superclass constructor has just set from slot 0,
        // so clearing its tag here needs no local field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit this binding sets, and it is used only for the non-zero test.
            dirtyFlags = 0x4L;
        }
        loadingButtonInclude.invalidateAll();
        loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include makes the whole binding pending.
        if (loadingButtonInclude.hasPendingBindings()) {
            return true;
        }
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, because there are no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingButtonInclude.setLifecycleOwner(lifecycleOwner);
        loadingInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copied flags are not read afterwards; clearing them is what matters.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The button include runs first, then the loading include, as in invalidateAll.
        executeBindingsOn(loadingButtonInclude);
        executeBindingsOn(loadingInclude);
    }
}
