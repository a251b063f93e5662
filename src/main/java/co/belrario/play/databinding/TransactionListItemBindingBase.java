/*
 * Declares the four views of a transaction list row, the listener and item a subclass binds into
 * them, and static helpers that inflate transaction_list_item into a binding of this type. A
 * caller inflates the row, then supplies the item and listener through setItem and setListener.
 * The fields are protected so subclasses can read them while binding and on clicks.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import co.belrario.play.R;
import co.belrario.play.global.fragment.FinancialManagementFragment;
import co.belrario.play.global.model.TransactionDataItem;

public abstract class TransactionListItemBindingBase extends ViewDataBinding {
    @NonNull
    public final PercentRelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView typeText;
    /**
     * Written only by setListener's implementation and null until then, as transactionItem is
     * until setItem.
     */
    protected FinancialManagementFragment.TransactionViewHolder listener;
    protected TransactionDataItem transactionItem;
    /**
     * Views arrive by position; three are TextViews, so a swap among titleText, dateText and
     * typeText compiles but binds the wrong view.
     */
    protected TransactionListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, PercentRelativeLayout rootLayout, TextView titleText, TextView dateText, TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.typeText = typeText;
    }
    @androidx.annotation.NonNull
    public static TransactionListItemBindingBase inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static TransactionListItemBindingBase inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast fails with ClassCastException unless the binding built for
        // transaction_list_item extends this class.
        return ((TransactionListItemBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.transaction_list_item, root, attachToRoot, component));
    }
    /**
     * Both setters accept null; whether a set triggers a rebind is up to the subclass.
     */
    public abstract void setListener(@Nullable FinancialManagementFragment.TransactionViewHolder listener);
    public abstract void setItem(@Nullable TransactionDataItem item);
}
