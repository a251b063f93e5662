/*
 * Holds the views of a stop-point row as public final fields: the root linear layout and two title
 * and value text pairs, one for the stop point and one for a second property. A subclass
 * constructor sets each field once.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StopPointBaseBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final TextView secondPropertyValue;

  public final TextView secondPropertyTitle;

  public final TextView stopPointValue;

  public final TextView stopPointTitle;

  /**
   * All four text parameters are TextViews, so passing them in a different order compiles but puts
   * titles and values in the wrong fields.
   */
  protected StopPointBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView secondPropertyValue, TextView secondPropertyTitle,
      TextView stopPointValue, TextView stopPointTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.secondPropertyValue = secondPropertyValue;
    this.secondPropertyTitle = secondPropertyTitle;
    this.stopPointValue = stopPointValue;
    this.stopPointTitle = stopPointTitle;
  }
}
