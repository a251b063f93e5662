/*
 * Declares the hotel list item binding. It holds five final view references (image, image card,
 * name, region and rating bar), set once by a subclass constructor, with no included bindings and
 * no inflate helpers.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class HotelItemBinding extends ViewDataBinding {

  public final ImageView hotelImage;

  public final CardView hotelImageRoot;

  public final TextView hotelName;

  public final TextView hotelRegion;

  public final AppCompatRatingBar star;

  /**
   * Subclasses must pass the views in this parameter order.
   */
  protected HotelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hotelImage, CardView hotelImageRoot, TextView hotelName, TextView hotelRegion,
      AppCompatRatingBar star) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotelImage = hotelImage;
    this.hotelImageRoot = hotelImageRoot;
    this.hotelName = hotelName;
    this.hotelRegion = hotelRegion;
    this.star = star;
  }
}
