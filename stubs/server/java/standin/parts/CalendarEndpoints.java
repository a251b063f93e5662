package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import standin.Part;
import standin.Reply;
import standin.Router;
import standin.Store;

/**
 * The calendar's holidays and occasions (CalendarEventRepository): the events of standin/calendar.json,
 * plus one lunar holiday "inDays" days from today with its full Gregorian date (lunar days move each
 * year). A client that asks for the current version gets that version with no events.
 */
public final class CalendarEndpoints implements Part {
    @Override
    public void register(Router router, Store store) {
        JsonObject calendar = store.load("calendar");
        router.on("GET", "api/v1/basic-info/calendar-events", request -> {
            String version = calendar.get("version").getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("version", version);
            JsonArray events = new JsonArray();
            if (!version.equals(request.query("version"))) {
                events.addAll(calendar.getAsJsonArray("events").deepCopy());
                JsonObject near = calendar.getAsJsonObject("nearHoliday").deepCopy();
                near.addProperty("gregorianDate", LocalDate.now().plusDays(near.remove("inDays").getAsLong()).toString());
                events.add(near);
            }
            result.add("events", events);
            return Reply.ok(result);
        });
    }
}
