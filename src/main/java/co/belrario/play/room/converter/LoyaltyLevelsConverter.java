/*
 * Converts a list of Level to JSON text and back, with a new Gson each call. null stays null both
 * ways, and the TypeToken gives Gson the Level element type.
 */
package co.belrario.play.room.converter;

import co.belrario.play.room.model.Level;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores the loyalty levels as JSON text.
 */
public class LoyaltyLevelsConverter {
    public String levelItemsToString(List<Level> levels) {
        return levels == null ? null : new Gson().toJson(levels);
    }

    public List<Level> stringToLevelItems(String value) {
        return value == null ? null : new Gson().fromJson(value, new TypeToken<List<Level>>() { }.getType());
    }
}
