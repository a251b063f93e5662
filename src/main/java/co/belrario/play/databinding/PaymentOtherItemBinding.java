/*
 * Declares a payment row's label, value and description text views and inflates the row from
 * adapter_payment_other_item; the short inflate uses the default binding component.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentOtherItemBinding extends androidx.databinding.ViewDataBinding {
  public final TextView label;
  public final TextView value;
  public final TextView description;
  protected PaymentOtherItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView value, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.value = value;
    this.description = description;
  }
  public static PaymentOtherItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static PaymentOtherItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the concrete binding for this layout; when attachToRoot is false, adding the row is
    // left to the caller.
    return ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_payment_other_item, root, attachToRoot, component);
  }
}
