/*
 * Holds the skeleton views of the trip header. Even the parts that stand for text (title,
 * subTitle, order, providerName) are ImageView shapes, not text views. A subclass supplies every
 * view once through the constructor, and the final fields keep them for the binding's lifetime.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of skeleton_trip_header_item: placeholder shapes of the trip header while it loads.
 */
public abstract class SkeletonTripHeaderItemBinding extends ViewDataBinding {

    /**
     * Separate from the binding root passed as _root; code that needs the layout container should
     * use this field.
     */
    public final RelativeLayout root;
    public final View divider;
    public final View horizontalCenterGuidLine;
    public final ImageView itemTitle;
    public final ImageView itemTitle2;
    public final ImageView lastRow;
    public final ImageView order;
    public final ImageView orderSub;
    public final ImageView productType;
    public final ImageView productTypeSub;
    public final ImageView providerLogo;
    public final ImageView providerLogoBackground;
    public final ImageView providerName;
    public final ImageView subTitle;
    public final ImageView subtitle2;
    public final ImageView title;
    public final ImageView title2;
    public final View titleDivider;
    public final View view;

    /**
     * Most parameters are ImageView, and several have near-identical names (title and title2,
     * subTitle and subtitle2, itemTitle and itemTitle2). Positional arguments in another order
     * would compile yet swap shapes. The three plain View parameters (divider, titleDivider, view)
     * can be swapped the same way.
     */
    protected SkeletonTripHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout root
            , View divider
            , View horizontalCenterGuidLine
            , ImageView itemTitle
            , ImageView itemTitle2
            , ImageView lastRow
            , ImageView order
            , ImageView orderSub
            , ImageView productType
            , ImageView productTypeSub
            , ImageView providerLogo
            , ImageView providerLogoBackground
            , ImageView providerName
            , ImageView subTitle
            , ImageView subtitle2
            , ImageView title
            , ImageView title2
            , View titleDivider
            , View view
    ) {
        // The assignments below mirror the parameter list one for one. Adding a view means adding
        // a field, a parameter and an assignment together.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.divider = divider;
        this.horizontalCenterGuidLine = horizontalCenterGuidLine;
        this.itemTitle = itemTitle;
        this.itemTitle2 = itemTitle2;
        this.lastRow = lastRow;
        this.order = order;
        this.orderSub = orderSub;
        this.productType = productType;
        this.productTypeSub = productTypeSub;
        this.providerLogo = providerLogo;
        this.providerLogoBackground = providerLogoBackground;
        this.providerName = providerName;
        this.subTitle = subTitle;
        this.subtitle2 = subtitle2;
        this.title = title;
        this.title2 = title2;
        this.titleDivider = titleDivider;
        this.view = view;
    }
}
