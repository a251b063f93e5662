package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * International flights: the airport search (popular airports for an empty query), the polled
 * proposal search (route, dates, seats for the passengers), the best proposals, one proposal, its
 * fare rules and the terms, and the basket items of a booking (the checkout part answers the order
 * and its ticket). Proposals
 * are built from the daily schedules of standin/internationalflight.json; a proposal's id is
 * "&lt;search id&gt;-IF-&lt;leaving schedule&gt;-&lt;date&gt;[-&lt;returning schedule&gt;-&lt;date&gt;]".
 */
public final class InternationalFlightEndpoints implements Part {
    static final String PRODUCT = "InternationalFlight";

    private JsonObject data;
    private final Map<String, JsonObject> searches = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, Store store) {
        data = store.load("internationalflight");
        router.on("GET", "api/v1/basic-info/airports/international", this::airports);
        router.on("POST", "api/v1/flights/international/proposal-requests", r -> search(r, store));
        router.on("GET", "api/v1/flights/international/proposal-requests/{id}/best-flights", this::bestFlights);
        router.on("GET", "api/v1/flights/international/proposal-requests/{id}", this::availability);
        router.on("GET", "api/v1/flights/international/proposals/{id}/fare-rule", this::fareRule);
        router.on("GET", "api/v1/flights/international/proposals/{id}", this::proposal);
        router.on("GET", "api/v1/policies/international-flights", this::policy);
        router.on("PUT", "api/v1/coordinator/basket/items/international-flights", r -> addToBasket(r, store));
    }

    // ---- airports

    /** filter is q={ct:"&lt;text&gt;"}: an empty text gives the popular airports, otherwise the ones whose names hold it. */
    private Reply airports(Request request) {
        String filter = request.query("filter") == null ? "" : request.query("filter");
        String keyword = filter.replace("q={ct:\"", "").replace("\"}", "").trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, parse(request.query("page_no"), 1));
        int size = Math.max(1, parse(request.query("page_size"), 10));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("airports")) {
            JsonObject a = e.getAsJsonObject();
            boolean match = keyword.isEmpty() ? a.get("isPopular").getAsBoolean()
                    : (a.get("name").getAsString() + " " + a.get("persian").getAsString() + " " + a.get("iataCode").getAsString()
                    + " " + a.get("country").getAsString() + " " + a.get("countryPersian").getAsString()).toLowerCase(Locale.ROOT).contains(keyword);
            if (match) found.add(city(a));
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) items.add(found.get(i));
        JsonObject result = new JsonObject();
        result.add("items", items);
        return Reply.ok(result);
    }

    private static JsonObject city(JsonObject a) {
        JsonObject country = new JsonObject();
        country.addProperty("code", a.get("countryCode").getAsString().hashCode() & 0xffff);
        country.addProperty("name", a.get("country").getAsString());
        country.addProperty("domainCode", a.get("countryCode").getAsString());
        country.add("displayName", names(a.get("countryPersian").getAsString(), a.get("country").getAsString()));
        JsonObject detail = new JsonObject();
        detail.addProperty("code", a.get("cityCode").getAsInt());
        detail.addProperty("name", a.get("name").getAsString());
        detail.add("displayName", names(a.get("persian").getAsString(), a.get("name").getAsString()));
        detail.add("country", country);
        JsonObject city = new JsonObject();
        city.add("city", detail);
        city.addProperty("code", a.get("cityCode").getAsInt());
        city.addProperty("name", a.get("persian").getAsString());
        city.add("displayName", names(a.get("persian").getAsString(), a.get("name").getAsString()));
        city.addProperty("domainCode", a.get("iataCode").getAsString());
        city.addProperty("iataCode", a.get("iataCode").getAsString());
        city.addProperty("isPopular", a.get("isPopular").getAsBoolean());
        return city;
    }

    private static JsonArray names(String persian, String english) {
        JsonArray list = new JsonArray();
        JsonObject fa = new JsonObject();
        fa.addProperty("language", "fa-IR");
        fa.addProperty("value", persian);
        list.add(fa);
        JsonObject en = new JsonObject();
        en.addProperty("language", "en-US");
        en.addProperty("value", english);
        list.add(en);
        return list;
    }

    private JsonObject airport(String iata) {
        for (JsonElement e : data.getAsJsonArray("airports")) {
            if (e.getAsJsonObject().get("iataCode").getAsString().equals(iata)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- proposals

    /** The proposals of a search: every leaving flight (with every returning one on a round trip). */
    private List<JsonObject> proposals(JsonObject search) {
        List<JsonObject> list = new ArrayList<>();
        int seated = number(search, "adult") + number(search, "child");
        String origin = text(search, "origin");
        String destination = text(search, "destination");
        LocalDate leave = day(text(search, "departureDate"));
        LocalDate back = day(text(search, "returnDate"));
        for (int out : legs(origin, destination, seated)) {
            if (back == null) {
                list.add(proposal(out, leave, -1, null, search));
            } else {
                for (int in : legs(destination, origin, seated)) list.add(proposal(out, leave, in, back, search));
            }
        }
        list.sort(Comparator.comparingLong(p -> p.get("total").getAsLong()));
        for (int i = 0; i < list.size(); i++) list.get(i).addProperty("displayIndex", i);
        return list;
    }

    private List<Integer> legs(String origin, String destination, int seated) {
        List<Integer> found = new ArrayList<>();
        JsonArray schedules = data.getAsJsonArray("schedules");
        for (int i = 0; i < schedules.size(); i++) {
            JsonObject s = schedules.get(i).getAsJsonObject();
            if (s.get("origin").getAsString().equals(origin) && s.get("destination").getAsString().equals(destination)
                    && s.get("seat").getAsInt() >= seated) {
                found.add(i);
            }
        }
        return found;
    }

    private JsonObject proposal(int out, LocalDate leave, int in, LocalDate back, JsonObject search) {
        JsonArray schedules = data.getAsJsonArray("schedules");
        JsonObject going = schedules.get(out).getAsJsonObject();
        JsonObject coming = in < 0 ? null : schedules.get(in).getAsJsonObject();
        long perAdult = going.get("price").getAsLong() + (coming == null ? 0 : coming.get("price").getAsLong());
        int adult = Math.max(1, number(search, "adult"));
        int child = number(search, "child");
        int infant = number(search, "infant");
        JsonArray prices = new JsonArray();
        prices.add(fare(0, "بزرگسال", perAdult, adult));
        if (child > 0) prices.add(fare(1, "کودک", perAdult * 3 / 4, child));
        if (infant > 0) prices.add(fare(2, "نوزاد", perAdult / 10, infant));
        long total = perAdult * adult + perAdult * 3 / 4 * child + perAdult / 10 * infant;
        JsonObject p = new JsonObject();
        String id = text(search, "requestId") + "-IF-" + out + "-" + leave + (coming == null ? "" : "-" + in + "-" + back);
        p.addProperty("proposalId", id);
        p.addProperty("uniqueId", id);
        p.addProperty("isReservable", true);
        p.addProperty("total", total);
        p.addProperty("totalTax", 0);
        p.add("prices", prices);
        p.add("leavingFlightGroup", group(going, leave));
        if (coming != null) p.add("returningFlightGroup", group(coming, back));
        boolean charter = going.get("charter").getAsBoolean() || (coming != null && coming.get("charter").getAsBoolean());
        p.addProperty("isCharter", charter);
        p.addProperty("unavailableSeat", false);
        p.addProperty("isRefundable", going.get("refundable").getAsBoolean() && (coming == null || coming.get("refundable").getAsBoolean()));
        p.addProperty("isPoint", false);
        p.addProperty("seat", Math.min(going.get("seat").getAsInt(), coming == null ? 9 : coming.get("seat").getAsInt()));
        p.addProperty("totalDurationMinutes", going.get("duration").getAsInt() + (coming == null ? 0 : coming.get("duration").getAsInt()));
        return p;
    }

    /** One age group's fare; paxType as the app's PassengerType: 0 adult, 1 child, 2 infant. */
    private static JsonObject fare(int type, String text, long perPassenger, int count) {
        JsonObject f = new JsonObject();
        f.addProperty("paxType", type);
        f.addProperty("paxTypeText", text);
        f.addProperty("perPassenger", perPassenger);
        f.addProperty("total", perPassenger * count);
        f.addProperty("count", count);
        return f;
    }

    private JsonObject group(JsonObject s, LocalDate day) {
        JsonObject from = airport(s.get("origin").getAsString());
        JsonObject to = airport(s.get("destination").getAsString());
        LocalDateTime leave = LocalDateTime.of(day, LocalTime.parse(s.get("time").getAsString()));
        LocalDateTime arrive = leave.plusMinutes(s.get("duration").getAsInt());
        String airline = data.getAsJsonObject("airlines").get(s.get("airline").getAsString()).getAsString();
        int stop = s.has("stop") ? s.get("stop").getAsInt() : 0;
        JsonArray segments = new JsonArray();
        if (s.has("via")) {
            JsonObject via = airport(s.get("via").getAsString());
            int first = (s.get("duration").getAsInt() - stop) / 2;
            segments.add(segment(s, airline, from, via, leave, leave.plusMinutes(first), 0));
            segments.add(segment(s, airline, via, to, leave.plusMinutes(first + stop), arrive, stop));
        } else {
            segments.add(segment(s, airline, from, to, leave, arrive, 0));
        }
        JsonObject g = new JsonObject();
        g.addProperty("internalId", s.get("airline").getAsString() + s.get("flightNumber").getAsString() + "-" + day);
        g.addProperty("airlineName", airline);
        g.addProperty("airlineNamePersian", airline);
        g.addProperty("origin", from.get("iataCode").getAsString());
        g.addProperty("originPersian", from.get("persian").getAsString());
        g.addProperty("originCityNamePersian", from.get("persian").getAsString());
        g.addProperty("originCityName", from.get("name").getAsString());
        g.addProperty("originCountryName", from.get("country").getAsString());
        g.addProperty("destination", to.get("iataCode").getAsString());
        g.addProperty("destinationName", to.get("name").getAsString());
        g.addProperty("destinationPersian", to.get("persian").getAsString());
        g.addProperty("destinationCityNamePersian", to.get("persian").getAsString());
        g.addProperty("destinationCityName", to.get("name").getAsString());
        g.addProperty("destinationCountryName", to.get("country").getAsString());
        g.addProperty("durationMin", s.get("duration").getAsInt());
        g.addProperty("numberOfStop", s.has("via") ? 1 : 0);
        g.addProperty("cabinTypeName", "اکونومی");
        g.add("flightDetails", segments);
        g.addProperty("departureDateTime", leave + ":00");
        g.addProperty("arrivalDateTime", arrive + ":00");
        g.addProperty("stopDurationTotal", stop);
        g.addProperty("lowestBaggageAmount", s.get("baggage").getAsString());
        return g;
    }

    private static JsonObject segment(JsonObject s, String airline, JsonObject from, JsonObject to,
                                      LocalDateTime leave, LocalDateTime arrive, int stopBefore) {
        JsonObject f = new JsonObject();
        f.addProperty("origin", from.get("iataCode").getAsString());
        f.addProperty("originName", from.get("name").getAsString());
        f.addProperty("originPersian", from.get("persian").getAsString());
        f.addProperty("originCityNamePersian", from.get("persian").getAsString());
        f.addProperty("originCountryNamePersian", from.get("countryPersian").getAsString());
        f.addProperty("originCityName", from.get("name").getAsString());
        f.addProperty("originCountryName", from.get("country").getAsString());
        f.addProperty("destination", to.get("iataCode").getAsString());
        f.addProperty("destinationName", to.get("name").getAsString());
        f.addProperty("destinationPersian", to.get("persian").getAsString());
        f.addProperty("destinationCityNamePersian", to.get("persian").getAsString());
        f.addProperty("destinationCountryNamePersian", to.get("countryPersian").getAsString());
        f.addProperty("destinationCityName", to.get("name").getAsString());
        f.addProperty("destinationCountryName", to.get("country").getAsString());
        f.addProperty("marketingCarrier", s.get("airline").getAsString());
        f.addProperty("marketingCarrierName", airline);
        f.addProperty("operatingCarrier", s.get("airline").getAsString());
        f.addProperty("flightNumber", s.get("flightNumber").getAsString());
        f.addProperty("aircraft", s.get("aircraft").getAsString());
        f.addProperty("departureDateTime", leave + ":00");
        f.addProperty("arrivalDateTime", arrive + ":00");
        f.addProperty("_Class", "Y");
        f.addProperty("stopDurationTotalMin", stopBefore);
        JsonArray baggage = new JsonArray();
        baggage.add(s.get("baggage").getAsString());
        f.add("baggage", baggage);
        f.add("technicalStop", new JsonArray());
        f.addProperty("airlineLogo", "");
        f.addProperty("airlineName", airline);
        f.addProperty("flightDuration", (int) java.time.Duration.between(leave, arrive).toMinutes());
        f.addProperty("airportChange", false);
        f.addProperty("isTrain", false);
        f.addProperty("isBus", false);
        return f;
    }

    /** The proposal of an id, as its search built it for the searched passengers, or null. */
    private JsonObject byId(String id) {
        int at = id == null ? -1 : id.indexOf("-IF-");
        JsonObject search = at < 0 ? null : searches.get(id.substring(0, at));
        if (search == null) return null;
        String[] p = id.substring(at + 1).split("-");
        if (p.length != 5 && p.length != 9 || !p[0].equals("IF")) return null;
        try {
            int out = Integer.parseInt(p[1]);
            LocalDate leave = LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]));
            int in = p.length == 9 ? Integer.parseInt(p[5]) : -1;
            LocalDate back = p.length == 9 ? LocalDate.of(Integer.parseInt(p[6]), Integer.parseInt(p[7]), Integer.parseInt(p[8])) : null;
            int size = data.getAsJsonArray("schedules").size();
            if (out < 0 || out >= size || in >= size) return null;
            return proposal(out, leave, in, back, search);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- search, polled

    private Reply search(Request request, Store store) {
        JsonObject body = request.json();
        String origin = text(body, "origin");
        String destination = text(body, "destination");
        if (origin == null || destination == null || day(text(body, "departureDate")) == null) {
            return Reply.error(400, "مبدا، مقصد و تاریخ رفت را وارد کنید");
        }
        if (origin.equals(destination)) return Reply.error(400, "مبدا و مقصد یکسان است");
        if (number(body, "adult") < 1) return Reply.error(400, "حداقل یک بزرگسال لازم است");
        String id = "ifs-" + store.nextId();
        body.addProperty("polls", 0);
        body.addProperty("requestId", id);
        searches.put(id, body);
        JsonObject result = new JsonObject();
        result.addProperty("requestId", id);
        return Reply.ok(result);
    }

    /**
     * The first poll answers part of the proposals, still running; the next one the rest, completed.
     * Each poll carries only the proposals found since the last one (the results screen appends them).
     */
    private Reply availability(Request request) {
        String id = request.path("id");
        JsonObject search = searches.get(id);
        if (search == null) return Reply.error(404, "درخواست جستجو پیدا نشد");
        int polls;
        synchronized (search) {
            polls = search.get("polls").getAsInt() + 1;
            search.addProperty("polls", polls);
        }
        List<JsonObject> all = proposals(search);
        boolean completed = polls > 1;
        JsonArray list = new JsonArray();
        int half = (all.size() + 1) / 2;
        for (int i = polls == 1 ? 0 : polls == 2 ? half : all.size(); i < (completed ? all.size() : half); i++) list.add(all.get(i));
        JsonObject result = new JsonObject();
        result.add("proposals", list);
        result.addProperty("requestId", id);
        result.addProperty("isCompleted", completed);
        return Reply.ok(result);
    }

    /** The cheapest and the shortest proposal of the search. */
    private Reply bestFlights(Request request) {
        JsonObject search = searches.get(request.path("id"));
        if (search == null) return Reply.error(404, "درخواست جستجو پیدا نشد");
        List<JsonObject> all = proposals(search);
        JsonArray ids = new JsonArray();
        if (!all.isEmpty()) {
            ids.add(all.get(0).get("proposalId"));
            JsonObject shortest = all.stream().min(Comparator.comparingInt(p -> p.get("totalDurationMinutes").getAsInt())).get();
            if (shortest != all.get(0)) ids.add(shortest.get("proposalId"));
        }
        JsonObject result = new JsonObject();
        result.add("proposalIds", ids);
        return Reply.ok(result);
    }

    private Reply proposal(Request request) {
        JsonObject p = byId(request.path("id"));
        return p == null ? Reply.error(404, "پیشنهاد پیدا نشد") : Reply.ok(p);
    }

    private Reply fareRule(Request request) {
        JsonObject p = byId(request.path("id"));
        if (p == null) return Reply.error(404, "پیشنهاد پیدا نشد");
        boolean refundable = p.get("isRefundable").getAsBoolean();
        JsonObject condition = new JsonObject();
        condition.addProperty("title", "استرداد");
        JsonArray lines = new JsonArray();
        lines.add(refundable ? "تا ۲۴ ساعت پیش از پرواز: ۳۰٪ جریمه" : "این بلیط قابل استرداد نیست");
        lines.add("تغییر تاریخ با پرداخت تفاوت نرخ");
        condition.add("conditions", lines);
        condition.addProperty("isHtml", false);
        JsonObject group = new JsonObject();
        JsonArray blocks = new JsonArray();
        blocks.add(condition);
        group.add("conditionBlocks", blocks);
        group.addProperty("type", "Penalty");
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject item = new JsonObject();
        item.add("fareRuleConditions", groups);
        JsonObject result = new JsonObject();
        result.add("resultItem", item);
        return Reply.ok(result);
    }

    private Reply policy(Request request) {
        if (byId(request.query("proposalId")) == null) return Reply.error(404, "پیشنهاد پیدا نشد");
        return Reply.ok(data.get("policy").getAsString());
    }

    // ---- booking

    /** Puts the picked proposal into a new basket: one item per leg, each with the passengers and their fares (the price on the first). */
    private Reply addToBasket(Request request, Store store) {
        JsonObject body = request.json();
        JsonArray ids = body.has("providerItemIds") ? body.getAsJsonArray("providerItemIds") : new JsonArray();
        JsonArray passengers = body.has("passengers") ? body.getAsJsonArray("passengers") : new JsonArray();
        if (ids.size() == 0) return Reply.error(400, "پروازی انتخاب نشده است");
        if (passengers.size() == 0) return Reply.error(400, "مسافری انتخاب نشده است");
        JsonObject proposal = byId(ids.get(0).getAsString());
        if (proposal == null) return Reply.error(404, "پیشنهاد پیدا نشد");
        if (proposal.get("seat").getAsInt() < passengers.size()) return Reply.error(400, "ظرفیت پرواز کافی نیست");
        long perAdult = proposal.getAsJsonArray("prices").get(0).getAsJsonObject().get("perPassenger").getAsLong();
        long total = 0;
        JsonArray priced = new JsonArray();
        for (JsonElement p : passengers) {
            JsonObject passenger = p.getAsJsonObject().deepCopy();
            String age = text(passenger, "flightAgeType");
            long fare = "Child".equalsIgnoreCase(age) ? perAdult * 3 / 4 : "Infant".equalsIgnoreCase(age) ? perAdult / 10 : perAdult;
            passenger.addProperty("totalPrice", fare);
            priced.add(passenger);
            total += fare;
        }
        String basketId = null;
        boolean first = true;
        for (String leg : new String[]{"leavingFlightGroup", "returningFlightGroup"}) {
            if (!proposal.has(leg)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("providerItemId", proposal.get("proposalId").getAsString());
            JsonObject group = proposal.getAsJsonObject(leg);
            item.add("flightDetails", group.getAsJsonArray("flightDetails").deepCopy());
            // the leg as the order's trip (ItineraryResponse.FlightItem): its ends, departure and airline
            JsonObject firstSegment = group.getAsJsonArray("flightDetails").get(0).getAsJsonObject();
            item.add("airlineCode", firstSegment.get("marketingCarrier"));
            item.add("originName", firstSegment.get("originName"));
            for (String k : new String[]{"originCityName", "destinationName", "destinationCityName", "departureDateTime", "durationMin"}) item.add(k, group.get(k));
            item.add("providerId", proposal.get("proposalId"));
            item.add("passengers", priced);
            basketId = store.addToBasket(basketId, PRODUCT, first ? total : 0, item).get("basketId").getAsString();
            first = false;
        }
        JsonObject result = new JsonObject();
        result.addProperty("basketId", basketId);
        return Reply.ok(result);
    }

    // ---- helpers

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return Integer.parseInt(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A request date: the app sends yyyy/MM/dd (the day's yyyy-MM-dd with slashes). */
    private static LocalDate day(String text) {
        return DomesticFlightEndpoints.parseDate(text == null ? null : text.replace('/', '-'));
    }

    private static int parse(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
