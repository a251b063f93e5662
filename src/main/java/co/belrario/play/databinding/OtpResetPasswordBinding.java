/*
 * Declares the view fields for the reset-password layout, including the root ConstraintLayout, and
 * static helpers that inflate fragment_otp_reset_password without a parent. loadingButtonInclude
 * and loadingInclude are included bindings registered as children in the constructor; the
 * remaining fields are plain views assigned once.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.textfield.TextInputLayout;

public abstract class OtpResetPasswordBinding extends ViewDataBinding {
  public final LoadingButtonBinding loadingButtonInclude;

  public final AppCompatEditText passwordEditText;

  public final AppCompatEditText repeatPasswordEditText;

  public final ProgressBaseBinding loadingInclude;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout repeatPasswordLayout;

  /**
   * The root container is a public field of this base class, so subclasses and callers reach it
   * here instead of keeping their own copy.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  protected OtpResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButtonBinding loadingButtonInclude, AppCompatEditText passwordEditText,
      AppCompatEditText repeatPasswordEditText, ProgressBaseBinding loadingInclude,
      TextInputLayout passwordLayout, TextInputLayout repeatPasswordLayout,
      ConstraintLayout rootLayout, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingButtonInclude = loadingButtonInclude;
    // Both included bindings are registered as children so they follow this binding's lifecycle.
    // The plain views need no registration.
    setContainedBinding(this.loadingButtonInclude);
    this.passwordEditText = passwordEditText;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.loadingInclude = loadingInclude;
    setContainedBinding(this.loadingInclude);
    this.passwordLayout = passwordLayout;
    this.repeatPasswordLayout = repeatPasswordLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public static OtpResetPasswordBinding inflate(LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil. The overload below builds with a null
    // parent and attachToRoot false, so the caller attaches the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpResetPasswordBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp_reset_password, null, false, component);
  }

}
