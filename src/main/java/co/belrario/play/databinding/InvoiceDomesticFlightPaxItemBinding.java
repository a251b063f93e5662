/*
 * Abstract binding for the adapter_invoice_domestic_flight_pax_item layout, which exposes five
 * text views: ageType, classPrice, currency, fullNameEnglish and fullNamePersian. Both inflate
 * overloads send the layout id to inflateInternal, which creates the matching concrete binding.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class InvoiceDomesticFlightPaxItemBinding extends ViewDataBinding {

    public final TextView ageType;
    public final TextView classPrice;
    public final TextView currency;
    public final TextView fullNameEnglish;
    public final TextView fullNamePersian;

    /**
     * Subclasses must pass the five TextViews in this alphabetical order; because they all share a
     * type, a swap would still compile and show text in the wrong view.
     */
    protected InvoiceDomesticFlightPaxItemBinding(Object bindingComponent, View root, int localFieldCount, TextView ageType, TextView classPrice, TextView currency, TextView fullNameEnglish, TextView fullNamePersian) {
        super(bindingComponent, root, localFieldCount);
        this.ageType = ageType;
        this.classPrice = classPrice;
        this.currency = currency;
        this.fullNameEnglish = fullNameEnglish;
        this.fullNamePersian = fullNamePersian;
    }

    public static InvoiceDomesticFlightPaxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the DataBindingComponent registered as default, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InvoiceDomesticFlightPaxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on this layout id being mapped to a subclass of this type.
        return (InvoiceDomesticFlightPaxItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_invoice_domestic_flight_pax_item, root, attachToRoot, component);
    }
}
