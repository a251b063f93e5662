/*
 * Declares the hotel passenger invoice row's views as public final fields and builds the binding
 * from the adapter_invoice_int_hotel_pax_item layout. Callers use the three-argument inflate,
 * which forwards to the deprecated four-argument form with the app's default binding component.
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

public abstract class InvoiceIntHotelPaxItemBinding extends androidx.databinding.ViewDataBinding {
  public final TextView person;
  public final ImageView personIcon;
  public final RecyclerView roomPassengers;
  public final TextView roomService;
  public final TextView roomTitle;
  public final ImageView serviceIcon;
  public final View verticalDivider;
  protected InvoiceIntHotelPaxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView person, ImageView personIcon, RecyclerView roomPassengers, TextView roomService,
      TextView roomTitle, ImageView serviceIcon, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.person = person;
    this.personIcon = personIcon;
    this.roomPassengers = roomPassengers;
    this.roomService = roomService;
    this.roomTitle = roomTitle;
    this.serviceIcon = serviceIcon;
    this.verticalDivider = verticalDivider;
  }
  public static InvoiceIntHotelPaxItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set app-wide, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static InvoiceIntHotelPaxItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters and the caller adds
    // the row itself; when it is true, the row is added to root at once.
    return ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_invoice_int_hotel_pax_item, root, attachToRoot, component);
  }
}
