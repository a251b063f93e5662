/*
 * Holds typed references to an empty state made of an image, a title, a description and a
 * MaterialButton call to action inside a LinearLayout root. It declares no variables and no
 * inflate helpers, so instances come from its subclass built on an already inflated view.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class EmptyCtaAltBinding extends ViewDataBinding {
  public final MaterialButton cta;

  public final TextView description;

  public final ImageView image;

  public final LinearLayout root;

  public final TextView title;

  protected EmptyCtaAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cta, TextView description, ImageView image, LinearLayout root, TextView title) {
    // The local field count is passed straight to ViewDataBinding; this class keeps no observed
    // fields of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.cta = cta;
    this.description = description;
    this.image = image;
    this.root = root;
    this.title = title;
  }
}
