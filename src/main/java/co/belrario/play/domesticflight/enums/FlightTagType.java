package co.belrario.play.domesticflight.enums;

/** Names of the tags a domestic flight carries in its tag list. */
public enum FlightTagType {
    DOMESTIC_PROMOTED_TYPE("PromotionType"),
    DOMESTIC_TICKET_TYPE_LABEL("TicketType"),
    DOMESTIC_IS_SELECTABLE_IN_ROUND_TRIP_LABEL("IsSelectableInRoundTrip");

    private final String label;

    FlightTagType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
