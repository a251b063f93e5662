/*
 * Declares the typed view holder for the OTP login bottom sheet. The cellphone input and its
 * layout, country flag and code, description, title, dividers, a login text button, a snack anchor
 * image and the included loading button binding are public final fields. A BaseOtpLoginBottomSheet
 * presenter is the layout's data variable, set by the abstract setPresenter. Static inflate
 * methods create the binding for R.layout.bottom_sheet_otp_login.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.otp.bottomsheet.BaseOtpLoginBottomSheet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BottomSheetOtpLoginBinding extends ViewDataBinding {
    public final ButtonBaseBinding2 loadingButton;
    public final TextInputEditText cellphoneInput;
    public final AppCompatTextView countryCode;
    public final AppCompatImageView countryFlag;
    public final AppCompatImageView loginDivider;
    public final AppCompatTextView otpDescription;
    protected BaseOtpLoginBottomSheet presenter;
    public final AppCompatTextView loginButton;
    public final AppCompatImageView snackAnchor;
    public final TextInputLayout cellphoneInputLayout;
    public final AppCompatTextView title;
    public final AppCompatImageView titleDivider;

    /**
     * Views arrive in this parameter order from the subclass's bindings array, with the nested
     * loading button binding first.
     */
    protected BottomSheetOtpLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonBaseBinding2 loadingButton, TextInputEditText cellphoneInput, AppCompatTextView countryCode, AppCompatImageView countryFlag, AppCompatImageView loginDivider, AppCompatTextView otpDescription, AppCompatTextView loginButton, AppCompatImageView snackAnchor, TextInputLayout cellphoneInputLayout, AppCompatTextView title, AppCompatImageView titleDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingButton = loadingButton;
        // Registers the loading button's nested binding immediately after assignment, so it is
        // tracked together with this binding.
        setContainedBinding(this.loadingButton);
        this.cellphoneInput = cellphoneInput;
        this.countryCode = countryCode;
        this.countryFlag = countryFlag;
        this.loginDivider = loginDivider;
        this.otpDescription = otpDescription;
        this.loginButton = loginButton;
        this.snackAnchor = snackAnchor;
        this.cellphoneInputLayout = cellphoneInputLayout;
        this.title = title;
        this.titleDivider = titleDivider;
    }
    /**
     * Uses the default binding component.
     */
    public static BottomSheetOtpLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetOtpLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Casts the binding that the library built for this layout id.
        return (BottomSheetOtpLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_otp_login, root, attachToRoot, bindingComponent);
    }
    public abstract void setPresenter(BaseOtpLoginBottomSheet presenter);
}
