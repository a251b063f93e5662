package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for seven card views (departure provider logo, destination city name, hotel
 * image, logo layout, return provider logo, star and title), each final and assigned once in the
 * constructor, with no included bindings.
 */
public abstract class CardItemBinding2 extends ViewDataBinding {

  public final ImageView departureProviderLogo;

  public final TextView destinationCityName;

  public final ImageView hotelImage;

  public final CardView logoLayout;

  public final ImageView returnProviderLogo;

  public final TextView star;

  public final TextView title;

  protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView departureProviderLogo, TextView destinationCityName, ImageView hotelImage,
      CardView logoLayout, ImageView returnProviderLogo, TextView star, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.departureProviderLogo = departureProviderLogo;
    this.destinationCityName = destinationCityName;
    this.hotelImage = hotelImage;
    this.logoLayout = logoLayout;
    this.returnProviderLogo = returnProviderLogo;
    this.star = star;
    this.title = title;
  }
}
