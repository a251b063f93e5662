package standin;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A status and a body. One helper per envelope the app's response models read:
 * {@link #ok}/{@link #error}/{@link #envelope} (BaseResponse and its kin), {@link #hotel}/{@link #hotelError}
 * (the hotel responses' error flag and status text), {@link #rank} (the older capitalised shape of
 * ResponseRank); {@link #json} for models read bare (the landing page, cancellation policies).
 */
public final class Reply {
    public final int status;
    public final String body;
    public final String contentType;
    /** What is sent: the body's UTF-8, or the bytes of a binary answer (an image). */
    public final byte[] bytes;

    private Reply(int status, String body, String contentType) {
        this(status, body, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private Reply(int status, String body, String contentType, byte[] bytes) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** Any object or JsonElement, written as JSON as it is. */
    public static Reply json(int status, Object body) {
        return new Reply(status, body == null ? "" : Request.GSON.toJson(body), "application/json; charset=utf-8");
    }

    /** 200 {"result": …, "success": true, "error": null, …}: what BaseResponse and most models read. */
    public static Reply ok(Object result) {
        return envelope(200, result, null);
    }

    /** {"result": null, "success": false, "error": {"code", "message", …}}; 401 also sets unauthorizedRequest. */
    public static Reply error(int status, String message) {
        return envelope(status, null, message);
    }

    /**
     * The BaseResponse envelope with any status, a result and, when message is not null, an error
     * (e.g. the config's 426/423 answers, which carry a result as well).
     */
    public static Reply envelope(int status, Object result, String message) {
        JsonObject envelope = new JsonObject();
        envelope.add("result", result == null ? JsonNull.INSTANCE : Request.GSON.toJsonTree(result));
        envelope.add("targetUrl", JsonNull.INSTANCE);
        envelope.addProperty("success", message == null && status < 400);
        if (message == null) {
            envelope.add("error", JsonNull.INSTANCE);
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("code", status);
            error.addProperty("message", message);
            error.add("details", JsonNull.INSTANCE);
            error.add("validationErrors", JsonNull.INSTANCE);
            envelope.add("error", error);
        }
        envelope.addProperty("unauthorizedRequest", status == 401);
        envelope.addProperty("__wrapped", true);
        envelope.addProperty("__traceId", UUID.randomUUID().toString());
        return json(status, envelope);
    }

    /** 200 {"result": …, "error": false, "status": "OK"}: the hotel responses (isError/hasError, getStatus). */
    public static Reply hotel(Object result) {
        JsonObject envelope = new JsonObject();
        envelope.add("result", result == null ? JsonNull.INSTANCE : Request.GSON.toJsonTree(result));
        envelope.addProperty("error", false);
        envelope.addProperty("status", "OK");
        return json(200, envelope);
    }

    /** 200 {"result": null, "error": true, "status": message}: a hotel service's refusal (the app shows status). */
    public static Reply hotelError(String message) {
        JsonObject envelope = new JsonObject();
        envelope.add("result", JsonNull.INSTANCE);
        envelope.addProperty("error", true);
        envelope.addProperty("status", message);
        return json(200, envelope);
    }

    /** {"IsSuccess", "StatusCode", "Message", "ViewModel"}: the older shape ResponseRank reads. */
    public static Reply rank(int status, String message, Object viewModel) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("IsSuccess", status < 400);
        envelope.addProperty("StatusCode", status);
        envelope.addProperty("Message", message);
        envelope.add("ViewModel", viewModel == null ? JsonNull.INSTANCE : Request.GSON.toJsonTree(viewModel));
        return json(status, envelope);
    }

    /** An empty answer (e.g. 204 No Content). */
    public static Reply empty(int status) {
        return new Reply(status, "", "application/json; charset=utf-8");
    }

    public static Reply raw(int status, String body, String contentType) {
        return new Reply(status, body, contentType);
    }

    /** A binary answer, e.g. an image. */
    public static Reply binary(int status, byte[] bytes, String contentType) {
        return new Reply(status, "", contentType, bytes);
    }
}
