/*
 * Base binding for the signup bottom sheet. It keeps the email, phone and password inputs with
 * their TextInputLayouts, the accept checkbox, the login and signup text buttons, the dividers,
 * and an included loading button binding. Subclasses receive the SignupBottomSheet through
 * setSheet, and the inflate methods create the concrete binding for bottom_sheet_signup.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.homepage.bottomsheet.SignupBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public abstract class SignupSheetBinding extends ViewDataBinding {
    public final AppCompatCheckBox acceptCheckBox;
    public final View centerVerticalGuidLine;
    public final TextView doNotHaveAccount;
    public final AppCompatEditText emailInput;
    public final TextView loginButton;
    public final View loginDivider;
    /**
     * This is the included layout's own binding, typed as ButtonBaseBinding2 and registered as
     * contained, so its rebind requests go through this binding.
     */
    public final ButtonBaseBinding2 loadingButton;
    public final AppCompatEditText passwordInput;
    public final AppCompatEditText phoneInput;
    public final TextView signupButton;
    public final TextInputLayout textInputLayoutEmail;
    public final TextInputLayout textInputLayoutPassword;
    public final TextInputLayout textInputLayoutPhone;
    public final TextView title;
    public final View titleDivider;
    /**
     * The sheet that receives the login and signup clicks; it stays null until setSheet is called.
     */
    protected SignupBottomSheet sheet;

    /**
     * Parameters are matched by position only. loginButton comes second and loadingButton tenth,
     * so the order differs from the field order above.
     */
    protected SignupSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox acceptCheckBox, TextView loginButton, View centerVerticalGuidLine, TextView doNotHaveAccount, AppCompatEditText emailInput, View loginDivider, AppCompatEditText passwordInput, AppCompatEditText phoneInput, TextView signupButton, ButtonBaseBinding2 loadingButton, TextInputLayout textInputLayoutEmail, TextInputLayout textInputLayoutPassword, TextInputLayout textInputLayoutPhone, TextView title, View titleDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptCheckBox = acceptCheckBox;
        this.loginButton = loginButton;
        this.centerVerticalGuidLine = centerVerticalGuidLine;
        this.doNotHaveAccount = doNotHaveAccount;
        this.emailInput = emailInput;
        this.loginDivider = loginDivider;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.signupButton = signupButton;
        this.loadingButton = loadingButton;
        setContainedBinding(this.loadingButton);
        this.textInputLayoutEmail = textInputLayoutEmail;
        this.textInputLayoutPassword = textInputLayoutPassword;
        this.textInputLayoutPhone = textInputLayoutPhone;
        this.title = title;
        this.titleDivider = titleDivider;
    }

    public static SignupSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignupSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The runtime creates the binding class mapped to bottom_sheet_signup, and the cast fails
        // unless that class extends this one.
        return (SignupSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_signup, root, attachToRoot, component);
    }

    /**
     * Implementations store the sheet and request a rebind so that the click handlers see it.
     */
    public abstract void setSheet(SignupBottomSheet signupBottomSheet);
}
