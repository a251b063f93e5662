/*
 * Declares the typed view holder for the forgot-password bottom sheet layout. Each view in
 * R.layout.bottom_sheet_forgot_password is exposed as a public final field, and the bottom sheet
 * object is held as the layout's data variable. Static inflate methods build an instance through
 * ViewDataBinding. The implementing subclass passes in the views it has already located and
 * implements setBottomSheet.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.homepage.bottomsheet.ForgotPasswordBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public abstract class BottomSheetForgotPasswordBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final TextView caption;
    public final AppCompatEditText emailInput;
    /**
     * Protected so only the implementing subclass writes it; the subclass's click handler reads it
     * at click time rather than at bind time.
     */
    protected ForgotPasswordBottomSheet bottomSheet;
    public final ButtonBaseBinding2 loadingButton;
    public final TextInputLayout emailInputLayout;
    public final TextView title;
    public final View titleDivider;

    protected BottomSheetForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, TextView caption, AppCompatEditText emailInput, ButtonBaseBinding2 loadingButton, TextInputLayout emailInputLayout, TextView title, View titleDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.caption = caption;
        this.emailInput = emailInput;
        this.loadingButton = loadingButton;
        // Registers the included loading button's binding as a child so it is tracked with this
        // one; it must follow the assignment because the stored field is the argument.
        setContainedBinding(this.loadingButton);
        this.emailInputLayout = emailInputLayout;
        this.title = title;
        this.titleDivider = titleDivider;
    }
    /**
     * Convenience form that supplies the default binding component, so callers need not pass one.
     */
    public static BottomSheetForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on inflateInternal building the binding class registered for this layout
        // id.
        return (BottomSheetForgotPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_forgot_password, root, attachToRoot, bindingComponent);
    }
    public abstract void setBottomSheet(ForgotPasswordBottomSheet bottomSheet);
}
