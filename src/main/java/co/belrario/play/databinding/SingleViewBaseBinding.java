/*
 * Common base that only passes the binding component, root and local field count to
 * ViewDataBinding.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBaseBinding extends ViewDataBinding {
  protected SingleViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
