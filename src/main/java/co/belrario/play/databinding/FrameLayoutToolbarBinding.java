/*
 * Holds a frame and an included toolbar binding for layouts that pair them, and registers the
 * toolbar as a contained binding so its rebind requests go through this binding.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutToolbarBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final TouchBackBaseBinding toolbar;

  protected FrameLayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, TouchBackBaseBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }
}
