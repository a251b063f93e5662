package co.belrario.play.domesticflight.enums;

/** Keys of the label maps a flight carries (tags, ticket type, promotion, terminals). */
public enum FlightDetailKey {
    VALUE("value"),
    TRANSLATION("translation");

    private final String label;

    FlightDetailKey(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
