/*
 * Serves domestic-flight routes from the "domesticflight" data that register loads into data, so
 * register must run before any handler. The routes give the airport lists, a search that stores
 * its body under a new id for later polls, a seven-day-style fare calendar, basket insertion and
 * today's timetable of an airport. Flights are rebuilt on demand by flight() from a schedule index
 * and a date, so the id "DF-index-date" lets flightById recreate the same flight at booking. A
 * schedule runs on a date when its days list holds the ISO day-of-week number (Monday is 1).
 * Searches sit in a concurrent map, and each poll raises the body's "polls" count under that
 * body's lock. The first poll gets the first half, rounded up, of each leg with isCompleted false,
 * and later polls get the whole lists.
 */
package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * Domestic flights: the airport list, the polled availability search (filtered by route, date and
 * seats for the passengers), the seven-day fare calendar, the basket items of a booking, and the
 * airport timetable. Flights come from the weekly schedules of
 * standin/domesticflight.json; a flight's id is "DF-&lt;schedule&gt;-&lt;date&gt;".
 */
public final class DomesticFlightEndpoints implements Part {
    private static final String[] WEEK_DAYS = {"دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};

    static final String PRODUCT = "DomesticFlight";

    private JsonObject data;
    private final Map<String, JsonObject> searches = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, Store store) {
        data = store.load("domesticflight");
        router.on("GET", "api/v1/basic-info/airports/domestic", r -> Reply.ok(airports()));
        router.on("GET", "api/v1/flightInfo/airports", r -> Reply.ok(airports()));
        router.on("POST", "api/v1/flights/domestic/available/cheapest", this::cheapest);
        router.on("POST", "api/v1/flights/domestic/available", r -> search(r, store));
        router.on("GET", "api/v1/flights/domestic/available/{id}", this::availability);
        router.on("PUT", "api/v1/coordinator/basket/items/domestic-flights", r -> addToBasket(r, store));
        router.on("GET", "api/v1/flightInfo/{domainCode}/{type}", this::timetable);
    }

    // ---- airports

