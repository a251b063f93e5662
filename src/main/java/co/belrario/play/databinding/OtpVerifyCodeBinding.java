/*
 * Declares the views of the code entry screen: five input fields, each inside its own text input
 * layout, a message line, a resend view, a loading view, and an included button layout that has
 * its own binding. The constructor stores the views supplied by a subclass. The one data variable,
 * the verification phone, is held here, and the subclass implements its abstract setter. The
 * static inflate methods build the layout without a parent, so the caller must attach the returned
 * root view itself.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class OtpVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButtonBinding buttonFullWidth;

  @NonNull
  public final AppCompatEditText codeInput1;

  @NonNull
  public final TextInputLayout codeLayout1;

  @NonNull
  public final AppCompatEditText codeInput2;

  @NonNull
  public final TextInputLayout codeLayout2;

  @NonNull
  public final AppCompatEditText codeInput3;

  @NonNull
  public final TextInputLayout codeLayout3;

  @NonNull
  public final AppCompatEditText codeInput4;

  @NonNull
  public final TextInputLayout codeLayout4;

  @NonNull
  public final AppCompatEditText codeInput5;

  @NonNull
  public final TextInputLayout codeLayout5;

  @NonNull
  public final ConstraintLayout numbersLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final MaterialTextView resendCodeView;

  @NonNull
  public final MaterialTextView messageText;

  /**
   * Phone number shown in the message text. The subclass's setter writes it and marks it dirty.
   */
  protected String mVerificationPhone;

  protected OtpVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButtonBinding buttonFullWidth, AppCompatEditText codeInput1, TextInputLayout codeLayout1,
      AppCompatEditText codeInput2, TextInputLayout codeLayout2, AppCompatEditText codeInput3,
      TextInputLayout codeLayout3, AppCompatEditText codeInput4, TextInputLayout codeLayout4,
      AppCompatEditText codeInput5, TextInputLayout codeLayout5, ConstraintLayout numbersLayout,
      View loadingView, MaterialTextView resendCodeView, MaterialTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFullWidth = buttonFullWidth;
    // The included button is the only view here with a binding of its own, so it is the only one
    // registered as contained.
    setContainedBinding(this.buttonFullWidth);
    this.codeInput1 = codeInput1;
    this.codeLayout1 = codeLayout1;
    this.codeInput2 = codeInput2;
    this.codeLayout2 = codeLayout2;
    this.codeInput3 = codeInput3;
    this.codeLayout3 = codeLayout3;
    this.codeInput4 = codeInput4;
    this.codeLayout4 = codeLayout4;
    this.codeInput5 = codeInput5;
    this.codeLayout5 = codeLayout5;
    this.numbersLayout = numbersLayout;
    this.loadingView = loadingView;
    this.resendCodeView = resendCodeView;
    this.messageText = messageText;
  }

  public abstract void setVerificationPhone(@Nullable String verificationPhone);

  @NonNull
  public static OtpVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on the default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtpVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root's layout params are not resolved
    // against any parent and the view comes back unattached.
    return ViewDataBinding.<OtpVerifyCodeBinding>inflateInternal(inflater, co.belrario.play.R.layout.fragment_otp_verify_code, null, false, component);
  }
}
