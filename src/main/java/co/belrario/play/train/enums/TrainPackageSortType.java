/*
 * Enumerates sort orders for train packages, each paired with an integer value from 0 to 3.
 */
package co.belrario.play.train.enums;

public enum TrainPackageSortType {
    Default(0), DescendDeparture(1), DescendPrice(2), AscendPrice(3);

    private int value;

    TrainPackageSortType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
