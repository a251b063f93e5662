/*
 * Concrete binding for the edit-email sheet. mapBindings fills a 7-slot array (root 0, included
 * loading button 1, and the views with ids in slots 2 to 6), and the private constructor casts the
 * slots into the base fields. No click listeners or bound values are set here. executeBindings
 * clears the flags and runs the included binding. setBottomSheet only stores its argument, without
 * marking anything dirty or requesting a pass.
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
import co.belrario.play.otp.bottomsheet.EditEmailBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public class BottomSheetEditEmailBindingImpl extends BottomSheetEditEmailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public BottomSheetEditEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is one more than the highest slot, which is 6 (emailInput).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BottomSheetEditEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1; emailInputLayout comes from slot 5, which is mapped from the
        // text_input_layout_email id.
        super(bindingComponent, root, 1
                , (ButtonBaseBinding2) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full pass; the included binding is invalidated next because it keeps its
            // own flags.
            mDirtyFlags = 0x4L;
        }
        loadingButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the loading button counts as pending here too.
        if (loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the bottomSheet variable's id; other ids return false.
        if (10 == variableId) {
            setBottomSheet((EditEmailBottomSheet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomSheet(EditEmailBottomSheet bottomSheet) {
        // Sets no dirty bit and requests no rebind, because no pass reads this field.
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included loading button's pending work within this pass.
        executeBindingsOn(loadingButton);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Root slot 0 includes loading_button into slot 1, inflated from R.layout.loading_button.
        sIncludes.setIncludes(0, new String[]{"loading_button"}, new int[]{1}, new int[]{R.layout.loading_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title_divider, 3);
        sViewsWithIds.put(R.id.caption, 4);
        sViewsWithIds.put(R.id.text_input_layout_email, 5);
        sViewsWithIds.put(R.id.email_input, 6);
    }
}
