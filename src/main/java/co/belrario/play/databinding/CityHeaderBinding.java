/*
 * Abstract binding for the city list header layout adapter_city_header_item. It exposes one title
 * view and a headerText variable, and its static inflate methods create the concrete binding for
 * that layout.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class CityHeaderBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String headerText;
  // views
  @NonNull
  public final TextView titleView;

  protected CityHeaderBinding(Object bindingComponent, View root, int localFieldCount,
      @NonNull TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
  }

  /**
   * Uses the default binding component set on DataBindingUtil, then delegates to the four-argument
   * form.
   */
  public static CityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean addToRoot) {
    return inflate(inflater, root, addToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean addToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates adapter_city_header_item and returns the binding created for it,
    // cast to this type.
    return (CityHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_city_header_item, root, addToRoot, bindingComponent);
  }

  public abstract void setHeaderText(String headerText);
}
