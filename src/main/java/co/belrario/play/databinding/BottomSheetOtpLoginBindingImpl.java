/*
 * Implements the OTP login sheet binding. The constructor maps twelve slots, builds one click
 * listener and invalidates everything, so the first binding pass attaches that listener to the
 * login text button. A click asks the presenter, if one is set, to open the login-with-username
 * sheet. Pending changes are tracked as dirty bits in a long. The included loading button binding
 * receives every rebind, invalidation, pending check and lifecycle owner along with this one.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.otp.bottomsheet.BaseOtpLoginBottomSheet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BottomSheetOtpLoginBindingImpl extends BottomSheetOtpLoginBinding implements IndexedClickListener.IndexClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // Twelve slots; the loading_button include is under the root, slot 0, and fills slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        int[] includedIndexes = {2};
        int[] includedLayoutIds = {R.layout.loading_button};
        includedLayouts.setIncludes(0, new String[]{"loading_button"}, includedIndexes, includedLayoutIds);
        // Slots 3 to 11 are found by id; slot 1, the login button, is found by its tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.title_divider, 4);
        viewsWithIds.put(R.id.otp_description, 5);
        viewsWithIds.put(R.id.text_input_layout_cellphone, 6);
        viewsWithIds.put(R.id.cellphone_input, 7);
        viewsWithIds.put(R.id.country_flag, 8);
        viewsWithIds.put(R.id.country_code, 9);
        viewsWithIds.put(R.id.login_divider, 10);
        viewsWithIds.put(R.id.snack_anchor, 11);
    }

    private final View.OnClickListener loginClickListener;
    /**
     * Every bit is set at first; invalidateAll in the constructor replaces it with 0x4.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public BottomSheetOtpLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, BottomSheetOtpLoginBindingImpl.includedLayouts, BottomSheetOtpLoginBindingImpl.viewsWithIds));
    }

    private BottomSheetOtpLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor: slot 2 is the nested binding, slot 7
        // is the cellphone input and slot 1 is the login button.
        super(bindingComponent, root, 1, (ButtonBaseBinding2) bindings[2], (TextInputEditText) bindings[7], (AppCompatTextView) bindings[9], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[11], (TextInputLayout) bindings[6], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginButton.setTag(null);
        setRootTag(root);
        // Index 1 is the only index used, and onItemClick does not check the position.
        this.loginClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View childView) {
        // Read once so the null test and the call see the same presenter; with none set, a click
        // does nothing.
        BaseOtpLoginBottomSheet presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.openLoginWithUsernameBottomSheet();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a concurrent setPresenter's bit is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseOtpLoginBottomSheet presenter = this.presenter;
        // Only invalidateAll's 0x4 attaches the listener; setPresenter sets 0x2, and 0x2 & 0x4 is
        // 0. The presenter is looked up at click time, so no reattachment is needed.
        if ((dirtyFlags & 0x4) != 0) {
            this.loginButton.setOnClickListener(this.loginClickListener);
        }
        // Pending bindings of the nested loading button run in this same pass.
        executeBindingsOn(this.loadingButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4;
        }
        // The nested binding is invalidated as well, so a full rebind reaches it.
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
        // Pending work inside the nested binding also counts.
        if (this.loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the id of the presenter variable
        if (10 == variableId) {
            setPresenter((BaseOtpLoginBottomSheet) variable);
        } else {
            // Ids other than 10 are rejected with false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(BaseOtpLoginBottomSheet presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding observes the same lifecycle.
        loadingButton.setLifecycleOwner(lifecycleOwner);
    }
}
