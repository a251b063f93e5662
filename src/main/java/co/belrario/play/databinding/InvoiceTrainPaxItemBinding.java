/*
 * Declares the train passenger invoice row's views: Persian and English full names, age type,
 * class price and currency, plus a service name, currency and price for both the departing and the
 * returning leg. The static inflate methods build the row from adapter_invoice_train_pax_item, and
 * the short form supplies the default binding component.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class InvoiceTrainPaxItemBinding extends androidx.databinding.ViewDataBinding {
  public final TextView ageType;
  public final TextView classPrice;
  public final TextView currency;
  public final TextView currencyDeparting;
  public final TextView currencyReturning;
  public final TextView fullNameEnglish;
  public final TextView fullNamePersian;
  public final TextView serviceNameDeparting;
  public final TextView serviceNameReturning;
  public final TextView servicePriceDeparting;
  public final TextView servicePriceReturning;
  protected InvoiceTrainPaxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageType, TextView classPrice, TextView currency, TextView currencyDeparting,
      TextView currencyReturning, TextView fullNameEnglish, TextView fullNamePersian,
      TextView serviceNameDeparting, TextView serviceNameReturning, TextView servicePriceDeparting,
      TextView servicePriceReturning) {
    // The fields are final and assigned only here, so each view reference stays fixed for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageType = ageType;
    this.classPrice = classPrice;
    this.currency = currency;
    this.currencyDeparting = currencyDeparting;
    this.currencyReturning = currencyReturning;
    this.fullNameEnglish = fullNameEnglish;
    this.fullNamePersian = fullNamePersian;
    this.serviceNameDeparting = serviceNameDeparting;
    this.serviceNameReturning = serviceNameReturning;
    this.servicePriceDeparting = servicePriceDeparting;
    this.servicePriceReturning = servicePriceReturning;
  }
  public static InvoiceTrainPaxItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is null unless one was set
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static InvoiceTrainPaxItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated row is added to root now; either way, a non-null
    // root supplies its layout parameters.
    return ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_invoice_train_pax_item, root, attachToRoot, component);
  }
}
