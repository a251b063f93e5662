/*
 * Fare rule penalty categories for international flights, each mapped to a fixed integer code.
 */
package co.belrario.play.internationalflight.enums;

public enum FareRulePenaltyPolicyCategory {
    Cancelation(1),
    Changes(2),
    Note(3);

    private int value;

    FareRulePenaltyPolicyCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
