/*
 * Fills SignupSheetBinding from the inflated signup layout and turns login and signup button
 * clicks into calls on the SignupBottomSheet held in sheet. Two IndexedClickListener instances are
 * made once, with indexes 1 and 2, and executeBindings attaches them only when the full-rebind bit
 * 4 is set. onItemClick picks the sheet method by index and reads sheet at click time, so a sheet
 * set later is still used. The included loading button is invalidated, checked, given the
 * lifecycle owner and bound along with this binding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.homepage.bottomsheet.SignupBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public class SignupSheetBindingImpl extends SignupSheetBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener loginClickListener;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener signupClickListener;

    static {
        // Root slot 0 contains the loading button include in slot 3. Slots 1 and 2 are not in the
        // id map; they are the login and signup buttons, found by their binding tags.
        sIncludes.setIncludes(0, new String[]{"loading_button"}, new int[]{3}, new int[]{R.layout.loading_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.title_divider, 5);
        sViewsWithIds.put(R.id.text_input_layout_email, 6);
        sViewsWithIds.put(R.id.email_input, 7);
        sViewsWithIds.put(R.id.text_input_layout_phone, 8);
        sViewsWithIds.put(R.id.phone_input, 9);
        sViewsWithIds.put(R.id.text_input_layout_password, 10);
        sViewsWithIds.put(R.id.password_input, 11);
        sViewsWithIds.put(R.id.accept_check_box, 12);
        sViewsWithIds.put(R.id.login_divider, 13);
        sViewsWithIds.put(R.id.center_vertical_guid_line, 14);
        sViewsWithIds.put(R.id.do_not_have_account, 15);
    }

    public SignupSheetBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Sixteen slots cover the root, the two tagged buttons, the include and twelve views found
        // by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private SignupSheetBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 goes to loginButton and slot 2 to signupButton; those are the two views whose
        // tags are cleared below.
        super(bindingComponent, view, 1, (AppCompatCheckBox) bindings[12], (TextView) bindings[1], (View) bindings[14], (TextView) bindings[15], (AppCompatEditText) bindings[7], (View) bindings[13], (AppCompatEditText) bindings[11], (AppCompatEditText) bindings[9], (TextView) bindings[2], (ButtonBaseBinding2) bindings[3], (TextInputLayout) bindings[6], (TextInputLayout) bindings[10], (TextInputLayout) bindings[8], (TextView) bindings[4], (View) bindings[5]);
        mDirtyFlags = -1L;
        loginButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        signupButton.setTag(null);
        setRootTag(view);
        // Each listener is built once here and reused across rebinds, and only its index tells
        // onItemClick which button fired.
        signupClickListener = new IndexedClickListener(this, 2);
        loginClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 requests a full rebind, while setSheet sets bit 2.
            mDirtyFlags = 4;
        }
        loadingButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first under the lock, then the included button outside it;
            // either one pending makes this binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 10 is the only variable here, and it is also the id setSheet reports through
        // notifyPropertyChanged.
        if (10 == variableId) {
            setSheet((SignupBottomSheet) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheet(SignupBottomSheet sheet2) {
        // A null sheet is stored as is, and later clicks are then ignored.
        this.sheet = sheet2;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SignupBottomSheet sheet2 = this.sheet;
        // Worked case: the first bind has flags 4, and 4 & 4 is nonzero, so both listeners are
        // attached. After only setSheet the flags are 2, and 2 & 4 is zero, so the existing
        // listeners stay in place.
        if ((dirtyFlags & 4) != 0) {
            loginButton.setOnClickListener(loginClickListener);
            signupButton.setOnClickListener(signupClickListener);
        }
        // The included button binds in the same pass, after the listeners are set.
        executeBindingsOn(loadingButton);
    }

    // index 1 comes from the login button, index 2 from the signup button
    @Override
    public final void onItemClick(int index, View view) {
        boolean variableSet = false;
        switch (index) {
            case 1:
                SignupBottomSheet sheet2 = this.sheet;
                variableSet = sheet2 != null;
                // With no sheet set, the click does nothing instead of throwing.
                if (variableSet) {
                    sheet2.login();
                    return;
                }
                return;
            case 2:
                SignupBottomSheet sheet3 = this.sheet;
                variableSet = sheet3 != null;
                if (variableSet) {
                    sheet3.signup();
                    return;
                }
                return;
            // Any index other than 1 or 2 is ignored.
            default:
                return;
        }
    }
}
