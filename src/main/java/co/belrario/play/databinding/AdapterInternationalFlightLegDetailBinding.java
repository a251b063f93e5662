/*
 * Holds final references to the views that show one flight leg, set once by a subclass's
 * constructor. inflate builds the layout together with its binding. Each endpoint has both a
 * Gregorian and a Jalali date-time text. Most fields are TextViews, with one ImageView and one
 * plain View among them.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of international_flight_leg_detail_layout: one leg of an international flight (title, airline,
 * origin and destination with their dates, duration, baggage, flight number, stop).
 */
public abstract class AdapterInternationalFlightLegDetailBinding extends ViewDataBinding {

    public final TextView airline;
    public final TextView airlineTitle;
    public final TextView baggage;
    public final TextView baggageTitle;
    public final TextView destination;
    public final TextView destinationDateTimeTitle;
    public final TextView destinationTitle;
    public final TextView duration;
    public final TextView durationTitle;
    public final TextView flightNumber;
    public final TextView flightNumberTitle;
    public final TextView gregorianDestinationDateTime;
    public final TextView gregorianOriginDateTime;
    /**
     * Typed as a plain View, so only general View calls apply.
     */
    public final View horizontalDivider;
    public final TextView jalaliDestinationDateTime;
    public final TextView jalaliOriginDateTime;
    /**
     * The only non-text view besides horizontalDivider; it is typed ImageView so an image can be
     * set on it.
     */
    public final ImageView legAirlineLog;
    public final TextView legTitle;
    public final TextView origin;
    public final TextView originDateTimeTitle;
    public final TextView originTitle;
    public final TextView stopDescription;
    public final TextView stopTitle;

    /**
     * Builds the layout with the default binding component. With attachToRoot true, the new view
     * is added to root; otherwise root only supplies layout parameters and may be null.
     */
    public static AdapterInternationalFlightLegDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // No cast is needed, since inflateInternal's return type is inferred from this method's.
        return ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.international_flight_leg_detail_layout,
                root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * All 23 views arrive as arguments in the same order as the fields. Nearly all share the
     * TextView type, so a swapped argument compiles and puts text in the wrong place.
     */
    protected AdapterInternationalFlightLegDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView airline
            , TextView airlineTitle
            , TextView baggage
            , TextView baggageTitle
            , TextView destination
            , TextView destinationDateTimeTitle
            , TextView destinationTitle
            , TextView duration
            , TextView durationTitle
            , TextView flightNumber
            , TextView flightNumberTitle
            , TextView gregorianDestinationDateTime
            , TextView gregorianOriginDateTime
            , View horizontalDivider
            , TextView jalaliDestinationDateTime
            , TextView jalaliOriginDateTime
            , ImageView legAirlineLog
            , TextView legTitle
            , TextView origin
            , TextView originDateTimeTitle
            , TextView originTitle
            , TextView stopDescription
            , TextView stopTitle
    ) {
        // The base class keeps the root and sizes its observer slots from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain assignments only: there are no included layouts here, so nothing is registered as
        // contained.
        this.airline = airline;
        this.airlineTitle = airlineTitle;
        this.baggage = baggage;
        this.baggageTitle = baggageTitle;
        this.destination = destination;
        this.destinationDateTimeTitle = destinationDateTimeTitle;
        this.destinationTitle = destinationTitle;
        this.duration = duration;
        this.durationTitle = durationTitle;
        this.flightNumber = flightNumber;
        this.flightNumberTitle = flightNumberTitle;
        this.gregorianDestinationDateTime = gregorianDestinationDateTime;
        this.gregorianOriginDateTime = gregorianOriginDateTime;
        this.horizontalDivider = horizontalDivider;
        this.jalaliDestinationDateTime = jalaliDestinationDateTime;
        this.jalaliOriginDateTime = jalaliOriginDateTime;
        this.legAirlineLog = legAirlineLog;
        this.legTitle = legTitle;
        this.origin = origin;
        this.originDateTimeTitle = originDateTimeTitle;
        this.originTitle = originTitle;
        this.stopDescription = stopDescription;
        this.stopTitle = stopTitle;
    }
}
