/*
 * Declares the typed view fields for the mobile-number entry layout, plus static inflate helpers
 * that build it; a concrete subclass fills the fields from the mapped views. inflate builds
 * fragment_otp_enter_mobile with a null parent and attachToRoot false, so the caller must add the
 * returned root view to a container itself.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class OtpEnterMobileBinding extends ViewDataBinding {
  public final LoadingButtonBinding buttonFullWidth;

  public final AppCompatImageView imageView;

  public final View loadingView;

  public final AppCompatEditText mobileNo;

  public final TextInputLayout mobileNoLayout;

  public final MaterialTextView titleText;

  protected OtpEnterMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButtonBinding buttonFullWidth, AppCompatImageView imageView, View loadingView,
      AppCompatEditText mobileNo, TextInputLayout mobileNoLayout, MaterialTextView titleText) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFullWidth = buttonFullWidth;
    // Registers the included button binding as a child of this one, so it follows this binding's
    // lifecycle and rebinding.
    setContainedBinding(this.buttonFullWidth);
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.mobileNo = mobileNo;
    this.mobileNoLayout = mobileNoLayout;
    this.titleText = titleText;
  }

  public static OtpEnterMobileBinding inflate(LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpEnterMobileBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp_enter_mobile, null, false, component);
  }

}
