/*
 * Declares the view handles for the hotel map layout, among them a MapView and an action button,
 * plus the AddressInfoFragment variable the layout binds to. The constructor only stores the views
 * it is given, and HotelMapBindingImpl supplies them and implements setMapFragment.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.internationalhotel.fragment.AddressInfoFragment;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class HotelMapBinding extends ViewDataBinding {

    public final TextView headerText;

    public final View divider;

    public final MapView map;

    public final TextView mapDescription;

    public final MaterialCardView mapHotelCard;

    public final ImageView mapLogo;

    public final RelativeLayout serviceLayout;

    public final MaterialButton mapButton;

    /**
     * Read when a click arrives, so its value at tap time decides the action, and a null value
     * turns taps into no-ops.
     */
    protected AddressInfoFragment mapFragment;

    /**
     * Arguments are positional: the subclass passes slots 3, 1, 5, 8, 4, 7, 6 and 2 in this order,
     * so a change on either side must keep them aligned.
     */
    protected HotelMapBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, TextView headerText, View divider, MapView map,
                              TextView mapDescription, MaterialCardView mapHotelCard, ImageView mapLogo,
                              RelativeLayout serviceLayout, MaterialButton mapButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.divider = divider;
        this.map = map;
        this.mapDescription = mapDescription;
        this.mapHotelCard = mapHotelCard;
        this.mapLogo = mapLogo;
        this.serviceLayout = serviceLayout;
        this.mapButton = mapButton;
    }

    public abstract void setMapFragment(AddressInfoFragment mapFragment);
}
