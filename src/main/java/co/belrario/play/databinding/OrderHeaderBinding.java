/*
 * Holds the header views of an order: order id, order type and status with their titles, a refund
 * description inside its own LinearLayout, an ImageView named backgroundColor and the
 * ConstraintLayout root. A subclass supplies the views and the constructor stores each in a final
 * field for callers to fill.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of order_type_layout_item: order id, order type, status and refund description of an order.
 */
public abstract class OrderHeaderBinding extends ViewDataBinding {

    /**
     * Typed ImageView despite its name, so changes go through ImageView or View methods.
     */
    public final ImageView backgroundColor;
    public final ConstraintLayout rootLayout;
    public final TextView orderId;
    public final TextView orderIdTitle;
    public final TextView orderType;
    public final TextView orderTypeTitle;
    public final TextView refundDescription;
    /**
     * A LinearLayout around the refund description, so its visibility can be set apart from the
     * text.
     */
    public final LinearLayout refundStatusLayout;
    public final TextView status;
    public final TextView statusTitle;

    /**
     * The 10 views arrive in field order; two TextViews swapped still compile but bind the wrong
     * view.
     */
    protected OrderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backgroundColor
            , ConstraintLayout rootLayout
            , TextView orderId
            , TextView orderIdTitle
            , TextView orderType
            , TextView orderTypeTitle
            , TextView refundDescription
            , LinearLayout refundStatusLayout
            , TextView status
            , TextView statusTitle
    ) {
        // _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundColor = backgroundColor;
        this.rootLayout = rootLayout;
        this.orderId = orderId;
        this.orderIdTitle = orderIdTitle;
        this.orderType = orderType;
        this.orderTypeTitle = orderTypeTitle;
        this.refundDescription = refundDescription;
        this.refundStatusLayout = refundStatusLayout;
        this.status = status;
        this.statusTitle = statusTitle;
    }
}
