/*
 * Implements the OTP email sheet binding. The constructor maps nine slots from the layout, builds
 * one click listener and invalidates everything, so the first pass attaches the listener to the
 * send text button. A click calls signUp on the bottom sheet variable when one is set. Dirty bits
 * track pending work. Rebinds, invalidation, pending checks and the lifecycle owner are all
 * forwarded to the included loading button binding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.otp.bottomsheet.OtpEmailBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public class BottomSheetOtpEmailBindingImpl extends BottomSheetOtpEmailBinding implements IndexedClickListener.IndexClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // Nine slots; the loading_button include sits under the root, slot 0, and fills slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        int[] includedIndexes = {2};
        int[] includedLayoutIds = {R.layout.loading_button};
        includedLayouts.setIncludes(0, new String[]{"loading_button"}, includedIndexes, includedLayoutIds);
        // Slots 3 to 8 are found by id; slot 1, the send button, is found by its tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.title_divider, 4);
        viewsWithIds.put(R.id.caption, 5);
        viewsWithIds.put(R.id.text_input_layout_email, 6);
        viewsWithIds.put(R.id.email_input, 7);
        viewsWithIds.put(R.id.divider, 8);
    }

    private final View.OnClickListener sendClickListener;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 4.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public BottomSheetOtpEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, BottomSheetOtpEmailBindingImpl.includedLayouts, BottomSheetOtpEmailBindingImpl.viewsWithIds));
    }

    private BottomSheetOtpEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as sendButton and slot 2 as the nested loading button binding; the
        // order must follow the superclass constructor.
        super(bindingComponent, root, 1, (TextView) bindings[5], (View) bindings[8], (AppCompatEditText) bindings[7], (ButtonBaseBinding2) bindings[2], (TextView) bindings[1], (TextInputLayout) bindings[6], (TextView) bindings[3], (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // Index 1 is the only index used, and onItemClick ignores the position.
        this.sendClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View childView) {
        // Reading the field once keeps the null check and the call on the same object; without a
        // sheet, the click is ignored.
        OtpEmailBottomSheet bottomSheet = this.bottomSheet;
        // bottomSheet != null
        boolean bottomSheetJavaLangObjectNull = (bottomSheet) != (null);
        if (bottomSheetJavaLangObjectNull) {
            bottomSheet.signUp();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared in one locked step, so setter bits raised during the
            // pass survive.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OtpEmailBottomSheet bottomSheet = this.bottomSheet;
        // Bit 0x4 comes only from invalidateAll. setBottomSheet's 0x2 does not reattach the
        // listener, since 0x2 & 0x4 is 0, and the sheet is read at click time anyway.
        if ((dirtyFlags & 0x4) != 0) {
            this.sendButton.setOnClickListener(this.sendClickListener);
        }
        // Runs the nested loading button's bindings in the same pass.
        executeBindingsOn(this.loadingButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Invalidating the nested binding too makes a full rebind cover it.
        this.loadingButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding makes this binding pending as well.
        if (this.loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the id of the bottom sheet variable
        if (10 == variableId) {
            setBottomSheet((OtpEmailBottomSheet) variable);
        } else {
            // Other ids return false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomSheet(OtpEmailBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle.
        loadingButton.setLifecycleOwner(lifecycleOwner);
    }
}
