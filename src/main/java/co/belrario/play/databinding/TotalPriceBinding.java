/*
 * Declares the total price binding: a LinearLayout root and two TextViews, the price and its
 * label, each final and set once by a subclass constructor in parameter order.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TotalPriceBinding extends ViewDataBinding {

  public final LinearLayout root;

  public final TextView totalPrice;

  public final TextView totalPriceText;

  protected TotalPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView totalPrice, TextView totalPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.totalPrice = totalPrice;
    this.totalPriceText = totalPriceText;
  }
}
