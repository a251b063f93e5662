/*
 * Answers from one JSON resource read when the part is built. Search calls are counted per origin,
 * destination and day: the first call for a route and day with two or more trips returns the first
 * half of them, rounded down, with isCompleted false, and later calls return all of them. Seats,
 * refund rules and the basket item find their trip by the text of the proposal id before its first
 * underscore, and the basket item reads the day from the text after it. The static basket and
 * order-detail helpers, keyed by product name, store a detail and answer it back for orders whose
 * first item is that product.
 */
package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * Domestic bus: station search, the polled results of a route and day, seat maps, refund rules,
 * the basket item and the sale cancel. Trips in bus.json run every day at their time; a trip's
 * proposal id is "&lt;trip id&gt;_&lt;yyyy-MM-dd&gt;". Baskets go to store.data "baskets" (id → basket,
 * with the order detail the invoice reads under "orderDetail").
 */
public final class BusEndpoints implements Part {
    private final JsonObject bus = load("bus");
    /** How often each route and day was asked for: the first answer is partial, the next complete. */
    private final Map<String, Integer> polls = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, Store store) {
        router.on("GET", "api/v1/basic-info/bus/stations", this::stations);
        router.on("GET", "api/v1/Bus/available", this::available);
        router.on("GET", "api/v1/Bus/available/{proposalId}/seats", this::seats);
        router.on("GET", "api/v1/Bus/GetCancellationPolicy", r -> trip(r.query("proposalId")) == null
                ? Reply.error(404, "سفر پیدا نشد") : Reply.ok(bus.get("refundRules")));
        router.on("GET", "api/v1/Bus/cheapest", this::cheapest);
        router.on("GET", "api/v1/Bus/SaleCancel", r -> {
            JsonObject result = new JsonObject();
            result.addProperty("sessionId", r.query("orderId"));
            result.addProperty("cancelStatus", "Cancelled");
            return Reply.ok(result);
        });
        router.on("PUT", "api/v1/coordinator/basket/items/bus", r -> basketItem(r, store));
        orderDetail(router, store, "bus");
    }

    /** filter=q={ct:"keyword"}: the stations whose name or code contains the keyword. */
    private Reply stations(Request r) {
        Matcher m = Pattern.compile("ct:\"([^\"]*)\"").matcher(r.query("filter") == null ? "" : r.query("filter"));
        String keyword = m.find() ? m.group(1).trim() : "";
        JsonArray items = new JsonArray();
        for (JsonElement e : bus.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (Store.contains(s.get("name"), keyword) || Store.contains(s.get("domainCode"), keyword)) {
                JsonObject item = s.deepCopy();
                item.addProperty("showName", s.get("name").getAsString());
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return Reply.ok(result);
    }

    private Reply available(Request r) {
        String origin = r.query("orginCityCode");
        String destination = r.query("destinationCityCode");
        String date = day(r.query("requestDate"));
        if (origin == null || destination == null || date == null) return Reply.error(400, "مبدا، مقصد و تاریخ لازم است");
        int poll = polls.merge(origin + destination + date, 1, Integer::sum);
        JsonArray found = new JsonArray();
        for (JsonElement e : bus.getAsJsonArray("trips")) {
            JsonObject t = e.getAsJsonObject();
            if (origin.equals(t.get("origin").getAsString()) && destination.equals(t.get("destination").getAsString())) {
                found.add(result(t, date));
            }
        }
        boolean completed = poll > 1 || found.size() < 2;
        JsonArray answer = new JsonArray();
        for (int i = 0; i < (completed ? found.size() : found.size() / 2); i++) answer.add(found.get(i));
        JsonObject envelope = JsonParser.parseString(Reply.ok(answer).body).getAsJsonObject();
        envelope.addProperty("isCompleted", completed);
        return Reply.json(200, envelope);
    }

    private Reply seats(Request r) {
        JsonObject t = trip(r.path("proposalId"));
        if (t == null) return Reply.error(404, "سفر پیدا نشد");
        JsonArray seats = new JsonArray();
        int number = 1;
        JsonObject booked = t.getAsJsonObject("booked");
        for (int row = 1; row <= t.get("rows").getAsInt(); row++) {
            for (int column : new int[]{1, 2, 4, 5}) {
                JsonObject seat = new JsonObject();
                seat.addProperty("column", column);
                seat.addProperty("row", row);
                seat.addProperty("number", number);
                seat.addProperty("status", booked.has(String.valueOf(number)) ? booked.get(String.valueOf(number)).getAsString() : "Available");
                seats.add(seat);
                number++;
            }
        }
        return Reply.ok(seats);
    }

    /** The cheapest trip of a route and day, as BusCheapestResult. */
    private Reply cheapest(Request r) {
        JsonObject best = null;
        for (JsonElement e : bus.getAsJsonArray("trips")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("origin").getAsString().equals(r.query("originCityCode")) && t.get("destination").getAsString().equals(r.query("destinationCityCode"))
                    && (best == null || t.get("price").getAsLong() < best.get("price").getAsLong())) best = t;
        }
        JsonArray result = new JsonArray();
        if (best != null) {
            JsonObject cheapest = new JsonObject();
            cheapest.addProperty("departureDateTime", r.query("requestDate") + "T" + best.get("time").getAsString() + ":00");
            cheapest.addProperty("price", best.get("price").getAsLong());
            cheapest.addProperty("origin", best.get("origin").getAsString());
            cheapest.addProperty("destination", best.get("destination").getAsString());
            result.add(cheapest);
        }
        return Reply.ok(result);
    }

    /** One passenger for all chosen seats of one trip; the seats must still be free. */
    private Reply basketItem(Request r, Store store) {
        JsonObject body = r.json();
        JsonArray ids = body.has("providerItemIds") ? body.getAsJsonArray("providerItemIds") : new JsonArray();
        JsonObject t = ids.size() == 0 ? null : trip(ids.get(0).getAsString());
        if (t == null) return Reply.error(404, "سفر پیدا نشد");
        JsonArray seats = body.has("seats") ? body.getAsJsonArray("seats") : new JsonArray();
        if (seats.size() == 0) return Reply.error(400, "صندلی انتخاب نشده است");
        JsonArray seatsList = new JsonArray();
        for (JsonElement seat : seats) {
            if (t.getAsJsonObject("booked").has(seat.getAsString())) return Reply.error(409, "صندلی " + seat.getAsString() + " رزرو شده است");
            JsonObject info = new JsonObject();
            info.addProperty("seatNumber", seat.getAsInt());
            seatsList.add(info);
        }
        String date = ids.get(0).getAsString().substring(ids.get(0).getAsString().indexOf('_') + 1);
        JsonObject detail = new JsonObject();
        long total = t.get("price").getAsLong() * seats.size();
        detail.addProperty("totalPrice", total);
        detail.addProperty("paidAmount", total);
        detail.addProperty("orginCityName", stationName(t.get("origin").getAsString()));
        detail.addProperty("destinationCityName", stationName(t.get("destination").getAsString()));
        // The invoice reads the day as a Persian date (AppUtils.toJalaliIsoDate); the trip detail the Gregorian date-time.
        detail.addProperty("departureDate", persian(date));
        detail.addProperty("departureTime", t.get("time").getAsString());
        detail.addProperty("gregorianDepartureDateTime", date + "T" + t.get("time").getAsString() + ":00");
        detail.addProperty("proposalId", ids.get(0).getAsString());
        detail.add("refundPolicy", bus.get("refundRules"));
        for (String key : new String[]{"companyName", "companyCode", "description", "busType", "orginTerminal", "destinationTerminal", "droppingPoints"}) detail.add(key, t.get(key));
        detail.add("seatsList", seatsList);
        detail.addProperty("discountUsed", false);
        detail.add("leadPassengerFirstName", body.get("firstName"));
        detail.add("leadPassengerLastName", body.get("lastName"));
        return Reply.ok(basket(store, "bus", detail));
    }

    private JsonObject result(JsonObject t, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("proposalId", t.get("id").getAsString() + "_" + date);
        for (String key : new String[]{"companyCode", "companyName", "companyToken", "supplier", "price", "beforeDiscountPrice", "availableSeats",
                "orginTerminal", "destinationTerminal", "busType", "description", "distance", "droppingPoints"}) {
            o.add(key, t.get(key));
        }
        o.addProperty("orginCityName", stationName(t.get("origin").getAsString()));
        o.addProperty("destinationCityName", stationName(t.get("destination").getAsString()));
        o.addProperty("departureDateTime", date + "T" + t.get("time").getAsString() + ":00");
        return o;
    }

    private JsonObject trip(String proposalId) {
        if (proposalId == null) return null;
        String id = proposalId.contains("_") ? proposalId.substring(0, proposalId.indexOf('_')) : proposalId;
        for (JsonElement e : bus.getAsJsonArray("trips")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String stationName(String code) {
        for (JsonElement e : bus.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("domainCode").getAsString().equals(code)) return e.getAsJsonObject().get("name").getAsString();
        }
        return code;
    }

    /**
     * A new basket holding one item of product (bus, train or hotel), whose "detail" is the result
     * the order's detail endpoint answers with once the basket is checked out. Returns {"basketId"}.
     */
    static JsonObject basket(Store store, String product, JsonObject detail) {
        JsonObject item = new JsonObject();
        item.add("detail", detail);
        JsonObject basket = store.addToBasket(null, product, detail.get("totalPrice").getAsLong(), item);
        JsonObject result = new JsonObject();
        result.add("basketId", basket.get("basketId"));
        return result;
    }

    /**
     * GET api/v1/coordinator/order/{orderId}/ for the orders of product: the stored detail with the
     * order id; null (not this part's) for other orders.
     */
    static void orderDetail(Router router, Store store, String product) {
        router.on("GET", "api/v1/coordinator/order/{orderId}", r -> {
            JsonObject order = store.orders.get(r.path("orderId"));
            if (order == null || order.getAsJsonArray("items").size() == 0) return null;
            JsonObject entry = order.getAsJsonArray("items").get(0).getAsJsonObject();
            if (!product.equals(entry.get("product").getAsString())) return null;
            JsonObject detail = entry.getAsJsonObject("item").getAsJsonObject("detail").deepCopy();
            detail.addProperty("orderId", r.path("orderId"));
            // what the checkout changes: the price after a discount, and no loyalty scheme to redeem
            if (order.has("paidAmount")) detail.add("paidAmount", order.get("paidAmount"));
            detail.addProperty("discountUsed", order.has("discountAmount") && order.get("discountAmount").getAsLong() > 0);
            JsonObject scores = new JsonObject();
            scores.addProperty("isVisibleBox", false);
            scores.addProperty("isEnable", false);
            detail.add("redeemableScores", scores);
            return Reply.ok(detail);
        });
    }

    /** The Persian (Jalali) date "yyyy/MM/dd" of a Gregorian "yyyy-MM-dd". */
    static String persian(String gregorian) {
        long days = java.time.LocalDate.parse(gregorian).toEpochDay() - java.time.LocalDate.of(2021, 3, 21).toEpochDay();
        // Counted from 1 Farvardin 1400 (2021-03-21), leap years by the 33-year rule (as the app's PersianCalendar has them in this century).
        int year = 1400;
        while (days < 0) days += yearLength(--year);
        while (days >= yearLength(year)) days -= yearLength(year++);
        int month = 1;
        while (days >= (month <= 6 ? 31 : 30)) days -= month++ <= 6 ? 31 : 30;
        return String.format(java.util.Locale.ROOT, "%04d/%02d/%02d", year, month, days + 1);
    }

    private static int yearLength(int year) {
        return java.util.Arrays.asList(1, 5, 9, 13, 17, 22, 26, 30).contains(Math.floorMod(year, 33)) ? 366 : 365;
    }

    private static final Pattern DATE = Pattern.compile("^(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");

    /** "yyyy-MM-dd" from a date or date-time; the bus and train forms send the calendar's day unpadded ("2027-1-4"). */
    static String day(String date) {
        Matcher m = DATE.matcher(date == null ? "" : date);
        return m.find() ? String.format(java.util.Locale.ROOT, "%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
    }

    static JsonObject load(String name) {
        return JsonParser.parseReader(new InputStreamReader(BusEndpoints.class.getResourceAsStream("/standin/" + name + ".json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
