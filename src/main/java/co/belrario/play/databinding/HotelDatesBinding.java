/*
 * Holds the views of a hotel order's info block: address, phone, check-in and check-out texts with
 * their icons and titles, a center guideline and the ConstraintLayout root. A subclass supplies
 * the views and the constructor keeps each in a final field for callers to fill.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of hotel_info_trip_layout: address, phone, check-in and check-out of a hotel order.
 */
public abstract class HotelDatesBinding extends ViewDataBinding {

    public final TextView address;
    public final ImageView addressIcon;
    /**
     * Typed as a plain View, so only View methods apply to it.
     */
    public final View centerGuidLine;
    public final TextView checkIn;
    public final ImageView checkInIcon;
    public final TextView checkInTitle;
    public final TextView checkOut;
    public final ImageView checkOutIcon;
    public final TextView checkOutTitle;
    public final ConstraintLayout root;
    public final TextView phone;
    public final ImageView phoneIcon;

    /**
     * The 12 views come in field order; any two TextViews swapped still compile but bind the wrong
     * text.
     */
    protected HotelDatesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView address
            , ImageView addressIcon
            , View centerGuidLine
            , TextView checkIn
            , ImageView checkInIcon
            , TextView checkInTitle
            , TextView checkOut
            , ImageView checkOutIcon
            , TextView checkOutTitle
            , ConstraintLayout root
            , TextView phone
            , ImageView phoneIcon
    ) {
        // _localFieldCount sizes ViewDataBinding's table of observed-field listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressIcon = addressIcon;
        this.centerGuidLine = centerGuidLine;
        this.checkIn = checkIn;
        this.checkInIcon = checkInIcon;
        this.checkInTitle = checkInTitle;
        this.checkOut = checkOut;
        this.checkOutIcon = checkOutIcon;
        this.checkOutTitle = checkOutTitle;
        this.root = root;
        this.phone = phone;
        this.phoneIcon = phoneIcon;
    }
}
