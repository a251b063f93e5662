/*
 * Holds just the root relative layout of a layout as a public final field that a subclass
 * constructor sets once.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleRelativeBaseBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  protected SimpleRelativeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
