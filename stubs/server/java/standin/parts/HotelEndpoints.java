package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * Hotels: destination suggestions, the search session and its paged, sorted and filtered
 * results (the first page reports progress before the results are complete), the direct search
 * of one hotel, its rooms and prices (polled), the cancellation policy, booking a room option
 * and the basket item. Prices in hotel.json are IRR per room and night.
 */
public final class HotelEndpoints implements Part {
    /** How long a search session lives. */
    private static final long SESSION_SECONDS = 1800;
    private final JsonObject hotel = BusEndpoints.load("hotel");
    /** Sessions by id: the search, and how often its results and rooms were asked for. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Booked options by provider item id: the order detail the invoice reads. */
    private final Map<String, JsonObject> booked = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, Store store) {
        router.on("GET", "api/v1/hotel/suggestion/{cityOrHotel}", this::suggestion);
        router.on("GET", "api/v1/hotel/suggestion", this::suggestion);
        router.on("POST", "api/v1/hotel/search", r -> {
            JsonObject session = session(r.json());
            return session == null ? hotelError("جستجو کامل نیست") : hotelOk(sessionId(session));
        });
        router.on("POST", "api/v1/hotel/search/direct", r -> {
            JsonObject session = session(r.json());
            if (session == null || find(text(session.getAsJsonObject("search").getAsJsonObject("destination"), "id")) == null) {
                return hotelError("هتل پیدا نشد");
            }
            JsonObject result = sessionId(session);
            result.addProperty("hotelId", text(session.getAsJsonObject("search").getAsJsonObject("destination"), "id"));
            return hotelOk(result);
        });
        router.on("POST", "api/v1/hotel/result", this::results);
        router.on("POST", "api/v1/hotel/rate/room", this::rooms);
        router.on("POST", "api/v1/hotel/rooms/getCancellationPolicy", r -> {
            JsonObject option = option(r.json());
            if (option == null) return hotelError("اتاق پیدا نشد");
            JsonObject policy = new JsonObject();
            policy.addProperty("nonRefundable", option.get("nonRefundable").getAsBoolean());
            policy.add("general", hotel.getAsJsonObject("cancellation").get("general"));
            policy.add("rooms", new JsonArray());
            JsonObject model = new JsonObject();
            model.add("policy", policy);
            model.add("optionId", r.json().get("optionId"));
            return Reply.json(200, model);
        });
        router.on("POST", "api/v1/hotel/book/available", r -> book(r.json()));
        router.on("PUT", "api/v1/coordinator/basket/items/international-hotels", r -> {
            JsonObject detail = booked.get(text(r.json(), "providerItemId"));
            return detail == null ? Reply.error(404, "رزرو پیدا نشد") : Reply.ok(BusEndpoints.basket(store, "hotel", detail));
        });
        BusEndpoints.orderDetail(router, store, "hotel");
    }

    /** Cities and hotels whose name holds the keyword; countryCode=["IR"] keeps Iran's only. */
    private Reply suggestion(Request r) {
        String keyword = r.pathParams.containsKey("cityOrHotel") ? r.path("cityOrHotel").trim() : "";
        String country = r.query("countryCode");
        JsonArray cities = new JsonArray();
        JsonArray hotels = new JsonArray();
        for (JsonElement e : hotel.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (country != null && !country.contains(text(c, "countryCode"))) continue;
            if (Store.contains(c.get("name"), keyword)) {
                JsonObject item = c.deepCopy();
                item.addProperty("type", "City");
                cities.add(item);
            }
        }
        for (JsonElement e : hotel.getAsJsonArray("hotels")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject c = city(text(h, "cityId"));
            if (country != null && !country.contains(text(c, "countryCode"))) continue;
            if (!keyword.isEmpty() && (Store.contains(h.getAsJsonObject("name").get("fa"), keyword) || Store.contains(h.getAsJsonObject("name").get("en"), keyword))) {
                JsonObject item = c.deepCopy();
                item.addProperty("id", text(h, "id"));
                item.addProperty("type", "Hotel");
                item.addProperty("name", text(h.getAsJsonObject("name"), "fa"));
                hotels.add(item);
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(group("City", cities));
        groups.add(group("Hotel", hotels));
        return hotelOk(groups);
    }

    private Reply results(Request r) {
        JsonObject body = r.json();
        JsonObject session = sessions.get(text(body, "sessionId"));
        if (session == null) return hotelError("زمان جستجو به پایان رسیده است");
        int poll = session.get("resultPolls").getAsInt() + 1;
        session.addProperty("resultPolls", poll);
        JsonObject search = session.getAsJsonObject("search");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : hotel.getAsJsonArray("hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (text(h, "cityId").equals(text(search.getAsJsonObject("destination"), "id"))) all.add(item(h, search));
        }
        // The first answer of a session is the search still running: half the hotels, 50%.
        boolean complete = poll > 1;
        if (!complete) all = all.subList(0, all.size() / 2);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : all) {
            if (passes(item, body.get("filter"))) kept.add(item);
        }
        JsonObject sort = body.has("sort") && body.get("sort").isJsonObject() ? body.getAsJsonObject("sort") : null;
        if (sort != null && sort.has("field")) {
            String field = text(sort, "field");
            Comparator<JsonObject> by = Comparator.comparingDouble(o -> o.get(field).getAsDouble());
            kept.sort(sort.has("order") && sort.get("order").getAsInt() < 0 ? by.reversed() : by);
        }
        int skip = body.has("skip") ? body.get("skip").getAsInt() : 0;
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 50;
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(kept.size(), skip + limit); i++) page.add(kept.get(i));
        JsonObject result = new JsonObject();
        result.add("result", page);
        JsonObject info = info(all, kept.size());
        info.addProperty("expire", secondsLeft(session));
        result.add("info", info);
        result.addProperty("progress", complete ? 100 : 50);
        return hotelOk(result);
    }

    /** The rooms of one hotel for the session's dates and guests; the first answer is not final yet. */
    private Reply rooms(Request r) {
        JsonObject body = r.json();
        JsonObject session = sessions.get(text(body, "sessionId"));
        JsonObject h = find(text(body, "hotelId"));
        if (session == null) return hotelError("زمان جستجو به پایان رسیده است");
        if (h == null) return hotelError("هتل پیدا نشد");
        int poll = session.get("roomPolls").getAsInt() + 1;
        session.addProperty("roomPolls", poll);
        JsonObject search = session.getAsJsonObject("search");
        JsonObject info = new JsonObject();
        info.add("name", h.get("name"));
        info.addProperty("star", h.get("star").getAsFloat());
        info.addProperty("score", h.get("score").getAsFloat());
        info.addProperty("address", text(h, "address"));
        info.add("location", location(h));
        info.add("description", localized(text(h, "description"), text(h, "description")));
        info.add("mandatoryFee", localized(text(h, "mandatoryFee"), text(h, "mandatoryFee")));
        info.add("instruction", localized(text(h, "instruction"), text(h, "instruction")));
        info.add("images", new JsonArray());
        info.add("facilities", facilities(h));
        JsonArray rooms = new JsonArray();
        if (poll > 1) {
            for (JsonElement e : h.getAsJsonArray("rooms")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject room = new JsonObject();
                room.addProperty("id", text(o, "id"));
                room.addProperty("providerName", "standin");
                room.addProperty("nonRefundable", o.get("nonRefundable").getAsBoolean());
                room.addProperty("currency", "IRR");
                room.addProperty("mealPlan", text(o, "mealPlan"));
                long perNight = Math.round(h.get("pricePerNight").getAsLong() * o.get("factor").getAsDouble());
                room.addProperty("price", perNight * nights(search) * search.getAsJsonArray("rooms").size());
                JsonArray prices = new JsonArray();
                for (int i = 0; i < search.getAsJsonArray("rooms").size(); i++) {
                    JsonObject price = new JsonObject();
                    price.addProperty("name", text(o, "name"));
                    price.addProperty("pricePerNight", perNight);
                    prices.add(price);
                }
                room.add("rooms", prices);
                rooms.add(room);
            }
        }
        JsonObject result = new JsonObject();
        result.add("hotel", info);
        result.addProperty("finalResult", poll > 1);
        result.addProperty("sessionExpire", secondsLeft(session));
        JsonObject request = search.deepCopy();
        request.addProperty("stayNo", nights(search));
        result.add("request", request);
        result.add("rooms", rooms);
        return hotelOk(result);
    }

    /** Books an option for the given guests: the order detail is kept under a new provider item id. */
    private Reply book(JsonObject body) {
        JsonObject option = option(body);
        if (option == null) return hotelError("اتاق پیدا نشد");
        JsonObject session = sessions.get(text(body, "sessionId"));
        JsonObject h = find(text(body, "hotelId"));
        JsonObject search = session.getAsJsonObject("search");
        JsonArray roomPassengers = body.has("rooms") ? body.getAsJsonArray("rooms") : new JsonArray();
        if (roomPassengers.size() != search.getAsJsonArray("rooms").size()) return hotelError("مسافران همه اتاق‌ها وارد نشده است");
        long total = Math.round(h.get("pricePerNight").getAsLong() * option.get("factor").getAsDouble()) * nights(search) * roomPassengers.size();
        JsonObject hotelInfo = new JsonObject();
        hotelInfo.add("name", h.get("name"));
        hotelInfo.addProperty("address", text(h, "address"));
        hotelInfo.addProperty("phone", text(h, "phone"));
        hotelInfo.add("star", h.get("star"));
        hotelInfo.add("images", new JsonArray());
        JsonObject c = city(text(h, "cityId"));
        hotelInfo.add("city", localized(text(c, "name"), text(c, "en")));
        hotelInfo.add("country", localized(text(c, "country"), text(c, "countryEn")));
        hotelInfo.add("mandatoryFee", localized(text(h, "mandatoryFee"), text(h, "mandatoryFee")));
        hotelInfo.add("instruction", localized(text(h, "instruction"), text(h, "instruction")));
        JsonArray rooms = new JsonArray();
        for (JsonElement e : roomPassengers) {
            JsonObject room = new JsonObject();
            room.addProperty("roomName", text(option, "name"));
            room.add("passengers", e.getAsJsonObject().get("passengers"));
            rooms.add(room);
        }
        JsonObject detail = new JsonObject();
        detail.add("hotel", hotelInfo);
        detail.add("rooms", rooms);
        detail.addProperty("mealPlan", text(option, "mealPlan"));
        detail.addProperty("checkIn", text(search, "checkIn"));
        detail.addProperty("checkOut", text(search, "checkOut"));
        detail.addProperty("stayNo", nights(search));
        detail.addProperty("phoneNumber", text(h, "phone"));
        detail.addProperty("nonRefundable", option.get("nonRefundable").getAsBoolean());
        JsonObject cancelation = new JsonObject();
        cancelation.add("general", hotel.getAsJsonObject("cancellation").get("general"));
        cancelation.add("rooms", new JsonArray());
        detail.add("cancelation", cancelation);
        JsonObject details = new JsonObject();
        details.add("detail", detail);
        JsonObject order = new JsonObject();
        order.add("details", details);
        order.addProperty("totalPrice", total);
        order.addProperty("paidAmount", total);
        JsonObject scores = new JsonObject(); // no loyalty scheme: nothing to redeem
        scores.addProperty("isVisibleBox", false);
        scores.addProperty("isEnable", false);
        scores.addProperty("redeemableScores", 0);
        scores.addProperty("redeemableAmount", 0);
        order.add("redeemableScores", scores);
        String providerItemId = UUID.randomUUID().toString();
        booked.put(providerItemId, order);
        JsonObject result = new JsonObject();
        result.addProperty("providerItemId", providerItemId);
        return hotelOk(result);
    }

    private JsonObject option(JsonObject body) {
        JsonObject h = find(text(body, "hotelId"));
        if (h == null || !sessions.containsKey(String.valueOf(text(body, "sessionId")))) return null;
        for (JsonElement e : h.getAsJsonArray("rooms")) {
            if (text(e.getAsJsonObject(), "id").equals(text(body, "optionId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A new session for a search with dates, a destination and at least one room; or null. */
    private JsonObject session(JsonObject search) {
        if (text(search, "checkIn") == null || text(search, "checkOut") == null || !search.has("destination")
                || !search.get("destination").isJsonObject() || !search.has("rooms") || search.getAsJsonArray("rooms").size() == 0
                || nights(search) < 1) {
            return null;
        }
        JsonObject session = new JsonObject();
        session.addProperty("id", UUID.randomUUID().toString());
        session.add("search", search);
        session.addProperty("resultPolls", 0);
        session.addProperty("roomPolls", 0);
        session.addProperty("started", System.currentTimeMillis());
        sessions.put(text(session, "id"), session);
        return session;
    }

    /** The seconds left of a session's life (SESSION_SECONDS from the search), as HotelSearchInfo.expire and the rooms' sessionExpire read them. */
    private static long secondsLeft(JsonObject session) {
        return Math.max(0, SESSION_SECONDS - (System.currentTimeMillis() - session.get("started").getAsLong()) / 1000);
    }

    private boolean passes(JsonObject item, JsonElement filters) {
        if (filters == null || !filters.isJsonArray()) return true;
        for (JsonElement f : filters.getAsJsonArray()) {
            JsonObject filter = f.getAsJsonObject();
            JsonArray values = filter.has("value") && filter.get("value").isJsonArray() ? filter.getAsJsonArray("value") : new JsonArray();
            if (values.size() == 0) continue;
            String type = text(filter, "filterType");
            if ("price".equals(type)) {
                JsonArray range = values.get(0).getAsJsonArray();
                if (range.size() == 2 && (item.get("minPrice").getAsDouble() < range.get(0).getAsDouble()
                        || item.get("minPrice").getAsDouble() > range.get(1).getAsDouble())) return false;
            } else if ("star".equals(type)) {
                if (!contains(values, item.get("star").getAsDouble())) return false;
            } else if ("score".equals(type)) {
                double min = Double.MAX_VALUE;
                for (JsonElement v : values) min = Math.min(min, v.getAsDouble());
                if (item.get("score").getAsDouble() < min) return false;
            } else if ("accommodation".equals(type)) {
                if (!contains(values, item.getAsJsonObject("accommodation").get("id").getAsDouble())) return false;
            } else if ("facility".equals(type)) {
                JsonArray ids = new JsonArray();
                for (JsonElement facility : facilities(item)) ids.add(facility.getAsJsonObject().get("id"));
                for (JsonElement v : values) {
                    if (!ids.contains(v)) return false;
                }
            }
        }
        return true;
    }

    private static boolean contains(JsonArray values, double value) {
        for (JsonElement v : values) {
            if (v.getAsDouble() == value) return true;
        }
        return false;
    }

    private JsonObject item(JsonObject h, JsonObject search) {
        JsonObject o = new JsonObject();
        o.addProperty("id", text(h, "id"));
        o.add("name", h.get("name"));
        o.addProperty("star", h.get("star").getAsFloat());
        o.addProperty("score", h.get("score").getAsFloat());
        long perNight = h.get("pricePerNight").getAsLong();
        o.addProperty("pricePerNight", perNight);
        o.addProperty("minPrice", perNight * nights(search) * search.getAsJsonArray("rooms").size());
        o.addProperty("currency", "IRR");
        o.addProperty("special", false);
        o.addProperty("usable", true);
        for (JsonElement a : hotel.getAsJsonArray("accommodations")) {
            if (a.getAsJsonObject().get("id").getAsInt() == h.get("accommodation").getAsInt()) o.add("accommodation", a);
        }
        o.add("facilities", h.get("facilities"));
        o.add("location", location(h));
        o.addProperty("image", "");
        return o;
    }

    /** Counts and bounds of the hotels found, as HotelSearchInfo. */
    private JsonObject info(List<JsonObject> all, int filtered) {
        JsonObject info = new JsonObject();
        info.addProperty("resultNo", filtered);
        info.addProperty("totalResultNo", all.size());
        JsonObject star = new JsonObject();
        JsonObject score = new JsonObject();
        JsonObject facilitiesStat = new JsonObject();
        JsonObject accommodationsStat = new JsonObject();
        double min = 0;
        double max = 0;
        for (JsonObject o : all) {
            increment(star, String.valueOf(o.get("star").getAsInt()));
            increment(score, String.valueOf(o.get("score").getAsInt()));
            increment(accommodationsStat, o.getAsJsonObject("accommodation").get("id").getAsString());
            for (JsonElement f : facilities(o)) increment(facilitiesStat, f.getAsJsonObject().get("id").getAsString());
            double price = o.get("minPrice").getAsDouble();
            min = min == 0 ? price : Math.min(min, price);
            max = Math.max(max, price);
        }
        info.add("star", star);
        info.add("score", score);
        info.add("facilitiesStat", facilitiesStat);
        info.add("accommodationsStat", accommodationsStat);
        info.add("facilities", hotel.get("facilities"));
        info.add("accommodations", hotel.get("accommodations"));
        info.addProperty("minPrice", min);
        info.addProperty("maxPrice", max);
        return info;
    }

    private JsonArray facilities(JsonObject h) {
        JsonArray list = new JsonArray();
        for (JsonElement f : hotel.getAsJsonArray("facilities")) {
            if (contains(h.getAsJsonArray("facilities"), f.getAsJsonObject().get("groupId").getAsDouble())) list.add(f);
        }
        return list;
    }

    private static void increment(JsonObject counts, String key) {
        counts.addProperty(key, counts.has(key) ? counts.get(key).getAsLong() + 1 : 1);
    }

    private static JsonObject location(JsonObject h) {
        JsonObject location = new JsonObject();
        location.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(h.get("lng"));
        coordinates.add(h.get("lat"));
        location.add("coordinates", coordinates);
        return location;
    }

    private static long nights(JsonObject search) {
        try {
            // the direct search writes its dates as yyyy/MM/dd
            return ChronoUnit.DAYS.between(LocalDate.parse(BusEndpoints.day(text(search, "checkIn")).replace('/', '-')),
                    LocalDate.parse(BusEndpoints.day(text(search, "checkOut")).replace('/', '-')));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private JsonObject city(String id) {
        for (JsonElement e : hotel.getAsJsonArray("cities")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private JsonObject find(String hotelId) {
        for (JsonElement e : hotel.getAsJsonArray("hotels")) {
            if (text(e.getAsJsonObject(), "id").equals(hotelId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject localized(String fa, String en) {
        JsonObject text = new JsonObject();
        text.addProperty("fa", fa);
        text.addProperty("en", en);
        return text;
    }

    private static JsonObject group(String type, JsonArray items) {
        JsonObject g = new JsonObject();
        g.addProperty("type", type);
        g.add("result", items);
        return g;
    }

    private static JsonObject sessionId(JsonObject session) {
        JsonObject result = new JsonObject();
        result.addProperty("sessionId", text(session, "id"));
        return result;
    }

    private static Reply hotelOk(JsonElement result) {
        return Reply.hotel(result);
    }

    private static Reply hotelError(String message) {
        return Reply.hotelError(message);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
