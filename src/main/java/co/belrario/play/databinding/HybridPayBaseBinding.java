/*
 * Holds six views of one layout, a card, a switch, a frame layout, an image and two text views, as
 * final public fields filled once by a subclass. It declares no bindable variables, so callers
 * read and change the views directly.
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

public abstract class HybridPayBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout hybridCaptionLayout;
    @NonNull
    public final SwitchCompat hybridPay;
    @NonNull
    public final MaterialCardView payFromAccountCard;
    @NonNull
    public final TextView hybridText;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final TextView payFromAccountTitle;

    /**
     * The two text views, hybridText and payFromAccountTitle, share a type, so a subclass that
     * swapped their arguments would still compile; each argument is stored in the field of the
     * same name.
     */
    protected HybridPayBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout hybridCaptionLayout, SwitchCompat hybridPay
            , MaterialCardView payFromAccountCard, TextView hybridText
            , ImageView infoIcon, TextView payFromAccountTitle) {
        super(bindingComponent, root, localFieldCount);
        this.hybridCaptionLayout = hybridCaptionLayout;
        this.hybridPay = hybridPay;
        this.payFromAccountCard = payFromAccountCard;
        this.hybridText = hybridText;
        this.infoIcon = infoIcon;
        this.payFromAccountTitle = payFromAccountTitle;
    }
}
