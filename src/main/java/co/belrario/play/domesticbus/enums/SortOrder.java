/*
 * Lists the orderings for bus results, each paired with a fixed integer code returned by getValue.
 */
package co.belrario.play.domesticbus.enums;

public enum SortOrder {
    Default(0),
    DescendDeparture(1),
    DescendPrice(2),
    AscendPrice(3);

    private int value;

    SortOrder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
