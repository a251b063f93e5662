/*
 * Declares the view fields of the hotel price alert bottom sheet and a view-model slot, and leaves
 * setViewModel to a subclass. The two inflate methods turn R.layout.bottom_sheet_price_alert_hotel
 * into an instance through the androidx data binding library. The constructor only stores the
 * references it is handed, in parameter order, and registers the included loading binding as a
 * child.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.pricealert.bottomsheet.PriceAlertHotelBottomSheet;

import com.google.android.material.button.MaterialButton;

public abstract class HotelPriceAlertBottomSheetBinding extends ViewDataBinding {
  public final TextView alertAnnouncedTitle;

  public final TextView alertCaption;

  public final ImageView arrowIcon;

  public final TextView currency;

  public final TextView date;

  public final TextView dayAnnouncedTitle;

  public final RecyclerView dayList;

  public final TextView destination;

  public final ImageView grayBackground;

  public final ImageView horizontalDivider;

  public final ProgressBaseBinding loadingBinding;

  public final TextView minPriceAvailable;

  public final MaterialButton button;

  public final TextView origin;

  public final RecyclerView percentList;

  public final ImageView secondHorizontalDivider;

  public final TextView title;

  /**
   * Protected so a subclass can set it in setViewModel and read it in its bindings and click
   * handling.
   */
  protected PriceAlertHotelBottomSheet mViewModel;

  protected HotelPriceAlertBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView alertAnnouncedTitle, TextView alertCaption, ImageView arrowIcon,
      TextView currency, TextView date, TextView dayAnnouncedTitle, RecyclerView dayList,
      TextView destination, ImageView grayBackground, ImageView horizontalDivider,
      ProgressBaseBinding loadingBinding, TextView minPriceAvailable, MaterialButton button,
      TextView origin, RecyclerView percentList, ImageView secondHorizontalDivider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertAnnouncedTitle = alertAnnouncedTitle;
    this.alertCaption = alertCaption;
    this.arrowIcon = arrowIcon;
    this.currency = currency;
    this.date = date;
    this.dayAnnouncedTitle = dayAnnouncedTitle;
    this.dayList = dayList;
    this.destination = destination;
    this.grayBackground = grayBackground;
    this.horizontalDivider = horizontalDivider;
    this.loadingBinding = loadingBinding;
    // Makes this binding the container of the loading binding, so rebind requests from the
    // included layout are routed through this one.
    setContainedBinding(this.loadingBinding);
    this.minPriceAvailable = minPriceAvailable;
    this.button = button;
    this.origin = origin;
    this.percentList = percentList;
    this.secondHorizontalDivider = secondHorizontalDivider;
    this.title = title;
  }

  public abstract void setViewModel(PriceAlertHotelBottomSheet viewModel);

  public static HotelPriceAlertBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelPriceAlertBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the library maps this layout to a subclass of this type; attachToRoot
    // decides whether the inflated view is added to root.
    return (HotelPriceAlertBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_price_alert_hotel, root, attachToRoot, component);
  }
}
