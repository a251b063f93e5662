/*
 * Declares the typed view holder for the OTP email bottom sheet. The caption, dividers, email
 * input and its layout, a send text button and the title are public final fields, and the included
 * loading button has its own nested binding. The bottom sheet is the layout's data variable, set
 * through the abstract setBottomSheet. Static inflate methods build an instance from
 * R.layout.bottom_sheet_otp_email.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.otp.bottomsheet.OtpEmailBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public abstract class BottomSheetOtpEmailBinding extends ViewDataBinding {
    public final TextView caption;
    public final View divider;
    public final AppCompatEditText emailInput;
    protected OtpEmailBottomSheet bottomSheet;
    public final ButtonBaseBinding2 loadingButton;
    public final TextView sendButton;
    public final TextInputLayout emailInputLayout;
    public final TextView title;
    public final View titleDivider;

    protected BottomSheetOtpEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView caption, View divider, AppCompatEditText emailInput, ButtonBaseBinding2 loadingButton, TextView sendButton, TextInputLayout emailInputLayout, TextView title, View titleDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
        this.divider = divider;
        this.emailInput = emailInput;
        this.loadingButton = loadingButton;
        // Registers the nested loading button binding with this one immediately after the field is
        // assigned.
        setContainedBinding(this.loadingButton);
        this.sendButton = sendButton;
        this.emailInputLayout = emailInputLayout;
        this.title = title;
        this.titleDivider = titleDivider;
    }
    /**
     * Delegates with the default binding component.
     */
    public static BottomSheetOtpEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetOtpEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BottomSheetOtpEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_otp_email, root, attachToRoot, bindingComponent);
    }
    public abstract void setBottomSheet(OtpEmailBottomSheet bottomSheet);
}
