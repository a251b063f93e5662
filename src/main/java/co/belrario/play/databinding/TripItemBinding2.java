/*
 * Holds the views of a domestic flight order section. They are paired as caption and value (from
 * and fromText, tripNumber and tripNumberText), plus provider logo and name, title, date and an
 * add-to-calendar text. A subclass passes the views once through the constructor, and nothing here
 * binds data to them.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of domestic_flight_order_section_item: provider, title, date, origin and trip number of a
 * domestic flight order.
 */
public abstract class TripItemBinding2 extends ViewDataBinding {

    /**
     * addToCalendar is a TextView, so any click handling is attached to that text view.
     */
    public final TextView addToCalendar;
    public final TextView departureDate;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final TextView from;
    public final TextView fromText;
    /**
     * A plain View used as a layout guide, alongside the divider.
     */
    public final View guidLine;
    public final ImageView providerLogo;
    public final TextView providerName;
    public final TextView title;
    public final TextView tripNumber;
    public final TextView tripNumberText;

    /**
     * Ten of the parameters are TextView. Swapping a caption with its value, such as from with
     * fromText, compiles but shows the text in the wrong place, so this order must be kept.
     */
    protected TripItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView addToCalendar
            , TextView departureDate
            , View divider
            , ConstraintLayout rootLayout
            , TextView from
            , TextView fromText
            , View guidLine
            , ImageView providerLogo
            , TextView providerName
            , TextView title
            , TextView tripNumber
            , TextView tripNumberText
    ) {
        // super runs first as Java requires; each field is then assigned once from its parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCalendar = addToCalendar;
        this.departureDate = departureDate;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.from = from;
        this.fromText = fromText;
        this.guidLine = guidLine;
        this.providerLogo = providerLogo;
        this.providerName = providerName;
        this.title = title;
        this.tripNumber = tripNumber;
        this.tripNumberText = tripNumberText;
    }
}
