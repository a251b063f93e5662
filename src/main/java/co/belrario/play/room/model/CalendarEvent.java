/*
 * Maps one server event from JSON with Gson, reading each field from the key named in its
 * SerializedName, and exposes it through getters and setters. A few methods are second names for
 * the same fields: isHoliday reads holidayInIran, getDate reads gregorianDate and getPersianDate
 * reads hijriDate.
 */
package co.belrario.play.room.model;

import co.belrario.play.helper.retrofit.model.global.DisplayName;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One calendar event (a row of calendar_event): its dates, whether it is a holiday or recurs
 * every year, and its names per language.
 */
public class CalendarEvent {
    @SerializedName("id")
    private int id;
    /**
     * The JSON key keeps its "is" prefix while the field drops it, so the key must stay named in
     * the annotation.
     */
    @SerializedName("isHolidayInIran")
    private boolean holidayInIran;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("isRecurring")
    private boolean recurring;
    @SerializedName("gregorianDate")
    private String gregorianDate;
    @SerializedName("hijriDate")
    private String hijriDate;
    /**
     * Null when the JSON has no displayNames key, since Gson leaves missing fields at their Java
     * default.
     */
    @SerializedName("displayNames")
    private List<DisplayName> displayNames;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public boolean isHolidayInIran() { return holidayInIran; }
    public void setHolidayInIran(boolean holidayInIran) { this.holidayInIran = holidayInIran; }
    public boolean isHoliday() { return isHolidayInIran(); }
    public String getEventType() { return eventType; }
    public void setEventType(String eventType) { this.eventType = eventType; }
    public boolean isRecurring() { return recurring; }
    public void setRecurring(boolean recurring) { this.recurring = recurring; }
    public String getGregorianDate() { return gregorianDate; }
    public void setGregorianDate(String gregorianDate) { this.gregorianDate = gregorianDate; }
    public String getDate() { return getGregorianDate(); }
    public String getHijriDate() { return hijriDate; }
    public void setHijriDate(String hijriDate) { this.hijriDate = hijriDate; }
    public String getPersianDate() { return getHijriDate(); }
    public List<DisplayName> getDisplayNames() { return displayNames; }
    public void setDisplayNames(List<DisplayName> displayNames) { this.displayNames = displayNames; }
}
