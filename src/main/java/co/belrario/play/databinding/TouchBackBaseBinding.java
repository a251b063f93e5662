/*
 * Holds the title text and touch-back image of a small toolbar layout, stored by the constructor
 * from views a subclass maps.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TouchBackBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView touchBack;

  protected TouchBackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView touchBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.touchBack = touchBack;
  }
}
