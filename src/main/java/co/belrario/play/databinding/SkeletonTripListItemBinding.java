/*
 * Holds the placeholder shapes of a trip list row while it loads. Texts such as title, order and
 * providerName are stood in for by ImageView shapes. The constructor sets every field once.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of skeleton_trip_list_item: placeholder shapes of a trip row while the list loads.
 */
public abstract class SkeletonTripListItemBinding extends ViewDataBinding {

    /**
     * Stored apart from the binding's own root view given to super as _root.
     */
    public final RelativeLayout root;
    public final View divider;
    public final ImageView order;
    public final ImageView productType;
    public final ImageView providerLogo;
    public final ImageView providerLogoBackground;
    public final ImageView providerName;
    public final ImageView title;

    /**
     * Six ImageView parameters follow one another, so a caller that swaps two of them compiles but
     * shows the wrong shape in each spot.
     */
    protected SkeletonTripListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout root
            , View divider
            , ImageView order
            , ImageView productType
            , ImageView providerLogo
            , ImageView providerLogoBackground
            , ImageView providerName
            , ImageView title
    ) {
        // super must run before any field is set; _localFieldCount is passed through as is.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.divider = divider;
        this.order = order;
        this.productType = productType;
        this.providerLogo = providerLogo;
        this.providerLogoBackground = providerLogoBackground;
        this.providerName = providerName;
        this.title = title;
    }
}
