/*
 * Cancellation penalty kinds for international fare rules, each with a fixed integer code.
 */
package co.belrario.play.internationalflight.enums;

public enum FareRulePenaltyPolicyCancellationType {
    Refund(1),
    NoShow(2),
    ReIssue(3);

    private int value;

    FareRulePenaltyPolicyCancellationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
