/*
 * Holds final references to the views of a no-stay price layout: two icons, a guide line, two
 * title-and-value text pairs and a ConstraintLayout root. The constructor passes the common
 * arguments to ViewDataBinding and stores each view as given.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class NoStayPriceBaseBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.ImageView enterIcon;
  public final android.view.View guideLine;
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final TextView noStay;
  public final TextView noStayTitle;
  public final android.widget.ImageView priceIcon;
  public final TextView totalPrice;
  public final TextView totalPriceText;
  /**
   * Parameters are matched by position. Swapping two neighbours of the same type, such as noStay
   * and noStayTitle, still compiles but points each field at the wrong view.
   */
  protected NoStayPriceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView enterIcon
      , android.view.View guideLine
      , androidx.constraintlayout.widget.ConstraintLayout root
      , TextView noStay
      , TextView noStayTitle
      , android.widget.ImageView priceIcon
      , TextView totalPrice
      , TextView totalPriceText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterIcon = enterIcon;
    this.guideLine = guideLine;
    this.root = root;
    this.noStay = noStay;
    this.noStayTitle = noStayTitle;
    this.priceIcon = priceIcon;
    this.totalPrice = totalPrice;
    this.totalPriceText = totalPriceText;
  }

}
