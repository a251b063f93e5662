/*
 * Abstract binding base for a trip card. Ten public final fields cover an image, its overlay
 * layer, title, description, price description, bottom bar, caption, the card itself, a search
 * button and a banner title. The constructor only stores the views a subclass passes in, in the
 * same order as the fields.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class TripCardBaseBinding extends ViewDataBinding {

    // layout
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final View imageLayer;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView priceDescription;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final TextView caption;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final MaterialButton searchButton;
    @NonNull
    public final TextView bannerTitle;

    /**
     * The card is taken as a parameter, so TripCardBinding passes its root card in here instead of
     * keeping it in a field of its own.
     */
    protected TripCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 @NonNull ImageView image,
                                 @NonNull TextView title,
                                 @NonNull View imageLayer,
                                 @NonNull TextView description,
                                 @NonNull TextView priceDescription,
                                 @NonNull View bottomBar,
                                 @NonNull TextView caption,
                                 @NonNull MaterialCardView card,
                                 @NonNull MaterialButton searchButton,
                                 @NonNull TextView bannerTitle) {

        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.title = title;
        this.imageLayer = imageLayer;
        this.description = description;
        this.priceDescription = priceDescription;
        this.bottomBar = bottomBar;
        this.caption = caption;
        this.card = card;
        this.searchButton = searchButton;
        this.bannerTitle = bannerTitle;
    }
}
