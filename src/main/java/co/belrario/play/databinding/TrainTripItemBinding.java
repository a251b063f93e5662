/*
 * Holds the views of one train trip row: provider logo and name, title, order id, departure date,
 * passenger count and the refund count and text. A subclass passes every view once through the
 * constructor, and the final fields keep them. Field types are mixed (TextView, ImageView,
 * FrameLayout, ConstraintLayout, plain View), so each field must be used as the type declared
 * here.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of train_trip_item: a train trip row of the trip list.
 */
public abstract class TrainTripItemBinding extends ViewDataBinding {

    /**
     * actionMore is an ImageView, not a button, so a click on it is handled by a listener on the
     * image itself.
     */
    public final ImageView actionMore;
    public final TextView departureDate;
    public final View divider;
    /**
     * The logo and its background are held apart from imageRoot, which is the FrameLayout
     * container.
     */
    public final FrameLayout imageRoot;
    public final TextView orderId;
    public final TextView paxCount;
    public final ImageView paxIcon;
    public final TextView productType;
    public final ImageView logo;
    public final ImageView providerLogoBackground;
    /**
     * A plain View that sits alongside the logo ImageView and its background; only the ImageView
     * can take a drawable through ImageView methods.
     */
    public final View providerLogoView;
    public final TextView providerName;
    public final ImageView refundCountShape;
    public final TextView refundedCount;
    /**
     * Declared as TextView despite the name, unlike refundCountShape, which is an ImageView.
     */
    public final TextView refundedCountIcon;
    public final TextView refundedText;
    public final TextView title;
    public final ConstraintLayout rootLayout;
    public final View verticalDivider;
    public final ImageView whiteScrim;

    /**
     * Runs of same-typed parameters are easy to swap by mistake; for example, refundedCount,
     * refundedCountIcon, refundedText and title are four TextView in a row. A caller passing them
     * out of order compiles but fills the wrong views.
     */
    protected TrainTripItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView actionMore
            , TextView departureDate
            , View divider
            , FrameLayout imageRoot
            , TextView orderId
            , TextView paxCount
            , ImageView paxIcon
            , TextView productType
            , ImageView logo
            , ImageView providerLogoBackground
            , View providerLogoView
            , TextView providerName
            , ImageView refundCountShape
            , TextView refundedCount
            , TextView refundedCountIcon
            , TextView refundedText
            , TextView title
            , ConstraintLayout rootLayout
            , View verticalDivider
            , ImageView whiteScrim
    ) {
        // Fields are assigned after super in the same order as the parameters. A new view needs a
        // field, a parameter and an assignment added together.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionMore = actionMore;
        this.departureDate = departureDate;
        this.divider = divider;
        this.imageRoot = imageRoot;
        this.orderId = orderId;
        this.paxCount = paxCount;
        this.paxIcon = paxIcon;
        this.productType = productType;
        this.logo = logo;
        this.providerLogoBackground = providerLogoBackground;
        this.providerLogoView = providerLogoView;
        this.providerName = providerName;
        this.refundCountShape = refundCountShape;
        this.refundedCount = refundedCount;
        this.refundedCountIcon = refundedCountIcon;
        this.refundedText = refundedText;
        this.title = title;
        this.rootLayout = rootLayout;
        this.verticalDivider = verticalDivider;
        this.whiteScrim = whiteScrim;
    }
}
