/*
 * Holds the departure row's RelativeLayout and its four text views as public final fields.
 * Subclasses find these views and pass them in, and each field is set only once, in the
 * constructor.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DepartureInfoBindingBase extends ViewDataBinding {
    public final TextView departureCurrency;
    public final TextView departureFlightInfo;
    public final RelativeLayout departureInfoLayout;
    public final TextView departurePrice;
    public final TextView departureTxt;

    /**
     * Four of these parameters are TextViews, so passing them in a different order still compiles
     * but mixes up the fields.
     */
    protected DepartureInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView departureCurrency, TextView departureFlightInfo, RelativeLayout departureInfoLayout,
                                       TextView departurePrice, TextView departureTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.departureCurrency = departureCurrency;
        this.departureFlightInfo = departureFlightInfo;
        this.departureInfoLayout = departureInfoLayout;
        this.departurePrice = departurePrice;
        this.departureTxt = departureTxt;
    }
}
