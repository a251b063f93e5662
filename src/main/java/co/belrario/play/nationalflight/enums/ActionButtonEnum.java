/*
 * Four action buttons, each carrying a fixed integer code, zero to three, returned by getValue.
 */
package co.belrario.play.nationalflight.enums;

public enum ActionButtonEnum {
    CALL(0),
    BACK(1),
    RETRY(2),
    ORDER(3);

    private int value;

    ActionButtonEnum(int intValue) {
        value = intValue;
    }

    public int getValue() {
        return value;
    }
}
