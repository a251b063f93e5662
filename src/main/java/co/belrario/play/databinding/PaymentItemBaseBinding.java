package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for a payment item card with eleven view references and no variables. Subclasses
 * fill every field through the constructor.
 */
public abstract class PaymentItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final SwitchCompat toggle;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView footerSubtext;

    /**
     * Views must be passed in exactly this parameter order. Several share a type, so a swapped
     * argument compiles but binds the wrong view.
     */
    protected PaymentItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconImage, FrameLayout container, TextView titleText
            , MaterialCardView card, TextView subtitleText, ImageView arrowImage
            , TextView priceText, TextView amountText, SwitchCompat toggle
            , TextView footerText, TextView footerSubtext) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.card = card;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.priceText = priceText;
        this.amountText = amountText;
        this.toggle = toggle;
        this.footerText = footerText;
        this.footerSubtext = footerSubtext;
    }
}
