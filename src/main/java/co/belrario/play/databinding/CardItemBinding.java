/*
 * Abstract view holder for a homepage product card. It keeps the bound CardItem and
 * HomepageListeners handler, plus the image, title, subtitle, three price texts, divider, card and
 * wrapping layout views that the subclass fills in and refreshes.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.CardItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

public abstract class CardItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected CardItem cardItem;
  /**
   * Handler for card clicks; held as a variable so the subclass can read the current one at click
   * time.
   */
  @Bindable
  protected HomepageListeners cardHandler;
  // views
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView imageView;
  public final TextView priceWithDiscountView;
  public final TextView priceLabelView;
  @NonNull
  public final CardView cardView;
  public final TextView subtitleView;
  @NonNull
  public final TextView titleView;
  public final TextView priceView;
  public final ConstraintLayout wrappingLayout;

  /**
   * The nine views are stored in the order passed; which binding slot feeds each one is decided by
   * the subclass constructor.
   */
  protected CardItemBinding(Object bindingComponent, View root, int localFieldCount, View divider,
      ImageView imageView, TextView priceWithDiscountView, TextView priceLabelView,
      CardView cardView, TextView subtitleView, @NonNull TextView titleView, TextView priceView,
      ConstraintLayout wrappingLayout) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.imageView = imageView;
    this.priceWithDiscountView = priceWithDiscountView;
    this.priceLabelView = priceLabelView;
    this.cardView = cardView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.priceView = priceView;
    this.wrappingLayout = wrappingLayout;
  }
}
