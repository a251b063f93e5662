package co.belrario.play.room.model;

/**
 * One day's event as a calendar shows it (a row of event_simple_data): its date in one calendar
 * (eventType), its title, whether it is a holiday, and its day number (jdn).
 */
public class EventSimpleData {
    private int index;
    private int id;
    private boolean holidayInIran;
    private String eventType;
    private String date;
    private String title;
    private Long jdn;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public boolean isHolidayInIran() { return holidayInIran; }
    public void setHolidayInIran(boolean holidayInIran) { this.holidayInIran = holidayInIran; }
    public boolean isHoliday() { return isHolidayInIran(); }
    public void setHoliday(boolean holiday) { setHolidayInIran(holiday); }
    public String getEventType() { return eventType; }
    public void setEventType(String eventType) { this.eventType = eventType; }
    public void setCalendarType(String calendarType) { setEventType(calendarType); }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Long getJdn() { return jdn; }
    public void setJdn(Long jdn) { this.jdn = jdn; }
}
