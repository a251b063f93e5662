package standin;

import com.google.gson.JsonObject;

/** A status and a body; {@link #ok} wraps the result as the app's models read it. */
public final class Reply {
    public final int status;
    public final String body;
    public final String contentType;

    private Reply(int status, String body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** Any object or JsonElement, written as JSON as it is. */
    public static Reply json(int status, Object body) {
        return new Reply(status, body == null ? "" : Request.GSON.toJson(body), "application/json; charset=utf-8");
    }

    /** {"result": …, "success": true}: the envelope most of the app's response models read. */
    public static Reply ok(Object result) {
        JsonObject envelope = new JsonObject();
        envelope.add("result", Request.GSON.toJsonTree(result));
        envelope.addProperty("success", true);
        return json(200, envelope);
    }

    /** {"error": {"code": status, "message": …}, "success": false}. */
    public static Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.add("error", error);
        envelope.addProperty("success", false);
        return json(status, envelope);
    }

    public static Reply raw(int status, String body, String contentType) {
        return new Reply(status, body, contentType);
    }
}
