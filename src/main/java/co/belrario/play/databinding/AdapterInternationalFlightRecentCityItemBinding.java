/*
 * Declares the binding type for a recent-city item with three exposed views and one abstract
 * variable, cityName. inflate loads adapter_international_flight_recent_city_item and casts the
 * result, and a subclass implements setCityName to store the value and schedule the text update.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class AdapterInternationalFlightRecentCityItemBinding extends ViewDataBinding {

    /**
     * The parameter order is title, icon, container; a subclass must pass its slots in this order.
     */
    protected AdapterInternationalFlightRecentCityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title
            , android.widget.ImageView icon
            , android.widget.FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored as given; the subclass decides which slot each one comes from.
        this.title = title;
        this.icon = icon;
        this.container = container;
    }
    // variables.
    protected String cityName;
    // views.
    public final TextView title;
    public final android.widget.ImageView icon;
    public final android.widget.FrameLayout container;

    // getters/setters.
    public abstract void setCityName(String data);
    // inflates
    public static AdapterInternationalFlightRecentCityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil and delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterInternationalFlightRecentCityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the layout's registered binding extends this class.
        return (AdapterInternationalFlightRecentCityItemBinding) inflateInternal(inflater, R.layout.adapter_international_flight_recent_city_item, root, attachToRoot, component);
    }



}
