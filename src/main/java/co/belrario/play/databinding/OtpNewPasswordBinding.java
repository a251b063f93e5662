/*
 * Declares the view fields and the fragment variable for the new-password layout, plus inflate
 * helpers that build fragment_otp_new_password into an optional parent. loadingButtonInclude and
 * toolbarInclude are included bindings that the constructor registers as children; the other
 * fields are plain views. Subclasses implement setFragment, the only route by which the fragment
 * variable reaches the binding.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.otp.fragment.OtpNewPasswordFragment;

import com.google.android.material.textfield.TextInputLayout;

public abstract class OtpNewPasswordBinding extends ViewDataBinding {
  public final AppCompatImageView acceptCheckBox;

  public final AppCompatTextView acceptRule;

  public final TouchBackBinding toolbarInclude;

  public final AppCompatTextView newPasswordTitle;

  public final AppCompatEditText passwordInput;

  public final AppCompatImageView snackBarAnchor;

  public final TextInputLayout textInputLayoutPassword;

  public final ButtonBaseBinding2 loadingButtonInclude;

  /**
   * Assigned only through a subclass's setFragment; it is null until then.
   */
  protected OtpNewPasswordFragment fragment;

  /**
   * The parameter order differs from the order the fields are declared in. Subclasses must pass
   * views in this parameter order, not in field order.
   */
  protected OtpNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acceptCheckBox, AppCompatTextView acceptRule,
      AppCompatTextView newPasswordTitle, AppCompatEditText passwordInput,
      ButtonBaseBinding2 loadingButtonInclude, AppCompatImageView snackBarAnchor,
      TextInputLayout textInputLayoutPassword, TouchBackBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptCheckBox = acceptCheckBox;
    this.acceptRule = acceptRule;
    this.newPasswordTitle = newPasswordTitle;
    this.passwordInput = passwordInput;
    this.loadingButtonInclude = loadingButtonInclude;
    // Each included binding is registered as a child so it follows this binding's lifecycle. The
    // plain views assigned around them need no such step.
    setContainedBinding(this.loadingButtonInclude);
    this.snackBarAnchor = snackBarAnchor;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.toolbarInclude = toolbarInclude;
    setContainedBinding(this.toolbarInclude);
  }

  public abstract void setFragment(OtpNewPasswordFragment fragment);

  /**
   * root may be null. attachToRoot decides whether the inflated view is added to root or returned
   * unattached.
   */
  public static OtpNewPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpNewPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp_new_password, root, attachToRoot, component);
  }

}
