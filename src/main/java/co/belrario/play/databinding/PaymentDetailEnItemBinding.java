/*
 * Holds the three text views of the total-paid row and inflates that row's layout through the data
 * binding runtime. The runtime supplies a concrete subclass whose constructor passes the views in.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of adapter_payment_total_pay_item: amount, currency and title of the total paid.
 */
public abstract class PaymentDetailEnItemBinding extends ViewDataBinding {

    /**
     * Each view field is final and set exactly once by the constructor, so a binding always points
     * at the views it was built with.
     */
    public final TextView label;
    public final TextView value;
    public final TextView description;

    protected PaymentDetailEnItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView label
            , TextView value
            , TextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.value = value;
        this.description = description;
    }

    /**
     * Passes root and attachToRoot straight through, with the default binding component. When
     * attachToRoot is false, the row is not added to root.
     */
    public static PaymentDetailEnItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_payment_total_pay_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
