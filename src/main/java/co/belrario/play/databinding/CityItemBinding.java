/*
 * Abstract binding for the city row layout adapter_city_item, giving direct access to its city
 * text, icon, divider and container views. It declares no bindable variables, so any content must
 * be set on those views directly after inflating through the static inflate methods.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class CityItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView cityView;
  @NonNull
  public final View dividerView;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Views arrive in the order chosen by the subclass from its binding slots.
   */
  protected CityItemBinding(Object bindingComponent, View root, int localFieldCount,
      @NonNull TextView cityView, @NonNull View dividerView, @NonNull ImageView iconView,
      @NonNull FrameLayout containerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.cityView = cityView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
  }

  public static CityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean addToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, addToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean addToRoot, @Nullable Object bindingComponent) {
    // Inflates adapter_city_item and returns its binding cast to this type.
    return (CityItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_city_item, root, addToRoot, bindingComponent);
  }
}