    private JsonArray airports() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("airports")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject city = new JsonObject();
            city.addProperty("name", a.get("name").getAsString());
            city.addProperty("domainCode", a.get("domainCode").getAsString());
            city.addProperty("isPopular", a.get("isPopular").getAsBoolean());
            JsonArray names = new JsonArray();
            names.add(localized("fa-IR", a.get("name").getAsString()));
            names.add(localized("en-US", a.get("englishName").getAsString()));
            city.add("displayName", names);
            list.add(city);
        }
        return list;
    }

    private static JsonObject localized(String language, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("language", language);
        o.addProperty("value", value);
        return o;
    }

    private String airportName(String code) {
        for (JsonElement e : data.getAsJsonArray("airports")) {
            if (e.getAsJsonObject().get("domainCode").getAsString().equals(code)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return code;
    }

    // ---- flights of a day

    /** The flights of the route on date, as the app's FlightInfo; seats below the seated passengers hide a flight. */
    private JsonArray flightsOn(String origin, String destination, String date, int seated) {
        JsonArray flights = new JsonArray();
        LocalDate day = parseDate(date);
        if (day == null) return flights;
        JsonArray schedules = data.getAsJsonArray("schedules");
        for (int i = 0; i < schedules.size(); i++) {
            JsonObject s = schedules.get(i).getAsJsonObject();
            if (!s.get("origin").getAsString().equals(origin) || !s.get("destination").getAsString().equals(destination)) continue;
            if (!runsOn(s, day)) continue;
            int seat = s.get("seat").getAsInt();
            if (seat > 0 && seat < seated) continue;
            flights.add(flight(i, s, day));
        }
        return flights;
    }

    private static boolean runsOn(JsonObject schedule, LocalDate day) {
        for (JsonElement d : schedule.getAsJsonArray("days")) {
            if (d.getAsInt() == day.getDayOfWeek().getValue()) return true;
        }
        return false;
    }

    private JsonObject flight(int index, JsonObject s, LocalDate day) {
        LocalDateTime leave = LocalDateTime.of(day, LocalTime.parse(s.get("time").getAsString()));
        LocalDateTime arrive = leave.plusMinutes(s.get("duration").getAsInt());
        long price = s.get("price").getAsLong();
        String airline = s.get("airlineCode").getAsString();
        boolean charter = "Charter".equals(s.get("ticketType").getAsString());
        boolean business = "Business".equals(s.get("classType").getAsString());
        JsonObject f = new JsonObject();
        f.addProperty("proposalId", "DF-" + index + "-" + day);
        f.addProperty("flightNumber", s.get("flightNumber").getAsString());
        f.addProperty("airlineCode", airline);
        f.addProperty("airlineName", data.getAsJsonObject("airlines").get(airline).getAsString());
        f.addProperty("aircraft", s.get("aircraft").getAsString());
        f.addProperty("origin", s.get("origin").getAsString());
        f.addProperty("originName", airportName(s.get("origin").getAsString()));
        f.addProperty("destination", s.get("destination").getAsString());
        f.addProperty("destinationName", airportName(s.get("destination").getAsString()));
        f.addProperty("leaveDateTime", leave + ":00");
        f.addProperty("arrivalDateTime", arrive + ":00");
        f.addProperty("defaultArrivalDateTime", "0001-01-01T00:00:00");
        f.addProperty("seat", s.get("seat").getAsInt());
        f.addProperty("priceAdult", price);
        f.addProperty("priceChild", price * 3 / 4);
        f.addProperty("priceInfant", price / 10);
        f.addProperty("classType", s.get("classType").getAsString());
        f.addProperty("classTypeName", business ? "بیزینس" : "اکونومی");
        f.addProperty("class", business ? "B" : "E");
        f.addProperty("cabinClass", business ? "Business" : "Economy");
        f.addProperty("ticketClass", business ? "C" : "Y");
        f.addProperty("ticketType", s.get("ticketType").getAsString());
        f.addProperty("isCharter", charter);
        f.addProperty("statusName", s.get("seat").getAsInt() == 0 ? "تکمیل" : s.get("seat").getAsInt() + " صندلی");
        f.addProperty("isRefundable", s.get("refundable").getAsBoolean());
        f.addProperty("hasConnection", false);
        f.addProperty("hasStop", false);
        f.addProperty("terminal", s.get("terminal").getAsString());
        f.addProperty("originAirport", s.get("origin").getAsString());
        f.addProperty("destinationAirport", s.get("destination").getAsString());
        f.addProperty("maxAllowedBaggage", s.get("baggage").getAsString());
        f.addProperty("refundIdentity", airline + "-" + (business ? "C" : "Y"));
        f.add("crcn", data.getAsJsonObject("fareRules").deepCopy());
        JsonArray tags = new JsonArray();
        tags.add(tag("TicketType", s.get("ticketType").getAsString(), charter ? "چارتر" : "سیستمی"));
        if (s.has("promoted")) tags.add(tag("PromotionType", "Discount", s.get("promoted").getAsString()));
        if (s.has("selectableInRoundTrip")) tags.add(tag("IsSelectableInRoundTrip", s.get("selectableInRoundTrip").getAsString(), ""));
        f.add("tags", tags);
        return f;
    }

    private static JsonObject tag(String name, String value, String translation) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("value", value);
        t.addProperty("translation", translation);
        return t;
    }

    private JsonObject flightById(String id) {
        String[] parts = id == null ? new String[0] : id.split("-", 3);
        if (parts.length != 3 || !parts[0].equals("DF")) return null;
        JsonArray schedules = data.getAsJsonArray("schedules");
        int index;
        try {
            index = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        LocalDate day = parseDate(parts[2]);
        if (index < 0 || index >= schedules.size() || day == null || !runsOn(schedules.get(index).getAsJsonObject(), day)) return null;
        return flight(index, schedules.get(index).getAsJsonObject(), day);
    }

    // ---- search, polled

    private Reply search(Request request, Store store) {
        JsonObject body = request.json();
        String origin = text(body, "origin");
        String destination = text(body, "destination");
        if (origin == null || destination == null || parseDate(text(body, "departureDate")) == null) {
            return Reply.error(400, "مبدا، مقصد و تاریخ رفت را وارد کنید");
        }
        if (origin.equals(destination)) return Reply.error(400, "مبدا و مقصد یکسان است");
        if (number(body, "adult") < 1) return Reply.error(400, "حداقل یک بزرگسال لازم است");
        String id = "dfs-" + store.nextId();
        body.addProperty("polls", 0);
        searches.put(id, body);
        JsonObject result = new JsonObject();
        result.addProperty("requestId", id);
        return Reply.ok(result);
    }

    /** The first poll answers part of the flights, still running; later polls the whole, completed. */
    private Reply availability(Request request) {
        JsonObject search = searches.get(request.path("id"));
        if (search == null) return Reply.error(404, "درخواست جستجو پیدا نشد");
        int polls;
        synchronized (search) {
            polls = search.get("polls").getAsInt() + 1;
            search.addProperty("polls", polls);
        }
        int seated = number(search, "adult") + number(search, "child");
        String origin = text(search, "origin");
        String destination = text(search, "destination");
        JsonArray departing = flightsOn(origin, destination, text(search, "departureDate"), seated);
        JsonArray returning = text(search, "returnDate") == null ? null
                : flightsOn(destination, origin, text(search, "returnDate"), seated);
        boolean completed = polls > 1;
        JsonObject result = new JsonObject();
        result.addProperty("isCompleted", completed);
        result.add("departing", completed ? departing : firstHalf(departing));
        if (returning != null) result.add("returning", completed ? returning : firstHalf(returning));
        return Reply.ok(result);
    }

    private static JsonArray firstHalf(JsonArray list) {
        JsonArray half = new JsonArray();
        for (int i = 0; i < (list.size() + 1) / 2; i++) half.add(list.get(i));
        return half;
    }

    // ---- fare calendar

    private Reply cheapest(Request request) {
        JsonObject body = request.json();
        LocalDate reference = parseDate(text(body, "referenceDate"));
        if (reference == null || text(body, "origin") == null || text(body, "destination") == null) {
            return Reply.error(400, "مسیر و تاریخ لازم است");
        }
        JsonArray days = new JsonArray();
        for (LocalDate d = reference.minusDays(number(body, "backwardDay")); !d.isAfter(reference.plusDays(number(body, "forwardDay"))); d = d.plusDays(1)) {
            long lowest = -1;
            for (JsonElement f : flightsOn(text(body, "origin"), text(body, "destination"), d.toString(), 1)) {
                JsonObject flight = f.getAsJsonObject();
                if (flight.get("seat").getAsInt() == 0) continue;
                long price = flight.get("priceAdult").getAsLong();
                if (lowest < 0 || price < lowest) lowest = price;
            }
            JsonObject day = new JsonObject();
            day.addProperty("price", String.valueOf(Math.max(lowest, 0)));
            day.addProperty("departureDate", d + "T00:00:00");
            day.addProperty("jalaliDate", jalali(d));
            day.addProperty("weekDay", WEEK_DAYS[d.getDayOfWeek().getValue() - 1]);
            day.addProperty("isEmpty", lowest < 0);
            days.add(day);
        }
        return Reply.ok(days);
    }

    // ---- booking

    /**
     * Puts the picked flights (one or both legs) into a new basket, each with the passengers and their
     * fares (both legs); the seats of every leg must hold the passengers that take a seat.
     * The checkout part answers the order's details and ticket.
     */
    private Reply addToBasket(Request request, Store store) {
        JsonObject body = request.json();
        JsonArray ids = body.has("providerItemIds") ? body.getAsJsonArray("providerItemIds") : new JsonArray();
        JsonArray passengers = body.has("passengers") ? body.getAsJsonArray("passengers") : new JsonArray();
        if (ids.size() == 0) return Reply.error(400, "پروازی انتخاب نشده است");
        if (passengers.size() == 0) return Reply.error(400, "مسافری انتخاب نشده است");
        int seated = 0;
        for (JsonElement p : passengers) {
            if (!"Infant".equalsIgnoreCase(text(p.getAsJsonObject(), "flightAgeType"))) seated++;
        }
        JsonArray flights = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject flight = flightById(id.getAsString());
            if (flight == null) return Reply.error(404, "پرواز پیدا نشد");
            if (flight.get("seat").getAsInt() < seated) return Reply.error(400, "ظرفیت پرواز کافی نیست");
            flights.add(flight);
        }
        JsonArray priced = new JsonArray();
        for (JsonElement p : passengers) {
            JsonObject passenger = p.getAsJsonObject().deepCopy();
            passenger.addProperty("totalPrice", 0L);
            priced.add(passenger);
        }
        long[] prices = new long[flights.size()];
        for (int i = 0; i < flights.size(); i++) {
            for (JsonElement p : priced) {
                JsonObject passenger = p.getAsJsonObject();
                String age = text(passenger, "flightAgeType");
                long fare = flights.get(i).getAsJsonObject().get("Child".equalsIgnoreCase(age) ? "priceChild" : "Infant".equalsIgnoreCase(age) ? "priceInfant" : "priceAdult").getAsLong();
                passenger.addProperty("totalPrice", passenger.get("totalPrice").getAsLong() + fare);
                prices[i] += fare;
            }
        }
        String basketId = null;
        for (int i = 0; i < flights.size(); i++) {
            JsonObject flight = flights.get(i).getAsJsonObject();
            long price = prices[i];
            JsonObject item = new JsonObject();
            item.addProperty("airlineCode", flight.get("airlineCode").getAsString());
            item.addProperty("airline", flight.get("airlineName").getAsString());
            item.addProperty("origin", flight.get("origin").getAsString());
            item.addProperty("originName", flight.get("originName").getAsString());
            item.addProperty("destination", flight.get("destination").getAsString());
            item.addProperty("destinationName", flight.get("destinationName").getAsString());
            item.addProperty("departureDateTime", flight.get("leaveDateTime").getAsString());
            item.addProperty("flightNumber", flight.get("flightNumber").getAsString());
            item.addProperty("domesticFlightTerminal", flight.get("terminal").getAsString());
            item.addProperty("baggage", Integer.parseInt(flight.get("maxAllowedBaggage").getAsString()));
            item.add("passengers", priced);
            basketId = store.addToBasket(basketId, PRODUCT, price, item).get("basketId").getAsString();
        }
        JsonObject result = new JsonObject();
        result.addProperty("basketId", basketId);
        return Reply.ok(result);
    }

    // ---- airport timetable (today's flights of the airport)

    private Reply timetable(Request request) {
        String code = request.path("domainCode");
        boolean arrivals = "ARRIVAL".equalsIgnoreCase(request.path("type"));
        LocalDate today = LocalDate.now();
        JsonArray list = new JsonArray();
        JsonArray schedules = data.getAsJsonArray("schedules");
        for (int i = 0; i < schedules.size(); i++) {
            JsonObject s = schedules.get(i).getAsJsonObject();
            if (!(arrivals ? s.get("destination") : s.get("origin")).getAsString().equals(code) || !runsOn(s, today)) continue;
            LocalTime leave = LocalTime.parse(s.get("time").getAsString());
            JsonObject status = new JsonObject();
            status.addProperty("origin", airportName(s.get("origin").getAsString()));
            status.addProperty("destination", airportName(s.get("destination").getAsString()));
            status.addProperty("terminal", s.get("terminal").getAsString());
            status.addProperty("isInternational", false);
            JsonObject airline = new JsonObject();
            airline.addProperty("farsi", data.getAsJsonObject("airlines").get(s.get("airlineCode").getAsString()).getAsString());
            airline.addProperty("iata", s.get("airlineCode").getAsString());
            airline.addProperty("icao", s.get("airlineCode").getAsString());
            status.add("airline", airline);
            JsonObject departure = new JsonObject();
            departure.addProperty("scheduled", today + "T" + leave + ":00");
            status.add("departure", departure);
            JsonObject arrival = new JsonObject();
            arrival.addProperty("scheduled", today + "T" + leave.plusMinutes(s.get("duration").getAsInt()) + ":00");
            status.add("arrival", arrival);
            status.addProperty("airplaneType", s.get("aircraft").getAsString());
            status.addProperty("flightNumber", s.get("airlineCode").getAsString() + s.get("flightNumber").getAsString());
            JsonObject detail = new JsonObject();
            detail.addProperty("status", "OnTime");
            detail.addProperty("farsi", "طبق برنامه");
            detail.addProperty("english", "On time");
            detail.addProperty("color", "#2E7D32");
            status.add("status", detail);
            status.addProperty("farsiDayOfWeek", WEEK_DAYS[today.getDayOfWeek().getValue() - 1]);
            status.addProperty("index", list.size());
            list.add(status);
        }
        return Reply.ok(list);
    }

    // ---- helpers

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static LocalDate parseDate(String text) {
        if (text == null) return null;
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The Persian (solar hijri) date of a Gregorian day, "yyyy/MM/dd". */
    static String jalali(LocalDate date) {
        int gy = date.getYear(), gm = date.getMonthValue(), gd = date.getDayOfMonth();
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666L + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format("%04d/%02d/%02d", jy, jm, jd);
    }
}
