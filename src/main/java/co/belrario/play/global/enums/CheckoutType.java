/*
 * Two checkout modes, credit and online, carrying integer codes 1 and 2.
 */
package co.belrario.play.global.enums;

public enum CheckoutType {
    Credit(1), Online(2);

    private int value;

    CheckoutType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
