/*
 * Holds the close-message layout's views, a close image, a message text and the root card, as
 * public final fields that subclass constructors set once.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CloseMessageBaseBinding extends ViewDataBinding {
  public final ImageView closeImage;

  public final TextView messageText;

  public final CardView rootCard;

  protected CloseMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, TextView messageText, CardView rootCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.messageText = messageText;
    this.rootCard = rootCard;
  }
}
