/*
 * Callback that receives the RoomPax after it changes.
 */
package co.belrario.play.internationalhotel.listener;

import co.belrario.play.internationalhotel.model.RoomPax;

public interface OnRoomPaxChangedListener {
    void onRoomPaxChanged(RoomPax roomPax);
}
