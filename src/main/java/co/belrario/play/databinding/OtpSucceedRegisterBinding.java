/*
 * Declares the success screen's binding: one included toolbar binding and a fragment variable that
 * subclasses set through setFragment. Static helpers inflate fragment_otp_succeed_register into an
 * optional parent, and attachToRoot decides whether the view is added to that parent.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.otp.fragment.OtpSucceedRegisterFragment;

public abstract class OtpSucceedRegisterBinding extends ViewDataBinding {
  public final TouchBackBinding toolbarInclude;

  /**
   * Null until a subclass's setFragment assigns it.
   */
  protected OtpSucceedRegisterFragment fragment;

  protected OtpSucceedRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchBackBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // Registers the toolbar include as a child so it follows this binding's lifecycle and
    // rebinding.
    setContainedBinding(this.toolbarInclude);
  }

  public abstract void setFragment(OtpSucceedRegisterFragment fragment);

  public static OtpSucceedRegisterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpSucceedRegisterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp_succeed_register, root, attachToRoot, component);
  }

}
