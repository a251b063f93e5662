/*
 * Converts a list of TransactionDataItem to and from a JSON string with Gson. The TypeToken makes
 * elements parse as TransactionDataItem rather than maps, and a null input returns an immutable
 * empty list.
 */
package co.belrario.play.room.converter;

import co.belrario.play.global.model.TransactionDataItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class TransactionListJson {
    public static List<TransactionDataItem> parseTransactionItems(String json){
        if (json == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<TransactionDataItem>>() {}.getType();
        Gson gson = new Gson();
        return  gson.fromJson(json, listType);
    }

    public static String toJsonTransactionItems(List<TransactionDataItem> list){
        return new Gson().toJson(list);
    }

}
