/*
 * Declares the email-confirmation layout's views, its button and loading included bindings, and
 * the inflate methods that create a binding from it. The constructor stores what a subclass passes
 * and registers each include as contained by this one.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.textfield.TextInputLayout;

public abstract class OtpConfirmEmailBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButtonBinding buttonBinding;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ProgressBaseBinding loadingBinding;

  @NonNull
  public final AppCompatTextView selectedEmailText;

  protected OtpConfirmEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingButtonBinding buttonBinding,
      AppCompatTextView descriptionText, AppCompatEditText emailInput,
      TextInputLayout emailInputLayout, ProgressBaseBinding loadingBinding,
      AppCompatTextView selectedEmailText) {
    // The local field count goes to ViewDataBinding before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBinding = buttonBinding;
    // Registered straight after assignment so setContainedBinding gets the stored binding.
    setContainedBinding(this.buttonBinding);
    this.descriptionText = descriptionText;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.loadingBinding = loadingBinding;
    // The loading include is registered the same way.
    setContainedBinding(this.loadingBinding);
    this.selectedEmailText = selectedEmailText;
  }

  @NonNull
  public static OtpConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtpConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_otp_confirm_email and casts the resulting binding to this base type.
    return (OtpConfirmEmailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp_confirm_email, root, attachToRoot, component);
  }
}
