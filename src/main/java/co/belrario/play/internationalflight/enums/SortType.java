/*
 * Sort orders for international flight results, each with an integer code; Default is zero.
 */
package co.belrario.play.internationalflight.enums;

public enum SortType {
    Default(0),
    DescendDurationTime(1),
    DescendPrice(2),
    AscendPrice(3),
    DescendDepartureTime(4),
    DescendReturnTime(5);

    private int value;

    SortType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
