/*
 * Holds the price detail views: a price and currency text for the adult, child and infant ticket
 * and for the total, their labels, the title, three dividers and the enclosing MaterialCardView. A
 * subclass supplies the views and the constructor stores each in a final field. No variables are
 * declared, so callers write prices and currencies straight into these views.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of fragment_international_price_detail: ticket prices per passenger kind and the total, each
 * with its currency.
 */
public abstract class FragmentPriceDetailBinding extends ViewDataBinding {

    public final TextView adultCurrency;
    public final TextView adultPrice;
    public final TextView childCurrency;
    public final TextView childPrice;
    public final View firstDivider;
    public final TextView infantCurrency;
    public final TextView infantPrice;
    /**
     * The card is typed MaterialCardView, so card methods such as setting the stroke or elevation
     * can be called on it directly.
     */
    public final MaterialCardView priceInfo;
    public final TextView priceTitleTxt;
    /**
     * The three dividers are plain Views; only View methods such as setVisibility apply to them.
     */
    public final View secondDivider;
    public final View thirdDivider;
    public final TextView ticketPrice;
    public final TextView ticketPriceAdult;
    public final TextView ticketPriceChild;
    public final TextView ticketPriceInfant;
    public final TextView totalCurrency;
    public final TextView totalPrice;

    /**
     * The 17 views arrive in alphabetical field order, not in screen order. With this many
     * TextViews in a row, an argument out of place still compiles and puts a price or currency
     * into the wrong view.
     */
    protected FragmentPriceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView adultCurrency
            , TextView adultPrice
            , TextView childCurrency
            , TextView childPrice
            , View firstDivider
            , TextView infantCurrency
            , TextView infantPrice
            , MaterialCardView priceInfo
            , TextView priceTitleTxt
            , View secondDivider
            , View thirdDivider
            , TextView ticketPrice
            , TextView ticketPriceAdult
            , TextView ticketPriceChild
            , TextView ticketPriceInfant
            , TextView totalCurrency
            , TextView totalPrice
    ) {
        // _localFieldCount goes to ViewDataBinding, which uses it to size its observed-field
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.adultCurrency = adultCurrency;
        this.adultPrice = adultPrice;
        this.childCurrency = childCurrency;
        this.childPrice = childPrice;
        this.firstDivider = firstDivider;
        this.infantCurrency = infantCurrency;
        this.infantPrice = infantPrice;
        this.priceInfo = priceInfo;
        this.priceTitleTxt = priceTitleTxt;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.ticketPrice = ticketPrice;
        this.ticketPriceAdult = ticketPriceAdult;
        this.ticketPriceChild = ticketPriceChild;
        this.ticketPriceInfant = ticketPriceInfant;
        this.totalCurrency = totalCurrency;
        this.totalPrice = totalPrice;
    }
}
