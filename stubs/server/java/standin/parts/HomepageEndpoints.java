package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * My trips: the logged-in user's orders from the store (the orders the products' baskets made,
 * owned through their userUniqueNumber), paged and filtered by business, as TicketRepository reads
 * them (RefundListResponse of Order2), and one order's detail.
 */
public final class HomepageEndpoints implements Part {
    /** The business of an order: its name in the app (BusinessType), its Persian name, its filter key. */
    private static final String[][] BUSINESSES = {
            {"DomesticFlight", "پرواز داخلی", "domesticflight"},
            {"InternationalFlight", "پرواز خارجی", "internationalflight"},
            {"DomesticTrain", "قطار", "train"},
            {"DomesticBus", "اتوبوس", "bus"},
            {"Hotel", "هتل", "hotel"},
    };
    private static final Pattern FILTER = Pattern.compile("ordertype=\\{\"eq\":\"([a-z]+)\"\\}");

    @Override
    public void register(Router router, Store store) {
        router.on("GET", "api/v2/profile/orders", request -> orders(store, request));
        router.on("GET", "api/v2/profile/orders/{orderId}/", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, AccountEndpoints.NOT_LOGGED_IN);
            JsonObject order = store.orders.get(request.path("orderId"));
            if (order == null || !owns(user, order)) return Reply.error(404, "سفارش پیدا نشد");
            return Reply.ok(detail(order));
        });
    }

    private static Reply orders(Store store, Request request) {
        JsonObject user = store.user(request);
        if (user == null) return Reply.error(401, AccountEndpoints.NOT_LOGGED_IN);
        String key = null;
        Matcher m = FILTER.matcher(String.valueOf(request.query("filter")).replace(" ", ""));
        if (m.find()) key = m.group(1);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : store.orders.values()) {
            String[] business = business(order);
            if (owns(user, order) && (key == null || (business != null && business[2].equals(key)))) mine.add(toOrder2(order, business));
        }
        mine.sort((a, b) -> String.valueOf(b.get("creationTime")).compareTo(String.valueOf(a.get("creationTime"))));
        int size = intQuery(request, "page_size", 10), page = Math.max(1, intQuery(request, "page_no", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) items.add(mine.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("totalCount", mine.size());
        result.add("items", items);
        return Reply.ok(result);
    }

    static boolean owns(JsonObject user, JsonObject order) {
        JsonElement owner = order.get("userUniqueNumber");
        return owner != null && !owner.isJsonNull() && owner.getAsString().equals(user.get("userUniqueNumber").getAsString());
    }

    /** The BUSINESSES row of an order, from its businessType (name or number) or orderType. */
    private static String[] business(JsonObject order) {
        for (String field : new String[]{"businessType", "orderType"}) {
            JsonElement e = order.get(field);
            if (e == null || e.isJsonNull()) continue;
            String v = e.getAsString().toLowerCase(Locale.ROOT).replaceAll("[-_ ]", "").replaceAll("s$", "")
                    .replace("international" + "hotel", "hotel").replace("domestic" + "train", "train").replace("domestic" + "bu", "bus");
            for (String[] b : BUSINESSES) {
                if (v.equals(b[0].toLowerCase(Locale.ROOT)) || v.equals(b[1]) || v.equals(b[2]) || (v + "s").equals(b[2])) return b;
            }
        }
        return null;
    }

    /** Order2: the order's own fields, the Persian order type, and its trips (TripItem) as details. */
    private static JsonObject toOrder2(JsonObject order, String[] business) {
        JsonObject detail = detail(order);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"orderId", "creationTime", "totalPrice", "paidAmount", "notificationEmail", "notificationCellphoneNumber", "refundStatus"}) {
            JsonElement v = order.has(k) ? order.get(k) : detail.get(k);
            if (v != null) o.add(k, v);
        }
        o.addProperty("orderStatus", order.has("status") ? order.get("status").getAsString() : "New");
        o.addProperty("orderType", business == null ? "نامشخص" : business[1]);
        JsonArray trips = new JsonArray();
        JsonElement listed = detail.has("details") ? detail.get("details") : detail.get("items");
        if (listed != null && listed.isJsonArray()) {
            for (JsonElement t : listed.getAsJsonArray()) {
                // A basket entry {product, price, item} stands for its item.
                JsonObject trip = t.getAsJsonObject().has("item") && t.getAsJsonObject().get("item").isJsonObject()
                        ? t.getAsJsonObject().getAsJsonObject("item").deepCopy() : t.getAsJsonObject().deepCopy();
                if (!trip.has("price") && t.getAsJsonObject().has("price")) trip.add("price", t.getAsJsonObject().get("price"));
                trips.add(trip);
            }
        } else {
            JsonObject trip = new JsonObject();
            for (String k : new String[]{"origin", "originName", "destination", "destinationName", "departureDateTime", "providerName",
                    "providerLogo", "providerId", "providerCode", "tripNumber", "price", "hotelName", "hotelImage", "cityName",
                    "checkInDate", "checkOutDate", "adultCount", "childCount", "infantCount"}) {
                if (detail.has(k)) trip.add(k, detail.get(k));
            }
            trips.add(trip);
        }
        o.add("details", trips);
        return o;
    }

    /** The product's own account of the order (its detail endpoint's result), or the order itself. */
    private static JsonObject detail(JsonObject order) {
        for (String k : new String[]{"detail", "orderDetail"}) {
            if (order.has(k) && order.get(k).isJsonObject()) return order.getAsJsonObject(k);
        }
        return order;
    }

    private static int intQuery(Request request, String name, int otherwise) {
        try {
            return Integer.parseInt(request.query(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
