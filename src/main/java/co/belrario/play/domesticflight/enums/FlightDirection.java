/*
 * Two flight directions with int codes: 0 for departure and 1 for arrival.
 */
package co.belrario.play.domesticflight.enums;

public enum FlightDirection {
    DEPARTURE(0), ARRIVAL(1);

    private int value;

    FlightDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
