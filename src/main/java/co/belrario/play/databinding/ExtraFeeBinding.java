/*
 * Gives typed access to the fee title and fee description views of the extra fee layout. It also
 * offers static inflate methods that build that layout through ViewDataBinding and cast the result
 * to this type. The root ConstraintLayout is not exposed here.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class ExtraFeeBinding extends ViewDataBinding {
  public final TextView descriptionFee;

  public final TextView titleFee;

  protected ExtraFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionFee, TextView titleFee) {
    // The local field count goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionFee = descriptionFee;
    this.titleFee = titleFee;
  }

  public static ExtraFeeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExtraFeeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds because the extra fee layout's binding class extends this type;
    // attachToParent follows LayoutInflater, adding the view to parent only when true.
    return (ExtraFeeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.extra_fee_layout, parent, attachToParent, component);
  }
}
