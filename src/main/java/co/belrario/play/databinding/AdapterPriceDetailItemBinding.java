package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of adapter_price_detail_item: the percent (or days) choice of a price alert.
 */
public abstract class AdapterPriceDetailItemBinding extends ViewDataBinding {

    public final TextView percent;

    protected AdapterPriceDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView percent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.percent = percent;
    }
}
