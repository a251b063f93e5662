/*
 * Holds the views of the price change dialog and one protected CloseableDialog field named
 * actions. The constructor stores every view once, in parameter order. The actions field is left
 * for subclasses to use.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import co.belrario.play.global.dialog.CloseableDialog;

/**
 * Views of price_change_dialoge: old and new price, change and the confirm and reject buttons, and the
 * dialog that handles the buttons.
 */
public abstract class PriceChangeBaseBinding extends ViewDataBinding {

    public final TextView confirmButton;
    public final TextView rejectButton;
    public final ImageView changeIcon;
    public final TextView currency;
    public final TextView description;
    public final TextView newPrice;
    public final TextView oldPrice;
    public final TextView percentChange;
    public final TextView title;

    /**
     * The constructor does not set this field, so it stays null until a subclass assigns it.
     */
    protected CloseableDialog actions;

    /**
     * The two buttons and the seven text views are all TextView or ImageView. A subclass that
     * passes arguments in the wrong order would still compile but would wire, for example,
     * newPrice to the old price view.
     */
    protected PriceChangeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView confirmButton
            , TextView rejectButton
            , ImageView changeIcon
            , TextView currency
            , TextView description
            , TextView newPrice
            , TextView oldPrice
            , TextView percentChange
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.rejectButton = rejectButton;
        this.changeIcon = changeIcon;
        this.currency = currency;
        this.description = description;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
        this.percentChange = percentChange;
        this.title = title;
    }
}
