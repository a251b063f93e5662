/*
 * Holds the placeholder shapes of an order-item skeleton: three start/end pairs of image shapes, a
 * divider, a guide line and a logo background. A subclass passes them once through the
 * constructor, and they never change afterwards.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of skeleton_trip_detail_order_item: placeholder shapes of an order item while it loads.
 */
public abstract class SkeletonTripDetailOrderItemBinding extends ViewDataBinding {

    /**
     * This layout view is stored apart from the binding's own root view, which is the _root
     * argument handed to super.
     */
    public final RelativeLayout root;
    public final View divider;
    public final View horizontalCenterGuidLine;
    public final ImageView item1End;
    public final ImageView item1Start;
    public final ImageView item2End;
    public final ImageView item2Start;
    public final ImageView item3End;
    public final ImageView item3Start;
    public final ImageView providerLogoBackground;

    /**
     * Six ImageView parameters in a row (item1End to item3Start) share one type. Swapping two of
     * them still compiles but moves the shapes, so callers must keep this exact order.
     */
    protected SkeletonTripDetailOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout root
            , View divider
            , View horizontalCenterGuidLine
            , ImageView item1End
            , ImageView item1Start
            , ImageView item2End
            , ImageView item2Start
            , ImageView item3End
            , ImageView item3Start
            , ImageView providerLogoBackground
    ) {
        // The view fields can only be assigned after super runs, because Java requires it first.
        // _localFieldCount is forwarded unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.divider = divider;
        this.horizontalCenterGuidLine = horizontalCenterGuidLine;
        this.item1End = item1End;
        this.item1Start = item1Start;
        this.item2End = item2End;
        this.item2Start = item2Start;
        this.item3End = item3End;
        this.item3Start = item3Start;
        this.providerLogoBackground = providerLogoBackground;
    }
}
