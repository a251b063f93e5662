/*
 * Callback that receives the HotelResponse.HotelRoom that was chosen.
 */
package co.belrario.play.internationalhotel.listener;

import co.belrario.play.helper.retrofit.hotel.HotelResponse;

public interface OnRoomSelectedListener {
    void onRoomSelected(HotelResponse.HotelRoom room);
}
