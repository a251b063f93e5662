/*
 * Passenger age types, each mapped to an integer code starting at zero.
 */
package co.belrario.play.internationalflight.enums;

public enum PaxType {
    Adult(0),
    Child(1),
    Infant(2);

    private int value;

    PaxType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
