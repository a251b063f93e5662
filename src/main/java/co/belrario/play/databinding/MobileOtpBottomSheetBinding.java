/*
 * Declares the view fields of the mobile OTP price alert sheet and an mViewModel slot that a
 * subclass fills through setViewModel. inflate builds an instance from
 * R.layout.bottom_sheet_price_alert_mobile_otp through the androidx data binding library. The
 * constructor stores its arguments in order and registers the included loading binding as a child.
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
import co.belrario.play.pricealert.bottomsheet.PriceAlertMobileOtpBottomSheet;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class MobileOtpBottomSheetBinding extends ViewDataBinding {
  public final TextView description;

  public final AppCompatEditText phoneNumberInput;

  public final ImageView horizontalDivider;

  public final TextInputLayout phoneInputLayout;

  public final ProgressBaseBinding loadingBinding;

  public final MaterialButton submitButton;

  public final TextView title;

  protected PriceAlertMobileOtpBottomSheet mViewModel;

  protected MobileOtpBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, AppCompatEditText phoneNumberInput, ImageView horizontalDivider,
      TextInputLayout phoneInputLayout, ProgressBaseBinding loadingBinding,
      MaterialButton submitButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.phoneNumberInput = phoneNumberInput;
    this.horizontalDivider = horizontalDivider;
    this.phoneInputLayout = phoneInputLayout;
    this.loadingBinding = loadingBinding;
    // Makes this binding the container of the loading binding, so rebind requests from the
    // included layout are routed here.
    setContainedBinding(this.loadingBinding);
    this.submitButton = submitButton;
    this.title = title;
  }

  public abstract void setViewModel(PriceAlertMobileOtpBottomSheet viewModel);

  public static MobileOtpBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Convenience form that uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MobileOtpBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the layout is mapped to a subclass of this type.
    return (MobileOtpBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_price_alert_mobile_otp, root, attachToRoot, component);
  }
}
