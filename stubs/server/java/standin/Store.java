package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server's data file and the state that parts share: users (from the data file and sign-ups),
 * the bearer tokens issued at login, one-time codes, signed devices, baskets and orders. Orders are
 * unpaid until a test's own call {@link #markPaid}s them: no endpoint pays an order.
 */
public final class Store {
    public final StandInServer server;
    public final JsonObject data;

    /** What the config endpoint answers: 200, 426 (force update: configMessage + updateUrl) or 423 (blocked). */
    public volatile int configStatus = 200;
    public volatile String configMessage = "نسخه جدید برنامه را نصب کنید";
    public volatile String updateUrl = "https://play.google.com/store/apps/details?id=co.belrario.play";
    /** Whether the config tells of a newer version (the landing page's update banner). */
    public volatile boolean updateAvailable = false;
    /** Set by a test: the rate-limited calls (discount codes) answer 429, as the server does to a guesser. */
    public volatile boolean tooManyRequests = false;

    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> baskets = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();

    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final AtomicLong ids = new AtomicLong(1_000_000);
    private final SecureRandom random = new SecureRandom();

    Store(StandInServer server) {
        this.server = server;
        this.data = load("data");
        for (JsonElement user : list("users")) {
            users.add(user.getAsJsonObject().deepCopy());
        }
    }

    /** A data file of the server's: standin/&lt;name&gt;.json on the class path (a part's own file too). */
    public JsonObject load(String name) {
        InputStream in = Store.class.getResourceAsStream("/standin/" + name + ".json");
        if (in == null) throw new IllegalStateException("no data file standin/" + name + ".json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A list of the data file (an empty one when it has none). */
    public JsonArray list(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    /** A new id, unique in this server's life. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Whether any text value in item contains text (case-insensitive): the search filter of lists. */
    public static boolean contains(JsonElement item, String text) {
        if (text == null || text.isEmpty()) return true;
        if (item == null || item.isJsonNull()) return false;
        if (item.isJsonPrimitive()) return item.getAsString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
        if (item.isJsonArray()) {
            for (JsonElement child : item.getAsJsonArray()) {
                if (contains(child, text)) return true;
            }
            return false;
        }
        for (Map.Entry<String, JsonElement> child : item.getAsJsonObject().entrySet()) {
            if (contains(child.getValue(), text)) return true;
        }
        return false;
    }

    // ---- users and tokens

    /** The user whose email (any case), phone or username is login, or null. */
    public synchronized JsonObject findUser(String login) {
        if (login == null || login.isEmpty()) return null;
        for (JsonObject user : users) {
            if (login.equalsIgnoreCase(text(user, "email")) || login.equals(text(user, "phone"))
                    || login.equalsIgnoreCase(text(user, "username"))) {
                return user;
            }
        }
        return null;
    }

    /** Adds a signed-up user (fields as in the data file's users); gives it a userUniqueNumber and uunToken. */
    public synchronized JsonObject addUser(JsonObject user) {
        user.addProperty("userUniqueNumber", nextId());
        user.addProperty("uunToken", UUID.randomUUID().toString().replace("-", ""));
        if (!user.has("balance")) user.addProperty("balance", 0);
        users.add(user);
        return user;
    }

    public boolean checkPassword(JsonObject user, String password) {
        return user != null && password != null && password.equals(text(user, "password"));
    }

    /** A new access token for user, to be sent back as "Authorization: Bearer &lt;token&gt;". */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The user of the request's Authorization header ("&lt;type&gt; &lt;token&gt;"), or null. */
    public JsonObject user(Request request) {
        String token = token(request);
        return token == null ? null : tokens.get(token);
    }

    /** Forgets the request's token (logout). */
    public void revokeToken(Request request) {
        String token = token(request);
        if (token != null) tokens.remove(token);
    }

    /** The user as UserProfile reads it: the user without its password and balance. */
    public JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("balance");
        return profile;
    }

    private static String token(Request request) {
        String header = request.header("Authorization");
        if (header == null || header.isBlank()) return null;
        String[] parts = header.trim().split("\\s+");
        return parts[parts.length - 1];
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- one-time codes

    /** Issues a new 5-digit one-time code for a phone number or email (replacing an earlier one). */
    public String issueCode(String to) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(to, code);
        return code;
    }

    /** The code last issued for to and not yet used (tests read it as a user reads the SMS). */
    public String codeFor(String to) {
        return codes.get(to);
    }

    /** Whether code is the one issued for to; a right code is used up. */
    public boolean takeCode(String to, String code) {
        return to != null && code != null && codes.remove(to, code);
    }

    // ---- the remote config

    /** The Configure JSON the config endpoint sends: the data file's, with this server as the API base. */
    public JsonObject configs() {
        JsonObject configs = data.getAsJsonObject("config").deepCopy();
        configs.addProperty("IndraBaseUrl", server.baseUrl());
        configs.addProperty("HotelBaseUrl", server.baseUrl());
        return configs;
    }

    // ---- baskets and orders (the product parts fill baskets, the coordinator part checks them out)

    /**
     * Adds one product item to a basket (a new one when basketId is null or unknown) and returns the
     * basket: {"basketId", "items": [{"product", "price", "item"}], "totalPrice"}.
     */
    public synchronized JsonObject addToBasket(String basketId, String product, long price, JsonObject item) {
        JsonObject basket = basketId == null ? null : baskets.get(basketId);
        if (basket == null) {
            basket = new JsonObject();
            basket.addProperty("basketId", nextId());
            basket.add("items", new JsonArray());
            basket.addProperty("totalPrice", 0L);
            baskets.put(basket.get("basketId").getAsString(), basket);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("product", product);
        entry.addProperty("price", price);
        entry.add("item", item);
        basket.getAsJsonArray("items").add(entry);
        basket.addProperty("totalPrice", basket.get("totalPrice").getAsLong() + price);
        return basket;
    }

    /**
     * Makes an unpaid order of a basket for user (may be null): {"orderId", "basketId", "items",
     * "totalPrice", "userUniqueNumber"}; null when there is no such basket.
     */
    public synchronized JsonObject checkout(String basketId, JsonObject user) {
        JsonObject basket = basketId == null ? null : baskets.get(basketId);
        if (basket == null) return null;
        JsonObject order = basket.deepCopy();
        order.addProperty("orderId", String.valueOf(nextId()));
        if (user != null) order.add("userUniqueNumber", user.get("userUniqueNumber"));
        orders.put(order.get("orderId").getAsString(), order);
        return order;
    }

    // ---- payment: the bank gateway stand-in is billing

    /** Marks an order paid. Only tests call this (as the bank would); no endpoint does. */
    public void markPaid(String orderId) {
        paid.add(orderId);
    }

    public boolean isPaid(String orderId) {
        return paid.contains(orderId);
    }
}
