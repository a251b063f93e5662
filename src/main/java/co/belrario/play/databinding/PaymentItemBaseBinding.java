/*
 * Holds eleven views of one layout, a card, a frame layout, a switch, two images and six text
 * views, as final public fields that a subclass sets once through the protected constructor. It
 * declares no variables, so callers drive the text, icons and switch through these fields.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class PaymentItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView loyaltyDescription;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView loyaltyScore;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView titleLoyalty;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final SwitchCompat toggle;
    @NonNull
    public final TextView useScoreDescription;
    @NonNull
    public final TextView yourScoreTitle;

    /**
     * Six text views share a type and so do the two images, so the compiler cannot catch arguments
     * passed out of order; each is stored in the field of the same name.
     */
    protected PaymentItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconImage, FrameLayout container, TextView loyaltyDescription
            , MaterialCardView card, TextView loyaltyScore, ImageView arrowImage
            , TextView titleLoyalty, TextView amountText, SwitchCompat toggle
            , TextView useScoreDescription, TextView yourScoreTitle) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.container = container;
        this.loyaltyDescription = loyaltyDescription;
        this.card = card;
        this.loyaltyScore = loyaltyScore;
        this.arrowImage = arrowImage;
        this.titleLoyalty = titleLoyalty;
        this.amountText = amountText;
        this.toggle = toggle;
        this.useScoreDescription = useScoreDescription;
        this.yourScoreTitle = yourScoreTitle;
    }
}
