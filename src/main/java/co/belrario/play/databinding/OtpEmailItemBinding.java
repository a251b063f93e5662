/*
 * Declares the email choice row's divider, masked email and radio button, and inflates the row
 * from adapter_otp_email_item with no parent. More than one implementation fills these fields, and
 * one of them passes null for the divider.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OtpEmailItemBinding extends androidx.databinding.ViewDataBinding {
  public final View divider;
  public final AppCompatTextView maskedEmail;
  public final AppCompatRadioButton selectEmailRadioButton;
  protected OtpEmailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatTextView maskedEmail, AppCompatRadioButton selectEmailRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.maskedEmail = maskedEmail;
    this.selectEmailRadioButton = selectEmailRadioButton;
  }
  public static OtpEmailItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static OtpEmailItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and false, the row gets no parent layout parameters and is not attached;
    // the caller must place it.
    return ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_otp_email_item, null, false, component);
  }
}
