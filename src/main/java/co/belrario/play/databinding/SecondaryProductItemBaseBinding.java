package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import co.belrario.play.global.model.landing.SecondaryProductItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

/**
 * Views of adapter_secondary_product_item: the product icon in its container, with the item and the
 * listeners it is bound to.
 */
public abstract class SecondaryProductItemBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final FrameLayout container;

    protected HomepageListeners presenter;
    protected SecondaryProductItem item;

    protected SecondaryProductItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
    }
}
