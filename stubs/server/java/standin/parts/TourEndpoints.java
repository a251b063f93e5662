package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import standin.Part;
import standin.Reply;
import standin.Router;
import standin.Store;

/**
 * The tour landing page (TourRepository): a country's suggested tours and city groups from
 * standin/tour.json; the groups only when IncludeCities is true. An unknown country has none.
 */
public final class TourEndpoints implements Part {
    @Override
    public void register(Router router, Store store) {
        JsonObject tours = store.load("tour");
        router.on("GET", "api/v1/tour/package-api/package/suggested-city-group", request -> {
            String country = request.query("CountryCode");
            JsonObject countries = tours.getAsJsonObject("countries");
            JsonObject found = country != null && countries.has(country) ? countries.getAsJsonObject(country) : null;
            JsonObject result = new JsonObject();
            result.addProperty("baseUrl", tours.get("baseUrl").getAsString());
            result.add("suggestedCities", found == null ? new JsonArray() : found.getAsJsonArray("suggestedCities").deepCopy());
            result.add("cityGroup", found == null || !"true".equalsIgnoreCase(request.query("IncludeCities"))
                    ? new JsonArray() : found.getAsJsonArray("cityGroup").deepCopy());
            return Reply.ok(result);
        });
    }
}
