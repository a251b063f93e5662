/*
 * Groups fare rule penalties by timing relative to departure, each with an integer code.
 */
package co.belrario.play.internationalflight.enums;

public enum FareRulePenaltyPolicyGroup {
    BeforeDeparture(1),
    AfterDeparture(2);

    private int value;

    FareRulePenaltyPolicyGroup(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
