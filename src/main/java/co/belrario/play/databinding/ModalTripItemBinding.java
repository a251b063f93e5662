/*
 * Exposes the modal trip row's icon and title and inflates the binding from
 * adapter_modal_trip_item; the short inflate supplies the default binding component.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ModalTripItemBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView icon;
  public final TextView title;
  protected ModalTripItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
  public static ModalTripItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is null unless a component was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ModalTripItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root may be null; when attachToRoot is false, root only provides layout parameters and the
    // caller adds the row.
    return ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_modal_trip_item, root, attachToRoot, component);
  }
}
