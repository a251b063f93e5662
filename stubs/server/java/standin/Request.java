/*
 * Wraps one HTTP exchange for handlers: raw path, headers, body as text, and query fields
 * URL-decoded once at construction. It reads the body as JSON or form fields, and the router fills
 * pathParams before each handler call.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request as the handlers see it. */
public final class Request {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Headers headers;
    public final String body;
    public Map<String, String> pathParams = new LinkedHashMap<>();

    Request(String method, URI uri, Headers headers, String body) {
        this.method = method;
        this.path = uri.getRawPath();
        this.headers = headers;
        this.body = body;
        parseForm(uri.getRawQuery(), query);
    }

    public String path(String name) {
        return URLDecoder.decode(pathParams.get(name), StandardCharsets.UTF_8);
    }

    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The body as a JSON object (an empty one when there is none). */
    public JsonObject json() {
        if (body == null || body.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public <T> T json(Class<T> type) {
        return GSON.fromJson(body, type);
    }

    /** The fields of a form-encoded body. */
    public Map<String, String> form() {
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(body, fields);
        return fields;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
