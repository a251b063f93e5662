package co.belrario.play.global.enums;

/**
 * Values are 0 and 1, matching the declaration order.
 */
public enum SelectionPassengerType {
    SingleSelect(0), MultipleSelect(1);

    private int value;

    SelectionPassengerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
