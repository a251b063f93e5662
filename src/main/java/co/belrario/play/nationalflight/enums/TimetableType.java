/*
 * Two timetable kinds, departure and arrival, mapped to integer codes zero and one.
 */
package co.belrario.play.nationalflight.enums;

public enum TimetableType {
    DEPARTURE(0),
    ARRIVAL(1);

    private int value;

    TimetableType(int intValue) {
        value = intValue;
    }

    public int getValue() {
        return value;
    }
}
