/*
 * Binds the code entry layout, whose only expression is the message text built from a string
 * resource and the verification phone. setVerificationPhone stores the phone and sets bit 0x2, and
 * invalidateAll sets the full-rebind bit 0x4. executeBindings rebuilds the message whenever either
 * bit is set. The included button binding is invalidated, checked and executed along with this
 * one, and it receives the same lifecycle owner.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.belrario.play.R;

public class OtpVerifyCodeBindingImpl extends OtpVerifyCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are sixteen slots. Slot 0 is the root, 1 is the message text, 3 is the included
        // button layout, and 2 and 4 to 15 are the views found by id below. The five code inputs
        // sit in slots 15, 7, 9, 11 and 13, each with its layout in the slot just before it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"button_full_width"},
            new int[] {3},
            new int[] {co.belrario.play.R.layout.button_full_width});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.resend_code, 4);
        sViewsWithIds.put(R.id.constraint_numbers, 5);
        sViewsWithIds.put(R.id.code_no2_layout, 6);
        sViewsWithIds.put(R.id.code_no2, 7);
        sViewsWithIds.put(R.id.code_no3_layout, 8);
        sViewsWithIds.put(R.id.code_no3, 9);
        sViewsWithIds.put(R.id.code_no4_layout, 10);
        sViewsWithIds.put(R.id.code_no4, 11);
        sViewsWithIds.put(R.id.code_no5_layout, 12);
        sViewsWithIds.put(R.id.code_no5, 13);
        sViewsWithIds.put(R.id.code_no1_layout, 14);
        sViewsWithIds.put(R.id.code_no1, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // 0x2: verification phone changed, 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OtpVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OtpVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The first code
        // input and its layout come from slots 15 and 14, and the other four pairs come from slots
        // 7 to 13.
        super(bindingComponent, root, 1
            , (co.belrario.play.databinding.LoadingButtonBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        buttonFullWidth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonFullWidth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 44 is the verification phone. The cast to String throws if a value of another type is
        // passed under that id, and any other id returns false.
        if (44 == variableId) {
            setVerificationPhone((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerificationPhone(@Nullable String VerificationPhone) {
        // The phone is stored before the bit is set and the rebind is requested, so the pass that
        // follows reads the new phone.
        this.mVerificationPhone = VerificationPhone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonFullWidth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String verificationPhone = mVerificationPhone;
        android.content.res.Resources messageTextResources = null;
        java.lang.String messageTextAndroidStringEnter_verification_code0 = null;
        // The mask 0x6 covers both the phone bit 0x2 and the full-rebind bit 0x4. For example,
        // flags of 0x2 give 0x2 & 0x6 = 2, so the text is rebuilt, while flags of 0 skip this
        // block and leave the old text in place.
        if ((dirtyFlags & 0x6L) != 0) {



                // read messageText.getResources()
                messageTextResources = messageText.getResources();
                // read messageText.getResources().getString(R.string.enter_verification_code)
                messageTextAndroidStringEnter_verification_code0 = messageTextResources.getString(R.string.enter_verification_code);



                // read String.format(messageText.getResources().getString(R.string.enter_verification_code), verificationPhone)
                messageTextAndroidStringEnter_verification_code0 = java.lang.String.format(messageTextAndroidStringEnter_verification_code0, verificationPhone);
        }
        // This uses the same mask as the block above, so setText runs only when the text was just
        // built and never receives the null default.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageTextAndroidStringEnter_verification_code0);
        }
        // The included button's bindings run on every pass, after this layout's text has been set.
        executeBindingsOn(buttonFullWidth);
    }
}
