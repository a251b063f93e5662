package co.belrario.play.helper.retrofit.model.global;

import co.belrario.play.room.model.CalendarEvent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A version of the calendar events (holidays and occasions) and its events. */
public class CalendarEventData {
    @SerializedName("version")
    private String version;
    @SerializedName("events")
    private List<CalendarEvent> events;

    public String getVersion() {
        return version;
    }

    public List<CalendarEvent> getEvents() {
        return events;
    }
}
