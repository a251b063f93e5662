/*
 * Holds the views of a bus order section: provider logo and name, title, departure date, origin,
 * trip number, seat count, seat numbers and the add-to-calendar text. A subclass supplies the
 * views and the constructor stores each one in a final field. The class declares no variables, so
 * callers write content straight into these views.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of bus_order_section_item: provider, title, date, origin, trip number and seats of a bus order.
 */
public abstract class BusOrderSectionItemBinding extends ViewDataBinding {

    public final TextView addToCalendar;
    /**
     * The root is typed ConstraintLayout, while divider and guidLine are plain Views, so only View
     * methods such as setVisibility apply to those two.
     */
    public final ConstraintLayout rootLayout;
    public final TextView departureDate;
    public final View divider;
    public final TextView from;
    public final TextView fromText;
    public final View guidLine;
    public final ImageView companyLogo;
    public final TextView providerName;
    public final TextView seatCount;
    public final TextView seatCountText;
    public final TextView seatNumber;
    public final TextView seatNumberText;
    public final TextView title;
    public final TextView tripNumber;
    public final TextView tripNumberText;

    /**
     * The 16 views arrive in the same order as the fields. Swapping two arguments of the same
     * type, such as two TextViews, still compiles but binds the wrong view.
     */
    protected BusOrderSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView addToCalendar
            , ConstraintLayout rootLayout
            , TextView departureDate
            , View divider
            , TextView from
            , TextView fromText
            , View guidLine
            , ImageView companyLogo
            , TextView providerName
            , TextView seatCount
            , TextView seatCountText
            , TextView seatNumber
            , TextView seatNumberText
            , TextView title
            , TextView tripNumber
            , TextView tripNumberText
    ) {
        // _localFieldCount is handed to ViewDataBinding, which sizes its table of observed-field
        // listeners from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCalendar = addToCalendar;
        this.rootLayout = rootLayout;
        this.departureDate = departureDate;
        this.divider = divider;
        this.from = from;
        this.fromText = fromText;
        this.guidLine = guidLine;
        this.companyLogo = companyLogo;
        this.providerName = providerName;
        this.seatCount = seatCount;
        this.seatCountText = seatCountText;
        this.seatNumber = seatNumber;
        this.seatNumberText = seatNumberText;
        this.title = title;
        this.tripNumber = tripNumber;
        this.tripNumberText = tripNumberText;
    }
}
