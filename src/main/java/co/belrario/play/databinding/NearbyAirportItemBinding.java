/*
 * Declares the nearby airport row's name view and its text variable, with inflate helpers that
 * build the row from adapter_nearby_airport_item; the subclass's setText stores the string and
 * schedules the name update.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NearbyAirportItemBinding extends androidx.databinding.ViewDataBinding {
  public final TextView name;

  /**
   * Assigned through setText and read during the binding pass; it is null until set.
   */
  protected String text;

  protected NearbyAirportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }
  public static NearbyAirportItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static NearbyAirportItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_nearby_airport_item, root, attachToRoot, component);
  }
  public abstract void setText(String text);
}
