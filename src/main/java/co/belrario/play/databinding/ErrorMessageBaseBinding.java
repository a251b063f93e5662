/*
 * Holds the error-message layout's text view and its root linear layout as public final fields,
 * assigned once by a subclass constructor.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorMessageBaseBinding extends ViewDataBinding {
  public final TextView errorMessage;

  public final LinearLayout rootLayout;

  protected ErrorMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.rootLayout = rootLayout;
  }
}
