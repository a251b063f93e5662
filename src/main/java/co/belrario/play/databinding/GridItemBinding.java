/*
 * Base type for a landing grid tile. It exposes the card and image views and holds the GridItem to
 * display and the HomepageListeners handler that receives clicks. The implementing class sets both
 * fields through its setters.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.GridItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

public abstract class GridItemBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView image;
    protected GridItem mGridItem;
    protected HomepageListeners mHandler;

    protected GridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
    }

}
