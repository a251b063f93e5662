/*
 * Declares the hotel header binding type. It holds eleven view references plus the included
 * star-rating binding, each final and set once in the constructor, and two static inflate methods
 * that build it from the header_hotel_info layout. Subclasses supply every view in constructor
 * parameter order, and the constructor registers the included binding with this one.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.card.MaterialCardView;

public abstract class HeaderHotelInfoBinding extends ViewDataBinding {

  public final TextView address;

  public final TextView checkIn;

  public final ImageView checkInIcon;

  public final TextView checkOut;

  public final ImageView checkOutIcon;

  public final ConstraintLayout root;

  public final ImageView hotelImage;

  public final TextView hotelName;

  /**
   * Unlike the other fields, this one is a binding rather than a view, and its pending work is run
   * through the subclass's executeBindings().
   */
  public final StarRatingBaseBinding hotelStar;

  public final MaterialCardView imageRoot;

  public final ImageView locationIcon;

  public final TextView nights;

  protected HeaderHotelInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView checkIn, ImageView checkInIcon, TextView checkOut,
      ImageView checkOutIcon, ConstraintLayout root, ImageView hotelImage, TextView hotelName,
      StarRatingBaseBinding hotelStar, MaterialCardView imageRoot, ImageView locationIcon,
      TextView nights) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.checkIn = checkIn;
    this.checkInIcon = checkInIcon;
    this.checkOut = checkOut;
    this.checkOutIcon = checkOutIcon;
    this.root = root;
    this.hotelImage = hotelImage;
    this.hotelName = hotelName;
    this.hotelStar = hotelStar;
    // The included star-rating binding is passed to setContainedBinding right after it is stored, so hotelStar is
    // already non-null at that point.
    setContainedBinding(this.hotelStar);
    this.imageRoot = imageRoot;
    this.locationIcon = locationIcon;
    this.nights = nights;
  }

  /**
   * Delegates to the four-argument overload, supplying the component from
   * androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static HeaderHotelInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * It is marked deprecated, yet the three-argument overload still goes through it.
   * inflateInternal inflates the layout under root, attaching it when attachToRoot is true.
   */
  @Deprecated
  public static HeaderHotelInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only when header_hotel_info is bound by a subclass of this type, such as
    // HeaderHotelInfoBindingImpl.
    return (HeaderHotelInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.header_hotel_info, root, attachToRoot, component);
  }
}
