/*
 * Single-method callback that delivers an ArrayList of Passenger entries from the passenger list
 * response model.
 */
package co.belrario.play.global.callback;

import java.util.ArrayList;

import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse.Passenger;

public interface ListCallback {
    void onList(ArrayList<Passenger> savedPassengers);
}
