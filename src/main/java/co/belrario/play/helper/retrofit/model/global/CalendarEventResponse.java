package co.belrario.play.helper.retrofit.model.global;

import com.google.gson.annotations.SerializedName;

/** The answer of CalendarEventApi.getCalendarEvent: the calendar events of one version. */
public class CalendarEventResponse {
    @SerializedName("result")
    private CalendarEventData data;

    public CalendarEventData getData() {
        return data;
    }
}
