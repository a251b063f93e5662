/*
 * Holds the penalty and description text views of a refund rule row and inflates that layout with
 * the default binding component. No variables are declared, so callers set both texts through
 * these final fields.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of adapter_refund_rule_item: penalty and description of a refund rule.
 */
public abstract class AdapterRefundRuleItemBinding extends ViewDataBinding {

    public final TextView percent;
    public final TextView description;

    protected AdapterRefundRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView percent
            , TextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.percent = percent;
        this.description = description;
    }

    public static AdapterRefundRuleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast requires the binding mapped to this layout to extend this class; otherwise it
        // throws ClassCastException.
        return (AdapterRefundRuleItemBinding) ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_refund_rule_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
