/*
 * Converts a list of DisplayName to JSON text and back, with a new Gson each call, and keeps null
 * as null both ways. The TypeToken keeps the List<DisplayName> element type, so Gson builds
 * DisplayName objects.
 */
package co.belrario.play.room.converter;

import co.belrario.play.helper.retrofit.model.global.DisplayName;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores an event's names as JSON text.
 */
public class CalendarEventDisplayNameConverter {
    public String displayNamesToString(List<DisplayName> names) {
        return names == null ? null : new Gson().toJson(names);
    }

    public List<DisplayName> stringToDisplayNames(String value) {
        return value == null ? null : new Gson().fromJson(value, new TypeToken<List<DisplayName>>() { }.getType());
    }
}
