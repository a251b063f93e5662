/*
 * Declares the binding type for a popular-city item with two String variables, city and country,
 * and abstract setters that a subclass implements to store them and schedule the text update.
 * inflate loads adapter_international_flight_popular_city_item and casts the result.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class PopularCityItemBinding extends ViewDataBinding {

    protected PopularCityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // No views are exposed, so only the component, root and local field count reach
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }
    // variables.
    protected String city;
    protected String country;

    // getters/setters.
    public abstract void setCountry(String data);
    /**
     * The implementation stores the value in city and schedules the text update for the next
     * binding pass.
     */
    public abstract void setCity(String data);
    // inflates
    public static PopularCityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil and delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopularCityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if that layout's registered binding extends this class.
        return (PopularCityItemBinding) inflateInternal(inflater, R.layout.adapter_international_flight_popular_city_item, root, attachToRoot, component);
    }



}
