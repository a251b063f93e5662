/*
 * Purchase funnel steps, numbered 1 through 5 in declaration order, from product selection to
 * purchase.
 */
package co.belrario.play.global.enums;

public enum FunnelStep {
    SelectProduct(1),
    AddPassenger(2),
    ConfirmProduct(3),
    Confirm(4),
    Purchase(5);

    private int value;

    FunnelStep(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
