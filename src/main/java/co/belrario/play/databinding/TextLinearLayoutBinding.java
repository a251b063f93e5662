/*
 * Holds a label and its linear container for a layout with no bindable variables; the constructor
 * only stores the two views, so any text has to be set on the label directly.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextLinearLayoutBinding extends ViewDataBinding {
  public final TextView label;

  public final LinearLayout container;

  protected TextLinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.container = container;
  }
}
