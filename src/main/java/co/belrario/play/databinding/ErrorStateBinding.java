/*
 * Gives typed access to an error state's views: a background image, an icon and three
 * IRANSansTextView message fields. The root view has no field here. The subclass keeps it
 * privately, so outside code reaches it only through the binding's root.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.widget.IRANSansTextView;

public abstract class ErrorStateBinding extends ViewDataBinding {
  public final ImageView backgroundImage;

  public final ImageView icon;

  public final IRANSansTextView message;

  public final IRANSansTextView messageBottom;

  public final IRANSansTextView messageTop;

  protected ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, ImageView icon, IRANSansTextView message,
      IRANSansTextView messageBottom, IRANSansTextView messageTop) {
    // The local field count is passed on to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.icon = icon;
    this.message = message;
    this.messageBottom = messageBottom;
    this.messageTop = messageTop;
  }
}
