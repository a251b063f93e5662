/*
 * Converts a list of arbitrary JSON values to and from a string with Gson. A null input string
 * yields an immutable empty list, and Gson builds the elements as maps, lists, Doubles, Strings or
 * Booleans.
 */
package co.belrario.play.room.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ObjectListJson implements Serializable {
    public static List<Object> parseObjectList(String jsonObjects){
        Gson gson = new Gson();
        if(jsonObjects== null ){
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<Object>>(){}.getType();
        return gson.fromJson(jsonObjects, listType);
    }

    public static String toJsonObjects(List<Object> objects){
        return new Gson().toJson(objects);
    }
}
