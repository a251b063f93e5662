package co.belrario.play.internationalhotel.listener;

import co.belrario.play.helper.retrofit.hotel.HotelResponse;

/**
 * Called when a passenger row at a position is picked for a room.
 */
public interface OnPassengerSelectedListener {
    void onPassengerSelected(int position, HotelResponse.HotelRoom room);
}
