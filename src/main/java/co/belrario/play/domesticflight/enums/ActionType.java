/*
 * Four action kinds, each tied to a fixed int code from 0 to 3 through getValue.
 */
package co.belrario.play.domesticflight.enums;

public enum ActionType {

    CALL(0),
    BACK(1),
    RETRY(2),
    ORDER(3);

    private int value;

    ActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
