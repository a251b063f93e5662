package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * The signed-in user's saved passengers (UserPassengerApi): list (paged, filtered), add, edit by
 * ?id, delete by the form field id. Each user sees only the passengers saved under their account;
 * the ones of checkout.json are seeded for their owners.
 */
public final class PassengersEndpoints implements Part {
    private final Map<String, List<JsonObject>> byUser = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, Store store) {
        JsonObject data = store.load("checkout");
        for (JsonElement e : data.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String owner = p.remove("owner").getAsString();
            JsonObject user = store.findUser(owner);
            if (user != null) passengers(store, user).add(withIds(store, p));
        }

        router.on("GET", "api/v1/profile/pax", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, "Unauthorized");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : passengers(store, user)) {
                if (Store.contains(p, request.query("filter"))) found.add(p);
            }
            int size = intOr(request.query("page_size"), 10);
            int from = Math.max(0, (intOr(request.query("page_no"), 1) - 1) * size);
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) items.add(found.get(i));
            JsonObject result = new JsonObject();
            result.add("items", items);
            result.addProperty("totalCount", found.size());
            return Reply.ok(result);
        });

        router.on("POST", "api/v1/profile/pax", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, "Unauthorized");
            JsonObject p = request.json();
            String refusal = refuse(p);
            if (refusal != null) return Reply.error(400, refusal);
            p = withIds(store, p);
            passengers(store, user).add(p);
            return Reply.ok(p);
        });

        router.on("PUT", "api/v1/profile/pax", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, "Unauthorized");
            List<JsonObject> list = passengers(store, user);
            JsonObject p = request.json();
            String refusal = refuse(p);
            if (refusal != null) return Reply.error(400, refusal);
            long id = Long.parseLong(request.query("id"));
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("id").getAsLong() == id) {
                    p.addProperty("id", id);
                    list.set(i, withIds(store, p));
                    return Reply.ok(list.get(i));
                }
            }
            return Reply.error(404, "مسافر پیدا نشد");
        });

        router.on("DELETE", "api/v1/profile/pax", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, "Unauthorized");
            String id = request.form().get("id");
            boolean removed = id != null && passengers(store, user).removeIf(p -> p.get("id").getAsString().equals(id));
            return removed ? Reply.ok(null) : Reply.error(404, "مسافر پیدا نشد");
        });
    }

    private List<JsonObject> passengers(Store store, JsonObject user) {
        String key = user.has("email") ? user.get("email").getAsString() : String.valueOf(user.hashCode());
        return byUser.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /**
     * A passenger needs a name (English or Persian), and a birth date when it carries an
     * identification (national code or passport): the forms that ask for a document (flights,
     * train, hotel) ask for the birth date too, the bus form asks for neither.
     */
    private static String refuse(JsonObject p) {
        boolean named = (has(p, "name") && has(p, "lastName")) || (has(p, "namePersian") && has(p, "lastNamePersian"));
        if (!named) return "نام و نام خانوادگی مسافر را وارد کنید";
        boolean documented = p.has("identifications") && p.get("identifications").isJsonArray() && p.getAsJsonArray("identifications").size() > 0;
        if (documented && !has(p, "birthDate")) return "تاریخ تولد مسافر را وارد کنید";
        return null;
    }

    private static JsonObject withIds(Store store, JsonObject p) {
        if (!p.has("id") || p.get("id").getAsLong() == 0) p.addProperty("id", store.nextId());
        if (p.has("identifications") && p.get("identifications").isJsonArray()) {
            for (JsonElement id : p.getAsJsonArray("identifications")) {
                JsonObject o = id.getAsJsonObject();
                if (!o.has("id") || o.get("id").getAsLong() == 0) o.addProperty("id", store.nextId());
            }
        }
        return p;
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty();
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
