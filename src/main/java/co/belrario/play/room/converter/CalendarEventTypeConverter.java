package co.belrario.play.room.converter;

/**
 * Stores an event's type as its text.
 */
public class CalendarEventTypeConverter {
    public String eventTypeToString(String eventType) {
        return eventType;
    }

    public String stringToEventType(String value) {
        return value;
    }
}
