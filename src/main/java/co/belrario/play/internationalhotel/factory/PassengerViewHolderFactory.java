/*
 * Turns a passenger-list row kind into its view holder. Each PassengerItemType has its own layout,
 * which is inflated from the parent's context and wrapped in a matching holder. Every holder is
 * returned as BaseRoomPaxViewHolder, so callers can treat the rows alike.
 */
package co.belrario.play.internationalhotel.factory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.belrario.play.R;
import co.belrario.play.internationalhotel.enums.PassengerItemType;
import co.belrario.play.internationalhotel.holder.BaseRoomPaxViewHolder;
import co.belrario.play.internationalhotel.holder.PassengerNameViewHolder;
import co.belrario.play.internationalhotel.holder.PassengerSelectViewHolder;
import co.belrario.play.internationalhotel.holder.PassengerViewHolder;
import co.belrario.play.internationalhotel.holder.RoomDoneViewHolder;

public class PassengerViewHolderFactory {

    /**
     * A null itemType throws in the switch. Only the AddPassenger and EditPassenger holders
     * receive activity, checkInDate and countryCode.
     */
    public static BaseRoomPaxViewHolder createViewHolder(ViewGroup parent, PassengerItemType itemType, String checkInDate, Activity activity, String countryCode) {
        switch (itemType) {
            case RoomTitle:
                // attachToRoot is false so the view comes back unattached while the parent's
                // layout params still apply; every case inflates the same way.
                View roomDone = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_header_passengeer_int_hotel, parent, false);
                return new RoomDoneViewHolder(roomDone);
            case AddPassenger:
                View newPassenger = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_passenger_int_hotel, parent, false);
                return new PassengerSelectViewHolder(newPassenger, activity, checkInDate, countryCode);
            case EditPassenger:
                View editPassenger = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_edit_passenger_int_hotel, parent, false);
                return new PassengerViewHolder(editPassenger, activity, checkInDate, countryCode);
            case PassengerName:
                View passengerName = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_name_passenger_int_hotel, parent, false);
                return new PassengerNameViewHolder(passengerName);
        }
        // All four constants have a case, so null comes back only for a constant added without
        // one.
        return null;
    }
}
