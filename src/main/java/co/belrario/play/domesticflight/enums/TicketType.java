package co.belrario.play.domesticflight.enums;

/** Values of a domestic flight's ticket-type tag. */
public enum TicketType {
    CHARTER("Charter"),
    SYSTEMIC("Systemic");

    private final String label;

    TicketType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
