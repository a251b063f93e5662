/*
 * Lists the seat states a bus seat map can report, each paired with a fixed integer code.
 */
package co.belrario.play.domesticbus.enums;

public enum SeatStatus {
    Available(0),
    BookedForMale(1),
    BookedForFemale(2),
    Blank(3);

    private int value;

    SeatStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
