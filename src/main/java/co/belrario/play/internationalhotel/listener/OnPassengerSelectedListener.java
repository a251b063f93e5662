package co.belrario.play.internationalhotel.listener;

import co.belrario.play.helper.retrofit.hotel.HotelResponse;

/**
 * Called when the package (room option) at a row position is picked for booking.
 */
public interface OnPassengerSelectedListener {
    void onPassengerSelected(int position, HotelResponse.HotelRoom room);
}
