package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * Price alerts (PriceAlertApi): whether a route offers one and with which day and percent choices,
 * the phone confirmation by one-time code, and saving flight and hotel alerts, which need a
 * confirmed phone (by code, or the signed-in user's verified phone). Saved alerts live in memory.
 */
public final class PriceAlertEndpoints implements Part {
    private static final int[] DAYS = {3, 7, 14, 30};
    private static final int[] PERCENTS = {5, 10, 15, 20};

    private final Map<String, String> tempTokens = new ConcurrentHashMap<>();
    private final Set<String> confirmedPhones = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> alerts = new CopyOnWriteArrayList<>();

    @Override
    public void register(Router router, Store store) {
        router.on("GET", "api/v1/price-alert/phone-number/confirm-status", request -> {
            JsonObject user = store.user(request);
            return Reply.ok(user != null && isConfirmed(store, request, text(user, "phone")));
        });
        router.on("POST", "api/v1/price-alert/phone-number/otp", request -> {
            String phone = text(request.json(), "phoneNumber");
            if (phone == null || !phone.matches("09\\d{9}")) return Reply.error(422, "شماره موبایل معتبر نیست");
            store.issueCode(phone);
            String tempToken = UUID.randomUUID().toString().replace("-", "");
            tempTokens.put(tempToken, phone);
            JsonObject result = new JsonObject();
            result.addProperty("tempToken", tempToken);
            return Reply.ok(result);
        });
        router.on("POST", "api/v1/price-alert/phone-number/otp/confirm", request -> {
            JsonObject body = request.json();
            String phone = text(body, "phoneNumber");
            String tempToken = text(body, "tempToken");
            if (phone == null || tempToken == null || !phone.equals(tempTokens.get(tempToken))
                    || !store.takeCode(phone, text(body, "confirmationCode"))) {
                return Reply.error(400, "کد تایید نادرست است");
            }
            tempTokens.remove(tempToken);
            confirmedPhones.add(phone);
            return Reply.ok(true);
        });
        router.on("POST", "api/v1/price-alert/domestic-flight", request -> save(store, request, "domestic-flight", "origin", "destination", "departureDate"));
        router.on("POST", "api/v1/price-alert/international-flight", request -> save(store, request, "international-flight", "origin", "destination", "departureDate"));
        router.on("POST", "api/v1/price-alert/hotel", request -> save(store, request, "hotel", "destination", "checkIn", "checkOut"));
        router.on("GET", "api/v1/price-alert/{businessType}/status", request -> {
            String origin = request.query("origin");
            String destination = request.query("destination");
            JsonObject result = new JsonObject();
            result.addProperty("alertAvailable", origin != null && !origin.isEmpty() && destination != null
                    && !destination.isEmpty() && !origin.equalsIgnoreCase(destination));
            result.add("days", array(DAYS));
            result.add("percents", array(PERCENTS));
            return Reply.ok(result);
        });
        // A hotel alert has no origin: any origin in the path matches it.
        router.on("GET", "api/v1/price-alert/{businessType}/{origin}/{destination}", request -> {
            JsonArray found = new JsonArray();
            for (JsonObject alert : alerts) {
                if (request.path("businessType").equals(text(alert, "businessType"))
                        && (!alert.has("origin") || request.path("origin").equalsIgnoreCase(String.valueOf(text(alert, "origin"))))
                        && request.path("destination").equalsIgnoreCase(String.valueOf(text(alert, "destination")))) {
                    found.add(alert);
                }
            }
            return Reply.ok(found);
        });
    }

    /** An alert is saved for a confirmed phone with its route (or hotel search) given; else 422 with the reason. */
    private Reply save(Store store, Request request, String businessType, String... required) {
        JsonObject body = request.json();
        String phone = text(body, "phoneNumber");
        if (phone == null || !isConfirmed(store, request, phone)) return Reply.error(422, "شماره موبایل تایید نشده است");
        for (String field : required) {
            String value = text(body, field);
            if (value == null || value.isEmpty()) return Reply.error(422, "اطلاعات هشدار قیمت کامل نیست");
        }
        JsonObject alert = body.deepCopy();
        alert.addProperty("id", String.valueOf(store.nextId()));
        alert.addProperty("businessType", businessType);
        alert.addProperty("enabled", true);
        alerts.add(alert);
        return Reply.ok(alert);
    }

    /** Confirmed by a code of ours, or the signed-in user's own verified phone. */
    private boolean isConfirmed(Store store, Request request, String phone) {
        if (phone == null) return false;
        if (confirmedPhones.contains(phone)) return true;
        JsonObject user = store.user(request);
        return user != null && phone.equals(text(user, "phone")) && user.has("verify") && user.get("verify").getAsBoolean();
    }

    private static JsonArray array(int[] values) {
        JsonArray array = new JsonArray();
        for (int value : values) array.add(value);
        return array;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
