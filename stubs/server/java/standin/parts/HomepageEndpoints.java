/*
 * Answers the profile's order list and order detail from store.orders, and the wallet
 * transactions, their CSV, the loyalty milestone and the score history from the "homepage" data.
 * Every route gives 401 when store.user finds no user. Orders belong to the user whose
 * userUniqueNumber matches, while data-file entries belong to the user whose username equals their
 * owner field. The order list reads an ordertype filter from the filter query and maps each order
 * to a BUSINESSES row by businessType, orderType or the first basket entry's product. It then
 * flattens basket entries into trip items, sorts by creationTime compared as strings, newest
 * first, and pages by page_no and page_size.
 */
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
 * them (RefundListResponse of Order2), and one order's detail; the profile tab's wallet
 * transactions (and their CSV) and loyalty standing and score history.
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
        // The one route of an order's detail in the profile: the owner's only.
        router.on("GET", "api/v2/profile/orders/{orderId}/", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, AccountEndpoints.NOT_LOGGED_IN);
            JsonObject order = store.orders.get(request.path("orderId"));
            if (order == null || !owns(user, order)) return Reply.error(404, "سفارش پیدا نشد");
            synchronized (order) {
                return Reply.ok(profileDetail(order));
            }
        });

        // The profile tab's wallet history (TransactionPage) and its CSV, and the loyalty standing
        // and score history; all the token user's own, from this part's data file.
        JsonObject data = store.load("homepage");
        router.on("GET", "api/v1/profile/account/transactions", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, AccountEndpoints.NOT_LOGGED_IN);
            JsonObject page = page(owned(data.getAsJsonArray("transactions"), user), request, "page_no", "page_size");
            page.addProperty("userUniqueNumber", user.get("userUniqueNumber").getAsLong());
            page.addProperty("currencyCode", "IRR");
            return Reply.ok(page);
        });
        router.on("GET", "api/v1/profile/account/transactions/export-csv", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, AccountEndpoints.NOT_LOGGED_IN);
            StringBuilder csv = new StringBuilder("creationTime,transactionType,increasedAmount,decreasedAmount,balance,description\n");
            for (JsonObject t : owned(data.getAsJsonArray("transactions"), user)) {
                for (String k : new String[]{"creationTime", "transactionType", "increasedAmount", "decreasedAmount", "balance"}) csv.append(t.get(k).getAsString()).append(',');
                csv.append('"').append(t.get("description").getAsString().replace("\"", "\"\"")).append("\"\n");
            }
            return Reply.raw(200, csv.toString(), "text/csv; charset=utf-8");
        });
        router.on("GET", "api/v1/profile/score-milestone", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, AccountEndpoints.NOT_LOGGED_IN);
            return Reply.ok(milestone(data.getAsJsonArray("levels"), user.has("score") ? user.get("score").getAsDouble() : 0));
        });
        router.on("GET", "api/v1/profile/score-histories", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, AccountEndpoints.NOT_LOGGED_IN);
            return Reply.ok(page(owned(data.getAsJsonArray("scoreHistories"), user), request, "page_no", "page_size"));
        });
    }

    /** The entries of a list whose owner is the user, newest first, without the owner field. */
    private static List<JsonObject> owned(JsonArray list, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : list) {
            if (!e.getAsJsonObject().get("owner").getAsString().equals(user.get("username").getAsString())) continue;
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("owner");
            mine.add(o);
        }
        mine.sort((a, b) -> b.get("creationTime").getAsString().compareTo(a.get("creationTime").getAsString()));
        return mine;
    }

    /** One page {pageNumber, pageSize, totalCount, items} of a list, by the request's paging query. */
    private static JsonObject page(List<JsonObject> all, Request request, String pageNo, String pageSize) {
        int size = Math.max(1, intQuery(request, pageSize, 10)), page = Math.max(1, intQuery(request, pageNo, 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("pageNumber", page);
        result.addProperty("pageSize", size);
        result.addProperty("totalCount", all.size());
        result.add("items", items);
        return result;
    }

    /** LoyaltyScoreMilestone: the score, the highest level it reaches and the one after, and the levels. */
    private static JsonObject milestone(JsonArray levels, double score) {
        JsonObject current = null, next = null;
        for (JsonElement e : levels) {
            JsonObject level = e.getAsJsonObject();
            if (level.get("minScore").getAsDouble() <= score) current = level;
            else if (next == null) next = level;
        }
        JsonObject result = new JsonObject();
        result.addProperty("score", score);
        result.addProperty("currentLevel", current == null ? null : current.get("name").getAsString());
        result.addProperty("nextLevel", next == null ? null : next.get("name").getAsString());
        result.addProperty("promotionText", next == null ? null
                : (long) (next.get("minScore").getAsDouble() - score) + " امتیاز تا سطح " + next.get("name").getAsString());
        result.addProperty("expiringScore", 0);
        result.add("levels", levels);
        return result;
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

    /** The BUSINESSES row of an order, from its businessType (name or number) or orderType, or its basket item's product. */
    private static String[] business(JsonObject order) {
        JsonObject entry = firstEntry(order);
        for (String field : new String[]{"businessType", "orderType", "product"}) {
            JsonElement e = "product".equals(field) && entry != null ? entry.get(field) : order.get(field);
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
                // A basket entry {product, price, item} stands for its item's trips.
                JsonObject entry = t.getAsJsonObject();
                if (entry.has("item") && entry.get("item").isJsonObject()) {
                    for (JsonObject trip : trips(entry.getAsJsonObject("item"))) {
                        if (!trip.has("price") && entry.get("price").getAsLong() > 0) trip.add("price", entry.get("price"));
                        trips.add(trip);
                    }
                } else {
                    trips.add(entry.deepCopy());
                }
            }
        } else {
            JsonObject trip = new JsonObject();
            for (String k : new String[]{"origin", "originName", "destination", "destinationName", "departureDateTime", "providerName",
                    "providerLogo", "providerId", "providerCode", "tripNumber", "price", "hotelName", "hotelImage", "cityName",
                    "checkInDate", "checkOutDate", "adultCount", "childCount", "infantCount", "passengerDetails"}) {
                if (detail.has(k)) trip.add(k, detail.get(k));
            }
            trips.add(trip);
        }
        o.add("details", trips);
        return o;
    }

    /** The first basket entry {product, price, item} of an order the basket made, or null. */
    private static JsonObject firstEntry(JsonObject order) {
        JsonElement items = order.get("items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) return null;
        JsonElement first = items.getAsJsonArray().get(0);
        return first.isJsonObject() && first.getAsJsonObject().has("product") ? first.getAsJsonObject() : null;
    }

    /**
     * A basket item as TripItems: a bus, train or hotel item holds the product's order detail
     * (its legs, or its stay), a flight item is itself one leg.
     */
    private static List<JsonObject> trips(JsonObject item) {
        List<JsonObject> trips = new ArrayList<>();
        JsonObject d = item.has("detail") && item.get("detail").isJsonObject() ? item.getAsJsonObject("detail") : null;
        if (d == null) {
            // a flight leg: the domestic item as it is, the international one from its segments
            JsonObject trip = item.deepCopy();
            JsonArray segments = item.has("flightDetails") ? item.getAsJsonArray("flightDetails") : null;
            if (segments != null && segments.size() > 0) {
                JsonObject first = segments.get(0).getAsJsonObject(), last = segments.get(segments.size() - 1).getAsJsonObject();
                for (String k : new String[]{"origin", "departureDateTime"}) trip.add(k, first.get(k));
                trip.add("destination", last.get("destination"));
                trip.add("originName", first.get("originCityNamePersian"));
                trip.add("destinationName", last.get("destinationCityNamePersian"));
                trip.add("providerName", first.get("marketingCarrierName"));
                trip.add("providerCode", first.get("marketingCarrier"));
                trip.add("tripNumber", first.get("flightNumber"));
            } else {
                if (item.has("airline")) trip.add("providerName", item.get("airline"));
                if (item.has("airlineCode")) trip.add("providerCode", item.get("airlineCode"));
                if (item.has("flightNumber")) trip.add("tripNumber", item.get("flightNumber"));
            }
            trip.add("passengerDetails", item.has("passengers") ? item.get("passengers") : new JsonArray());
            trips.add(trip);
        } else if (d.has("companyName")) {
            // a bus order
            JsonObject trip = new JsonObject();
            trip.add("originName", d.get("orginCityName"));
            trip.add("destinationName", d.get("destinationCityName"));
            trip.add("departureDateTime", d.get("gregorianDepartureDateTime"));
            trip.add("providerName", d.get("companyName"));
            trip.add("providerCode", d.get("companyCode"));
            trip.add("providerId", d.get("proposalId"));
            trip.add("passengerDetails", d.get("seatsList"));
            trips.add(trip);
        } else if (d.has("details") && d.get("details").isJsonObject()) {
            // a hotel stay
            JsonObject stay = d.getAsJsonObject("details").getAsJsonObject("detail");
            JsonObject trip = new JsonObject();
            JsonObject hotel = stay.getAsJsonObject("hotel");
            trip.add("hotelName", hotel.getAsJsonObject("name").get("fa"));
            trip.add("cityName", hotel.getAsJsonObject("city").get("fa"));
            trip.add("checkInDate", stay.get("checkIn"));
            trip.add("checkOutDate", stay.get("checkOut"));
            JsonArray guests = new JsonArray();
            for (JsonElement room : stay.getAsJsonArray("rooms")) {
                JsonElement p = room.getAsJsonObject().get("passengers");
                if (p != null && p.isJsonArray()) guests.addAll(p.getAsJsonArray());
            }
            trip.addProperty("adultCount", guests.size());
            trip.add("passengerDetails", guests);
            trips.add(trip);
        } else if (d.has("items") && d.get("items").isJsonArray()) {
            // a train order: one trip a leg
            JsonArray legs = d.getAsJsonArray("items");
            for (int i = 0; i < legs.size(); i++) {
                JsonObject l = legs.get(i).getAsJsonObject(), trip = new JsonObject();
                for (String k : new String[]{"originName", "destinationName", "departureDateTime"}) trip.add(k, l.get(k));
                for (JsonElement wagons : l.getAsJsonObject("wagons").entrySet().iterator().next().getValue().getAsJsonArray()) {
                    trip.add("tripNumber", wagons.getAsJsonObject().get("trainNumber"));
                    trip.add("providerName", wagons.getAsJsonObject().get("serviceName"));
                }
                trip.add("providerId", l.getAsJsonArray("proposalIds").get(Math.min(i, l.getAsJsonArray("proposalIds").size() - 1)));
                trip.add("passengerDetails", d.has("passengers") ? d.get("passengers") : new JsonArray());
                trips.add(trip);
            }
        }
        return trips;
    }

    /**
     * An order's detail as the trip detail screens read it (api/v2/profile/orders/{id}/): for a
     * bus, train or hotel order of the basket, the product's own detail (the bus's departure as
     * its Gregorian date-time); otherwise the order as the checkout tells it.
     */
    private static JsonObject profileDetail(JsonObject order) {
        JsonObject entry = firstEntry(order);
        JsonObject item = entry == null || !entry.get("item").isJsonObject() ? null : entry.getAsJsonObject("item");
        JsonObject d;
        if (item != null && item.has("detail") && item.get("detail").isJsonObject()) {
            d = item.getAsJsonObject("detail").deepCopy();
            d.add("orderId", order.get("orderId"));
            if (d.has("gregorianDepartureDateTime")) d.add("departureDate", d.get("gregorianDepartureDateTime"));
            if (d.has("details") && d.get("details").isJsonObject()) d.getAsJsonObject("details").add("orderId", order.get("orderId"));
            if (order.has("paidAmount")) d.add("paidAmount", order.get("paidAmount"));
            d.addProperty("status", order.has("status") ? order.get("status").getAsString() : "New");
        } else {
            d = CheckoutEndpoints.detail(order);
        }
        if (!d.has("id")) d.addProperty("id", order.get("orderId").getAsLong());
        if (!d.has("bookingId")) d.addProperty("bookingId", order.get("orderId").getAsLong());
        return d;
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
