package co.belrario.play.room.dao;

import co.belrario.play.room.model.CalendarEvent;

import java.util.List;

/**
 * The calendar_event table: events as the server sends them.
 */
public interface CalendarEventDao {
    void insert(List<CalendarEvent> events);

    void deleteAll();

    List<CalendarEvent> getAll();

    default void insertAll(List<CalendarEvent> events) { insert(events); }
}
