package standin.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import javax.imageio.ImageIO;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * The start path: the remote config (SplashActivity), signing the device (DeviceSigner), the landing
 * page sections (LandingRepository) and their pictures, the profile of the logged-in user
 * and the wallet balance.
 */
public final class StartEndpoints implements Part {
    private static final String[] SECTIONS = {"header", "body", "footer"};

    /**
     * Each icon (a main product's, a USP's, the action card's) by its corners: 0 a circle, 1 a square, else a polygon on
     * its point. The tiles tint their icons, so the shape is what tells them apart.
     */
    private static final Map<String, Integer> ICONS = Map.of("domestic-flight.png", 0, "international-flight.png", 3,
            "train.png", 1, "bus.png", 4, "international-hotel.png", 6, "tour.png", 5, "user.png", 0,
            "support.png", 0, "refund.png", 3, "secure.png", 1);

    /** The landing's folders of photos (a slide's, a banner's, a card's, a grid item's background). */
    private static final java.util.Set<String> PHOTOS = java.util.Set.of("slider", "banner", "cards", "grid");

    @Override
    public void register(Router router, Store store) {
        router.on("GET", "api/v1/devices/mobile/153/configs", request -> config(store));
        router.on("POST", "api/v1/devices/mobile/{appId}/devices", request -> signDevice(store, request));
        router.on("GET", "api/v1/mobile/applications/153/page/home", request -> landing(store, request));
        router.on("GET", "landing/{folder}/{name}", request -> art(request.path("folder"), request.path("name")));
        router.on("GET", "api/v1/account/self", request -> {
            JsonObject user = store.user(request);
            return user == null ? Reply.error(401, "ابتدا وارد حساب کاربری شوید") : Reply.ok(store.profile(user));
        });
        router.on("GET", "api/v1/profile/account/balance", request -> balance(store, request));
    }

    /** IndraConfigure: result {configs, isUpdateAvailable, message, updateUrl}; the API base is this server's own address. */
    private static Reply config(Store store) {
        JsonObject result = new JsonObject();
        result.add("configs", store.configs());
        result.addProperty("isUpdateAvailable", store.updateAvailable);
        int status = store.configStatus;
        if (status == 426 || status == 423) {
            result.addProperty("message", store.configMessage);
            if (status == 426) result.addProperty("updateUrl", store.updateUrl);
            return Reply.envelope(status, result, store.configMessage);
        }
        return Reply.ok(result);
    }

    /** DeviceInfo in; remembered by its deviceId (the app then sends it as the mobileDeviceId header). */
    private static Reply signDevice(Store store, Request request) {
        if (!"153".equals(request.path("appId"))) return Reply.error(404, "برنامه ناشناخته است");
        JsonObject device = request.json();
        JsonElement id = device.get("deviceId");
        if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) return Reply.error(400, "شناسه دستگاه لازم است");
        store.devices.put(id.getAsString(), device);
        return Reply.ok(device);
    }

    /**
     * LandingResponse: {"sections": {"header"|"body"|"footer": {"updatedAt", "items"}}}. A section is sent
     * when the request names its version (headerVersion, bodyVersion, footerVersion) and that version is
     * not the current one; 204 when no asked section changed.
     */
    private static Reply landing(Store store, Request request) {
        JsonObject landing = store.data.getAsJsonObject("landing");
        JsonObject sections = new JsonObject();
        for (String name : SECTIONS) {
            String version = request.query(name + "Version");
            JsonObject section = landing.getAsJsonObject(name);
            if (version != null && !version.equals(section.get("updatedAt").getAsString())) {
                sections.add(name, datedLinks(section, store.server.baseUrl()));
            }
        }
        if (sections.size() == 0) return Reply.empty(204);
        JsonObject body = new JsonObject();
        body.add("sections", sections);
        body.addProperty("success", true);
        return Reply.json(200, body);
    }

    private static final java.util.regex.Pattern DAY = java.util.regex.Pattern.compile("\\{day\\+(\\d+)}");

    /**
     * The section with each search link's "{day+N}" as the date N days from today (yyyy-MM-dd), so that its search is of a coming day,
     * and "{server}/" as this server's address.
     */
    private static JsonElement datedLinks(JsonObject section, String server) {
        java.util.regex.Matcher m = DAY.matcher(section.toString().replace("{server}/", server));
        StringBuffer dated = new StringBuffer();
        while (m.find()) m.appendReplacement(dated, java.time.LocalDate.now().plusDays(Long.parseLong(m.group(1))).toString());
        m.appendTail(dated);
        return com.google.gson.JsonParser.parseString(dated.toString());
    }

    /**
     * A landing picture: a photo is a plain fill in a colour of its own (its hue from its name), an icon its plain solid
     * shape on a clear ground; a JPEG or a PNG as its name ends.
     */
    private static Reply art(String folder, String name) {
        Integer corners = ICONS.get(name);
        boolean photo = PHOTOS.contains(folder), jpeg = name.endsWith(".jpg");
        if (!photo && corners == null) return Reply.error(404, "تصویر پیدا نشد");
        BufferedImage image = new BufferedImage(96, 96, jpeg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(photo ? Color.getHSBColor(Math.floorMod(name.hashCode(), 8) / 8f, 0.45f, 0.8f) : Color.DARK_GRAY);
        if (photo) {
            g.fillRect(0, 0, 96, 96);
        } else if (corners == 0) {
            g.fillOval(8, 8, 80, 80);
        } else if (corners == 1) {
            g.fillRect(14, 14, 68, 68);
        } else {
            Polygon shape = new Polygon();
            for (int i = 0; i < corners; i++) {
                double angle = -Math.PI / 2 + 2 * Math.PI * i / corners;
                shape.addPoint((int) Math.round(48 + 42 * Math.cos(angle)), (int) Math.round(48 + 42 * Math.sin(angle)));
            }
            g.fillPolygon(shape);
        }
        g.dispose();
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, jpeg ? "jpg" : "png", encoded);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.binary(200, encoded.toByteArray(), jpeg ? "image/jpeg" : "image/png");
    }

    /** Account2: the wallet of the token's user. */
    private static Reply balance(Store store, Request request) {
        JsonObject user = store.user(request);
        if (user == null) return Reply.error(401, "ابتدا وارد حساب کاربری شوید");
        JsonObject account = new JsonObject();
        account.addProperty("accountId", user.get("userUniqueNumber").getAsLong() + 50000);
        account.addProperty("accountType", "Credit");
        account.add("balance", user.get("balance"));
        account.addProperty("currencyCode", "IRR");
        account.addProperty("isDefault", true);
        account.addProperty("rowVersion", "1");
        account.addProperty("serverDateTime", java.time.OffsetDateTime.now().withNano(0).toString());
        account.add("userUniqueNumber", user.get("userUniqueNumber"));
        return Reply.ok(account);
    }
}
