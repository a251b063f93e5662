/*
 * Holds final references to the views of a flight summary layout, so callers can reach them
 * directly. There are thirteen text, image and plain views plus a ConstraintLayout root. The
 * protected constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view exactly as given. Subclasses supply those views from a
 * mapped array.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class FlightSummaryBaseBinding extends androidx.databinding.ViewDataBinding {
  public final TextView addToCalendar;
  public final TextView departureDate;
  public final android.view.View divider;
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final TextView duration;
  public final TextView durationText;
  public final TextView from;
  public final TextView fromText;
  public final android.view.View guideLine;
  public final android.widget.ImageView providerLogo;
  public final TextView providerName;
  public final TextView stop;
  public final TextView stopText;
  public final TextView title;
  /**
   * Arguments are matched by position, and many neighbouring parameters share the TextView type. A
   * subclass that swaps two of them still compiles but binds the wrong view to the field.
   */
  protected FlightSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addToCalendar
      , TextView departureDate
      , android.view.View divider
      , androidx.constraintlayout.widget.ConstraintLayout root
      , TextView duration
      , TextView durationText
      , TextView from
      , TextView fromText
      , android.view.View guideLine
      , android.widget.ImageView providerLogo
      , TextView providerName
      , TextView stop
      , TextView stopText
      , TextView title
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCalendar = addToCalendar;
    this.departureDate = departureDate;
    this.divider = divider;
    this.root = root;
    this.duration = duration;
    this.durationText = durationText;
    this.from = from;
    this.fromText = fromText;
    this.guideLine = guideLine;
    this.providerLogo = providerLogo;
    this.providerName = providerName;
    this.stop = stop;
    this.stopText = stopText;
    this.title = title;
  }

}
