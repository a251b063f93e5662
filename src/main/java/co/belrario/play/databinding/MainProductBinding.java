/*
 * Base binding for a home page product tile. It fixes the icon, container and title views and
 * holds a product item and a click listener, which the implementation's setters fill and which its
 * binding pass and click handler read.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.belrario.play.global.model.landing.MainProductItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

public abstract class MainProductBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView icon;
  public final FrameLayout container;
  public final TextView title;

  protected MainProductItem product;
  protected HomepageListeners clickListener;

  protected MainProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FrameLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
  }
}
