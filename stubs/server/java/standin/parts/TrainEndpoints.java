package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * Domestic train: station search, the search (request id, then polled results of the route and
 * day, the return leg too), the stations on the way and the meals of an offer, and the basket
 * item. Trains in train.json run every day; each offer of a day gets its own proposal id.
 */
public final class TrainEndpoints implements Part {
    private final JsonObject train = BusEndpoints.load("train");
    /** Searches by request id: the body and how often its results were asked for. */
    private final Map<String, JsonObject> searches = new ConcurrentHashMap<>();
    /** Proposal id → {"train", "date"}. */
    private final Map<Integer, JsonObject> proposals = new ConcurrentHashMap<>();
    private final AtomicInteger proposalIds = new AtomicInteger(100000);
    /** "&lt;train&gt;_&lt;day&gt;" → its proposal id, so that every poll names an offer the same way. */
    private final Map<String, Integer> issuedIds = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, Store store) {
        router.on("GET", "api/v1/basic-info/train/stations", this::stations);
        router.on("POST", "api/v1/train/available", r -> {
            JsonObject body = r.json();
            if (!body.has("origin") || !body.has("destination") || BusEndpoints.day(text(body, "departureDate")) == null) {
                return Reply.error(400, "مبدا، مقصد و تاریخ لازم است");
            }
            String id = UUID.randomUUID().toString();
            body.addProperty("polls", 0);
            searches.put(id, body);
            return Reply.ok(id);
        });
        router.on("GET", "api/v1/train/available/{reqId}", this::results);
        router.on("GET", "api/v1/train/proposals/{proposalId}/crossing-stations", r -> {
            JsonObject offer = offer(r.path("proposalId"));
            if (offer == null) offer = ordered(store, r.path("proposalId"));
            if (offer == null) return Reply.error(404, "قطار پیدا نشد");
            JsonArray stations = new JsonArray();
            for (JsonElement e : offer.getAsJsonArray("stations")) {
                JsonObject s = new JsonObject();
                s.addProperty("stationName", e.getAsJsonArray().get(0).getAsString());
                s.addProperty("time", e.getAsJsonArray().get(1).getAsString());
                stations.add(s);
            }
            return Reply.ok(stations);
        });
        router.on("GET", "api/v1/train/proposals/{proposalId}/services", r -> {
            JsonObject offer = offer(r.path("proposalId"));
            if (offer == null) return Reply.error(404, "قطار پیدا نشد");
            JsonObject result = new JsonObject();
            result.add("data", offer.getAsJsonArray("meals"));
            return Reply.ok(result);
        });
        router.on("PUT", "api/v1/coordinator/basket/items/train", r -> basketItem(r, store));
        BusEndpoints.orderDetail(router, store, "train");
    }

    private Reply stations(Request r) {
        Matcher m = Pattern.compile("ct:\"([^\"]*)\"").matcher(r.query("filter") == null ? "" : r.query("filter"));
        String keyword = m.find() ? m.group(1).trim() : "";
        JsonArray items = new JsonArray();
        for (JsonElement e : train.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (Store.contains(s.get("name"), keyword) || Store.contains(s.get("domainCode"), keyword)) {
                JsonObject item = s.deepCopy();
                item.addProperty("showName", text(s, "name"));
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return Reply.ok(result);
    }

    /** The first answer of a search holds part of the departing trains; the next ones all, and the return leg. */
    private Reply results(Request r) {
        JsonObject search = searches.get(r.path("reqId"));
        if (search == null) return Reply.error(404, "جستجو پیدا نشد");
        int poll = search.get("polls").getAsInt() + 1;
        search.addProperty("polls", poll);
        JsonArray departing = offers(search, text(search, "origin"), text(search, "destination"), BusEndpoints.day(text(search, "departureDate")));
        String returnDay = BusEndpoints.day(text(search, "returnDate"));
        JsonArray returning = returnDay == null ? new JsonArray() : offers(search, text(search, "destination"), text(search, "origin"), returnDay);
        boolean completed = poll > 1 || departing.size() < 2;
        JsonObject result = new JsonObject();
        result.addProperty("isCompleted", completed);
        if (completed) {
            result.add("departing", departing);
            result.add("returning", returning);
        } else {
            JsonArray part = new JsonArray();
            part.add(departing.get(0));
            result.add("departing", part);
            result.add("returning", new JsonArray());
        }
        return Reply.ok(result);
    }

    private JsonArray offers(JsonObject search, String origin, String destination, String day) {
        String ticketType = search.has("ticketType") ? text(search, "ticketType") : "family";
        boolean exclusive = search.has("isExclusiveCompartment") && search.get("isExclusiveCompartment").getAsBoolean();
        int passengers = search.has("passengerCount") ? search.get("passengerCount").getAsInt() : 1;
        JsonArray found = new JsonArray();
        for (JsonElement e : train.getAsJsonArray("trains")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("origin").getAsString().equals(origin) || !t.get("destination").getAsString().equals(destination)) continue;
            if (!t.getAsJsonArray("ticketTypes").toString().contains("\"" + ticketType + "\"")) continue;
            if (exclusive && !t.get("isCompartment").getAsBoolean()) continue;
            int id = issuedIds.computeIfAbsent(t.get("proposalId").getAsString() + "_" + day, k -> proposalIds.incrementAndGet());
            JsonObject issued = new JsonObject();
            issued.add("train", t);
            issued.addProperty("date", day);
            proposals.put(id, issued);
            JsonObject o = new JsonObject();
            o.addProperty("proposalId", id);
            o.addProperty("originName", stationName(origin));
            o.addProperty("destinationName", stationName(destination));
            for (String key : new String[]{"trainNumber", "wagonName", "wagonClass", "seat", "cost", "fullPrice", "isCompartment",
                    "compartmentCapacity", "services", "companyName", "logoSuffix", "hasFoodOffer"}) {
                o.add(key, t.get(key));
            }
            o.addProperty("departureDateTime", day + "T" + text(t, "time") + ":00");
            // a train that arrives at an earlier hour than it leaves arrives the next day
            o.addProperty("arrivalDateTime", (text(t, "arrival").compareTo(text(t, "time")) < 0
                    ? LocalDate.parse(day).plusDays(1).toString() : day) + "T" + text(t, "arrival") + ":00");
            o.addProperty("searchedPassengerCount", passengers);
            o.addProperty("isExclusiveCompartment", exclusive);
            o.addProperty("minPassengerCount", 1);
            for (String flag : new String[]{"hasDiscount", "isSpecialOffer", "isFadakSpecialOffer", "nonRefundable"}) o.addProperty(flag, false);
            o.addProperty("maxPassengerCount", exclusive ? t.get("compartmentCapacity").getAsInt() : 8);
            found.add(o);
        }
        return found;
    }

    /** One basket item per leg; each passenger's chosen meal is added to the price. */
    private Reply basketItem(Request r, Store store) {
        JsonObject body = r.json();
        JsonArray ids = body.has("providerItemIds") ? body.getAsJsonArray("providerItemIds") : new JsonArray();
        JsonArray passengers = body.has("passengers") ? body.getAsJsonArray("passengers") : new JsonArray();
        if (ids.size() == 0 || passengers.size() == 0) return Reply.error(400, "قطار و مسافر لازم است");
        JsonArray items = new JsonArray();
        long total = 0;
        JsonArray travelers = new JsonArray();
        for (JsonElement p : passengers) {
            JsonObject passenger = p.getAsJsonObject();
            JsonObject traveler = new JsonObject();
            for (String key : new String[]{"name", "lastName", "namePersian", "lastNamePersian", "tariffType", "identification"}) traveler.add(key, passenger.get(key));
            traveler.add("optionalServiceNames", new JsonArray());
            traveler.add("optionalServicePrice", new JsonArray());
            traveler.addProperty("totalPrice", 0);
            travelers.add(traveler);
        }
        for (int leg = 0; leg < ids.size(); leg++) {
            JsonObject issued = proposals.get(Integer.valueOf(ids.get(leg).getAsString()));
            if (issued == null) return Reply.error(404, "قطار پیدا نشد");
            JsonObject t = issued.getAsJsonObject("train");
            if (t.get("seat").getAsInt() < passengers.size()) return Reply.error(409, "ظرفیت قطار کافی نیست");
            JsonObject item = new JsonObject();
            item.addProperty("originName", stationName(text(t, "origin")));
            item.addProperty("destinationName", stationName(text(t, "destination")));
            item.addProperty("departureDateTime", issued.get("date").getAsString() + "T" + text(t, "time") + ":00");
            // every leg names the order's proposals, departing first (the trip detail reads the return's as items[0].proposalIds[1])
            JsonArray proposalIds = new JsonArray();
            for (JsonElement id : ids) proposalIds.add(id.getAsString());
            item.add("proposalIds", proposalIds);
            JsonArray wagons = new JsonArray();
            for (int i = 0; i < passengers.size(); i++) {
                JsonObject wagon = new JsonObject();
                wagon.addProperty("number", String.valueOf(i + 1));
                wagon.addProperty("compartmentNumber", "3");
                wagon.addProperty("serviceName", text(t, "wagonName"));
                wagon.addProperty("trainNumber", t.get("trainNumber").getAsString());
                wagon.add("isCompartment", t.get("isCompartment"));
                wagon.add("airCondition", t.getAsJsonObject("services").get("airCondition"));
                wagon.add("media", t.getAsJsonObject("services").get("media"));
                wagons.add(wagon);
                JsonObject traveler = travelers.get(i).getAsJsonObject();
                long price = t.get("cost").getAsLong();
                JsonObject passenger = passengers.get(i).getAsJsonObject();
                JsonArray services = passenger.has("optionalServiceIds") && passenger.get("optionalServiceIds").isJsonArray()
                        ? passenger.getAsJsonArray("optionalServiceIds") : new JsonArray();
                if (services.size() > leg && !services.get(leg).isJsonNull()) {
                    for (JsonElement meal : t.getAsJsonArray("meals")) {
                        if (meal.getAsJsonObject().get("optionalServiceId").getAsInt() == services.get(leg).getAsInt()) {
                            long mealPrice = Long.parseLong(text(meal.getAsJsonObject(), "showMoney"));
                            traveler.getAsJsonArray("optionalServiceNames").add(text(meal.getAsJsonObject(), "serviceTypeName"));
                            traveler.getAsJsonArray("optionalServicePrice").add(mealPrice);
                            price += mealPrice;
                        }
                    }
                }
                traveler.addProperty("totalPrice", traveler.get("totalPrice").getAsLong() + price);
                total += price;
            }
            JsonObject legWagons = new JsonObject();
            legWagons.add(leg == 0 ? "departing" : "returning", wagons);
            item.add("wagons", legWagons);
            items.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.add("items", items);
        detail.add("passengers", travelers);
        detail.addProperty("totalPrice", total);
        detail.addProperty("paidAmount", total);
        detail.addProperty("discountUsed", false);
        return Reply.ok(BusEndpoints.basket(store, "train", detail));
    }

    private JsonObject offer(String proposalId) {
        try {
            JsonObject issued = proposals.get(Integer.valueOf(proposalId));
            return issued == null ? null : issued.getAsJsonObject("train");
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The train of an order's leg whose proposal id this is (an order the server holds, from any
     * earlier search): found by the train number its wagons name; or null.
     */
    private JsonObject ordered(Store store, String proposalId) {
        for (JsonObject order : store.orders.values()) {
            JsonElement items = order.get("items");
            if (items == null || !items.isJsonArray()) continue;
            for (JsonElement entry : items.getAsJsonArray()) {
                JsonElement detail = entry.isJsonObject() && entry.getAsJsonObject().get("item") != null && entry.getAsJsonObject().get("item").isJsonObject()
                        ? entry.getAsJsonObject().getAsJsonObject("item").get("detail") : null;
                if (detail == null || !detail.isJsonObject() || !detail.getAsJsonObject().has("items")) continue;
                for (JsonElement leg : detail.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject l = leg.getAsJsonObject();
                    if (!l.has("proposalIds") || !l.get("proposalIds").toString().contains("\"" + proposalId + "\"")) continue;
                    for (Map.Entry<String, JsonElement> wagons : l.getAsJsonObject("wagons").entrySet()) {
                        for (JsonElement wagon : wagons.getValue().getAsJsonArray()) {
                            for (JsonElement t : train.getAsJsonArray("trains")) {
                                if (text(t.getAsJsonObject(), "trainNumber").equals(text(wagon.getAsJsonObject(), "trainNumber"))) return t.getAsJsonObject();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private String stationName(String code) {
        for (JsonElement e : train.getAsJsonArray("stations")) {
            if (text(e.getAsJsonObject(), "domainCode").equals(code)) return text(e.getAsJsonObject(), "name");
        }
        return code;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
