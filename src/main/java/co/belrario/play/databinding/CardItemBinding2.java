package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for seven card views (lead image, caption, icon, card, badge, subtitle and
 * price), each final and assigned once in the constructor, with no included bindings.
 */
public abstract class CardItemBinding2 extends ViewDataBinding {

  public final ImageView leadImage;

  public final TextView caption;

  public final ImageView icon;

  public final CardView card;

  public final ImageView badge;

  public final TextView subtitle;

  public final TextView price;

  protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadImage, TextView caption, ImageView icon, CardView card, ImageView badge,
      TextView subtitle, TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadImage = leadImage;
    this.caption = caption;
    this.icon = icon;
    this.card = card;
    this.badge = badge;
    this.subtitle = subtitle;
    this.price = price;
  }
}
