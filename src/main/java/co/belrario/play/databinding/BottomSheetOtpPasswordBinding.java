/*
 * Declares the typed view holder for the password login bottom sheet in
 * R.layout.bottom_sheet_otp_password. The password input and its layout, a visibility toggle
 * image, forgot-password text, title, caption, back button, dividers and the included loading
 * button binding are public final fields. It holds two data variables, a
 * LoginWithPasswordBottomSheet presenter and a passwordVisible flag, each set through an abstract
 * setter. Static inflate methods create the binding, and the short form supplies the default
 * binding component.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.homepage.bottomsheet.LoginWithPasswordBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public abstract class BottomSheetOtpPasswordBinding extends ViewDataBinding {
    public final ImageView visibilityToggle;
    public final View divider;
    public final AppCompatTextView passwordTitle;
    protected LoginWithPasswordBottomSheet presenter;
    public final TextView caption;
    /**
     * A boxed Boolean, so besides true and false it can hold null, which is its value until
     * setPasswordVisible assigns it.
     */
    protected Boolean passwordVisible;
    public final ButtonBaseBinding2 loadingButton;
    public final View loginDivider;
    public final AppCompatEditText passwordInput;
    public final TextView forgotPasswordText;
    public final TextInputLayout passwordInputLayout;
    public final TextView title;
    public final AppCompatImageView backButton;

    /**
     * Views come in this parameter order from the implementing subclass. The nested loading button
     * binding is registered as soon as it is stored, since the stored field is what gets
     * registered.
     */
    protected BottomSheetOtpPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView visibilityToggle, View divider,
                                            AppCompatTextView passwordTitle, TextView caption,
                                            ButtonBaseBinding2 loadingButton, View loginDivider,
                                            AppCompatEditText passwordInput, TextView forgotPasswordText,
                                            TextInputLayout passwordInputLayout, TextView title,
                                            AppCompatImageView backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.visibilityToggle = visibilityToggle;
        this.divider = divider;
        this.passwordTitle = passwordTitle;
        this.caption = caption;
        this.loadingButton = loadingButton;
        setContainedBinding(this.loadingButton);
        this.loginDivider = loginDivider;
        this.passwordInput = passwordInput;
        this.forgotPasswordText = forgotPasswordText;
        this.passwordInputLayout = passwordInputLayout;
        this.title = title;
        this.backButton = backButton;
    }

    /**
     * Short form that passes the default binding component.
     */
    public static BottomSheetOtpPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetOtpPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Casts the binding that the library built for this layout id.
        return (BottomSheetOtpPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_otp_password, root, attachToRoot, bindingComponent);
    }

    public abstract void setPresenter(LoginWithPasswordBottomSheet presenter);

    public abstract void setPasswordVisible(Boolean passwordVisible);
}
