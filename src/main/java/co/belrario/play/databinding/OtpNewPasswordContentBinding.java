/*
 * Concrete binding for the new-password layout. It maps a 10-slot view array, hands the views and
 * the two included bindings to OtpNewPasswordBinding, and keeps the root and content containers
 * locally. It accepts one variable, the fragment, under id 10, but executeBindings does not read
 * it. Bind passes therefore only clear the dirty bits and run the toolbar and loading-button
 * includes. invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to the same two
 * includes.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.otp.fragment.OtpNewPasswordFragment;

import com.google.android.material.textfield.TextInputLayout;

public class OtpNewPasswordContentBinding extends OtpNewPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIdViews;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout contentLayout;
    // bit mask of bindings still to be executed
    private long dirtyFlags = -1;

    static {
        // Slot 0 (root) includes toolbar into slot 2, and slot 1 (content) includes loading_button
        // into slot 3. 10 must match the count given to mapBindings.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(
                0,
                new String[] { "toolbar" },
                new int[] { 2 },
                new int[] { R.layout.toolbar });
        includedLayouts.setIncludes(
                1,
                new String[] { "loading_button" },
                new int[] { 3 },
                new int[] { R.layout.loading_button });
        // Slots 4 to 9 are found by view id.
        sparseIdViews = new SparseIntArray();
        sparseIdViews.put(R.id.new_password_title, 4);
        sparseIdViews.put(R.id.text_input_layout_password, 5);
        sparseIdViews.put(R.id.password_input, 6);
        sparseIdViews.put(R.id.accept_check_box, 7);
        sparseIdViews.put(R.id.accept_rule, 8);
        sparseIdViews.put(R.id.snack_bar_anchor, 9);
    }

    public OtpNewPasswordContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, sparseIdViews));
    }

    private OtpNewPasswordContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, slot 7 (accept_check_box)
        // goes first and slot 2 (the toolbar include) last. 2 is passed as the local field count.
        super(bindingComponent, root, 2
                , (AppCompatImageView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[4]
                , (AppCompatEditText) bindings[6]
                , (ButtonBaseBinding2) bindings[3]
                , (AppCompatImageView) bindings[9]
                , (TextInputLayout) bindings[5]
                , (TouchBackBinding) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The content container is kept only here. Its tag is cleared the same way as the root's.
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x8 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit this binding sets, and it is tested only for being non-zero.
            dirtyFlags = 0x8L;
        }
        toolbarInclude.invalidateAll();
        loadingButtonInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts. The checks stop at the first one that has
        // any.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (loadingButtonInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Only id 10 is accepted; other ids return false. A value of the wrong type makes the cast
        // throw ClassCastException.
        if (10 == variableId) {
            setFragment((OtpNewPasswordFragment) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setFragment(OtpNewPasswordFragment Fragment) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads this field.
        this.fragment = Fragment;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        loadingButtonInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. The copy is not used afterwards because the only work
        // is running the includes.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The toolbar include runs first, then the loading button, matching the order in
        // invalidateAll.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(loadingButtonInclude);
    }
}
