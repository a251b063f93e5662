/*
 * Declares the third provider item binding: four final view references (departure date, logo,
 * provider name and title), each set once by a subclass constructor in parameter order, with no
 * includes.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProviderItemThirdBinding extends ViewDataBinding {

  public final TextView departureDate;

  public final ImageView providerLogo;

  public final TextView providerName;

  public final TextView title;

  protected ProviderItemThirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView departureDate, ImageView providerLogo, TextView providerName, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.departureDate = departureDate;
    this.providerLogo = providerLogo;
    this.providerName = providerName;
    this.title = title;
  }
}
