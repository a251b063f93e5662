/*
 * Declares the fields for the email-list layout, an included button binding, a RecyclerView and a
 * title, plus static helpers that inflate fragment_otp_show_emails with a null parent and
 * attachToRoot false. The constructor registers the button binding as a child so it follows this
 * binding's lifecycle.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

import com.google.android.material.textview.MaterialTextView;

public abstract class OtpShowEmailsBinding extends ViewDataBinding {
  public final LoadingButtonBinding buttonFullWidth;

  public final RecyclerView emailListRecycler;

  public final MaterialTextView titleText;

  protected OtpShowEmailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButtonBinding buttonFullWidth, RecyclerView emailListRecycler,
      MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFullWidth = buttonFullWidth;
    // Only the included button binding needs registering. The RecyclerView and title are plain
    // views.
    setContainedBinding(this.buttonFullWidth);
    this.emailListRecycler = emailListRecycler;
    this.titleText = titleText;
  }

  public static OtpShowEmailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpShowEmailsBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp_show_emails, null, false, component);
  }

}
