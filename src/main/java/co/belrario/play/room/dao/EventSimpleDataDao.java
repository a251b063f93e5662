package co.belrario.play.room.dao;

import co.belrario.play.room.model.EventSimpleData;

import java.util.List;

/**
 * The event_simple_data table: each event as one day of one calendar.
 */
public interface EventSimpleDataDao {
    void insert(List<EventSimpleData> events);

    void deleteAll();

    List<EventSimpleData> getByEventType(String eventType);

    default void insertAll(List<EventSimpleData> events) { insert(events); }

    default List<EventSimpleData> getByType(String eventType) { return getByEventType(eventType); }
}
