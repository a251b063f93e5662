/*
 * Holds the four views of the action-update layout as public final fields: an action button, a
 * logo image, a message text and the root frame layout. A subclass supplies each view once, in its
 * constructor, and the references never change afterwards.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionUpdateBaseBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final ImageView logoImage;

  public final TextView messageText;

  public final FrameLayout rootLayout;

  protected ActionUpdateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ImageView logoImage, TextView messageText,
      FrameLayout rootLayout) {
    // The superclass must be set up first; the four view fields are assigned only after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.logoImage = logoImage;
    this.messageText = messageText;
    this.rootLayout = rootLayout;
  }
}
