/*
 * Stores the eight views of a discount-code card as public final fields, each set once by the
 * constructor from views a subclass has already found and cast. The views are an apply button, a
 * plain View, a code input, message and amount texts, two RelativeLayouts, and a redeem text.
 * Nothing else is held, so the class only gives typed access to these views.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class GiftCodeBindingBase extends ViewDataBinding {
    public final MaterialButton applyButton;
    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    public final View disableGiftView;
    public final TextView discountAmountText;
    public final TextInputEditText discountCodeInput;
    public final TextView discountMessageText;
    public final RelativeLayout discountMessageRoot;
    public final RelativeLayout giftCodeLayout;
    public final TextView redeemText;

    /**
     * The parameter order differs from the field order. The three TextView parameters and the two
     * RelativeLayout parameters can each be swapped without a compile error, so subclasses must
     * follow this list exactly.
     */
    protected GiftCodeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialButton applyButton, View disableGiftView, TextView discountAmountText,
                                  TextInputEditText discountCodeInput, TextView discountMessageText, RelativeLayout discountMessageRoot,
                                  RelativeLayout giftCodeLayout, TextView redeemText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.disableGiftView = disableGiftView;
        this.discountAmountText = discountAmountText;
        this.discountCodeInput = discountCodeInput;
        this.discountMessageText = discountMessageText;
        this.discountMessageRoot = discountMessageRoot;
        this.giftCodeLayout = giftCodeLayout;
        this.redeemText = redeemText;
    }

}
