/*
 * Builds the RecyclerView view holder for a flight row, choosing the layout and holder type by
 * direction.
 */
package co.belrario.play.domesticflight.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.belrario.play.databinding.ArrivalTimetableItemBinding;
import co.belrario.play.databinding.FlightItemBinding;
import co.belrario.play.domesticflight.enums.FlightDirection;
import co.belrario.play.domesticflight.viewholder2.BaseFlightViewHolder;
import co.belrario.play.domesticflight.viewholder2.FlightDetailViewHolder;
import co.belrario.play.domesticflight.viewholder2.FlightSummaryViewHolder;

public class FlightViewHolderFactory {

    public static BaseFlightViewHolder createViewHolder(final ViewGroup parent, FlightDirection flightDirection) {
        // A switch on a null direction throws NullPointerException. Both constants are handled, so
        // the final null return is reached by neither.
        switch (flightDirection) {
            case ARRIVAL: {
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                // Arrivals use the timetable layout and the detail holder.
                ArrivalTimetableItemBinding view = ArrivalTimetableItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new FlightDetailViewHolder(view);
            }
            case DEPARTURE: {
                // Departures use the flight item layout and the summary holder.
                FlightItemBinding binding = FlightItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new FlightSummaryViewHolder(binding);
            }

        }
        return null;
    }
}
