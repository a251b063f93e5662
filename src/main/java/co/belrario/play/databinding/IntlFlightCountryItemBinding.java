/*
 * Declares one bindable variable, the country name, for adapter_international_flight_country_item,
 * and no public view fields. A subclass implements setCountryName to store the value and schedule
 * a rebind that writes it to the view. The static inflate methods inflate the layout and return
 * its binding.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class IntlFlightCountryItemBinding extends ViewDataBinding {

    /**
     * Holds the latest value passed to setCountryName; it may be null.
     */
    protected String mCountryName;

    /**
     * Takes no view arguments because the only bound view is kept private by the subclass.
     */
    protected IntlFlightCountryItemBinding(Object bindingComponent,
                                           View root,
                                           int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Implementations store the value and request a rebind.
     */
    public abstract void setCountryName(@Nullable String countryName);

    @NonNull
    public static IntlFlightCountryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IntlFlightCountryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable Object bindingComponent) {
        // inflateInternal inflates the country item layout, attaching it to root only when
        // attachToRoot is true.
        return inflateInternal(inflater, R.layout.adapter_international_flight_country_item, root, attachToRoot, bindingComponent);
    }
}
